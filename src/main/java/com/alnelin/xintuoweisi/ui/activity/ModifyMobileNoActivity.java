/*
 * Drives the screen where a user changes the account's mobile number. The get-code click checks
 * the number, asks the user service for an SMS code, and on success keeps the returned uuid, locks
 * the number field and starts a 99-second countdown that blocks the button. A receiver registered
 * at creation scans incoming SMS for a standalone 6-digit code and passes it through a Handler
 * into the code field. The modify click checks number, code and, for accounts not from a third
 * party, the password, then submits them with the uuid. The countdown, focus handlers and service
 * callbacks share isSmsCode and uuid.
 */
package com.alnelin.xintuoweisi.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.telephony.SmsMessage;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.socks.library.KLog;
import com.alnelin.net.interf.ServiceTask;
import com.alnelin.ui.widget.EditTextWithDel;
import com.alnelin.util.VerifyStrHelper;
import com.alnelin.xintuoweisi.R;
import com.alnelin.xintuoweisi.entity.LoginUser;
import com.alnelin.xintuoweisi.eventbus.event.UpdateUserInfoEvent;
import com.alnelin.xintuoweisi.service.ServiceFactory;
import com.alnelin.xintuoweisi.ui.helper.MessageHelper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ModifyMobileNoActivity extends BaseActivity {
    @Bind(R.id.mobileno_linear_phone)
    LinearLayout mLinearPhoneno;
    @Bind(R.id.mobileno_linear_icon_and_phone)
    LinearLayout mLinearPhone;
    @Bind(R.id.mobileno_linear_code)
    LinearLayout mLinearCode;
    @Bind(R.id.mobileno_linear_pwd)
    LinearLayout mLinearPwd;
    @Bind(R.id.mobileno_icon_phone)
    ImageView mIconPhoneno;
    @Bind(R.id.mobileno_icon_code)
    ImageView mIconCode;
    @Bind(R.id.mobileno_icon_pwd)
    ImageView mIconPwd;
    @Bind(R.id.mobileno_et_phoneno)
    EditTextWithDel mEtPhoneno;
    @Bind(R.id.mobileno_et_code)
    EditTextWithDel mEtCode;
    @Bind(R.id.mobileno_et_pwd)
    EditTextWithDel mEtPwd;
    @Bind(R.id.mobileno_tv_getcode)
    TextView mTvGetCode;
    @Bind(R.id.mobileno_tv_error_phoneno)
    TextView mTvErrorPhoneno;
    @Bind(R.id.mobileno_tv_error_pwd)
    TextView mTvErrorPwd;
    @Bind(R.id.mobileno_tv_error_code)
    TextView mTvErrorCode;
    /**
     * Created and registered in onCreate; unregistered in onDestroy.
     */
    private BroadcastReceiver smsReceiver;
    /**
     * Latest code extracted from an SMS, written by the receiver and read by the handler, so a
     * later code overwrites an earlier one.
     */
    String strContent;

    /**
     * Countdown that gates the get-code button after a code is sent.
     */
    TimeCount time;
    /**
     * Set only after a successful send; until then it is null and is passed as is to
     * modifyMobileNo.
     */
    String uuid;

    /**
     * True while the countdown runs; the focus handler uses it to choose the get-code background
     * colour.
     */
    boolean isSmsCode = false;

    private IntentFilter filter;
    /**
     * A null user is treated as not from a third party, so the password row stays shown and is
     * checked.
     */
    LoginUser loginUser = null;

    /**
     * Built with no Looper argument, so it runs on the thread that created the activity; the
     * message contents are ignored and only strContent is used.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mEtCode.setText(strContent);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_mobileno);
        // Binding must follow setContentView, or the required view lookups find nothing.
        ButterKnife.bind(this);
        // 99 * 1000 = 99000 ms in total, with a tick every 1000 ms.
        time = new TimeCount(99 * 1000, 1000);

        // Registered here rather than on the get-code click, so any 6-digit SMS received while the
        // screen is open fills the field.
        InstanceBroadcast();

        loginUser = ServiceFactory.getUserService().getLoginUser();
        // Third-party accounts get no password row, and the submit path skips the password checks
        // for them.
        if (loginUser != null && loginUser.isFromThirdpart()) {
            mLinearPwd.setVisibility(View.GONE);
            mTvErrorPwd.setVisibility(View.GONE);
            mEtPwd.setVisibility(View.GONE);
            mIconPwd.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.mobileno_tv_getcode, R.id.mobileno_btn_immediately_modify})
    public void myOnClick(final View v) {
        switch (v.getId()) {
            case R.id.mobileno_tv_getcode:
                // An empty number is reported before the format check, so the two cases show
                // different messages.
                if (TextUtils.isEmpty(mEtPhoneno.getText())) {
                    setErrorTv(mEtPhoneno, mLinearPhone, mTvErrorPhoneno, getString(R.string.phoneno_not_null));
                    return;
                }
                if (!VerifyStrHelper.verifyMobile(mEtPhoneno.getText().toString())) {
                    setErrorTv(mEtPhoneno, mLinearPhone, mTvErrorPhoneno, 26, 301);
                    return;
                }

                // Every completion path below dismisses this dialog first.
                showLoadingDialog();
                ServiceFactory.getUserService().sendSmsCode(mEtPhoneno.getText().toString(), 3, new ServiceTask() {
                    @Override
                    public void onComplete(int resultCode, Object data) {
                        getLoadingDialog().dismiss();
                        switch (resultCode) {
                            case 200:
                                Snackbar.make(v, getString(R.string.has_been_sent), Snackbar.LENGTH_SHORT).show();
                                // The number field is locked after a successful send so the code
                                // and uuid stay tied to the number they were sent to.
                                time.start();
                                isSmsCode = true;
                                mTvGetCode.setBackgroundResource(R.color.send_sms);
                                uuid = data.toString();
                                mEtPhoneno.setEnabled(false);
                                mEtPhoneno.setIsNotDelete(false);
                                break;
                            default:
                                // Any result other than 200 is shown under the phone field through
                                // the error table, with 21 passed as the type.
                                setErrorTv(mEtPhoneno, mLinearPhone, mTvErrorPhoneno, 21, resultCode);
                                break;
                        }

                    }
                });

                break;


            case R.id.mobileno_btn_immediately_modify:
                // Clears errors from the previous attempt before validating again.
                mTvErrorCode.setVisibility(View.INVISIBLE);
                mTvErrorPhoneno.setVisibility(View.INVISIBLE);
                mTvErrorPwd.setVisibility(View.INVISIBLE);
                if (TextUtils.isEmpty(mEtPhoneno.getText())) {
                    setErrorTv(mEtPhoneno, mLinearPhone, mTvErrorPhoneno, getString(R.string.phoneno_not_null));
                    return;
                }
                if (!VerifyStrHelper.verifyMobile(mEtPhoneno.getText().toString())) {
                    setErrorTv(mEtPhoneno, mLinearPhone, mTvErrorPhoneno, 26, 301);
                    return;
                }
                if (TextUtils.isEmpty(mEtCode.getText())) {
                    setErrorTv(mEtCode, mLinearCode, mTvErrorCode, getString(R.string.code_not_null));
                    return;
                }
                // Password checks run only when the user is null or not from a third party.
                if (loginUser == null || !loginUser.isFromThirdpart()) {
                    if (TextUtils.isEmpty(mEtPwd.getText())) {
                        setErrorTv(mEtPwd, mLinearPwd, mTvErrorPwd, getString(R.string.password_not_null));
                        return;
                    }
                    if (!VerifyStrHelper.verifyPwd(mEtPwd.getText().toString())) {
                        setErrorTv(mEtPwd, mLinearPwd, mTvErrorPwd, 24, 304);
                        return;
                    }
                }

                showLoadingDialog();
                // The password text is sent even when its row is hidden.
                ServiceFactory.getUserService().modifyMobileNo(mEtPhoneno.getText().toString(),
                        mEtPwd.getText().toString(), mEtCode.getText().toString(),
                        uuid, new ServiceTask() {

                            @Override
                            public void onComplete(int resultCode, Object data) {
                                getLoadingDialog().dismiss();
                                // Result codes not listed here show no message; only the dialog is
                                // dismissed.
                                switch (resultCode) {
                                    case 200:
                                        MessageHelper.getInstance().showMessage(getString(R.string.login_success), getWindow());
                                        // The update event is posted before finish so its
                                        // subscribers can refresh the user info.
                                        getEventBus().post(new UpdateUserInfoEvent());
                                        finish();
                                        break;
                                    case 301:
                                        setErrorTv(mEtPhoneno, mLinearPhone, mTvErrorPhoneno, 26, resultCode);
                                        break;
                                    case 304:
                                        setErrorTv(mEtPwd, mLinearPwd, mTvErrorPwd, 26, resultCode);
                                        break;
                                    case 302:
                                        setErrorTv(mEtCode, mLinearCode, mTvErrorCode, 26, resultCode);
                                        break;
                                    case 300:
                                        MessageHelper.getInstance().showErrorMessage(26, resultCode, getWindow());
                                        break;
                                }
                            }
                        });
                break;
        }
    }


    /**
     * Focus is requested first because gaining focus runs onFocusChange, which sets the normal
     * highlight; setting the danger background afterwards keeps it from being overwritten.
     */
    void setErrorTv(View input, View container, View errorView,
                    int typeEooreCode, int code) {
        input.requestFocus();
        container.setBackgroundResource(R.drawable.layer_danger_press_frame_bottom_bg_background);
        ((TextView) errorView).setText(MessageHelper.getInstance().getErrorMessage(typeEooreCode, code));
        errorView.setVisibility(View.VISIBLE);
    }

    void setErrorTv(View input, View container, View errorView,
                    String mes) {
        input.requestFocus();
        container.setBackgroundResource(R.drawable.layer_danger_press_frame_bottom_bg_background);
        ((TextView) errorView).setText(mes);
        errorView.setVisibility(View.VISIBLE);
    }

    /**
     * Gaining focus highlights a field's row and icon; losing it restores the plain look and hides
     * that field's error text.
     */
    @OnFocusChange({R.id.mobileno_et_phoneno, R.id.mobileno_et_code, R.id.mobileno_et_pwd})
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.mobileno_et_phoneno:
                if (hasFocus) {
                    mLinearPhone.setBackgroundResource(R.drawable.layer_primary_frame_bottom_bg_background);
                    mIconPhoneno.setImageResource(R.mipmap.icon_phone_selected);
                    // The get-code colour follows isSmsCode in both branches, so focus changes
                    // never show the active colour while the countdown runs.
                    if (isSmsCode) {
                        mTvGetCode.setBackgroundResource(R.color.send_sms);
                    } else {
                        mTvGetCode.setBackgroundResource(R.color.primary);
                    }
                } else {
                    // Both phone containers are reset, since the error style is applied to
                    // mLinearPhone.
                    mLinearPhoneno.setBackgroundResource(R.drawable.layer_line_frame_bottom);
                    mLinearPhone.setBackgroundResource(R.drawable.layer_line_frame_bottom);
                    if (isSmsCode) {
                        mTvGetCode.setBackgroundResource(R.color.send_sms);
                    } else {
                        mTvGetCode.setBackgroundResource(R.color.primary);
                    }
                    mIconPhoneno.setImageResource(R.mipmap.icon_phone_normal);
                    mTvErrorPhoneno.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.mobileno_et_code:
                if (hasFocus) {
                    mLinearCode.setBackgroundResource(R.drawable.layer_primary_frame_bottom_bg_background);
                    mIconCode.setImageResource(R.mipmap.icon_phone_selected);
                } else {
                    mLinearCode.setBackgroundResource(R.drawable.layer_line_frame_bottom);
                    mIconCode.setImageResource(R.mipmap.icon_phone_normal);
                    mTvErrorCode.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.mobileno_et_pwd:
                if (hasFocus) {
                    mLinearPwd.setBackgroundResource(R.drawable.layer_primary_frame_bottom_bg_background);
                    mIconPwd.setImageResource(R.mipmap.icon_password_selected);
                } else {
                    mLinearPwd.setBackgroundResource(R.drawable.layer_line_frame_bottom);
                    mIconPwd.setImageResource(R.mipmap.icon_password_normal);
                    mTvErrorPwd.setVisibility(View.INVISIBLE);
                    // The password error text is also emptied, not just hidden.
                    mTvErrorPwd.setText("");
                }
                break;
        }
    }

    void InstanceBroadcast() {
        smsReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                Bundle bundle = intent.getExtras();
                // Each raw PDU in the broadcast is decoded separately, so with several matching
                // messages the last one decides strContent.
                Object[] objs = (Object[]) bundle.get("pdus");
                for (Object obj : objs) {
                    byte[] pdu = (byte[]) obj;


                    SmsMessage sms = SmsMessage.createFromPdu(pdu);
                    // 短信的内容
                    String message = sms.getMessageBody();
                    // 短信的发送号码
                    String from = sms.getOriginatingAddress();
                    // Messages without a sender address are skipped.
                    if (!TextUtils.isEmpty(from)) {
                        String code = patternCode(message);
                        if (!TextUtils.isEmpty(code)) {
                            strContent = code;
                            handler.sendEmptyMessage(1);
                        }
                    }
                }
            }
        };
        // 注册广播
        registerMobileNoReceiver(smsReceiver);
    }

    /**
     * Regex 匹配：取出短信中独立的6位数字验证码
     */
    private String patternCode(String patternContent) {
        // Returns null for empty text or when no code is found, and nothing is posted to the
        // handler in that case.
        String result = null;
        if (!TextUtils.isEmpty(patternContent)) {
            // The lookarounds require exactly six digits with no digit on either side: "code
            // 123456." gives "123456", while "1234567" gives no match; find returns the first such
            // run.
            Pattern pattern = Pattern.compile("(?<!\\d)\\d{6}(?!\\d)");
            Matcher matcher = pattern.matcher(patternContent);
            if (matcher.find()) {
                result = matcher.group();
            }
        }

        return result;
    }

    /**
     * 注册监听短信息
     */
    private void registerMobileNoReceiver(BroadcastReceiver brocastReceiver) {
        filter = new IntentFilter();
        filter.addAction("android.provider.Telephony.SMS_RECEIVED");
        // The highest priority places this receiver as early as possible among receivers of the
        // ordered broadcast.
        filter.setPriority(Integer.MAX_VALUE);
        registerReceiver(brocastReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        KLog.e("smsReceiver====nop=====" + smsReceiver);
        // Cancelling stops onTick and onFinish from touching the views after the activity is gone.
        time.cancel();
        if (smsReceiver != null) {
            unregisterReceiver(smsReceiver);
        }
        super.onDestroy();
    }

    /**
     * Ticks once a second while counting down, then restores the get-code button; start is called
     * only after a successful send.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            mTvGetCode.setText(getString(R.string.relaunch));
            mTvGetCode.setBackgroundResource(R.color.primary);
            // Clearing the flag lets the focus handler show the active colour again.
            isSmsCode = false;
            mTvGetCode.setEnabled(true);
            mTvGetCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            mTvGetCode.setClickable(false);
            mTvGetCode.setEnabled(false);
            // Integer division truncates, so 98500 ms remaining shows 98.
            mTvGetCode.setText(millisUntilFinished / 1000 + getString(R.string.after_relaunch));
        }
    }
}
