/*
 * Drives QQ sign-in through the Tencent SDK and reports the result through a ServiceTask. login
 * stores the task, then starts the SDK login with loginListener, or goes straight to getUserInfo
 * when the session is still valid. The SDK's activity result arrives as an EventLogin on EventBus
 * and is fed back to loginListener. On success the openid and token are set on the Tencent client
 * and the profile is fetched with userInfoListener. Each listener path completes the stored task
 * with 200 and a filled UserInfo, or with 300 and null.
 */
package com.alnelin.authorizationlib.login.qq;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.alnelin.authorizationlib.login.Event.EventLogin;
import com.alnelin.authorizationlib.login.Event.EventLogout;
import com.alnelin.authorizationlib.login.base.entity.UserInfo;
import com.alnelin.net.interf.ServiceTask;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import org.json.JSONObject;

/**
 * One instance is shared per process. Its activity and Tencent client are static and are replaced
 * whenever getInstance sees a different activity.
 */
public class QQLogin implements IQQLogin {

    String TAG = QQLogin.class.getCanonicalName();

    private static Activity mActivity;

    private static QQLogin mQQLogin;

    private com.tencent.connect.UserInfo qqUserInfo;
    private static final String APPID = "YOUR_QQ_APP_ID";
    /**
     * Null until getInstance has run, so login and getUserInfo need getInstance to be called
     * first; logout checks for null.
     */
    private static Tencent mTencent;
    private String mScope = "all";
    /**
     * Read by the listeners only when they fire, so a second login before the first finishes sends
     * the first result to the newer task.
     */
    private ServiceTask mServiceTask;

    private String openID;

    private UserInfo mUserinfo;

    /**
     * Only getInstance sets this, and nothing here resets it; it matters to login only when a null
     * task is passed.
     */
    boolean activityChanged = false;     //是否从新设置了新的Activity

    /**
     * 需要先实例这个类,
     * 然后调用login方法验证.
     */
    public QQLogin() {
        // Registers this instance for EventLogin and EventLogout, so every construction adds
        // another subscriber.
        EventBus.getDefault().register(this);
    }

    public static QQLogin getInstance(Activity activity) {
        // Creates the shared instance on first use; the activity check below runs on every call.
        if (mQQLogin == null)
            mQQLogin = new QQLogin();

        if (mActivity != null) {
            // Activities are compared by instance, so a recreated activity replaces the earlier
            // activity and Tencent client.
            if (activity != mActivity) {
                mActivity = activity;
                mTencent = Tencent.createInstance(APPID, mActivity);
                mQQLogin.activityChanged = true;
            }
        } else {
            mActivity = activity;
            mTencent = Tencent.createInstance(APPID, mActivity);
        }

        return mQQLogin;
    }

    /**
     * 退出登录
     */
    @Override
    public void logout() {
        if (mTencent != null) {
            mTencent.logout(mActivity);
        }
    }

    /**
     * 反馈回调
     */
    private IUiListener loginListener = new IUiListener() {

        @Override
        public void onError(UiError error) {
            mServiceTask.complete(300, null);
        }

        @Override
        public void onComplete(Object value) {
            // A null value, a non-zero ret, a missing key, or a value that is not a JSONObject
            // (its ClassCastException is caught as Exception) all end as failure 300.
            if (value != null) {
                try {
                    JSONObject jo = (JSONObject) value;
                    int ret = jo.getInt("ret");

                    if (ret == 0) {
                        openID = jo.getString("openid");
                        String accessToken = jo.getString("access_token");
                        String expires = jo.getString("expires_in");
                        // The openid and token must be on the client before getUserInfo, because
                        // that call builds its request from mTencent.getQQToken().
                        mTencent.setOpenId(openID);
                        mTencent.setAccessToken(accessToken, expires);
                        getUserInfo();
                    } else {
                        mServiceTask.complete(300, null);
                    }
                } catch (Exception e) {
                    mServiceTask.complete(300, null);
                }
            } else {
                mServiceTask.complete(300, null);
            }
        }

        @Override
        public void onCancel() {
            // A cancelled login is logged and reported with failure code 300 and no data.
            Log.e(TAG, "------onCancel-------");
            mServiceTask.complete(300, null);
        }

    };

    private IUiListener userInfoListener = new IUiListener() {

        @Override
        public void onError(UiError error) {
            mServiceTask.complete(300, null);
        }

        @Override
        public void onComplete(Object value) {
            if (value == null) {
                mServiceTask.complete(300, null);
            } else {
                mUserinfo = new UserInfo();
                try {
                    JSONObject jo = (JSONObject) value;
                    int ret = jo.getInt("ret");

                    if (ret == 0) {
                        // A missing key throws JSONException, which the catch turns into
                        // completion with 300.
                        String headimg = jo.getString("figureurl_qq_2");
                        String nickname = jo.getString("nickname");
                        String sex = jo.getString("gender");

                        // 1 = 男, 0 = 女, 2 = 保密
                        Integer gender = 2;
                        // Gender text that matches neither value keeps code 2.
                        if ("男".equals(sex)) {
                            gender = 1;
                        } else if ("女".equals(sex)) {
                            gender = 0;
                        }

                        // The openid comes from the client, which loginListener set or which an
                        // earlier valid session kept.
                        mUserinfo.setOpenId(mTencent.getOpenId());
                        mUserinfo.setNickName(nickname);
                        mUserinfo.setHeadImg(headimg);
                        mUserinfo.setGender(gender);

                        mServiceTask.complete(200, mUserinfo);
                    } else {
                        mServiceTask.complete(300, null);
                    }
                } catch (Exception e) {
                    mServiceTask.complete(300, null);
                }
            }
        }

        @Override
        public void onCancel() {
            mServiceTask.complete(300, null);

        }
    };


    /**
     * 拉取用户信息
     */
    @Override
    public void getUserInfo() {
        // Builds a new profile request from the client's current token on each call; the result
        // arrives on userInfoListener.
        qqUserInfo = new com.tencent.connect.UserInfo(mActivity, mTencent.getQQToken());
        qqUserInfo.getUserInfo(userInfoListener);
    }

    /**
     * 登录QQ
     */
    @Override
    public void login(ServiceTask serviceTask) {
        // Each login takes the task it is given.
        if (serviceTask != null)
            mServiceTask = serviceTask;
        else {
            // A null task keeps the earlier one, unless getInstance has switched activities, in
            // which case the stored task becomes null.
            if (activityChanged)
                mServiceTask = serviceTask;
        }

        // A still-valid session skips the SDK login screen and fetches the profile directly.
        if (!mTencent.isSessionValid()) {
            mTencent.login(mActivity, mScope, loginListener);
        } else {
            getUserInfo();
        }
    }

    /**
     * 调用QQ回调函数
     */
    @Override
    @Subscribe
    public void getUserInfo(int requestCode, int resultCode, Intent data) {
        // Feeds the activity result into the SDK with loginListener, so the login outcome reaches
        // that listener's callbacks.
        Tencent.onActivityResultData(requestCode, resultCode, data, loginListener);
    }

    /**
     * EventBus订阅事件，利用这个事件触发回调函数
     */
    @Subscribe
    public void EventLogin(EventLogin eventLogin) {
        getUserInfo(eventLogin.getmRequestCode(), eventLogin.getmResultCode(), eventLogin.getmData());
    }

    /**
     * EventBus订阅事件，利用这个事件触发登出
     */
    @Subscribe
    public void EventLogOut(EventLogout eventLogout) {
        Log.e("TAG", "EventLogOut=============");
        // Ends the Tencent session for the current activity; nothing happens if getInstance was
        // never called.
        logout();
        if (EventBus.getDefault().isRegistered(QQLogin.class))
            EventBus.getDefault().unregister(QQLogin.class);
    }
}
