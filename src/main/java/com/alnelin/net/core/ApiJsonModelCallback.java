/*
 * Turns a successful API result into a typed object. The result's string form is parsed by the
 * shared Gson into the Type given at construction and completed on the task with the success code.
 */
package com.alnelin.net.core;

import com.google.gson.reflect.TypeToken;
import com.socks.library.KLog;
import com.alnelin.net.Constants;
import com.alnelin.net.interf.ServiceTask;

import java.lang.reflect.Type;

/**
 * Api Json Model Callback.
 *
 * 扩展ApiCallback，将结果转换为Json模型对象
 */

public class ApiJsonModelCallback<T> extends ApiCallback {

    boolean DEBUG = false;
    private Type mJsonModelType;// json转换对象


    public ApiJsonModelCallback(ServiceTask task, Type type) {
        super(task);
        mJsonModelType = type;
    }

    /**
     * A TypeToken can capture a generic type such as a list of models, which a plain Class cannot
     * express.
     */
    public ApiJsonModelCallback(ServiceTask task, TypeToken token) {
        this(task, token.getType());
    }

    @Override
    public void onCall(int resultCode, Object result) {
        if (DEBUG) {
            KLog.d("url====", mTag);
            KLog.json(String.valueOf(result));
        }
        super.onCall(resultCode, result);
    }

    @Override
    public void onSuccess(Object result, ServiceTask task) throws Exception {
        // A null result completes the task with null instead of being parsed.
        task.complete(Constants.STATE_CODE_SUCCESS, result != null
                ? ApiHelper.getGson().fromJson(result.toString(), mJsonModelType) //Json工具转换对象
                : null);
    }

}
