/*
 * Carries an activity result, made of the request code, the result code and the returned Intent,
 * over EventBus. QQLogin subscribes to this event and passes the three values to the Tencent SDK,
 * so the pending login listener receives the outcome.
 */
package com.alnelin.authorizationlib.login.Event;

import android.content.Intent;

public class EventLogin {

    int mRequestCode;
    int mResultCode;
    Intent mData;

    public EventLogin(int requestCode, int resultCode, Intent data) {
        mRequestCode = requestCode;
        mResultCode = resultCode;
        mData = data;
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
