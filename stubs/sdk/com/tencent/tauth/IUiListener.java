/*
 * Stand-in for the QQ SDK's listener (com.tencent.tauth.IUiListener); the QQ SDK is not served.
 * See Tencent: QQ sign-in and sharing are not rebuilt, and every call answers as an unavailable QQ.
 */
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
