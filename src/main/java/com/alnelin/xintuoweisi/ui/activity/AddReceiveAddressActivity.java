/*
 * Form for adding a receive address. The user types the receiver, phone and street detail, then
 * picks province, city and zone on SelectAddressActivity. The picked names come back through an
 * event-bus subscription, are kept in three fields and are shown joined in mTvPcz. Saving first
 * validates the form, then shows a loading dialog holding a ServiceTask and calls the address
 * service. A 200 result posts DoneSaveReceiveAddressEvent and closes the screen.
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
import com.alnelin.xintuoweisi.entity.Zone;
import com.alnelin.xintuoweisi.eventbus.event.DoneSaveReceiveAddressEvent;
import com.alnelin.xintuoweisi.eventbus.event.DoneSelectAddressEvent;
import com.alnelin.xintuoweisi.service.AddressService;
import com.alnelin.xintuoweisi.service.ServiceFactory;
import com.alnelin.xintuoweisi.ui.dialog.LoadingDialogFragment;

import de.greenrobot.event.Subscribe;

public class AddReceiveAddressActivity extends BaseActivity {
    @Bind(R.id.top_bar)
    TopBar mTopBar;
    @Bind(R.id.et_receiver)
    EditText mEtReceiver;
    @Bind(R.id.et_tel)
    EditText mEtTel;
    @Bind(R.id.tv_pcz)
    TextView mTvPcz;
    @Bind(R.id.et_address_detail)
    EditText mEtAddressDetail;

    /**
     * These three names are set only by onDoneSelectAddress and are passed as-is to
     * saveReceiveAddress.
     */
    private String mProName;
    private String mCityName;
    private String mZoneName;
    private AddressService mAddressService = ServiceFactory.getAddressService();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_receive_address);
        ButterKnife.bind(this);

        setTopBar();
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Subscribe
    public void onDoneSelectAddress(DoneSelectAddressEvent event){
        // The bundle must carry "province" and "city" entries; only "zone" is treated as optional.
        Bundle bundle = event.getmAddressBundle();
        Province proObj = (Province) bundle.getSerializable("province");
        mProName = proObj.getProName();
        City cityObj = (City) bundle.getSerializable("city");
        mCityName = cityObj.getCityName();
        // Without a zone the name becomes an empty string, so the text below and the saved value
        // never contain "null".
        if(null != bundle.getSerializable("zone")){
            Zone zoneObj = (Zone) bundle.getSerializable("zone");
            mZoneName = zoneObj.getZoneName();
        }else mZoneName = "";
        // Names are joined with no separator; for example, province A and city B with no zone
        // display as "AB".
        mTvPcz.setText(mProName + mCityName + mZoneName);
    }

    @OnClick(R.id.btn_save_address)
    void saveAddress(View view){
        // Checks run in order and stop at the first failure, showing a single Snackbar: receiver,
        // mobile format, region, then street detail.
        if(TextUtils.isEmpty(mEtReceiver.getText().toString())){
            Snackbar.make(view, getString(R.string.input_receiver), Snackbar.LENGTH_SHORT).show();
        }else if(!VerifyStrHelper.verifyMobile(mEtTel.getText().toString())){
            Snackbar.make(view, getString(R.string.input_correct_mobile), Snackbar.LENGTH_SHORT).show();
        }else if(TextUtils.isEmpty(mTvPcz.getText().toString())){
            Snackbar.make(view, getString(R.string.select_pcz), Snackbar.LENGTH_SHORT).show();
        }else if(TextUtils.isEmpty(mEtAddressDetail.getText().toString())){
            Snackbar.make(view, getString(R.string.input_address_detail), Snackbar.LENGTH_SHORT).show();
        }else{
            ServiceTask task = new ServiceTask(){
                @Override
                public void onComplete(int resultCode, Object data) {
                    // 200 means saved and 300 means failed; any other result code is ignored here.
                    switch (resultCode){
                        case 200:
                            // The event is posted before finish, so subscribers are told of the
                            // save as this screen closes.
                            getEventBus().post(new DoneSaveReceiveAddressEvent());
                            finish();
                            break;
                        case 300:
                            Snackbar.make(getWindow().getDecorView(), getString(R.string.save_address_failed), Snackbar.LENGTH_SHORT).show();
                            break;
                    }
                }
            };
            // The task is handed to the dialog and the dialog is shown before the request is sent.
            LoadingDialogFragment loadingDialog = new LoadingDialogFragment();
            loadingDialog.addServiceTask(task);
            loadingDialog.show(getSupportFragmentManager(), null);
            // mZoneName is sent as an empty string when no zone was picked.
            mAddressService.saveReceiveAddress(null, mEtReceiver.getText().toString(), mEtTel.getText().toString(), mProName, mCityName, mZoneName, false, mEtAddressDetail.getText().toString(), task);
        }
    }

    @OnClick(R.id.ll_province_city_zone)
    void selectProCityZone(View view){
        // The result is not awaited here; the chosen region arrives later through
        // onDoneSelectAddress.
        ContextManager.startActivity(this, new Intent(this, SelectAddressActivity.class));
    }

    private void setTopBar(){
        // The screen heading is carried in the left text, while the title and right text are
        // blanked.
        mTopBar.setLeftText("新增地址");
        mTopBar.setTitleText("");
        mTopBar.setRightText("");
    }
}
