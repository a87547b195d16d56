/*
 * Shows a list of ReceiveAddress entries, one row per address, and reports the checked state
 * through each row's ivIsDefAddress image. Each row is an ItemReceiveAddress whose child views are
 * cached in a ViewHolder stored as the row's tag. Tapping edit opens EditReceiveAddressActivity
 * with the bound address. Tapping delete asks for confirmation in a Snackbar, then sends the id to
 * AddressService. The adapter never removes the row itself: a 200 result only posts
 * DoneDeleteReceiveAddressEvent, so the list changes only if a receiver of that event reloads it.
 */
package com.alnelin.xintuoweisi.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.Snackbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnelin.ContextManager;
import com.alnelin.net.interf.ServiceTask;
import com.alnelin.ui.adapter.CheckableListAdapter;
import com.alnelin.ui.widget.CheckableLayout;
import com.alnelin.xintuoweisi.R;
import com.alnelin.xintuoweisi.entity.ReceiveAddress;
import com.alnelin.xintuoweisi.eventbus.EventBusFactory;
import com.alnelin.xintuoweisi.eventbus.event.DoneDeleteReceiveAddressEvent;
import com.alnelin.xintuoweisi.service.AddressService;
import com.alnelin.xintuoweisi.service.ServiceFactory;
import com.alnelin.xintuoweisi.ui.activity.EditReceiveAddressActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows come from getCheckableView and the checked look from setChecked(View, boolean), both
 * overrides of CheckableListAdapter; the constructor's list goes to the base class and is also
 * kept here.
 */
public class ReceiveAddressListAdapter extends CheckableListAdapter<ReceiveAddress> {

    /**
     * The empty list is replaced in the constructor by the caller's list object itself, so later
     * changes the caller makes to that list are what getItem and getCheckableView read.
     */
    private List<ReceiveAddress> mList = new ArrayList<>();

    private AddressService mAddressService = ServiceFactory.getAddressService();

    private Context mContext;


    public ReceiveAddressListAdapter(Context context, List<ReceiveAddress> data, AbsListView listview) {
        super(context, data, listview);

        mContext = context;
        mList = data;
    }


    @Override
    public ReceiveAddress getItem(int position) {
        // get item by position directly
        return mList.get(position);
    }

    @Override
    public View getCheckableView(int position, View convertView, ViewGroup parent) {

        // Only a new row builds a holder; a recycled convertView already carries one in its tag,
        // which is read back just below in both cases.
        if (convertView == null) {
            convertView = new ItemReceiveAddress(mContext);

            ViewHolder holder = new ViewHolder();
            holder.tvReceiver = ((ItemReceiveAddress) convertView).getTvReceiver();
            holder.tvTel = ((ItemReceiveAddress) convertView).getTvTel();
            holder.tvAddressDetail = ((ItemReceiveAddress) convertView).getTvAddressDetail();
            holder.ivIsDefAddress = ((ItemReceiveAddress) convertView).getIvIsDefAddress();
            holder.llDelete = ((ItemReceiveAddress) convertView).getLlDelete();
            holder.llEdit = ((ItemReceiveAddress) convertView).getLlEdit();
            holder.rlTop = ((ItemReceiveAddress) convertView).getRlTop();
            holder.nothing = ((ItemReceiveAddress) convertView).getNothing();

            convertView.setTag(holder);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();

        // Final so the listeners created for this bind capture this row's address; they are
        // re-created on every bind, replacing those left from the view's previous use.
        final ReceiveAddress address = mList.get(position);

        holder.tvReceiver.setText(address.getReceiver());
        holder.tvTel.setText(address.getTel());
        holder.tvAddressDetail.setText(address.getDetailAddress());

        // A no-op listener makes these views clickable, so taps on them are consumed there instead
        // of reaching the row behind them.
        holder.tvAddressDetail.setOnClickListener(doNothing);
        holder.rlTop.setOnClickListener(doNothing);
        holder.nothing.setOnClickListener(doNothing);

        holder.llEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole ReceiveAddress goes in the extra under "address", so its type must be
                // one an Intent can carry (Serializable or Parcelable).
                Intent intent = new Intent(getContext(), EditReceiveAddressActivity.class);
                intent.putExtra("address", address);
                ContextManager.startActivity(getContext(), intent);
            }
        });

        holder.llDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is deleted until the user taps the Snackbar action while it shows;
                // dismissing it or letting the long timeout pass cancels without a request.
                Snackbar.make(v, getContext().getString(R.string.sure_to_delete_address), Snackbar.LENGTH_LONG).setAction(getContext().getString(R.string.sure), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The id is taken from the address the row was bound to, not looked up by
                        // position when the user confirms.
                        mAddressService.deleteReceiveAddress(address.getId(), new ServiceTask() {
                            @Override
                            public void onComplete(int resultCode, Object data) {
                                // 200 posts the done event, 300 shows the delete_address_failed
                                // message, and any other code is ignored.
                                switch (resultCode) {
                                    case 200:
                                        EventBusFactory.getBus().post(new DoneDeleteReceiveAddressEvent());
                                        break;
                                    case 300:
                                        Snackbar.make(v, ReceiveAddressListAdapter.this.getContext().getString(R.string.delete_address_failed), Snackbar.LENGTH_SHORT).show();
                                        break;
                                }
                            }
                        });
                    }
                }).show();
            }
        });

        return convertView;
    }

    /**
     * Reads the holder from the view's tag, so the view must be one built by getCheckableView;
     * checked becomes the selected state of ivIsDefAddress.
     */
    @Override
    public void setChecked(View view, boolean checked) {

        ViewHolder holder = (ViewHolder) view.getTag();
        holder.ivIsDefAddress.setSelected(checked);
    }


    class ItemReceiveAddress extends CheckableLayout {

        TextView tvReceiver;
        TextView tvTel;
        TextView tvAddressDetail;
        ImageView ivIsDefAddress;
        LinearLayout llDelete;
        LinearLayout llEdit;
        RelativeLayout rlTop;
        View nothing;

        public ItemReceiveAddress(Context context) {
            super(context);

            // With this as root, inflate attaches the layout to the row and returns the row, so
            // the lookups below search the row itself.
            View rootView = LayoutInflater.from(context).inflate(R.layout.item_receive_address, this);

            tvReceiver = (TextView) rootView.findViewById(R.id.tv_receiver);
            tvTel = (TextView) rootView.findViewById(R.id.tv_tel);
            tvAddressDetail = (TextView) rootView.findViewById(R.id.tv_add_detail);
            ivIsDefAddress = (ImageView) rootView.findViewById(R.id.iv_is_def_add);
            llDelete = (LinearLayout) rootView.findViewById(R.id.ll_delete);
            llEdit = (LinearLayout) rootView.findViewById(R.id.ll_edit);
            rlTop = (RelativeLayout) rootView.findViewById(R.id.rl_top);
            nothing = rootView.findViewById(R.id.nothing);
        }

        public View getNothing() {
            return nothing;
        }

        public RelativeLayout getRlTop() {
            return rlTop;
        }

        /**
         * Keeps ivIsDefAddress in step with the layout's own checked state, the same mapping the
         * adapter's setChecked applies through the holder.
         */
        @Override
        public void setChecked(boolean checked) {
            super.setChecked(checked);
            ivIsDefAddress.setSelected(checked);
        }

        public TextView getTvReceiver() {
            return tvReceiver;
        }

        public TextView getTvTel() {
            return tvTel;
        }

        public TextView getTvAddressDetail() {
            return tvAddressDetail;
        }

        public ImageView getIvIsDefAddress() {
            return ivIsDefAddress;
        }

        public LinearLayout getLlEdit() {
            return llEdit;
        }

        public LinearLayout getLlDelete() {
            return llDelete;
        }
    }


    private static class ViewHolder {
        TextView tvReceiver;
        TextView tvTel;
        TextView tvAddressDetail;
        ImageView ivIsDefAddress;
        LinearLayout llDelete;
        LinearLayout llEdit;
        RelativeLayout rlTop;
        View nothing;
    }

    /**
     * One instance shared by every row; it has no effect beyond making its views consume clicks.
     */
    private View.OnClickListener doNothing = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

        }
    };
}
