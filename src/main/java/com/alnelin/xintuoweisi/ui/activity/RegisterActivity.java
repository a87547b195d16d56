/*
 * Runs user registration by phone number, SMS verification code, password and an optional
 * recommend code, plus third-party login. Tapping get-code validates the phone and registers an
 * SMS receiver; it then asks `UserService` to send a code. On success it saves the returned
 * `uuid`, locks the phone field and starts a 99-second countdown. An incoming SMS carrying a
 * six-digit code is written into the code field through a `Handler`. Tapping register validates
 * all fields locally, then sends them with `uuid` to `UserService`, mapping each failure code to
 * the row it concerns. Results from other activities are forwarded over event buses.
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.socks.library.KLog;
import com.alnelin.authorizationlib.AuthorizationHelper;
import com.alnelin.authorizationlib.login.Event.EventLogin;
import com.alnelin.authorizationlib.share.Event.ThreePartiesShareResultEvent;
import com.alnelin.net.interf.ServiceTask;
import com.alnelin.ui.widget.EditTextWithDel;
import com.alnelin.util.VerifyStrHelper;
import com.alnelin.xintuoweisi.R;
import com.alnelin.xintuoweisi.eventbus.EventBusFactory;
import com.alnelin.xintuoweisi.eventbus.event.ThreePartiesLoginDialogEvent;
import com.alnelin.xintuoweisi.service.ServiceFactory;
import com.alnelin.xintuoweisi.service.UserService;
import com.alnelin.xintuoweisi.ui.helper.MessageHelper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegisterActivity extends BaseActivity {

    @Bind(R.id.register_linear_phone)
    LinearLayout mLinearPhoneno;
    @Bind(R.id.register_linear_icon_and_phone)
    LinearLayout mLinearPhone;
    @Bind(R.id.register_linear_code)
    LinearLayout mLinearCode;
    @Bind(R.id.register_linear_pwd)
    LinearLayout mLinearPwd;
    @Bind(R.id.register_linear_recommend_code)
    LinearLayout mLinearRecommendCode;


    @Bind(R.id.register_icon_phone)
    ImageView mIconPhoneno;
    @Bind(R.id.register_icon_code)
    ImageView mIconCode;
    @Bind(R.id.register_icon_pwd)
    ImageView mIconPwd;
    @Bind(R.id.register_icon_recommend_code)
    ImageView mIconRecommendCode;


    @Bind(R.id.register_et_phoneno)
    EditTextWithDel mEtPhoneno;
    @Bind(R.id.register_et_code)
    EditTextWithDel mEtCode;
    @Bind(R.id.register_et_pwd)
    EditTextWithDel mEtPwd;
    @Bind(R.id.register_et_recommend_code)
    EditTextWithDel mEtRecommend_code;

    @Bind(R.id.the_third_party_tv_title)
    TextView mEtTitle;
    @Bind(R.id.register_tv_getcode)
    TextView mTvGetCode;



    @Bind(R.id.register_tv_error_phoneno)
    TextView mTvErrorPhoneno;
    @Bind(R.id.register_tv_error_pwd)
    TextView mTvErrorPwd;
    @Bind(R.id.register_tv_error_code)
    TextView mTvErrorCode;
    @Bind(R.id.register_tv_recommend_code)
    TextView mTvErrorRecommendCode;

    @Bind(R.id.register_btn_recommend_code)
    Button mBtnRecommendCode;






    /**
     * Created once in `onCreate`, started only after a successful code send, and cancelled in
     * `onDestroy` so no tick touches views after the screen is gone.
     */
    TimeCount time;

    UserService mUserService = ServiceFactory.getUserService();

    /**
     * Stays null until an SMS send succeeds. Register passes it to the service as is, so a
     * register attempt without a sent code carries null.
     */
    String uuid;

    private int count=1;

    /**
     * True from a successful send until the countdown finishes. The focus handler reads it so the
     * get-code label keeps its countdown colour instead of reverting on every focus change.
     */
    boolean isSmsCode= false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        KLog.e("onCreate====");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Must follow `setContentView`, because binding looks views up in the inflated layout.
        // Every `@Bind` field is null before this line.
        ButterKnife.bind(this);

        mEtTitle.setText("用以下方式注册");

        // Integer division of the remaining milliseconds gives the shown seconds; for example,
        // 45300 ms left displays 45.
        time = new TimeCount(99000L, 1000L);

    }


    /**
     * One dispatcher for all six clickable views, chosen by id. The weibo case does nothing.
     */
    @OnClick({R.id.register_tv_getcode,R.id.register_btn_register,R.id.linear_weibo,R.id.linear_weixin,R.id.linear_qq,R.id.register_btn_recommend_code})
    public void  myOnClick(final View v){
        switch (v.getId()){
            case R.id.linear_weixin:
                doLogin(v, AuthorizationHelper.LoginWay.WECHAT,"微信登录失败！");
                break;
            case R.id.linear_qq:
                doLogin(v, AuthorizationHelper.LoginWay.QQ,"QQ登录失败！");
                break;

            case R.id.linear_weibo:
                break;

            case R.id.register_tv_getcode:
                // Checks run in order and only the first failure is shown. An empty phone gets a
                // literal message, and a badly formed one gets the message for type 22, code 301.
                if (TextUtils.isEmpty(mEtPhoneno.getText())){
                    setErrorTv(mEtPhoneno,mLinearPhone,mTvErrorPhoneno,getString(R.string.phoneno_not_null));
                } else if(!VerifyStrHelper.verifyMobile(mEtPhoneno.getText().toString())){
                    setErrorTv(mEtPhoneno,mLinearPhone,mTvErrorPhoneno,22,301);
                } else if (TextUtils.isEmpty(mEtPhoneno.getText())){
                    setErrorTv(mEtCode,mLinearCode,mTvErrorCode,getString(R.string.code_not_null));
                } else if (TextUtils.isEmpty(mEtPhoneno.getText())){
                    setErrorTv(mEtPwd,mLinearPwd,mTvErrorPwd,getString(R.string.password_not_null));
                } else {
                    // The receiver is registered before the request goes out, so a code SMS
                    // arriving quickly is not missed.
                    InstanceBroadcast();
                    // Disabled while the request is pending. It is re-enabled only by the failure
                    // branch below or by the countdown's `onFinish`.
                    mTvGetCode.setClickable(false);
                    mTvGetCode.setEnabled(false);


                    showLoadingDialog();

                    mUserService.sendSmsCode(mEtPhoneno.getText().toString(), 1, new ServiceTask() {

                        @Override
                        public void onComplete(int resultCode, Object data) {

                            getLoadingDialog().dismiss();
                            switch (resultCode) {
                                case 200:
                                    //发送到你的手机
                                    Snackbar.make(v, getString(R.string.has_been_sent), Snackbar.LENGTH_SHORT).show();
                                    // Set before `time.start()` so the first tick and any focus
                                    // change already see the countdown state.
                                    isSmsCode =true;
                                    mTvGetCode.setBackgroundResource(R.color.send_sms);
                                    //发送成功后开始倒计时
                                    time.start();
                                    uuid = data.toString();
                                    // Locking the phone field keeps the number submitted at
                                    // register the same as the one the code was sent to.
                                    mEtPhoneno.setEnabled(false);
                                    mEtPhoneno.setIsNotDelete(false);

                                    break;
                                // Any non-200 result frees the label for another attempt and shows
                                // the message looked up for type 21 and the service's code under
                                // the phone row.
                                default:
                                    mTvGetCode.setClickable(true);
                                    mTvGetCode.setEnabled(true);
                                    setErrorTv(mEtPhoneno,mLinearPhone,mTvErrorPhoneno, 21, resultCode);

                                    break;
                            }
                        }
                    });
                }
                break;
            case R.id.register_btn_register:
                // Hides the earlier error labels so only this attempt's failure shows. The
                // recommend-code label is not reset here.
                mTvErrorCode.setVisibility(View.INVISIBLE);
                mTvErrorPhoneno.setVisibility(View.INVISIBLE);
                mTvErrorPwd.setVisibility(View.INVISIBLE);
                if (TextUtils.isEmpty(mEtPhoneno.getText())){
                    setErrorTv(mEtPhoneno,mLinearPhone,mTvErrorPhoneno,getString(R.string.phoneno_not_null));
                } else if(!VerifyStrHelper.verifyMobile(mEtPhoneno.getText().toString())){
                    setErrorTv(mEtPhoneno,mLinearPhone,mTvErrorPhoneno,22,301);
                }else if (TextUtils.isEmpty(mEtCode.getText())){
                    setErrorTv(mEtCode,mLinearCode,mTvErrorCode,getString(R.string.code_not_null));
                }else if (TextUtils.isEmpty(mEtPwd.getText())){
                    setErrorTv(mEtPwd,mLinearPwd,mTvErrorPwd,getString(R.string.password_not_null));
                }else if (!VerifyStrHelper.verifyPwd(mEtPwd.getText().toString())){
                    setErrorTv(mEtPwd,mLinearPwd,mTvErrorPwd,22,304);
                }else{

                    showLoadingDialog();
                    //注册
                    mUserService.register(mEtPhoneno.getText().toString(), mEtPwd.getText().toString(), mEtCode.getText().toString(), uuid, mEtRecommend_code.getText().toString(), new ServiceTask() {
                        @Override
                        public void onComplete(int resultCode, Object data) {
                            //点击注册后
                            getLoadingDialog().dismiss();
                            // Each result code is routed to the row it concerns. For example, 303
                            // focuses the code field and shows its message there, while 300 shows
                            // a window-level message instead. Unknown codes fall back to the
                            // password row.
                            switch (resultCode) {
                                case 200:
                                    //注册成功
                                    Snackbar.make(v, getString(R.string.register_success), Snackbar.LENGTH_SHORT).show();
                                    finish();
                                    break;
                                case 300:
                                    //注册失败
                                    MessageHelper.getInstance().showErrorMessage(22, resultCode, getWindow());
                                    break;
                                case 301:
                                    //手机号格式错误
                                    setErrorTv(mEtPhoneno,mLinearPhone,mTvErrorPhoneno,22,resultCode);
                                    break;
                                case 302:
                                    setErrorTv(mEtPhoneno,mLinearPhone,mTvErrorPhoneno,22,resultCode);
                                    break;
                                case 303:
                                    //验证码不正确
                                    setErrorTv(mEtCode,mLinearCode,mTvErrorCode,22,resultCode);
                                    break;
                                case 304:
                                    setErrorTv(mEtPwd,mLinearPwd,mTvErrorPwd,22,resultCode);
                                    break;
                                case 305:
                                    setErrorTv(mEtRecommend_code,mLinearRecommendCode,mTvErrorRecommendCode,22,resultCode);
                                    break;
                                default:
                                    setErrorTv(mEtPwd,mLinearPwd,mTvErrorPwd,22,resultCode);
                                    break;
                            }
                        }
                    });
                }
                break;
            // Reveals the recommend-code row once and hides its own button, so the row cannot be
            // collapsed again.
            case R.id.register_btn_recommend_code:
                mLinearRecommendCode.setVisibility(View.VISIBLE);
                mTvErrorRecommendCode.setVisibility(View.INVISIBLE);
                mBtnRecommendCode.setVisibility(View.GONE);
                break;

        }
    }

    /**
     * Shakes the tapped view and shows the loading dialog, then hands `way` to the service's
     * third-party login. The callback finishes on 200, opens the binding screen on 146, and
     * otherwise shows `failedMsg`.
     */
    private void doLogin(View v, AuthorizationHelper.LoginWay way ,final String failedMsg) {

        Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
        v.startAnimation(shake);
        showLoadingDialog();

        mUserService.theThreePartiesShareLogin(way, this, new ServiceTask() {
            @Override
            protected void onComplete(int resultCode, Object data) {
                // Any exception from dismissing is swallowed, so the result switch always runs.
                try {
                    if (getLoadingDialog() != null) {
                        getLoadingDialog().dismiss();
                    }
                } catch (Exception e) {
                }
                switch (resultCode) {
                    //登录成功
                    case 200:
                        finish();
                        break;
                    case 300:
                        Toast.makeText(RegisterActivity.this, failedMsg, Toast.LENGTH_SHORT).show();
                        break;
                    case 146://未绑定会员,转绑定页面
                        // `data` must be `Serializable` for the extra, or the cast throws. The
                        // request code 145 is what `onActivityResult` matches when this screen
                        // returns.
                        startActivityForResult(new Intent(RegisterActivity.this, BindingMobileNoActivity.class).putExtra("loginUser", (java.io.Serializable) data), 145);
                        break;
                    default:
                        Toast.makeText(mContext, failedMsg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Marks one row as failed. It focuses `v1`, gives `v2` the danger background and shows `v3`
     * with the `MessageHelper` text for the type and code. `v3` must be a `TextView`. The shown
     * label stays visible until focus leaves `v1`, because `onFocusChange` hides it then.
     */
    void setErrorTv(View v1,View v2,View v3,int typeEooreCode,int code){
        v1.requestFocus();

        v2.setBackgroundResource(R.drawable.layer_danger_press_frame_bottom_bg_background);
        ((TextView)v3).setText(MessageHelper.getInstance().getErrorMessage(typeEooreCode, code));
        v3.setVisibility(View.VISIBLE);
    }

    /**
     * Same as the overload above, but shows a ready-made message instead of looking one up.
     */
    void setErrorTv(View v1,View v2,View v3,String mes){
        v1.requestFocus();

        v2.setBackgroundResource(R.drawable.layer_danger_press_frame_bottom_bg_background);
        ((TextView)v3).setText(mes);
        v3.setVisibility(View.VISIBLE);
    }

    /**
     * Gaining focus gives the row the primary background and the selected icon. Losing focus
     * restores the line background and normal icon, and hides that row's error label.
     */
    @OnFocusChange({R.id.register_et_phoneno,R.id.register_et_code,R.id.register_et_pwd,R.id.register_et_recommend_code})
    public void onFocusChange(View v, boolean hasFocus){
        switch (v.getId()){
            case R.id.register_et_phoneno:
                if (hasFocus){
                    mLinearPhone.setBackgroundResource(R.drawable.layer_primary_frame_bottom_bg_background);
                    mIconPhoneno.setImageResource(R.mipmap.icon_phone_selected);
                    if (isSmsCode){
                        mTvGetCode.setBackgroundResource(R.color.send_sms);
                    }else
                        mTvGetCode.setBackgroundResource(R.color.primary);
                }else{
                    mLinearPhoneno.setBackgroundResource(R.drawable.layer_line_frame_bottom);
                    mLinearPhone.setBackgroundResource(R.drawable.layer_line_frame_bottom);
                    if (isSmsCode){
                        mTvGetCode.setBackgroundResource(R.color.send_sms);
                    }else
                        mTvGetCode.setBackgroundResource(R.color.primary);
                    mIconPhoneno.setImageResource(R.mipmap.icon_phone_normal);
                    mTvErrorPhoneno.setVisibility(View.INVISIBLE);
                }
                break;
            // The code row has no icon to swap, so only its background and error label change.
            case R.id.register_et_code:
                if (hasFocus){
                    mLinearCode.setBackgroundResource(R.drawable.layer_primary_frame_bottom_bg_background);
                }else{
                    mLinearCode.setBackgroundResource(R.drawable.layer_line_frame_bottom);
                    mTvErrorCode.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.register_et_pwd:
                if (hasFocus){
                    mLinearPwd.setBackgroundResource(R.drawable.layer_primary_frame_bottom_bg_background);
                    mIconPwd.setImageResource(R.mipmap.icon_password_selected);
                }else{
                    mLinearPwd.setBackgroundResource(R.drawable.layer_line_frame_bottom);
                    mIconPwd.setImageResource(R.mipmap.icon_password_normal);
                    mTvErrorPwd.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.register_et_recommend_code:
                if (hasFocus){
                    mLinearRecommendCode.setBackgroundResource(R.drawable.layer_primary_frame_bottom_bg_background);
                    mIconRecommendCode.setImageResource(R.mipmap.icon_recommend_code_selected);
                }else{
                    mLinearRecommendCode.setBackgroundResource(R.drawable.layer_line_frame_bottom);
                    mIconRecommendCode.setImageResource(R.mipmap.icon_recommend_code_normal);
                    mTvErrorRecommendCode.setVisibility(View.INVISIBLE);
                }
        }
    }

    private void dismissLoadingDialog() {
        if (getLoadingDialog() != null)
            getLoadingDialog().dismiss();
    }



    /**
     * Inner so it can update the get-code label and `isSmsCode` of the enclosing activity.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }
        @Override
        public void onFinish() {//计时完毕时触发
            mTvGetCode.setText(getString(R.string.relaunch));
            mTvGetCode.setBackgroundResource(R.color.primary);
            isSmsCode =false;
            mTvGetCode.setEnabled(true);
            mTvGetCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            mTvGetCode.setClickable(false);
            mTvGetCode.setEnabled(false);
            mTvGetCode.setText(millisUntilFinished / 1000 + getString(R.string.after_relaunch));
        }
    }

    /**
     * Written by the SMS receiver and read by `handler`, which applies it to the code field.
     */
    String strContent;
    /**
     * `handleMessage` ignores the message contents and always copies `strContent` into the code
     * field.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            mEtCode.setText(strContent);
        }
    };
    private  BroadcastReceiver smsReceiver ;
    private IntentFilter filter;
    /**
     * Unregisters any previous receiver before creating a new one, so repeated get-code taps leave
     * only one registered. `onDestroy` unregisters the last one.
     */
    void InstanceBroadcast(){
        // 只保留一个注册中的接收器
        if (smsReceiver != null)
            unregisterReceiver(smsReceiver);

        smsReceiver =  new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Each `pdus` element is one raw PDU byte array, decoded separately into an
                // `SmsMessage`.
                Object[] objs = (Object[]) intent.getExtras().get("pdus");
                for(Object obj:objs) {
                    byte[] pdu = (byte[]) obj;
                    SmsMessage sms = SmsMessage.createFromPdu(pdu);
                        String message = sms.getMessageBody();
                        String from = sms.getOriginatingAddress();// 获取发信人
                        // Messages without a sender are skipped. When several messages carry a
                        // code, the last one decoded wins, because each overwrites `strContent`.
                        if (!TextUtils.isEmpty(from)) {
                            String code = patternCode(message);
                            if (!TextUtils.isEmpty(code)) {
                                strContent = code;
                                handler.sendEmptyMessage(1);//  接收到这个消息就更新UI
                            }
                        }
                }
            }
        };
        registerRegisterReceiver(smsReceiver);
    }


    /**
     * Returns the first run of exactly six digits that has no digit on either side, or null. For
     * example, "code 123456, valid 5 min" gives "123456", "1234567" gives null, and empty or null
     * input gives null.
     */
    private String patternCode(String patternContent) {
        String str = null;
        if (!TextUtils.isEmpty(patternContent)) {
            Pattern p = Pattern.compile("(?<!\\d)\\d{6}(?!\\d)");
            Matcher m = p.matcher(patternContent);
            if (m.find()) {
                str = m.group();
            }
        }
        return str;
    }

    /**
     * Builds a fresh filter for the SMS-received action at the highest priority value and
     * registers the receiver with it. The filter field is replaced on each call.
     */
    private void registerRegisterReceiver(BroadcastReceiver receiver) {
        filter = new IntentFilter();
        // 接收短信
        filter.addAction("android.provider.Telephony.SMS_RECEIVED");
        filter.setPriority(Integer.MAX_VALUE);
        registerReceiver(receiver, filter);
    }

    @Override
    protected void onDestroy() {
        KLog.e("onDestroy");
        // Only the most recently created receiver is still registered, so one unregister call
        // suffices.
        if (smsReceiver!=null)
            unregisterReceiver(smsReceiver);
        if (time != null)
            time.cancel();
        super.onDestroy();
    }

    /**
     * Forwards results by request code. 11101 dismisses the loading dialog and posts the
     * login-dialog event, then joins 10102 in posting `EventLogin` on `getEventBus()`. 10103 posts
     * a share-result event. 145 is the binding screen returning: it closes the login dialog and
     * clears the cached login user when the result is 300.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 11101) {
            if (getLoadingDialog() != null) {
                getLoadingDialog().dismiss();
            }
            EventBusFactory.getBus().post(new ThreePartiesLoginDialogEvent());
        }
        if (requestCode == 11101 || requestCode == 10102)
            getEventBus().post(new EventLogin(requestCode,resultCode,data));
        if (requestCode == 10103)
            EventBusFactory.getBus().post(new ThreePartiesShareResultEvent(requestCode, resultCode, data));
        if (requestCode == 145){
            //结束第三方登陆dialog
            EventBusFactory.getBus().post(new ThreePartiesLoginDialogEvent());
            //放弃绑定时清除绑定服务中的缓存用户信息
            if (resultCode == 300) ServiceFactory.getUserService().clearLoginUser();
        }
    }
}
