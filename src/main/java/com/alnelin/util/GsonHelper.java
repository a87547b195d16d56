/*
 * Lazily builds one shared Gson on first request; the synchronized getter keeps concurrent first
 * calls from creating two, and dates use DATE_FORMAT.
 */
package com.alnelin.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Gson Helper
 *
 * 全局共用的Gson，日期格式为yyyyMMddHHmmssSSS(如20160301120000000)
 */
public class GsonHelper {

    /**
     * 接口中日期的格式，接口参数中的日期也以此格式发送
     */
    public static final String DATE_FORMAT = "yyyyMMddHHmmssSSS";

    private static Gson mGson;

    public static synchronized Gson getGson() {
        if (mGson == null) {
            mGson = new GsonBuilder().setDateFormat(DATE_FORMAT).create();
        }
        return mGson;
    }
}
