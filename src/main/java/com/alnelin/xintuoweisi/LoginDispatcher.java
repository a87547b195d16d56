/*
 * Login gate that MyApplication registers with ContextManager. isLogin reports the user service's
 * login state, and dispatchToLoginActivity opens LoginActivity.
 */
package com.alnelin.xintuoweisi;

import android.content.Context;
import android.content.Intent;

import com.alnelin.dispatcher.AbsLoginDispatcher;
import com.alnelin.xintuoweisi.service.ServiceFactory;
import com.alnelin.xintuoweisi.ui.activity.LoginActivity;

/**
 * 登录拦截器
 *
 */
public class LoginDispatcher extends AbsLoginDispatcher {
    /**
     * 返回是否登录
     * @param currentContext
     */
    @Override
    public boolean isLogin(Context currentContext) {
        return ServiceFactory.getUserService().isLogin();
    }

    /**
     * 跳转到登录
     * @param currentContext
     * @param currentIntent
     */
    @Override
    public void dispatchToLoginActivity(Context currentContext, Intent currentIntent) {
        // currentIntent is not passed on, so LoginActivity starts with a new, empty intent.
        Intent intent = new Intent(currentContext, LoginActivity.class);
        currentContext.startActivity(intent);
    }
}
