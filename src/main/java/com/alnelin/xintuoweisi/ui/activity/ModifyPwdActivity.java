/*
 * Runs a screen for changing or recovering a password using a phone number, an SMS verification
 * code and a new password. The launching intent's pwd_type picks the mode: type 1 with a logged-in
 * user pre-fills and locks the phone field, and type 2 retitles the top bar. myOnClick validates
 * input, asks UserService to send a code or change the password, and maps result codes onto
 * per-field error labels through setErrorTv. A TimeCount timer keeps the get-code view locked
 * while a sent code is pending. An SMS broadcast receiver copies any six-digit code it finds into
 * the code field through handler.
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
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.alnelin.net.interf.ServiceTask;
import com.alnelin.ui.widget.EditTextWithDel;
import com.alnelin.ui.widget.TopBar;
import com.alnelin.util.VerifyStrHelper;
import com.alnelin.xintuoweisi.R;
import com.alnelin.xintuoweisi.service.ServiceFactory;
import com.alnelin.xintuoweisi.service.UserService;
import com.alnelin.xintuoweisi.ui.helper.MessageHelper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ModifyPwdActivity extends  BaseActivity {
    @Bind(R.id.modifypwd_topBar)
    TopBar mTopBar;
    @Bind(R.id.modifypwd_linear_phone)
    LinearLayout mLinearPhoneno;
    @Bind(R.id.modifypwd_linear_icon_and_phone)
    LinearLayout mLinearPhone;

    @Bind(R.id.modifypwd_linear_code)
    LinearLayout mLinearCode;
    @Bind(R.id.modifypwd_linear_pwd)
    LinearLayout mLinearPwd;
    @Bind(R.id.modifypwd_icon_phone)
    ImageView mIconPhoneno;
    @Bind(R.id.modifypwd_icon_code)
    ImageView mIconCode;
    @Bind(R.id.modifypwd_icon_pwd)
    ImageView mIconPwd;
    @Bind(R.id.modifypwd_et_phoneno)
    EditTextWithDel mEtPhoneno;
    @Bind(R.id.modifypwd_et_code)
    EditTextWithDel mEtCode;
    @Bind(R.id.modifypwd_et_pwd)
    EditTextWithDel mEtPwd;
    @Bind(R.id.modifypwd_tv_getcode)
    TextView mTvGetCode;
    @Bind(R.id.modifypwd_tv_error_phoneno)
    TextView mTvErrorPhoneno;
    @Bind(R.id.modifypwd_tv_error_pwd)
    TextView mTvErrorPwd;
    @Bind(R.id.modifypwd_tv_error_code)
    TextView mTvErrorCode;
    /**
     * Token taken from the data of a successful sendSmsCode call and passed to modifyPwd; it stays
     * null until a send succeeds.
     */
    String uuid;
    /**
     * Set true on a successful send and false when TimeCount finishes; focus handling reads it to
     * choose the get-code background.
     */
    boolean isSmsCode=false; //是否已发送验证码
    TimeCount time;
    //短信广播过滤器
    private IntentFilter filter;
    /**
     * Created in InstanceBroadcast and unregistered in onDestroy.
     */
    private BroadcastReceiver smsReceiver;
    String moileNo;
    /**
     * Created during field initialisation, so it is tied to the thread that constructs the
     * activity. The receiver posts to it, and it copies strContent into the code field without
     * looking at the message's what value.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mEtCode.setText(strContent);

        }
    };
    /**
     * Last verification code extracted from an SMS, written by the receiver just before it posts
     * to handler.
     */
    String strContent;
    int pwdYype; //pwdYype==1   修改密码   pwdYype==2  忘记密码

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modifypwd);
        // Binding has to follow setContentView and come before any bound field is touched, because
        // it fills the @Bind fields from the inflated layout.
        ButterKnife.bind(this);
        // Defaults to 0 when the intent carries no pwd_type, in which case neither branch below
        // runs.
        pwdYype=getIntent().getIntExtra("pwd_type",0);
        UserService userService= ServiceFactory.getUserService();
        try{
            // Mode 1 also requires a logged-in user. The account's number is then filled in, and
            // both editing and the delete control are turned off for the field.
            if(pwdYype==1&& userService.isLogin()){//如果是修改密码手机号自动生成
                moileNo=userService.getLoginUser().getUser().getMobileNo();;
                mEtPhoneno.setText(moileNo);
                mEtPhoneno.setEnabled(false);
                mEtPhoneno.setIsNotDelete(false);
            }
            if(pwdYype==2){
                mTopBar.setLeftText(getString(R.string.forgot_password));
            }
        }catch(Exception e){
        }
        //计时器
        time=new TimeCount(99000,1000);
        // The timer is built just above but only started after a code is sent: 99000 ms in 1000 ms
        // ticks is a countdown of about 99 seconds. The SMS receiver stays registered for the
        // whole life of the activity.
        InstanceBroadcast();
    }

    /**
     * One handler serves both the get-code view and the modify button, dispatched on the clicked
     * view's id. Each validation failure shows one error and breaks out of the switch before any
     * service call.
     */
    @OnClick({R.id.modifypwd_tv_getcode,R.id.modifypwd_btn_immediately_modify})
    public void myOnClick(final View v){
        switch (v.getId()){
            case R.id.modifypwd_tv_getcode://点击获取验证码
                if(TextUtils.isEmpty(mEtPhoneno.getText()))  {
                    setErrorTv(mEtPhoneno,mLinearPhone,mTvErrorPhoneno,getString(R.string.phoneno_not_null));
                    break;
                }
                else if(!VerifyStrHelper.verifyMobile(mEtPhoneno.getText().toString())){
                    setErrorTv(mEtPhoneno,mLinearPhone,mTvErrorPhoneno,24,301);
                    break;
                }
                // The get-code view is disabled before the request, so no second send can start
                // while one is in flight. The failure branch re-enables it, and on success
                // TimeCount keeps it disabled.
                mTvGetCode.setClickable(false);//发送了则不可点击
                mTvGetCode.setEnabled(false);
                showLoadingDialog();
                // The callback dismisses the loading dialog before acting on resultCode.
                ServiceFactory.getUserService().sendSmsCode(mEtPhoneno.getText().toString(),2, new ServiceTask() {
                    @Override
                    public void onComplete(int resultCode, Object data) {
                        getLoadingDialog().dismiss();
                        switch (resultCode){
                            case 200:
                                Snackbar.make(v, getString(R.string.has_been_sent), Snackbar.LENGTH_SHORT).show();
                                // Starting the timer keeps the get-code view disabled through
                                // onTick until onFinish, about 99 seconds later.
                                time.start();
                                isSmsCode=true; //验证码已发送
                                mTvGetCode.setBackgroundResource(R.color.send_sms);
                                // The string form of data is kept as uuid for the later modifyPwd
                                // call, and the phone field is then locked as well.
                                uuid = data.toString();
                            mEtPhoneno.setEnabled(false);
                                mEtPhoneno.setIsNotDelete(false);
                                break;//验证码在200返回
                            // Code 301 and every other non-200 code take the same path: the
                            // get-code view is re-enabled and the message for type 21 and that
                            // code appears under the phone field.
                            case  301:                                //失败返回错误类型
                            default:
                                mTvGetCode.setClickable(true);
                                mTvGetCode.setEnabled(true);
                                setErrorTv(mEtPhoneno, mLinearPhone, mTvErrorPhoneno, 21, resultCode);
                                break;
                        }
                    }
                });
                break;
            case R.id.modifypwd_btn_immediately_modify:// 立即修改
                // All three error labels are hidden first, so after this click only the first
                // failing check shows. The checks run in order: phone empty, phone format, code
                // empty, password empty, password format.
                mTvErrorCode.setVisibility(View.INVISIBLE);
                mTvErrorPhoneno.setVisibility(View.INVISIBLE);
                mTvErrorPwd.setVisibility(View.INVISIBLE);

                if(TextUtils.isEmpty(mEtPhoneno.getText())){
                    setErrorTv(mEtPhoneno,mLinearPhone,mTvErrorPhoneno,getString(R.string.phoneno_not_null));
                    break;
                }
                else if(!VerifyStrHelper.verifyMobile(mEtPhoneno.getText().toString())){
                    setErrorTv(mEtPhoneno,mLinearPhone,mTvErrorPhoneno,24,301);
                    break;
                }  else if(TextUtils.isEmpty(mEtCode.getText())){
                    setErrorTv(mEtCode,mLinearCode,mTvErrorCode,getString(R.string.code_not_null));
                    break;
                }  else if(TextUtils.isEmpty(mEtPwd.getText())){
                     setErrorTv(mEtPwd,mLinearPwd,mTvErrorPwd,getString(R.string.password_not_null));
                    break;
                }else if(!VerifyStrHelper.verifyPwd(mEtPwd.getText().toString())){
                    setErrorTv(mEtPwd,mLinearPwd,mTvErrorPwd,24,304);
                    break;
                }
                showLoadingDialog();
                // uuid comes from the last successful send, and pwdYype is passed through
                // unchanged.
                ServiceFactory.getUserService().modifyPwd(mEtPhoneno.getText().toString(), mEtPwd.getText().toString(), mEtCode.getText().toString(), uuid,  pwdYype, new ServiceTask() {
                    @Override
                    public void onComplete(int resultCode, Object data) {
                        getLoadingDialog().dismiss();
                        switch (resultCode) {
                            // Only 200 closes the screen. 300 shows a message over the window,
                            // 301, 302 and 304 mark the phone, code and password fields, and any
                            // other code only dismisses the dialog.
                            case 200: //判断 使错误提示一一对应
                                Toast.makeText(ModifyPwdActivity.this, "修改密码成功" , Toast.LENGTH_SHORT).show();
                                finish();
                                break;
                            case 300:
                                MessageHelper.getInstance().showErrorMessage(23, resultCode,
                                        ModifyPwdActivity.this.getWindow());
                                break;
                            case 301:
                                setErrorTv(mEtPhoneno,mLinearPhone,mTvErrorPhoneno,24,resultCode);
                                break;
                            case 302:
                                setErrorTv(mEtCode,mLinearCode,mTvErrorCode,24,resultCode);
                                break;
                            case 304:
                                setErrorTv(mEtPwd,mLinearPwd,mTvErrorPwd,24,resultCode);
                                break;
                        }
                    }
                });
                break;
        }
    }
    /**
     * Marks one input as failed. The field takes focus first, which runs onFocusChange's focused
     * styling, and only then is the layout switched to the danger frame, so the danger frame is
     * what remains. errorView must be a TextView. Its text comes from MessageHelper for the given
     * type and code, for example type 24 with code 301 when verifyMobile rejects the number.
     */
    void setErrorTv(View editText, View layout, View errorView, int typeEooreCode, int code ){
        editText.requestFocus();
        layout.setBackgroundResource(R.drawable.layer_danger_press_frame_bottom_bg_background);
        ((TextView)errorView).setText(MessageHelper.getInstance().getErrorMessage(typeEooreCode, code));
        errorView.setVisibility(View.VISIBLE);
    }
    /**
     * Applies the same styling as the overload above but shows a ready-made message; the
     * empty-field checks use this one.
     */
    void setErrorTv(View editText, View layout, View errorView, String mes){
        editText.requestFocus();
        layout.setBackgroundResource(R.drawable.layer_danger_press_frame_bottom_bg_background);
        ((TextView)errorView).setText(mes);
        errorView.setVisibility(View.VISIBLE);
    }

    /**
     * Restyles one of the three fields on focus change. Gaining focus switches its frame and icon
     * to the selected look; losing focus restores the plain frame and icon and hides the field's
     * error label.
     */
    @OnFocusChange({R.id.modifypwd_et_phoneno,R.id.modifypwd_et_code,R.id.modifypwd_et_pwd})
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.modifypwd_et_phoneno:
                if(hasFocus){
                    mLinearPhone.setBackgroundResource(R.drawable.layer_primary_frame_bottom_bg_background);
                    mIconPhoneno.setImageResource(R.mipmap.icon_phone_selected);
                    // In both branches the get-code background follows isSmsCode: the send_sms
                    // colour while a code is pending, primary otherwise.
                    if(isSmsCode)
                        mTvGetCode.setBackgroundResource(R.color.send_sms);
                    else
                        mTvGetCode.setBackgroundResource(R.color.primary);
                }else{
                    mLinearPhoneno.setBackgroundResource(R.drawable.layer_line_frame_bottom); //刷新失去焦点获取焦点的最后一个状态
                    // Both phone layouts are reset, since setErrorTv and the focused styling
                    // change the inner one.
                    mLinearPhone.setBackgroundResource(R.drawable.layer_line_frame_bottom);
                    if(isSmsCode)  //失去焦点 发送按钮不可点
                        mTvGetCode.setBackgroundResource(R.color.send_sms);
                    else
                        mTvGetCode.setBackgroundResource(R.color.primary); //可点击
                    mIconPhoneno.setImageResource(R.mipmap.icon_phone_normal);
                    mTvErrorPhoneno.setVisibility(View.INVISIBLE); //再次点击后 隐藏
                }
                break;
            case R.id.modifypwd_et_code:
                if(hasFocus){
                    mLinearCode.setBackgroundResource(R.drawable.layer_primary_frame_bottom_bg_background);
                    // The code field reuses the phone icons for its selected and normal states.
                    mIconCode.setImageResource(R.mipmap.icon_phone_selected);
                }else{
                    mLinearCode.setBackgroundResource(R.drawable.layer_line_frame_bottom); //刷新失去焦点获取焦点的最后一个状态
                    mIconCode.setImageResource(R.mipmap.icon_phone_normal);
                    mTvErrorCode.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.modifypwd_et_pwd:
                if(hasFocus){
                    mLinearPwd.setBackgroundResource(R.drawable.layer_primary_frame_bottom_bg_background);
                    mIconPwd.setImageResource(R.mipmap.icon_password_selected);
                }else{
                    mLinearPwd.setBackgroundResource(R.drawable.layer_line_frame_bottom); //刷新失去焦点获取焦点的最后一个状态
                    mIconPwd.setImageResource(R.mipmap.icon_password_normal);
                    mTvErrorPwd.setVisibility(View.INVISIBLE);//再次点击后 隐藏
                    // Unlike the other two labels, the password label also has its text cleared.
                    mTvErrorPwd.setText("");
                }
                break;
        }
    }
    /**
     * 计时器
     */
    class TimeCount extends CountDownTimer {
        /**
         * Counts down millisInFuture in steps of countDownInterval on behalf of the get-code view;
         * onCreate builds it with 99000 and 1000.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }
        /**
         * Ends the wait. The view shows the relaunch text, returns to the primary colour and
         * accepts clicks again, and isSmsCode is cleared so focus styling no longer treats a code
         * as pending.
         */
        @Override
        public void onFinish() {//计时完毕时触发
            mTvGetCode.setText(getString(R.string.relaunch));
            mTvGetCode.setBackgroundResource(R.color.primary);
            isSmsCode=false;
            mTvGetCode.setEnabled(true);
            mTvGetCode.setClickable(true);
        }
        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            mTvGetCode.setClickable(false);//防止重复点击
            mTvGetCode.setEnabled(false);
            // The whole seconds left come first: with 57400 ms remaining, 57400 / 1000 gives 57,
            // followed by the after_relaunch text.
            mTvGetCode.setText(millisUntilFinished / 1000+getString(R.string.after_relaunch));
        }
    }
    /**
     * Builds the SMS receiver and registers it at once; onCreate calls this after the timer is
     * created.
     */
    void InstanceBroadcast(){
        smsReceiver = new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {
                Bundle bundle = intent.getExtras();        // 获得消息包里面的所有信息
                // The pdus extra holds one raw PDU per message part, and each part is parsed on
                // its own.
                Object messages[] = (Object[]) bundle.get("pdus");
                for (Object message : messages) {
                    byte[] pdu = (byte[]) message;
                    SmsMessage sms = SmsMessage.createFromPdu(pdu);
                    String message1 = sms.getMessageBody();
                    String from = sms.getOriginatingAddress();
                    // Parts without a sender address are skipped.
                    if (TextUtils.isEmpty(from)) continue;
                    String code = patternCode(message1);       //通过正则表达式来筛选信息内容
                    // If several parts carry a code, each one overwrites strContent, and the
                    // handler, running after this callback, sees the last one.
                    if (!TextUtils.isEmpty(code)) {
                        strContent = code;
                        handler.sendEmptyMessage(1);
                    }
                }
            }
        };
        // 注册广播
        registerModifyPwdReceiver(smsReceiver);
    }

    /**
     * 从短信内容中提取6位数字验证码，没有则返回null
     */
    private String patternCode(String patternContent) {
        if (TextUtils.isEmpty(patternContent)) {
            return null;
        }
        // Matches exactly six digits with no digit directly before or after them. In "code 123456,
        // valid" it finds 123456, while a run such as 1234567 does not match at all. Only the
        // first match is returned.
        String patternCode = "(?<!\\d)\\d{6}(?!\\d)";
        Pattern p = Pattern.compile(patternCode);
        Matcher matcher = p.matcher(patternContent);
        if (matcher.find()) {
            return matcher.group();
        }
        return null;
    }
    /**
     *                 注册 短信收取广播
     */
    private void registerModifyPwdReceiver(BroadcastReceiver receiver) {
        // The filter is kept in a field, and the Integer.MAX_VALUE priority places this receiver
        // at the highest priority for the SMS_RECEIVED action.
        filter = new IntentFilter();
        filter.addAction("android.provider.Telephony.SMS_RECEIVED");
        filter.setPriority(Integer.MAX_VALUE);
        this.registerReceiver(receiver, filter);
    }
    @Override
    protected void onDestroy() {
        // The receiver is unregistered and the timer cancelled, which stops SMS callbacks and
        // timer ticks before the superclass tears the activity down.
        if (smsReceiver != null) {
            this.unregisterReceiver(smsReceiver);   //取消监听广播
        }
        if (time != null) {
            time.cancel();
        }
        super.onDestroy();
    }

}
