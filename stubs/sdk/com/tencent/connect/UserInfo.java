/*
 * Sign-in stand-in for the QQ SDK's profile request (com.tencent.connect.UserInfo); the QQ SDK is
 * not served and no QQ profile service is rebuilt: getUserInfo answers, on the main thread, as an
 * unavailable QQ would (the listener's onError).
 */
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.open.utils.ThreadManager;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

public class UserInfo {

    private final QQToken mToken;

    public UserInfo(Context context, QQToken token) {
        mToken = token;
    }

    public void getUserInfo(final IUiListener listener) {
        ThreadManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new UiError(Tencent.ERROR_QQ_UNAVAILABLE, Tencent.MESSAGE_QQ_UNAVAILABLE,
                        "openid: " + mToken.getOpenId()));
            }
        });
    }
}
