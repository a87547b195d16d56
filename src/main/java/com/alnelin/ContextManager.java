/*
 * Starts activities through a process-wide chain of intent dispatchers. Each startActivity call
 * first offers the intent to the registered dispatchers in the order they were added, and starts
 * the activity itself only if none of them claims it. The class-based overload wraps the activity
 * class in an explicit intent and takes the same path.
 */
package com.alnelin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alnelin.dispatcher.IntentDispatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * Context Manager
 *
 * 通过已注册的拦截分发器启动Activity：任一分发器处理了该Intent(如转到登录)，就不再启动目标Activity
 */
public class ContextManager {

    /**
     * Static, so registrations last for the whole process and apply to every caller. A dispatcher
     * added twice is kept twice and can be asked twice.
     */
    private static final List<IntentDispatcher> mIntentDispatchers = new ArrayList<>();

    /**
     * 添加页面跳转拦截分发器
     */
    public static void addIntentIntentDispatcher(IntentDispatcher dispatcher) {
        mIntentDispatchers.add(dispatcher);
    }

    public static void startActivity(Context context, Class<? extends Activity> activityClass) {
        startActivity(context, new Intent(context, activityClass));
    }

    public static void startActivity(Context context, Intent intent) {
        // The first dispatcher that returns true ends the call: later dispatchers are not asked
        // and the target activity is not started.
        for (IntentDispatcher dispatcher : mIntentDispatchers) {
            if (dispatcher.dispatch(context, intent)) {
                return;
            }
        }
        // Android throws when an activity is started from a non-Activity context, such as the
        // application or a service, without FLAG_ACTIVITY_NEW_TASK, so the flag is added there. An
        // Activity context keeps the caller's task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
