/*
 * Bundles an activity result's request code, result code and data Intent so they can travel over
 * EventBus. QQShare's subscriber passes all three unchanged to Tencent.onActivityResultData
 * together with its share listener.
 */
package com.alnelin.authorizationlib.share.Event;

import android.content.Intent;

public class ThreePartiesShareResultEvent {
    int mRequestCode;

    int mResultCode;

    Intent mData;

    public ThreePartiesShareResultEvent(int mRequestCode, int mResultCode, Intent mData) {
        this.mRequestCode = mRequestCode;
        this.mResultCode = mResultCode;
        this.mData = mData;
    }

    public int getmRequestCode() {
        return mRequestCode;
    }

    public void setmRequestCode(int mRequestCode) {
        this.mRequestCode = mRequestCode;
    }

    public int getmResultCode() {
        return mResultCode;
    }

    public void setmResultCode(int mResultCode) {
        this.mResultCode = mResultCode;
    }

    public Intent getmData() {
        return mData;
    }

    public void setmData(Intent mData) {
        this.mData = mData;
    }
}
