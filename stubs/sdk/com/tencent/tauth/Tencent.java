/*
 * Sign-in stand-in for the QQ SDK's entry point (com.tencent.tauth.Tencent), which no served
 * registry holds. QQ sign-in and sharing are not rebuilt: login and shareToQQ answer, on the main
 * thread, as a phone without a usable QQ would (the listener's onError). The session (open id,
 * access token and its expiry) is kept for real, so isSessionValid and logout behave as the SDK's.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.connect.auth.QQToken;
import com.tencent.open.utils.ThreadManager;

public class Tencent {

    /** Error code the stand-in answers with: QQ is not installed or not usable. */
    public static final int ERROR_QQ_UNAVAILABLE = -6;
    public static final String MESSAGE_QQ_UNAVAILABLE = "手机QQ不可用";

    /** Request codes of the SDK's own activities (login, api, share). */
    private static final int REQUEST_LOGIN = 11101;
    private static final int REQUEST_API = 10102;
    private static final int REQUEST_QQ_SHARE = 10103;

    private final QQToken mToken = new QQToken();

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        answerUnavailable(listener);
        return 0;
    }

    public void logout(Context context) {
        mToken.setOpenId(null);
        mToken.setAccessToken(null, "0");
    }

    public boolean isSessionValid() {
        return mToken.isSessionValid();
    }

    public String getOpenId() {
        return mToken.getOpenId();
    }

    public QQToken getQQToken() {
        return mToken;
    }

    public void setOpenId(String openId) {
        mToken.setOpenId(openId);
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        mToken.setAccessToken(accessToken, expiresIn);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        answerUnavailable(listener);
    }

    public void releaseResource() {
        // the stand-in holds no resources
    }

    /**
     * The stand-in starts none of the SDK's activities, so a result for one of their request codes
     * can only be one that QQ never answered: it is reported as cancelled.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode == REQUEST_LOGIN || requestCode == REQUEST_API || requestCode == REQUEST_QQ_SHARE) {
            if (listener != null) {
                listener.onCancel();
            }
            return true;
        }
        return false;
    }

    static void answerUnavailable(final IUiListener listener) {
        ThreadManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(new UiError(ERROR_QQ_UNAVAILABLE, MESSAGE_QQ_UNAVAILABLE, null));
                }
            }
        });
    }
}
