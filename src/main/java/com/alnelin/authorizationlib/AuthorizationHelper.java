/*
 * Routes login and share requests to QQ or WeChat implementations chosen by enum values. The
 * constructor binds a QQ login client and a new WeChat login client to the given activity. It also
 * stores that activity in a static field, which getShare passes to the share singletons. login
 * hands the caller's task straight to the chosen login client, which completes it with the user
 * info. share picks an IShare by way and then calls the method that matches the content type.
 */
package com.alnelin.authorizationlib;

import android.app.Activity;

import com.alnelin.authorizationlib.login.base.entity.UserInfo;
import com.alnelin.authorizationlib.login.qq.QQLogin;
import com.alnelin.authorizationlib.login.wechat.WeChatLogin;
import com.alnelin.authorizationlib.share.base.entity.BaseShareObject;
import com.alnelin.authorizationlib.share.base.entity.ImageObject;
import com.alnelin.authorizationlib.share.base.entity.MusicObject;
import com.alnelin.authorizationlib.share.base.entity.TextObject;
import com.alnelin.authorizationlib.share.base.entity.VideoObject;
import com.alnelin.authorizationlib.share.base.entity.WebPageObject;
import com.alnelin.authorizationlib.share.base.interf.IShare;
import com.alnelin.authorizationlib.share.qq.QQShare;
import com.alnelin.authorizationlib.share.wechat.WeChatSessionShare;
import com.alnelin.authorizationlib.share.wechat.WeChatTimeLineShare;
import com.alnelin.net.interf.Callback;
import com.alnelin.net.interf.ServiceTask;

public class AuthorizationHelper {

    public enum LoginWay {
        QQ,
        WECHAT
    }

    public enum ShareWay {
        QQ,
        WECHAT_SESSION,
        WECHAT_TIMELINE
    }

    public enum ShareType {
        TEXT,
        IMAGE,
        MUSIC,
        VIDEO,
        WEB_PAGE
    }

    private static AuthorizationHelper mAuthorizationHelper = null;

    private static Activity mActivity;

    private QQLogin mQQLogin;
    private WeChatLogin mWeChatLogin;

    public AuthorizationHelper(Activity activity) {
        mActivity = activity;
        mQQLogin = QQLogin.getInstance(activity);
        mWeChatLogin = new WeChatLogin(activity);
    }

    /**
     * Builds a fresh helper on every call and overwrites the static reference, so later shares use
     * the activity from the most recent construction.
     */
    public static AuthorizationHelper getInstance(Activity activity) {
        mAuthorizationHelper = new AuthorizationHelper(activity);

        return mAuthorizationHelper;
    }

    /**
     * 登录
     *
     * @param loginWay
     * @param task
     */
    public void login(LoginWay loginWay, ServiceTask<UserInfo> task) {
        switch (loginWay) {
            case QQ:
                mQQLogin.login(task);
                break;
            case WECHAT:
                mWeChatLogin.login(task);
                break;
            default:
                break;
        }
    }

    /**
     * 分享
     *
     * @param shareWay
     * @param shareType 类型
     * @param share     分享对象
     * @param callback  返回信息
     */
    public void share(ShareWay shareWay, ShareType shareType, BaseShareObject share, Callback callback) {
        // The share object must be of the class that shareType names, for example a TextObject for
        // TEXT, or the cast throws ClassCastException. A null shareWay or shareType makes the
        // switch throw NullPointerException.
        IShare iShare = getShare(shareWay);
        switch (shareType) {
            case TEXT:
                iShare.shareText((TextObject) share, callback);
                break;
            case IMAGE:
                iShare.shareImage((ImageObject) share, callback);
                break;
            case VIDEO:
                iShare.shareVideo((VideoObject) share, callback);
                break;
            case MUSIC:
                iShare.shareMusic((MusicObject) share, callback);
                break;
            case WEB_PAGE:
                iShare.shareWebPage((WebPageObject) share, callback);
                break;
            default:
                break;
        }
    }

    /**
     * Each ShareWay constant has its own case, so for every current value the result is a share
     * singleton bound to the stored activity rather than null.
     */
    private IShare getShare(ShareWay shareWay) {
        IShare mShare = null;
        switch (shareWay) {
            case QQ:
                mShare = QQShare.getInstance(mActivity);
                break;
            case WECHAT_SESSION:
                mShare = WeChatSessionShare.getInstance(mActivity);
                break;
            case WECHAT_TIMELINE:
                mShare = WeChatTimeLineShare.getInstance(mActivity);
                break;
            default:
                break;
        }

        return mShare;
    }

}
