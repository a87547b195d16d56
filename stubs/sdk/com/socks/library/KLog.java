/*
 * Stand-in for KLog (com.socks.library.KLog), which no served registry holds: the calls the app
 * makes, written over android.util.Log. The tag is the calling class's simple name.
 */
package com.socks.library;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KLog {

    public static void d(Object msg) {
        Log.d(tag(), String.valueOf(msg));
    }

    public static void d(String tag, Object msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(Object msg) {
        Log.i(tag(), String.valueOf(msg));
    }

    public static void i(String tag, Object msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void w(Object msg) {
        Log.w(tag(), String.valueOf(msg));
    }

    /**
     * A Throwable is logged with its stack trace.
     */
    public static void e(Object msg) {
        if (msg instanceof Throwable) {
            Log.e(tag(), String.valueOf(((Throwable) msg).getMessage()), (Throwable) msg);
        } else {
            Log.e(tag(), String.valueOf(msg));
        }
    }

    /**
     * Logs a JSON object or array indented; any other text as it is.
     */
    public static void json(String json) {
        String text = json;
        try {
            if (json != null && json.trim().startsWith("{")) {
                text = new JSONObject(json).toString(4);
            } else if (json != null && json.trim().startsWith("[")) {
                text = new JSONArray(json).toString(4);
            }
        } catch (JSONException e) {
            // not JSON: logged as it is
        }
        Log.d(tag(), String.valueOf(text));
    }

    private static String tag() {
        StackTraceElement caller = new Throwable().getStackTrace()[2];
        String className = caller.getClassName();
        return className.substring(className.lastIndexOf('.') + 1);
    }
}
