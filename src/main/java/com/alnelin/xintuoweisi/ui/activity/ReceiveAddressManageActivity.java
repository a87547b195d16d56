/*
 * Lists the user's receive addresses in a single-choice ListView whose checked row marks the
 * default. inflate fetches the list from AddressService, rebuilds the adapter and checks the
 * flagged row. It runs on create, after the event bus reports an address saved or deleted, and
 * after a successful default change. Tapping another row asks the service to make it default, and
 * a failure restores the previous check. The top bar's right button opens the add-address screen.
 */
package com.alnelin.xintuoweisi.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alnelin.ContextManager;
import com.alnelin.net.interf.ServiceTask;
import com.alnelin.ui.widget.TopBar;
import com.alnelin.xintuoweisi.R;
import com.alnelin.xintuoweisi.adapter.ReceiveAddressListAdapter;
import com.alnelin.xintuoweisi.entity.ReceiveAddress;
import com.alnelin.xintuoweisi.eventbus.event.DoneDeleteReceiveAddressEvent;
import com.alnelin.xintuoweisi.eventbus.event.DoneSaveReceiveAddressEvent;
import com.alnelin.xintuoweisi.service.AddressService;
import com.alnelin.xintuoweisi.service.ServiceFactory;

import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class ReceiveAddressManageActivity extends BaseActivity {

    @Bind(R.id.list_view_address)
    ListView mListViewAddress;

    /**
     * Holds the current address rows. It is replaced on each successful load and indexed by click
     * position to pick the address to make default.
     */
    List<ReceiveAddress> mList;
    @Bind(R.id.top_bar)
    TopBar mTopBar;

    private ReceiveAddressListAdapter mAdapter;
    private AddressService mAddressService = ServiceFactory.getAddressService();
    /**
     * Row currently shown as the default; -1 when no address is flagged.
     */
    private int mCheckPosition;
    /**
     * Only the first load shows the loading dialog; reloads after events or a default change run
     * without it.
     */
    private boolean isFirst = true;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receive_address_manage);
        // Bound after setContentView so that mTopBar exists before its listener is set.
        ButterKnife.bind(this);

        // The top bar's right button opens the add screen, and the list refreshes when that
        // screen's save event arrives here.
        mTopBar.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContextManager.startActivity(ReceiveAddressManageActivity.this, new Intent(ReceiveAddressManageActivity
                        .this,
                        AddReceiveAddressActivity
                                .class));
            }
        });
        inflate();
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }


    /**
     * 收货地址保存后刷新列表
     */
    @Subscribe
    public void reInflate(DoneSaveReceiveAddressEvent event) {
        inflate();
    }

    /**
     * 收货地址删除后刷新列表
     */
    @Subscribe
    public void reInflate(DoneDeleteReceiveAddressEvent event) {
        inflate();
    }

    /**
     * By the time this runs, single-choice mode has already checked the tapped row, so the failure
     * branch must put the check back. With mCheckPosition at -1, any tapped row goes on to the
     * request.
     */
    private AdapterView.OnItemClickListener mOnSetDefAddressListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            //点击的已是默认收货地址,不作处理
            if (mCheckPosition == position) {
                return;
            }

            //设置为默认收货地址
            ReceiveAddress address = mList.get(position);
            ServiceTask serviceTask = new ServiceTask() {
                @Override
                public void onComplete(int resultCode, Object data) {
                    switch (resultCode) {
                        case 200: {//成功,刷新收货地址列表
                            inflate();
                            break;
                        }

                        case 300: {//失败,提示设置默认地址失败并恢复原选中项
                            Snackbar.make(getWindow().getDecorView(), getString(R.string.set_default_address_failed),
                                    Snackbar.LENGTH_SHORT).show();
                            // With no prior default, the tapped row is unchecked instead, so no
                            // row shows as default.
                            if (mCheckPosition >= 0) {
                                mListViewAddress.setItemChecked(mCheckPosition, true);
                            } else {
                                mListViewAddress.setItemChecked(mListViewAddress.getCheckedItemPosition(), false);
                            }
                            break;
                        }
                        default:
                            break;
                    }
                }
            };
            showLoadingDialog(serviceTask);
            mAddressService.setDefaultReceiveAddress(address.getId(), serviceTask);
        }
    };

    private void inflate() {
        ServiceTask<List<ReceiveAddress>> serviceTask = new ServiceTask<List<ReceiveAddress>>() {
            @Override
            public void onComplete(int resultCode, List<ReceiveAddress> data) {
                if (200 == resultCode) {
                    if (data != null) {
                        mList = data;
                    } else {
                        mList = new ArrayList<>();
                    }
                    // A fresh adapter is built on every load, so the rows always match the latest
                    // list from the service.
                    mAdapter = new ReceiveAddressListAdapter(mContext, mList, mListViewAddress);
                    mListViewAddress.setAdapter(mAdapter);
                    mListViewAddress.setVerticalScrollBarEnabled(true);
                    // Single choice mode makes the one checked row the visual marker of the
                    // default address.
                    mListViewAddress.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                    mCheckPosition = getDefaultAddressPosition(mList);
                    // Skipped when no address is flagged default, including an empty list.
                    if (mCheckPosition >= 0) {
                        mListViewAddress.setItemChecked(mCheckPosition, true);
                    }
                    // The listener is set only after a successful load, so taps before the first
                    // load do nothing.
                    mListViewAddress.setOnItemClickListener(mOnSetDefAddressListener);
                } else {
                    // On failure the previous list and adapter, if any, stay in place.
                    Snackbar.make(getWindow().getDecorView(), getString(R.string.get_address_list_failed),
                            Snackbar.LENGTH_SHORT).show();
                }
            }
        };
        if (isFirst) {
            showLoadingDialog(serviceTask);
            isFirst = false;
        }
        mAddressService.getReceiveAddressList(serviceTask);
    }

    /**
     * Index of the first address flagged default, e.g. [a, b*, c] gives 1; -1 for a null or empty
     * list, or when none is flagged.
     */
    private int getDefaultAddressPosition(List<ReceiveAddress> list) {
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                ReceiveAddress address = list.get(i);
                if (address.isDefault()) {
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
