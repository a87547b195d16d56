/*
 * Lists the user's saved receive addresses so that one can be chosen for the goods id passed in
 * the intent. The list comes from the address service and is reloaded whenever an address is saved
 * or deleted. The top bar's right button opens the add-address screen. Tapping a row asks for
 * confirmation in a Snackbar, and the choice goes to the service only after the action is tapped.
 * On success an OnReceiveAddressSelectedEvent is posted and the activity closes.
 */
package com.alnelin.xintuoweisi.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alnelin.ContextManager;
import com.alnelin.net.interf.ServiceTask;
import com.alnelin.ui.widget.TopBar;
import com.alnelin.xintuoweisi.R;
import com.alnelin.xintuoweisi.adapter.WinningReceiveAddressAdapter;
import com.alnelin.xintuoweisi.entity.ReceiveAddress;
import com.alnelin.xintuoweisi.eventbus.EventBusFactory;
import com.alnelin.xintuoweisi.eventbus.event.DoneDeleteReceiveAddressEvent;
import com.alnelin.xintuoweisi.eventbus.event.DoneSaveReceiveAddressEvent;
import com.alnelin.xintuoweisi.eventbus.event.OnReceiveAddressSelectedEvent;
import com.alnelin.xintuoweisi.service.AddressService;
import com.alnelin.xintuoweisi.service.ServiceFactory;
import com.alnelin.xintuoweisi.ui.helper.MessageHelper;
import com.alnelin.xintuoweisi.viewmodel.SelectReceiveAddressHandler;

import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class SelectReceiveAddressActivity extends BaseActivity implements SelectReceiveAddressHandler {
    @Bind(R.id.top_bar)
    TopBar mTopBar;
    @Bind(R.id.list_view_address)
    ListView mListView;

    private List<ReceiveAddress> mList;
    private WinningReceiveAddressAdapter mAdapter;
    private final int DEFAULT_VALUE = -1;
    //选中的id
    private Integer mCheckedAddressId, mGoodsId;

    private AddressService mAddressService = ServiceFactory.getAddressService();

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Subscribe
    public void onDoneSaveAddress(DoneSaveReceiveAddressEvent event) {
        initData();
    }

    @Subscribe
    public void onDoneDeleteAddress(DoneDeleteReceiveAddressEvent event) {
        initData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receive_address_manage);
        ButterKnife.bind(this);
        mListView.setDividerHeight(2);
        mTopBar.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContextManager.startActivity(mContext, new Intent(mContext, AddReceiveAddressActivity.class));
            }
        });
        // "address_id" holds the preselected address and "goodstimes_id" the goods. Either one is
        // stored as DEFAULT_VALUE, -1, when the caller did not send it.
        mCheckedAddressId = getIntent().getIntExtra("address_id", DEFAULT_VALUE);
        mGoodsId = getIntent().getIntExtra("goodstimes_id", DEFAULT_VALUE);
        initData();
    }

    /**
     * Limits the loading dialog to the first load; reloads triggered by save or delete events run
     * without it.
     */
    boolean isFirst = true;

    private void initData() {
        ServiceTask<List<ReceiveAddress>> serviceTask = new ServiceTask<List<ReceiveAddress>>() {

            @Override
            public void onComplete(int resultCode, List<ReceiveAddress> data) {
                // A result other than 200 leaves the current list and adapter as they are, and a
                // 200 with null data shows an empty list.
                if (200 == resultCode) { //返回结果成功
                    if (data != null) { //结果数据不为空
                        mList = data;
                    } else { //结果数据为空
                        mList = new ArrayList<>();
                    }
                    // A new adapter is built on every successful load, with this activity as its
                    // handler and the checked address id passed in.
                    mAdapter = new WinningReceiveAddressAdapter(SelectReceiveAddressActivity.this, mList, SelectReceiveAddressActivity.this,
                            mCheckedAddressId);
                    mListView.setAdapter(mAdapter);
                }
            }
        };
        if (isFirst){
            showLoadingDialog(serviceTask);
            isFirst = false;
        }
        mAddressService.getReceiveAddressList(serviceTask);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public void onEditAddress(View view) {
        Intent intent = new Intent(mContext, EditReceiveAddressActivity.class);
        // The row's tag must hold the ReceiveAddress, which is passed to the edit screen under the
        // key "address".
        intent.putExtra("address", (ReceiveAddress) view.getTag());
        ContextManager.startActivity(mContext, intent);
    }

    @Override
    public void onItemClick(View view) {
        final ReceiveAddress receiveAddress = (ReceiveAddress) view.getTag();
        // A raw ServiceTask, so the result arrives as an untyped Object and is not read.
        final ServiceTask task = new ServiceTask() {
            @Override
            protected void onComplete(int resultCode, Object data) {
                if (200 == resultCode) { //返回结果成功
                    EventBusFactory.getBus().post(new OnReceiveAddressSelectedEvent(receiveAddress));
                    SelectReceiveAddressActivity.this.finish();
                } else {//失败
                    // On failure, an error message for the code is shown and the activity stays
                    // open.
                    MessageHelper.getInstance().showErrorMessage(MessageHelper.TYPE_RECEIVE_ADDRESS, resultCode, getWindow());
                }
            }
        };
        Snackbar.make(view, getString(R.string.msg_sure_select_address), Snackbar.LENGTH_LONG)
                .setAction(getString(R.string.sure), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Nothing is sent if the Snackbar closes without the action being tapped.
                        // The request carries mGoodsId, which is -1 when the intent lacked it.
                        showLoadingDialog(task);
                        mAddressService.confirmReceiveAddress(mGoodsId, receiveAddress.getId(), task);
                    }
                })
                .show();
    }

}
