/*
 * Static helpers for the network classes: the Gson instance from GsonHelper, a bare ApiClient, and
 * the text form of request parameters used for {name} placeholders and for query and form values.
 */
package com.alnelin.net.core;

import android.content.Context;

import com.google.gson.Gson;
import com.alnelin.util.GsonHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**
 * Api Helper
 *
 * 接口工具类
 */
public class ApiHelper {

    public static Gson getGson() {
        return GsonHelper.getGson();
    }

    public static ApiClient getApiHttpClient(Context context) {
        return new ApiClient(context);
    }

    /**
     * 以同名参数的值替换url中的{name}占位符
     */
    public static String formatUrl(String url, Map<String, ?> params) {
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                // A null value becomes the text "null". A placeholder with no matching parameter
                // stays in the URL unchanged.
                url = url.replace("{" + entry.getKey() + "}", toParamValue(entry.getValue()));
            }
        }
        return url;
    }

    /**
     * 参数值转为字符串，日期按GsonHelper.DATE_FORMAT格式化
     */
    static String toParamValue(Object value) {
        if (value instanceof Date) {
            // A new SimpleDateFormat is made on each call, so no instance is shared between
            // threads.
            return new SimpleDateFormat(GsonHelper.DATE_FORMAT).format((Date) value);
        }
        return String.valueOf(value);
    }
}
