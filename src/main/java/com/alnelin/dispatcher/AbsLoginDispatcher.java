/*
 * Intercepts an activity launch. If the intent's target class carries RequireLogin and the
 * subclass reports no login, the intent goes to the subclass's login routing and dispatch reports
 * it as handled.
 */
package com.alnelin.dispatcher;

import android.content.Context;
import android.content.Intent;

import com.alnelin.annotation.RequireLogin;

/**
 * Abs Login Dispatcher
 *
 * 启动Activity的拦截分发器
 *
 */

public abstract class AbsLoginDispatcher implements IntentDispatcher {

    @Override
    public boolean dispatch(Context context, Intent intent) {
        // An intent with no explicit component, or whose class cannot be loaded, falls through to
        // false and is not intercepted.
        if (intent.getComponent() != null) {
            String targetActivity = intent.getComponent().getClassName(); //取得启动Activity类名
            try {
                Class<?> clazz = Class.forName(targetActivity);
                if (clazz.isAnnotationPresent(RequireLogin.class)) { // 判断是否需要登陆
                    // isLogin is consulted only for annotated targets.
                    if (!isLogin(context)) {
                        dispatchToLoginActivity(context, intent); //分发登陆跳转
                        return true;
                    }
                }
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * 派发至登陆界面
     *
     * @param context
     * @param intent
     */
    public abstract void dispatchToLoginActivity(Context context, Intent intent);

    /**
     * 获取登陆状态
     *
     * @param context
     * @return
     */
    public abstract boolean isLogin(Context context);
}
