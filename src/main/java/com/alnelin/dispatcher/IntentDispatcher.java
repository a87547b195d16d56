/*
 * Contract for intercepting a launch intent; dispatch returns whether it handled the intent.
 */
package com.alnelin.dispatcher;

import android.content.Context;
import android.content.Intent;

/**
 * Intent Dispatcher
 *
 * 拦截分发器接口
 *
 */

public interface IntentDispatcher {
    public boolean dispatch(Context context, Intent intent);
}
