/*
 * Stand-in for the QQ SDK's thread helper (com.tencent.open.utils.ThreadManager); the QQ SDK is
 * not served. It gives the handler of the main thread.
 */
package com.tencent.open.utils;

import android.os.Handler;
import android.os.Looper;

public class ThreadManager {

    private static Handler mMainHandler;

    public static synchronized Handler getMainHandler() {
        if (mMainHandler == null) {
            mMainHandler = new Handler(Looper.getMainLooper());
        }
        return mMainHandler;
    }
}
