/*
 * Lets the user passed in as the loginUser extra bind a mobile number. The user first requests an
 * SMS code, and a 99-second countdown throttles repeat requests. The user then submits the number
 * and code together with the uuid returned by the send step. A broadcast receiver registered in
 * onCreate reads incoming SMS, extracts a six-digit code and fills the code field through a
 * main-thread Handler. Validation failures and server result codes go through setErrorTv to mark
 * the offending row, and onFocusChange restores the normal look; isSmsCode is shared by the send
 * callback, the timer and the focus handler to choose the get-code colour.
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
import android.view.KeyEvent;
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

public class BindingMobileNoActivity extends BaseActivity {

    @Bind(R.id.binding_mobileno_linear_phone)
    LinearLayout mLinearPhoneno;
    @Bind(R.id.binding_mobileno_linear_icon_and_phone)
    LinearLayout mLinearPhone;
    @Bind(R.id.binding_mobileno_linear_code)
    LinearLayout mLinearCode;
    @Bind(R.id.binding_mobileno_icon_phone)
    ImageView mIconPhoneno;
    @Bind(R.id.binding_mobileno_icon_code)
    ImageView mIconCode;
    @Bind(R.id.binding_mobileno_et_phoneno)
    EditTextWithDel mEtPhoneno;
    @Bind(R.id.binding_mobileno_et_code)
    EditTextWithDel mEtCode;
    @Bind(R.id.binding_mobileno_tv_getcode)
    TextView mTvGetCode;
    @Bind(R.id.binding_mobileno_tv_error_phoneno)
    TextView mTvErrorPhoneno;
    @Bind(R.id.binding_mobileno_tv_error_code)
    TextView mTvErrorCode;
    /**
     * 传入的登录用户信息
     */
    LoginUser loginUser;
    /**
     * 记录是否已发送验证码
     */
    boolean isSmsCode = false;
    /**
     * 短信验证码
     */
    String strContent;
    /**
     * uuid值  绑定时需要
     */
    String uuid;
    /**
     * Counts down 99000 ms in 1000 ms steps; created once in onCreate and restarted on each
     * successful send.
     */
    TimeCount time;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_mobileno);
        // Must follow setContentView, because the binder looks the views up in the inflated
        // layout.
        ButterKnife.bind(this);
        // Passed unchanged to bindingMobileNo; it is null if the starting intent carries no such
        // extra.
        loginUser = (LoginUser) getIntent().getSerializableExtra("loginUser");
        time = new TimeCount(99000, 1000);//构造CountDownTimer对象
        // The receiver registered here is unregistered in onDestroy, so these two calls must stay
        // paired.
        InstanceBroadcast();
    }

    @OnClick({R.id.binding_mobileno_tv_getcode, R.id.binding_mobileno_btn_immediately_modify})
    public void myOnClick(final View v) {
        switch (v.getId()) {
            case R.id.binding_mobileno_tv_getcode:
                // The checks run empty first, then format, and each break leaves the switch before
                // any request is sent.
                if (TextUtils.isEmpty(mEtPhoneno.getText())) {
                    setErrorTv(mEtPhoneno, mLinearPhone, mTvErrorPhoneno, getString(R.string.phoneno_not_null));
                    break;
                }
                if (!VerifyStrHelper.verifyMobile(mEtPhoneno.getText().toString())) {
                    setErrorTv(mEtPhoneno, mLinearPhone, mTvErrorPhoneno, 26, 301);
                    break;
                }
                showLoadingDialog();
                // The loading dialog shown just above is dismissed first in the callback, whatever
                // the result code.
                ServiceFactory.getUserService().sendSmsCode(mEtPhoneno.getText().toString(), 4, new ServiceTask() {
                    @Override
                    public void onComplete(int resultCode, Object data) {
                        getLoadingDialog().dismiss();
                        switch (resultCode) {
                            case 200:
                                //短信发送成功
                                Snackbar.make(v, getString(R.string.has_been_sent), Snackbar.LENGTH_SHORT).show();
                                time.start();//开始计时
                                isSmsCode = true;//设置短信验证为true
                                mTvGetCode.setBackgroundResource(R.color.send_sms);
                                // uuid is set only here, so a bind attempted before any successful
                                // send passes a null uuid.
                                uuid = data.toString();
                                // Locking the number field keeps the number that was sent the code
                                // equal to the number submitted for binding.
                                mEtPhoneno.setEnabled(false);
                                mEtPhoneno.setIsNotDelete(false);
                                break;
                            default:
                                // Any non-200 send result is reported on the phone row with type
                                // code 21.
                                setErrorTv(mEtPhoneno, mLinearPhone, mTvErrorPhoneno, 21, resultCode);
                                break;
                        }
                    }
                });
                break;
            case R.id.binding_mobileno_btn_immediately_modify:
                // Clearing both labels first leaves only errors from this attempt visible.
                mTvErrorCode.setVisibility(View.INVISIBLE);
                mTvErrorPhoneno.setVisibility(View.INVISIBLE);

                if (TextUtils.isEmpty(mEtPhoneno.getText())) {
                    setErrorTv(mEtPhoneno, mLinearPhone, mTvErrorPhoneno, getString(R.string.phoneno_not_null));
                    break;
                }
                if (!VerifyStrHelper.verifyMobile(mEtPhoneno.getText().toString())) {
                    setErrorTv(mEtPhoneno, mLinearPhone, mTvErrorPhoneno, 26, 301);
                    break;
                }
                // The code is checked only for being non-empty; its length is not checked here.
                if (TextUtils.isEmpty(mEtCode.getText())) {
                    setErrorTv(mEtCode, mLinearCode, mTvErrorCode, getString(R.string.code_not_null));
                    break;
                }
                showLoadingDialog();
                //绑定手机号
                ServiceFactory.getUserService().bindingMobileNo(mEtPhoneno.getText().toString(), mEtCode.getText().toString(), uuid, loginUser, new ServiceTask() {
                    @Override
                    public void onComplete(int resultCode, Object data) {
                        getLoadingDialog().dismiss();
                        // 300 becomes a window-level message, 301 marks the phone row and 302 to
                        // 304 mark the code row. Any other code only dismisses the dialog.
                        switch (resultCode) {
                            case 200:
                                MessageHelper.getInstance().showMessage(getString(R.string.login_success), getWindow());
                                // Posted before finish so subscribers can refresh the user data
                                // once this screen closes.
                                getEventBus().post(new UpdateUserInfoEvent());
                                finish();
                                break;
                            case 300:
                                MessageHelper.getInstance().showErrorMessage(27, resultCode, getWindow());
                                break;
                            case 301:
                                setErrorTv(mEtPhoneno, mLinearPhone, mTvErrorPhoneno, 27, resultCode);
                                break;
                            case 302:
                                setErrorTv(mEtCode, mLinearCode, mTvErrorCode, 27, resultCode);
                                break;
                            case 303:
                                setErrorTv(mEtCode, mLinearCode, mTvErrorCode, 27, resultCode);
                                break;
                            case 304:
                                setErrorTv(mEtCode, mLinearCode, mTvErrorCode, 27, resultCode);
                                break;
                        }
                    }
                });
                break;
        }
    }

    /**
     * 错误提示信息
     *
     * @param errorEt   获取焦点的编辑框
     * @param errorView 需要高亮背景的控件
     * @param tv        错误信息控件
     * @param typeCode  错误类型码
     * @param code      错误码
     */
    void setErrorTv(View errorEt, View errorView, View tv, int typeCode, int code) {
        // Focus must come first: gaining focus runs onFocusChange, which paints the row with the
        // normal focused background. Setting the danger background afterwards keeps it from being
        // overwritten.
        errorEt.requestFocus();
        errorView.setBackgroundResource(R.drawable.layer_danger_press_frame_bottom_bg_background);
        ((TextView) tv).setText(MessageHelper.getInstance().getErrorMessage(typeCode, code));//设置错误信息
        //显示错误信息
        tv.setVisibility(View.VISIBLE);
    }

    /**
     * 错误提示信息
     *
     * @param errorEt   获取焦点的编辑框
     * @param errorView 需要高亮背景的控件
     * @param tv        错误信息控件
     * @param mes       错误信息
     */
    void setErrorTv(View errorEt, View errorView, View tv, String mes) {
        // Same steps and order as the overload above, but the text is given directly instead of
        // being looked up by type and code.
        errorEt.requestFocus();
        errorView.setBackgroundResource(R.drawable.layer_danger_press_frame_bottom_bg_background);
        ((TextView) tv).setText(mes);//设置错误信息
        //显示错误信息
        tv.setVisibility(View.VISIBLE);
    }

    /**
     * 输入框焦点变化监听
     *
     * @param view     获取或者失去焦点的控件
     * @param hasFocus 是否获取焦点
     */
    @OnFocusChange({R.id.binding_mobileno_et_phoneno, R.id.binding_mobileno_et_code
    })
    public void onFocusChange(View view, boolean hasFocus) {
        // Both edit texts share this handler through the binder; the id selects which row to
        // restyle.
        switch (view.getId()) {
            case R.id.binding_mobileno_et_phoneno:
                if (hasFocus) {
                    mLinearPhone.setBackgroundResource(R.drawable.layer_primary_frame_bottom_bg_background);
                    mIconPhoneno.setImageResource(R.mipmap.icon_phone_selected);
                    // Both branches pick the colour from isSmsCode, so a focus change never drops
                    // the sent colour while the countdown runs.
                    if (isSmsCode) {//如果获取验证码时
                        mTvGetCode.setBackgroundResource(R.color.send_sms);
                    } else {
                        mTvGetCode.setBackgroundResource(R.color.primary);
                    }
                } else {
                    mLinearPhoneno.setBackgroundResource(R.drawable.layer_line_frame_bottom);
                    mLinearPhone.setBackgroundResource(R.drawable.layer_line_frame_bottom);
                    if (isSmsCode) {//如果获取验证码时
                        mTvGetCode.setBackgroundResource(R.color.send_sms);
                    } else {
                        mTvGetCode.setBackgroundResource(R.color.primary);
                    }
                    mIconPhoneno.setImageResource(R.mipmap.icon_phone_normal);
                    // Leaving the field hides its error, so a shown error stays visible only until
                    // focus moves elsewhere.
                    mTvErrorPhoneno.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.binding_mobileno_et_code:
                if (hasFocus) {
                    mLinearCode.setBackgroundResource(R.drawable.layer_primary_frame_bottom_bg_background);
                    mIconCode.setImageResource(R.mipmap.icon_phone_selected);
                } else {
                    mLinearCode.setBackgroundResource(R.drawable.layer_line_frame_bottom);
                    mIconCode.setImageResource(R.mipmap.icon_phone_normal);
                    mTvErrorCode.setVisibility(View.INVISIBLE);
                }
                break;
        }
    }

    /**
     * Non-static inner class that writes to the activity's views; onDestroy cancels it so no
     * callbacks run afterwards.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            mTvGetCode.setText(getString(R.string.relaunch));
            mTvGetCode.setBackgroundResource(R.color.primary);
            // Clearing the flag lets the focus handler go back to the primary colour for the
            // get-code label.
            isSmsCode = false;
            mTvGetCode.setEnabled(true);
            mTvGetCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            mTvGetCode.setClickable(false);
            mTvGetCode.setEnabled(false);
            // Integer division drops the remainder, e.g. 45600 ms left shows 45 before the suffix
            // text.
            mTvGetCode.setText(millisUntilFinished / 1000 + getString(R.string.after_relaunch));
        }
    }

    /**
     * 自动读取短信验证码数据
     */
    Handler handler = new Handler() {
        // Created while the activity's fields are initialised on the main thread, so this runs on
        // the main looper. The message's what value is ignored, and strContent is read when the
        // message is handled, not when it is sent.
        @Override
        public void handleMessage(Message msg) {
            mEtCode.setText(strContent);
        }
    };

    /**
     * 短信接收广播
     */
    private BroadcastReceiver smsReceiver;
    private IntentFilter filter;

    /**
     * 初始化广播
     */
    void InstanceBroadcast() {
        smsReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                Bundle bundle = intent.getExtras();
                // The pdus extra holds one byte array per PDU, and a long SMS arrives as several,
                // each parsed and matched on its own.
                Object[] objs = (Object[]) bundle.get("pdus");
                for (Object obj : objs) {
                    byte[] pdu = (byte[]) obj;
                    // 手机的PDU(Protocol Description Unit 协议数据单元)数据
                    SmsMessage sms = SmsMessage.createFromPdu(pdu);
                    // 短信消息
                    String message = sms.getMessageBody();
                    // 发送短信的手机号码
                    String from = sms.getOriginatingAddress();
                    // 发送号码不为空时提取验证码
                    if (!TextUtils.isEmpty(from)) {
                        // Each part is searched separately, so a code split across two parts is
                        // not found.
                        String code = patternCode(message);
                        if (!TextUtils.isEmpty(code)) {
                            // 接收到验证码时自动填写验证码
                            strContent = code;
                            // If several parts yield codes, every queued message reads the latest
                            // strContent, so the last code found is what the field shows.
                            handler.sendEmptyMessage(1);
                        }

                    }
                }
            }
        };
        registerMobileNoReceiver(smsReceiver);

    }

    /**
     * 从短信中获取验证码
     *
     * @param patternContent 短信信息
     * @return 返回六位数字验证码
     */
    private String patternCode(String patternContent) {
        // Null or empty text yields null, and the receiver then skips the message.
        if (TextUtils.isEmpty(patternContent)) {
            return null;
        }
        // Six digits not touching another digit, e.g. "ref 12345678, code 654321" matches only
        // 654321, and "1234567" matches nothing.
        String patternCode = "(?<!\\d)\\d{6}(?!\\d)";
        Pattern p = Pattern.compile(patternCode);
        Matcher m = p.matcher(patternContent);
        if (m.find()) {
            // Only the first match is returned.
            return m.group();
        }
        return null;
    }

    /**
     * 手机号验证广播注册
     *
     * @param receiver 广播接收者
     */
    private void registerMobileNoReceiver(BroadcastReceiver receiver) {
        filter = new IntentFilter();
        filter.addAction("android.provider.Telephony.SMS_RECEIVED");
        // Uses the largest int as the filter priority for this ordered broadcast.
        filter.setPriority(Integer.MAX_VALUE);
        registerReceiver(receiver, filter);
    }

    @Override
    protected void onDestroy() {
        // Logs the receiver reference before teardown.
        KLog.e("smsReceiver====nop=====" + smsReceiver);
        if (smsReceiver != null) {
            // Undoes the registration made from onCreate through InstanceBroadcast.
            unregisterReceiver(smsReceiver);
        }
        if (time != null) {
            // Cancelling stops onTick and onFinish from touching views after the activity is gone.
            time.cancel();
        }
        super.onDestroy();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key's down event is handled; the caller then sees result code 300.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            setResult(300);
            finish();
        }
        // super.onKeyDown is never called, so no key gets the activity's default handling from
        // here.
        return false;
    }
}
