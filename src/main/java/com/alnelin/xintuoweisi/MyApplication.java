/*
 * Sets up process-wide services when the app starts: image loading, the database, push, the
 * shopping list from the server, the login dispatcher and the crash handler, in that order. It
 * also keeps the application context in a static field.
 */
package com.alnelin.xintuoweisi;

import android.app.Application;
import android.content.Context;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.socks.library.KLog;
import com.alnelin.ContextManager;
import com.alnelin.net.interf.ServiceTask;
import com.alnelin.xintuoweisi.dao.MyDatabaseManager;
import com.alnelin.xintuoweisi.entity.ShoppingCart;
import com.alnelin.xintuoweisi.service.ListService;
import com.alnelin.xintuoweisi.service.MyPushService;
import com.alnelin.xintuoweisi.service.ServiceFactory;

import java.util.List;

public class MyApplication extends Application {
    private static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so that getContext returns non-null for the initialisers that follow;
        // before onCreate it returns null.
        mContext = this;
        Fresco.initialize(this);
        MyDatabaseManager.init(this);
        MyPushService.initialize(this);
        initList();
        initContextManager();
        // 日志崩溃处理器
        CrashHandler.getInStance().init(this);
    }

    /**
     * 初始化Context管理器
     */
    private void initContextManager() {
        LoginDispatcher dispatcher = new LoginDispatcher();
        // 添加页面跳转信息拦截器
        ContextManager.addIntentIntentDispatcher(dispatcher);
    }

    //初始化清单
    private void initList() {
        final ListService listService = ServiceFactory.getListService();
        // The local list is replaced only when the result is STATE_CODE_SUCCESS and the data is
        // non-null. Otherwise it stays as it was.
        listService.getList(new ServiceTask<List<ShoppingCart>>() {
            @Override
            protected void onComplete(int resultCode, List<ShoppingCart> data) {
                if (resultCode == Constants.STATE_CODE_SUCCESS) {
                    if (data != null) {
                        listService.resetList(data);
                        KLog.d("application init 清单");
                    }
                }
            }
        });
    }

    public static Context getContext() {
        return mContext;
    }
}
