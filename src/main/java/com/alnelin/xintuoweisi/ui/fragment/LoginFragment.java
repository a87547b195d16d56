/*
 * Shows a login screen that checks a mobile number and password locally before calling the user
 * service, and also offers third-party sign-in, registration and password recovery. Clicks arrive
 * in myOnClick, which first moves focus onto the password row. The focus listener on whichever
 * edit text loses focus then resets its icon and hides its old error. Validation stops at the
 * first failure and reports it through setErrorTv. Each login request opens the loading dialog,
 * and the login callbacks and an event bus subscriber dismiss it.
 */
package com.alnelin.xintuoweisi.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.alnelin.authorizationlib.AuthorizationHelper;
import com.alnelin.net.interf.ServiceTask;
import com.alnelin.ui.widget.EditTextWithDel;
import com.alnelin.util.ClickHelper;
import com.alnelin.util.VerifyStrHelper;
import com.alnelin.xintuoweisi.R;
import com.alnelin.xintuoweisi.entity.LoginUser;
import com.alnelin.xintuoweisi.eventbus.event.ThreePartiesLoginDialogEvent;
import com.alnelin.xintuoweisi.service.ServiceFactory;
import com.alnelin.xintuoweisi.service.UserService;
import com.alnelin.xintuoweisi.ui.activity.BindingMobileNoActivity;
import com.alnelin.xintuoweisi.ui.activity.ModifyPwdActivity;
import com.alnelin.xintuoweisi.ui.activity.RegisterActivity;
import com.alnelin.xintuoweisi.ui.helper.MessageHelper;

import de.greenrobot.event.Subscribe;

public class LoginFragment extends BaseFragment {

    /**
     * Each view field is filled by ButterKnife.bind in createView and cleared on unbind, so it is
     * only usable while the fragment's view exists.
     */
    @Bind(R.id.login_et_username)
    EditTextWithDel mEtUserName;
    @Bind(R.id.login_et_pwd)
    EditTextWithDel mEtPwd;
    @Bind(R.id.the_third_party_tv_title)
    TextView mEtTitle;
    @Bind(R.id.login_tv_error_username)
    TextView mTvErrorUserName;
    @Bind(R.id.login_tv_error_pwd)
    TextView mTvErrorPwd;
    @Bind(R.id.login_linear_username)
    LinearLayout mLinearUserName;
    @Bind(R.id.login_linear_pwd)
    LinearLayout mLinearPwd;
    @Bind(R.id.login_icon_username)
    ImageView mIconUserName;
    @Bind(R.id.login_icon_pwd)
    ImageView mIconPwd;

    boolean bll = true;

    /**
     * This field is used only for third-party login. Password login asks ServiceFactory for the
     * service again at click time.
     */
    private UserService mUserService = ServiceFactory.getUserService();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        // Binding must come before initView, because initView writes to mEtTitle, which is null
        // until bound.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    /**
     * 初始化界面
     */
    private void initView() {
        mEtTitle.setText("用以下方式登录");
    }

    @Override
    public void onDestroyView() {
        // Giving focus to the password row before teardown takes it from any focused edit text.
        // That edit text's onFocusChange then runs with hasFocus false and restores its unfocused
        // icon.
        mLinearPwd.setFocusable(true);
        mLinearPwd.setFocusableInTouchMode(true);
        mLinearPwd.requestFocus();
        mLinearPwd.requestFocusFromTouch();
        super.onDestroyView();
    }

    @OnClick({R.id.login_tv_forgot_password, R.id.login_btn_login, R.id.login_btn_register, R.id.linear_weixin, R.id.linear_qq, R.id.linear_weibo})
    public void myOnClick(View v) {
        // The fast-click check runs before any focus change, so a rejected click leaves the screen
        // as it was.
        if (ClickHelper.isFastClick()) return;
        // Moving focus off the edit texts runs their focus-loss branch, hiding stale error
        // messages before this click's validation may show a new one.
        mLinearPwd.setFocusable(true);
        mLinearPwd.setFocusableInTouchMode(true);
        mLinearPwd.requestFocus();
        mLinearPwd.requestFocusFromTouch();
        switch (v.getId()) {
            case R.id.login_tv_forgot_password:
                Intent intent = new Intent(getActivity(), ModifyPwdActivity.class);
                // The value 2 under "pwd_type" is passed on unchanged; ModifyPwdActivity decides
                // how to read it.
                intent.putExtra("pwd_type", 2);
                startActivity(intent);
                break;
            case R.id.login_btn_login:
                // Checks run in a fixed order: username empty, mobile format, password empty,
                // password format. Only the first failure is shown. For example, a username of
                // "123" gives the phoneno_invalid message, and the password is never checked.
                if (TextUtils.isEmpty(mEtUserName.getText())) {
                    setErrorTv(mEtUserName, mLinearUserName, mTvErrorUserName, getString(R.string.phoneno_not_null));
                } else {
                    if (!VerifyStrHelper.verifyMobile(mEtUserName.getText().toString())) {
                        setErrorTv(mEtUserName, mLinearUserName, mTvErrorUserName, getString(R.string.phoneno_invalid));
                    } else {
                        if (TextUtils.isEmpty(mEtPwd.getText())) {
                            setErrorTv(mEtPwd, mLinearPwd, mTvErrorPwd, getString(R.string.password_not_null));
                        } else {
                            if (!VerifyStrHelper.verifyPwd(mEtPwd.getText().toString())) {
                                setErrorTv(mEtPwd, mLinearPwd, mTvErrorPwd, getString(R.string.passwrod_format_error));
                            } else {
                                showLoadingDialog();
                                // The field text is read again here, so the values sent are what
                                // the fields hold at click time.
                                ServiceFactory.getUserService().login(mEtUserName.getText().toString(), mEtPwd.getText().toString(), new ServiceTask() {
                                    @Override
                                    public void onComplete(int resultCode, Object data) {
                                        // The dialog is dismissed before branching on resultCode,
                                        // so every outcome closes it.
                                        getLoadingDialog().dismiss();
                                        switch (resultCode) {
                                            // A resultCode of 200 takes no further action in this
                                            // fragment.
                                            case 200:
                                                break;
                                            case 300:
                                                // 300 shows a message against the fragment's root
                                                // view. 303 is shown under the password field, and
                                                // any other code except 200 under the username
                                                // field.
                                                MessageHelper.getInstance().showErrorMessage(23, resultCode, getView());
                                                break;
                                            case 303:
                                                setErrorTv(mEtPwd, mLinearPwd, mTvErrorPwd, resultCode);
                                                break;
                                            default:
                                                setErrorTv(mEtUserName, mLinearUserName, mTvErrorUserName, resultCode);
                                                break;
                                        }
                                    }
                                });
                            }
                        }
                    }
                }
                break;
            case R.id.login_btn_register:
                startActivity(new Intent(getActivity(), RegisterActivity.class));
                break;
            case R.id.linear_weixin:
                doLogin(v, AuthorizationHelper.LoginWay.WECHAT, "微信登录失败！");
                break;
            case R.id.linear_qq:
                doLogin(v, AuthorizationHelper.LoginWay.QQ, "QQ登录失败！");
                break;
            default:
                break;
        }
    }

    /**
     * Shakes the tapped view, opens the loading dialog and starts the chosen third-party login.
     * The callback closes the dialog if one exists, then branches on resultCode.
     */
    private void doLogin(View v, AuthorizationHelper.LoginWay loginWay, final String failedMsg) {
        Animation shake = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
        v.startAnimation(shake);

        showLoadingDialog();
        mUserService.theThreePartiesShareLogin(loginWay, getActivity(), new ServiceTask<LoginUser>() {
            @Override
            protected void onComplete(int resultCode, LoginUser data) {
                if (getLoadingDialog() != null) {
                    getLoadingDialog().dismiss();
                }
                switch (resultCode) {
                    case 200:
                        break;
                    case 146:
                        // On 146 the returned LoginUser goes to BindingMobileNoActivity. The
                        // activity is started through the host activity with request code 145, so
                        // its result reaches the activity's onActivityResult rather than this
                        // fragment's.
                        Intent intent = new Intent(getActivity(), BindingMobileNoActivity.class);
                        intent.putExtra("loginUser", data);
                        getActivity().startActivityForResult(intent, 145);
                        break;
                    // 300 and every other code except 200 and 146 show the same failedMsg toast
                    // supplied by the caller.
                    case 300:
                        Toast.makeText(getContext(), failedMsg, Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        Toast.makeText(getContext(), failedMsg, Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        });
    }

    /**
     * 显示错误提示
     */
    void setErrorTv(View v1, View v2, View v3, int code) {
        // Focusing the field runs onFocusChange with hasFocus true, which swaps its icon to the
        // focused drawable. The text comes from MessageHelper.getErrorMessage(23, code).
        v1.requestFocus();
        v2.setBackgroundResource(R.drawable.layer_danger_press_frame_bottom);
        ((TextView) v3).setText(MessageHelper.getInstance().getErrorMessage(23, code));
        v3.setVisibility(View.VISIBLE);
    }

    /**
     * 显示错误提示
     */
    void setErrorTv(View v1, View v2, View v3, String msg) {
        // v3 must be a TextView, or the cast throws ClassCastException. The String overload shows
        // msg as given instead of looking it up by code.
        v1.requestFocus();
        v2.setBackgroundResource(R.drawable.layer_danger_press_frame_bottom);
        ((TextView) v3).setText(msg);
        v3.setVisibility(View.VISIBLE);
    }

    /**
     * 焦点改变监听处理
     */
    @OnFocusChange({R.id.login_et_username, R.id.login_et_pwd})
    public void onFocusChange(View v, boolean hasFocus) {
        // A focused field shows the drawable whose name ends in _1. On losing focus the plain icon
        // returns and the error text is hidden. The password error is also emptied, while the
        // username error keeps its text but stays invisible until setErrorTv shows it again.
        switch (v.getId()) {
            case R.id.login_et_username:
                if (hasFocus) {
                    mIconUserName.setImageResource(R.drawable.phone_1);
                } else {
                    mIconUserName.setImageResource(R.drawable.phone);
                    mTvErrorUserName.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.login_et_pwd:
                if (hasFocus) {
                    mIconPwd.setImageResource(R.drawable.password_1);
                } else {
                    mIconPwd.setImageResource(R.drawable.password);
                    mTvErrorPwd.setVisibility(View.INVISIBLE);
                    mTvErrorPwd.setText("");
                }
                break;
        }
    }

    @Override
    protected boolean isUseEventBus() {
        // Returning true opts this fragment in to event bus use, which the @Subscribe method below
        // relies on to receive events.
        return true;
    }

    /**
     * Closes the loading dialog whenever a ThreePartiesLoginDialogEvent arrives, separately from
     * the login callbacks. The event's contents are never read.
     */
    @Subscribe
    public void dismissDialog(ThreePartiesLoginDialogEvent event) {
        if (getLoadingDialog() != null) {
            getLoadingDialog().dismiss();
        }
    }

}
