/*
 * Edits one saved receiving address. onCreate takes the address passed under the "address" extra,
 * fetches its fresh detail by id and fills the form from it. mAddress is the shared state:
 * flushData renders it, the region picker's event updates it, and the save and delete requests
 * read it. Province, city and district come back through DoneSelectAddressEvent; name, phone and
 * detail address are read from the edit texts at save time. A successful save or delete posts a
 * done event on the bus and closes the screen.
 */
package com.alnelin.xintuoweisi.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnelin.ContextManager;
import com.alnelin.net.interf.ServiceTask;
import com.alnelin.ui.widget.TopBar;
import com.alnelin.util.VerifyStrHelper;
import com.alnelin.xintuoweisi.R;
import com.alnelin.xintuoweisi.entity.City;
import com.alnelin.xintuoweisi.entity.Province;
import com.alnelin.xintuoweisi.entity.ReceiveAddress;
import com.alnelin.xintuoweisi.entity.Zone;
import com.alnelin.xintuoweisi.eventbus.event.DoneDeleteReceiveAddressEvent;
import com.alnelin.xintuoweisi.eventbus.event.DoneSaveReceiveAddressEvent;
import com.alnelin.xintuoweisi.eventbus.event.DoneSelectAddressEvent;
import com.alnelin.xintuoweisi.service.AddressService;
import com.alnelin.xintuoweisi.service.ServiceFactory;
import com.alnelin.xintuoweisi.ui.dialog.LoadingDialogFragment;
import com.alnelin.xintuoweisi.ui.helper.MessageHelper;

import de.greenrobot.event.Subscribe;

/**
 * 编辑收货地址
 */
public class EditReceiveAddressActivity extends BaseActivity {

    @Bind(R.id.et_receiver)
    EditText mEtReceiver;
    @Bind(R.id.et_tel)
    EditText mEtTel;
    @Bind(R.id.tv_pcz)
    TextView mTvPcz;
    @Bind(R.id.et_address_detail)
    EditText mEtAddressDetail;
    @Bind(R.id.top_bar)
    TopBar mTopBar;

    /**
     * Holds the address being edited. It starts as the intent extra, is replaced by the server
     * copy on a successful fetch, and has its region fields overwritten when the picker reports
     * back.
     */
    private ReceiveAddress mAddress;

    private AddressService mAddressService = ServiceFactory.getAddressService();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_receive_address);
        ButterKnife.bind(this);
        // The extra must be present, since inflate reads its id straight away.
        mAddress = (ReceiveAddress) getIntent().getSerializableExtra("address");
        mTopBar.setRightClickListener(mDeleteAddress);
        inflate();
    }

    /**
     * Fetches the address detail by the current id. On 200 the result replaces mAddress and the
     * form is redrawn. On 300 an error message of the address-detail type is shown over this
     * window.
     */
    private void inflate(){
        ServiceTask<ReceiveAddress> task = new ServiceTask<ReceiveAddress>() {
            @Override
            public void onComplete(int resultCode, ReceiveAddress result) {
                switch (resultCode) {
                    case 200:
                        mAddress = result;
                        flushData();
                        break;
                    case 300:
                        MessageHelper messageHelper = MessageHelper.getInstance();
                        messageHelper.showErrorMessage(MessageHelper.TYPE_GET_ADDRESS_DETAIL, resultCode, getWindow());
                        break;
                }
            }
        };
        showDialog(task);
        mAddressService.getReceiveAddressDetail(mAddress.getId(), task);
    }

    /**
     * Shared by the fetch, delete and save paths: each hands its own task to a new loading dialog
     * before issuing its request.
     */
    private void showDialog(ServiceTask<ReceiveAddress> task) {
        LoadingDialogFragment loadingDialog = new LoadingDialogFragment();
        loadingDialog.addServiceTask(task);
        loadingDialog.show(getSupportFragmentManager(), null);
    }

    /**
     * Copies mAddress into the form. The region line is the plain concatenation of province, city
     * and district with no separator, so province P, city C and an empty district show as PC.
     */
    private void flushData(){
        mEtTel.setText(mAddress.getTel());
        mEtReceiver.setText(mAddress.getReceiver());
        // Puts the cursor after the last character of the receiver name.
        mEtReceiver.setSelection(mAddress.getReceiver().length());
        mEtAddressDetail.setText(mAddress.getDetailAddress());
        mTvPcz.setText(mAddress.getProvince() + mAddress.getCity() + mAddress.getDistrict());
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Subscribe
    public void onDoneSelectAddress(DoneSelectAddressEvent event){
        Bundle bundle;
        bundle = event.getmAddressBundle();
        mAddress.setProvince(((Province)bundle.getSerializable("province")).getProName());
        mAddress.setCity(((City)bundle.getSerializable("city")).getCityName());
        if(bundle.getSerializable("zone") != null) {
            mAddress.setDistrict(((Zone) bundle.getSerializable("zone")).getZoneName());
        } else {
            mAddress.setDistrict("");
        }
        flushData();
    }


    /**
     * Handler for the top bar's right button. It asks for confirmation in a short Snackbar and
     * sends the delete request only when the Snackbar action is tapped.
     */
    private View.OnClickListener mDeleteAddress = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Snackbar.make(
                    getWindow().getDecorView(),
                    getString(R.string.sure_to_delete_address),
                    Snackbar.LENGTH_SHORT
            ).setAction(getString(R.string.sure), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ServiceTask task = new ServiceTask() {
                        @Override
                        public void onComplete(int resultCode, Object result) {
                            switch (resultCode) {
                                case 200:
                                    // The deletion is announced on the event bus before the
                                    // activity closes, so subscribers learn of it.
                                    getEventBus().post(new DoneDeleteReceiveAddressEvent());
                                    finish();
                                    break;
                                case 300:
                                    Snackbar.make(
                                            getWindow().getDecorView(),
                                            getString(R.string.delete_address_failed),
                                            Snackbar.LENGTH_SHORT
                                    ).show();
                                    break;
                            }
                        }
                    };
                    showDialog(task);
                    mAddressService.deleteReceiveAddress(mAddress.getId(), task);
                }
            }).show();
        }
    };



    /**
     * Opens the region picker. Its answer comes back through onDoneSelectAddress, not as an
     * activity result.
     */
    @OnClick(R.id.ll_province_city_zone)
    void selectProCityZone(View v){
        ContextManager.startActivity(this,new Intent(this,SelectAddressActivity.class));
    }

    @OnClick(R.id.btn_save_address)
    void saveAddress(View v){
        if (TextUtils.isEmpty(mEtReceiver.getText().toString())){
            Snackbar.make(v, getString(R.string.input_receiver), Snackbar.LENGTH_SHORT).show();
        } else if (!VerifyStrHelper.verifyMobile(mEtTel.getText().toString())){
            Snackbar.make(v, getString(R.string.input_correct_mobile), Snackbar.LENGTH_SHORT).show();
        }else if (TextUtils.isEmpty(mTvPcz.getText().toString())){
            Snackbar.make(v, getString(R.string.select_pcz), Snackbar.LENGTH_SHORT).show();
        }else if (TextUtils.isEmpty(mEtAddressDetail.getText().toString())){
            Snackbar.make(v, getString(R.string.input_address_detail), Snackbar.LENGTH_SHORT).show();
        }else {
            ServiceTask task = new ServiceTask() {
                @Override
                public void onComplete(int resultCode, Object result) {
                    switch (resultCode) {
                        case 200:
                            // As with delete, the done event is posted before finishing. A 300
                            // result keeps the form open and filled, with a failure Snackbar.
                            getEventBus().post(new DoneSaveReceiveAddressEvent());
                            finish();
                            break;
                        case 300:
                            Snackbar.make(
                                    getWindow().getDecorView(),
                                    getString(R.string.save_address_failed),
                                    Snackbar.LENGTH_SHORT
                            ).show();
                            break;
                    }
                }
            };
            showDialog(task);
            // The region fields and the default flag are sent from mAddress, while receiver, phone
            // and detail address are taken from what is typed now.
            mAddressService.saveReceiveAddress(mAddress.getId(),
                    mEtReceiver.getText().toString(),
                    mEtTel.getText().toString(),
                    mAddress.getProvince(),
                    mAddress.getCity(),
                    mAddress.getDistrict(),
                    mAddress.isDefault(),
                    mEtAddressDetail.getText().toString(),
                    task);
        }
    }
}
