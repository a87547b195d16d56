package com.alnelin.ui.helper;

import android.content.Context;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.alnelin.ui.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 消息助手
 * <p>
 * Turns a result code of an operation into a message and shows it. {@link #mErrorMap} holds, per
 * operation type, the message of each code; a code the type does not map takes the common
 * message ({@link #generateCommonErrorMap()}). Messages show in a Snackbar on the given view (or
 * the window's content), or in a Toast when there is no view to hold one.
 * </p>
 */
public class MessageHelper {

    protected Context mContext;

    /**
     * 操作类型 -> (结果码 -> 消息)
     */
    protected Map<Integer, Map<Integer, String>> mErrorMap = new HashMap<>();

    private final Map<Integer, String> mCommonErrorMap;

    public MessageHelper(Context context) {
        mContext = context;
        mCommonErrorMap = generateCommonErrorMap();
    }

    /**
     * 生成通用的结果码消息表，新表可按操作类型修改后放入mErrorMap
     */
    public Map<Integer, String> generateCommonErrorMap() {
        Map<Integer, String> map = new HashMap<>();
        map.put(200, getString(R.string.alnelin_operation_success));
        map.put(300, getString(R.string.alnelin_operation_failed));
        map.put(500, getString(R.string.alnelin_server_error));
        return map;
    }

    public String getString(int resId) {
        return mContext.getString(resId);
    }

    /**
     * 获取操作类型type下结果码code的消息
     */
    public String getErrorMessage(int type, int code) {
        Map<Integer, String> map = mErrorMap.get(type);
        if (map != null && map.containsKey(code)) {
            return map.get(code);
        }
        if (mCommonErrorMap.containsKey(code)) {
            return mCommonErrorMap.get(code);
        }
        return mContext.getString(R.string.alnelin_unknown_error, code);
    }

    public void showErrorMessage(int type, int code, View view) {
        showMessage(getErrorMessage(type, code), view);
    }

    public void showErrorMessage(int type, int code, Window window) {
        showMessage(getErrorMessage(type, code), window);
    }

    public void showMessage(int resId, Window window) {
        showMessage(getString(resId), window);
    }

    public void showMessage(String message, Window window) {
        showMessage(message, window != null ? window.getDecorView().findViewById(android.R.id.content) : null);
    }

    public void showMessage(String message, View view) {
        if (view != null) {
            try {
                Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show();
                return;
            } catch (IllegalArgumentException e) {
                // No parent can hold a Snackbar (the view is not in a window yet): a Toast shows it.
            }
        }
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }
}
