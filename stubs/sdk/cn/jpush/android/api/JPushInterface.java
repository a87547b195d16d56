/*
 * Push stand-in for JPush's client API (cn.jpush.android.api.JPushInterface), which no served
 * registry holds. No push server is rebuilt. init registers the device: it keeps a registration id
 * for this install and delivers it to the app by the SDK's broadcast (ACTION_REGISTRATION_ID, with
 * the app's package as category), the broadcast MyPushService registers for. A push message reaches
 * the app the same way: an ACTION_MESSAGE_RECEIVED broadcast with EXTRA_MESSAGE and EXTRA_EXTRA.
 * Alias and tags are kept on the device. stopPush stops the service until resumePush.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

public class JPushInterface {

    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String ACTION_RICHPUSH_CALLBACK = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";
    public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";

    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";

    private static final String TAG = "JPush";
    private static final String PREFS = "cn.jpush.android.stand_in";
    private static final String KEY_REGISTRATION_ID = "registration_id";
    private static final String KEY_STOPPED = "stopped";
    private static final String KEY_ALIAS = "alias";
    private static final String KEY_TAGS = "tags";

    private static boolean mDebugMode = false;

    public static void setDebugMode(boolean debugMode) {
        mDebugMode = debugMode;
    }

    /**
     * Registers the device and delivers its registration id by broadcast. A stopped service
     * registers nothing until resumePush.
     */
    public static void init(Context context) {
        SharedPreferences prefs = prefs(context);
        if (prefs.getBoolean(KEY_STOPPED, false)) {
            log("init: push is stopped, resumePush first");
            return;
        }
        String registrationId = prefs.getString(KEY_REGISTRATION_ID, null);
        if (registrationId == null) {
            registrationId = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            prefs.edit().putString(KEY_REGISTRATION_ID, registrationId).apply();
        }
        Intent intent = new Intent(ACTION_REGISTRATION_ID);
        intent.addCategory(context.getPackageName());
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_REGISTRATION_ID, registrationId);
        context.sendBroadcast(intent);
        log("init: registration id " + registrationId);
    }

    public static void stopPush(Context context) {
        prefs(context).edit().putBoolean(KEY_STOPPED, true).apply();
        log("stopPush");
    }

    public static void resumePush(Context context) {
        prefs(context).edit().putBoolean(KEY_STOPPED, false).apply();
    }

    /** Activity statistics in the SDK; the stand-in counts nothing. */
    public static void onResume(Context context) {
    }

    /** Activity statistics in the SDK; the stand-in counts nothing. */
    public static void onPause(Context context) {
    }

    /**
     * Sets the alias and the tags of this device: null leaves that one unchanged, an empty one
     * clears it. The callback gets 0 (success), on the main thread.
     */
    public static void setAliasAndTags(Context context, final String alias, final Set<String> tags,
                                       final TagAliasCallback callback) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (alias != null) {
            editor.putString(KEY_ALIAS, alias);
        }
        if (tags != null) {
            editor.putStringSet(KEY_TAGS, new LinkedHashSet<>(tags));
        }
        editor.apply();
        log("setAliasAndTags: alias " + alias + ", tags " + tags);
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.gotResult(0, alias, tags);
                }
            });
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static void log(String msg) {
        if (mDebugMode && !TextUtils.isEmpty(msg)) {
            Log.d(TAG, msg);
        }
    }
}
