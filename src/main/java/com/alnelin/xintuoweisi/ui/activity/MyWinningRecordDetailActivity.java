/*
 * Shows one winning record, named by the "goodstimes_id" intent extra, and lets the user move it
 * through its delivery states. On creation it binds an empty detail, hides the content and
 * requests the real detail from SnatchRecordService. A successful result replaces the binding and
 * fills the state list. Later steps finish a state on that same detail object, then rebind it and
 * refresh the list: state 2 when an address-selected event carries an address, 4 after a
 * successful receipt confirmation, and 5 when a share event names this record.
 */
package com.alnelin.xintuoweisi.ui.activity;

import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.alnelin.ContextManager;
import com.alnelin.databinding.adapter.DataBindingListAdapter;
import com.alnelin.net.interf.ServiceTask;
import com.alnelin.xintuoweisi.R;
import com.alnelin.xintuoweisi.databinding.ActivityMyWinningRecordDetailBinding;
import com.alnelin.xintuoweisi.databinding.ItemMyWinningRecordDetailStateBinding;
import com.alnelin.xintuoweisi.entity.MyWinningReceviceAddress;
import com.alnelin.xintuoweisi.entity.MyWinningRecordDetail;
import com.alnelin.xintuoweisi.entity.MyWinningRecordState;
import com.alnelin.xintuoweisi.entity.ReceiveAddress;
import com.alnelin.xintuoweisi.eventbus.event.CreateShareGoodsEvent;
import com.alnelin.xintuoweisi.eventbus.event.OnReceiveAddressSelectedEvent;
import com.alnelin.xintuoweisi.service.ServiceFactory;
import com.alnelin.xintuoweisi.service.SnatchRecordService;
import com.alnelin.xintuoweisi.ui.helper.MessageHelper;
import com.alnelin.xintuoweisi.viewmodel.MyWinningRecordDetailActionHandler;
import com.alnelin.xintuoweisi.viewmodel.MyWinningRecordDetailStateActionHandler;

import de.greenrobot.event.Subscribe;

public class MyWinningRecordDetailActivity extends BaseActivity implements MyWinningRecordDetailActionHandler, MyWinningRecordDetailStateActionHandler {

    SnatchRecordService mSnatchRecordService;
    ActivityMyWinningRecordDetailBinding mDataBinding;
    ListView mStateListView;
    MyWinningRecordStateAdapter mStateAdapter;

    /**
     * Null until the detail request succeeds; the handlers below change this same instance in
     * place.
     */
    MyWinningRecordDetail mMyWinningRecordDetail;

    /**
     * It is -1 when the extra is missing. It is sent as the record id in the detail and receipt
     * requests and compared with share events.
     */
    Integer mGoodsTimesId;

    public MyWinningRecordDetailActivity() {
        this.mSnatchRecordService = ServiceFactory.getSnatchRecordService();
    }

    @Override
    protected void setBindingContentView() {
        // The binding's root becomes the content view, so the findViewById call below searches
        // inside the bound layout.
        mDataBinding = ActivityMyWinningRecordDetailBinding.inflate(getLayoutInflater());
        setContentView(mDataBinding.getRoot());

        mGoodsTimesId = getIntent().getIntExtra("goodstimes_id",-1);
        // An empty detail is bound first so the layout has an object before the request returns.
        mDataBinding.setMyWinningRecordDetail(new MyWinningRecordDetail());
        mDataBinding.setActionHandler(this);
        mStateListView = (ListView) findViewById(R.id.state_listview);
        mStateAdapter = new MyWinningRecordStateAdapter();
        mStateListView.setAdapter(mStateAdapter);

        // init runs last because its task's completion uses mDataBinding and mStateAdapter, both
        // set above.
        init();
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    void init(){
        // The loading dialog is tied to the task, and the content stays hidden until a successful
        // result shows it.
        showLoadingDialog(mGetWinningRecordDetailTask);
        hideContentContainer();

        mSnatchRecordService.getMyWinningRecordDetail(mGoodsTimesId,mGetWinningRecordDetailTask);
    }

    ServiceTask<MyWinningRecordDetail> mGetWinningRecordDetailTask = new ServiceTask<MyWinningRecordDetail>(){

        @Override
        protected void onComplete(int resultCode, MyWinningRecordDetail myWinningRecordDetail) {
            // On 200 the result is kept, shown, and passed to both the binding and the state
            // adapter. Any other code shows only an error of type 2 and leaves the content hidden.
            if(resultCode == 200){
                mMyWinningRecordDetail = myWinningRecordDetail;
                showContentContainer();
                mDataBinding.setMyWinningRecordDetail(mMyWinningRecordDetail);
                mStateAdapter.setMyWinningRecord(mMyWinningRecordDetail);
            }else{
                MessageHelper.getInstance().showErrorMessage(2,resultCode,getWindow());
            }
        }
    };

    @Override
    public void onGoodsTimesItemClick(View view) {
        // The goods-times id is read from the clicked view's tag.
        Integer goodstimes_id = (Integer)view.getTag();
        Intent intent = new Intent(this, GoodsInfoActivity.class);
        intent.putExtra("goodstimes_id", goodstimes_id);
        ContextManager.startActivity(this,intent);
    }

    @Override
    public void confirmAddress(View view) {
        Intent intent = new Intent(this, SelectReceiveAddressActivity.class);
        // Passes this record's id to the address picker.
        intent.putExtra("goodstimes_id", mGoodsTimesId);
        ContextManager.startActivity(this,intent);
    }

    @Override
    public void confirmReceipt(View view) {
        // The dialog is tied to mConfirmReceiptTask, whose success finishes state 4.
        showLoadingDialog(mConfirmReceiptTask);
        mSnatchRecordService.confirmReceipt(mGoodsTimesId,mConfirmReceiptTask);
    }

    @Override
    public void shareGoods(View view) {
        Intent intent = new Intent(this, CreateShareGoodsActivity.class);
        intent.putExtra("goodsTimes", mMyWinningRecordDetail.getGoodsTimes());
        ContextManager.startActivity(this,intent);
    }

    @Subscribe
    public void onReceiveAddressSelectedEvent(OnReceiveAddressSelectedEvent event){
        // A null address is ignored. Otherwise state 2 is finished, and the address is copied into
        // the record's own address type: tel becomes the mobile number and the detail address
        // becomes the address.
        ReceiveAddress receiveAddress = event.getReceiveAddress();
        if(receiveAddress != null) {
            mMyWinningRecordDetail.finishState(2);
            MyWinningReceviceAddress addr = new MyWinningReceviceAddress();
            addr.setReceiver(receiveAddress.getReceiver());
            addr.setMobileNo(receiveAddress.getTel());
            addr.setAddress(receiveAddress.getDetailAddress());
            mMyWinningRecordDetail.setReceviceAddress(addr);
            // The same object is bound again, and notifyDataSetChanged makes the rows rebind from
            // the changed detail without a new request.
            mDataBinding.setMyWinningRecordDetail(mMyWinningRecordDetail);
            mStateAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void onCreateShareGoodsEvent(CreateShareGoodsEvent event){
        // Acts only after the detail has loaded and only when the event's goods-times id equals
        // this page's id; equals compares the Integer values.
        if(mMyWinningRecordDetail != null && this.mGoodsTimesId.equals(event.getGoodsTimesId())){
            mMyWinningRecordDetail.finishState(5);
            mDataBinding.setMyWinningRecordDetail(mMyWinningRecordDetail);
            mStateAdapter.notifyDataSetChanged();
        }
    }

    ServiceTask mConfirmReceiptTask = new ServiceTask(){

        @Override
        protected void onComplete(int resultCode, Object data) {
            // On 200, state 4 is finished and both views refresh. Any other code shows the
            // receipt-confirmation error type.
            if(resultCode == 200){
                mMyWinningRecordDetail.finishState(4);
                mDataBinding.setMyWinningRecordDetail(mMyWinningRecordDetail);
                mStateAdapter.notifyDataSetChanged();
            }else{
                MessageHelper.getInstance().showErrorMessage(MessageHelper.TYPE_WINNING_CONFIRM_RECEIPT,resultCode,getWindow());
            }
        }
    };

    /**
     * Lists the record's states, one row per state. Each row binds both its own state and the
     * whole record.
     */
    public class MyWinningRecordStateAdapter extends DataBindingListAdapter<MyWinningRecordState>{

        MyWinningRecordDetail mRecord;

        public MyWinningRecordStateAdapter() {
            super(MyWinningRecordDetailActivity.this);
        }

        public MyWinningRecordDetail getMyWinningRecord() {
            return mRecord;
        }

        /**
         * Replaces all rows with the record's states, so record must not be null.
         */
        public void setMyWinningRecord(MyWinningRecordDetail record){
            this.mRecord = record;

            clear();
            addItems(record.getWinningRecordStates());
            notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(int position, ViewGroup viewGroup) {
            ItemMyWinningRecordDetailStateBinding binding = ItemMyWinningRecordDetailStateBinding.inflate(
                    MyWinningRecordDetailActivity.this.getLayoutInflater(), viewGroup, false);
            // Actions in each row go to the activity as the state action handler.
            binding.setMyStateActionHander(MyWinningRecordDetailActivity.this);
            return new StateViewHolder(binding);
        }

        @Override
        public void onBind(ViewHolder viewHolder, int position, ViewDataBinding viewDataBinding) {
            ItemMyWinningRecordDetailStateBinding dataBinding = (ItemMyWinningRecordDetailStateBinding) viewDataBinding;

            MyWinningRecordState item = getItem(position);
            dataBinding.setMyWinningRecordDetail(mRecord);
            dataBinding.setMyWinningRecordState(item);

            Drawable headImgDrawable;
            // The header image depends on position: first row, last row, or a middle row. With a
            // single row, position 0 takes the first branch, so the last-row image never shows.
            if(position == 0){
                headImgDrawable = getResources().getDrawable(R.drawable.selector_my_winning_record_item_state_header_first);
            }else if(position == getCount() - 1){
                headImgDrawable = getResources().getDrawable(R.drawable.selector_my_winning_record_item_state_header_last);
            }else{
                headImgDrawable = getResources().getDrawable(R.drawable.selector_my_winning_record_item_state_header);
            }

            StateViewHolder stateViewHolder = (StateViewHolder)viewHolder;
            ImageView imageView = stateViewHolder.headImg;
            imageView.setImageDrawable(headImgDrawable);
            // Selection marks the current state, which the selector drawables can show.
            imageView.setSelected(item.getIsCurrState());
            // Applies the new values now, so the row does not show the previous item's data.
            dataBinding.executePendingBindings();
        }

        class StateViewHolder extends ViewHolder{

            public ImageView headImg;

            public StateViewHolder(ViewDataBinding binding) {
                super(binding);
                // The header image is looked up once per holder, so onBind does not search the
                // view each time.
                headImg = (ImageView) getView().findViewById(R.id.head_img);
            }
        }
    }
}
