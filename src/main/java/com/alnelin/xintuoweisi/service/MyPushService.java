/*
 * Implements PushService on top of the JPush library: start, stop, pause and resume, alias and tag
 * setup, and a runtime-registered broadcast receiver that sorts JPush intents by action. A login
 * event registers the receiver, sets the alias to the user id, starts push and saves that id under
 * "Alias" in the "myAlias" preferences. initialize restarts push at launch only when the saved
 * alias matches the current user. Custom messages of type "winng" or "share" become a system
 * notification if the app is in the background. In the foreground, for a logged-in user, they open
 * the matching activity directly. The fields type and content hold data from the latest
 * registration, message or notification broadcast.
 */
package com.alnelin.xintuoweisi.service;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.example.jpush.PushSetService;
import com.example.push.PushService;
import com.socks.library.KLog;
import com.alnelin.net.core.ApiHelper;
import com.alnelin.util.PackageHelper;
import com.alnelin.xintuoweisi.MyApplication;
import com.alnelin.xintuoweisi.R;
import com.alnelin.xintuoweisi.entity.JpushRedEnvelope;
import com.alnelin.xintuoweisi.entity.JpushWinning;
import com.alnelin.xintuoweisi.entity.LoginUser;
import com.alnelin.xintuoweisi.eventbus.event.LogOutEvent;
import com.alnelin.xintuoweisi.eventbus.event.LoginEvent;
import com.alnelin.xintuoweisi.ui.activity.GoodsInfoActivity;
import com.alnelin.xintuoweisi.ui.activity.ShareRedEnvelopeActivity;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推送Service的实现
 */
public class MyPushService implements PushService {
    private static final String TAG = "MyPushService";
    /**
     * Static, so it applies to every instance. It is read by startPush just before JPush init, so
     * it must be set before startPush to take effect.
     */
    private static boolean mIfDebugMode = true;

    /**
     * Per-instance guard so the receiver is registered or unregistered at most once in a row; it
     * does not track registrations made by other instances.
     */
    private boolean isReceiver = false;
    /**
     * Written as 1 on registration and 3 on notification arrival; -1 means neither has happened
     * yet.
     */
    private Integer type = -1;
    /**
     * Holds the registration id, the last custom message text, or "notificationId,alert" depending
     * on which broadcast arrived last.
     */
    private String content = "";


    public boolean isIfDebugMode() {
        return mIfDebugMode;
    }

    public static void setIfDebugMode(boolean ifDebugMode) {
        mIfDebugMode = ifDebugMode;
    }

    /**
     * Registers with the default EventBus so the login and logout subscribers below fire for this
     * instance.
     */
    public MyPushService() {
        EventBus.getDefault().register(this);
    }

    /**
     * 初始化推送
     *
     * @param context
     */
    public static void initialize(Context context) {
        // With no logged-in user, nothing is started.
        LoginUser loginUser = ServiceFactory.getUserService().getLoginUser();
        if (loginUser == null) {
            return;
        } else {
            // Mode 0 is MODE_PRIVATE. The default "-1" means a missing saved alias matches no user
            // unless that user's id is -1. Push is restarted only for the user whose alias was
            // saved at login.
            if(String.valueOf(loginUser.getId()).equals(context.getSharedPreferences("myAlias",0)
                    .getString("Alias","-1"))){
                PushService push = ServiceFactory.getMyPushService();
                push.registerReceiver(context);
                push.startPush(context);
            }
        }
    }

    @Override
    public void onPausePush(Context context) {
        JPushInterface.onPause(context);
    }

    @Override
    public void onResumePush(Context context) {
        JPushInterface.onResume(context);
    }

    @Override
    public void startPush(Context context) {
        // Debug mode is applied before init, so the flag holds from the first JPush call.
        JPushInterface.setDebugMode(isIfDebugMode());
        JPushInterface.init(context);
    }

    @Override
    public void stopPush(Context context) {
        JPushInterface.stopPush(context);
    }

    @Override
    public void resumePush(Context context) {
        JPushInterface.resumePush(context);
    }

    @Override
    public void setAlias(Context context, String alias) {
        PushSetService.getInstance(context).setAlias(alias);
    }

    @Override
    public void setTag(Context context, String tag) {
        // TextUtils.isEmpty already covers null and "", so a null or empty tag is silently
        // ignored.
        if (!TextUtils.isEmpty(tag)
                && tag.length() > 0) {
            PushSetService.getInstance(context).setTag(tag);
        }
    }

    /**
     * Highest priority plus the JPush actions and one custom action. The category is this app's
     * package name, so only broadcasts carrying that category match.
     */
    private static IntentFilter getMJpushFilter(Context context) {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        myIntentFilter.addAction("com.bn.pp2.dynamicreceiver");
        myIntentFilter.addAction("cn.jpush.android.intent.REGISTRATION");
        myIntentFilter.addAction("cn.jpush.android.intent.UNREGISTRATION");
        myIntentFilter.addAction("cn.jpush.android.intent.MESSAGE_RECEIVED");
        myIntentFilter.addAction("cn.jpush.android.intent.NOTIFICATION_RECEIVED");
        myIntentFilter.addAction("cn.jpush.android.intent.NOTIFICATION_OPENED");
        myIntentFilter.addAction("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK");
        myIntentFilter.addAction("cn.jpush.android.intent.CONNECTION");
        myIntentFilter.addCategory(PackageHelper.getPackageInfo(context).packageName);
        return myIntentFilter;
    }

    @Override
    public void registerReceiver(Context context) {
        if (!isReceiver) {
            // Passing the package-based permission means only senders holding it are delivered. A
            // null scheduler runs onReceive on the main thread.
            context.registerReceiver(mReceiver, getMJpushFilter(context),
                    context.getPackageName() + ".permission.JPUSH_MESSAGE", null);
            isReceiver = true;
        }
    }

    @Override
    public void unregisterReceiver(Context context) {
        if (isReceiver) {
            context.unregisterReceiver(mReceiver);
            isReceiver = false;
        }
    }

    /**
     * Dispatches on the intent action. Opened notifications are deliberately ignored, and unknown
     * actions are only logged.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            Log.d(TAG, "onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));
            if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
                onRegistrationId(bundle);
            } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
                onMessageReceived(context, bundle);
            } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
                onNotification(bundle);
            } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
                // 通知被打开时不做处理
            } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
                onRichpushCallBack(bundle);
            } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
                onConnectionChange(intent);
            } else {
                Log.d(TAG, " Unhandled intent - " + intent.getAction());
            }
        }
    };

    /**
     * 当极光通知设备注册完成时的调用
     *
     * @param bundle
     */
    private void onRegistrationId(Bundle bundle) {
        // 1 marks a registration event in the shared type field.
        type = 1;
        content = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
    }

    /**
     * 推送透传消息
     * @param context
     * @param bundle
     */
    private void onMessageReceived(Context context, Bundle bundle) {
        // The message text goes to the content field. The extra JSON's "message_type" goes into
        // the local type string, not the field. If that JSON fails to parse, type stays "" and
        // processCustomMessage matches no branch.
        content = bundle.getString(JPushInterface.EXTRA_MESSAGE);
        String message = bundle.getString(JPushInterface.EXTRA_EXTRA);
        String type = "";
        try {
            JSONObject jsonObject = new JSONObject(message);
            type = jsonObject.getString("message_type");
        } catch (JSONException ee) {
        }
        // Parsing or number errors while processing are logged here rather than thrown out of the
        // receiver.
        try {
            processCustomMessage(context, bundle, type, message);
        } catch (Exception e) {
            KLog.e("processCustomMessage ==" + e.getMessage());
        }
    }

    /**
     * 当极光通知到达时候的调用
     *
     * @param bundle
     */
    private void onNotification(Bundle bundle) {
        // Example: notification id 5 with alert "hi" sets content to "5,hi" and type to 3.
        int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
        type = 3;
        content = notifactionId + "," + bundle.getString(JPushInterface.EXTRA_ALERT);
    }

    private void onRichpushCallBack(Bundle bundle) {
        Log.d(TAG, " 用户收到 RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));
    }

    private void onConnectionChange(Intent intent) {
        boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
        Log.w(TAG, intent.getAction() + " connected state change to " + connected);
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Builds a log string with one line per extra, reading each known key with its matching
        // type. The JPush extra JSON is expanded into one line per inner key, and an empty extra
        // is skipped.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
                if (bundle.getString(JPushInterface.EXTRA_EXTRA).isEmpty()) {
                    Log.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next().toString();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    Log.e(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    /**
     * 登出事件处理
     *
     * @param event
     */
    @Subscribe
    public void onLogOutEvent(LogOutEvent event) {
        // Only stops JPush. The receiver stays registered and the saved alias stays in
        // preferences.
        stopPush(MyApplication.getContext());
    }

    /**
     * 登陆成功后的处理
     *
     * @param event
     */
    @Subscribe
    public void onLoginEvent(LoginEvent event) {
        // Order matters: the receiver is registered before startPush so early broadcasts are
        // caught. commit writes the alias synchronously, so a later initialize finds it.
        LoginUser loginUser = ServiceFactory.getUserService().getLoginUser();
        if (loginUser != null) {
            Context context = MyApplication.getContext();
            registerReceiver(context);
            setAlias(context, String.valueOf(loginUser.getId()));
            startPush(context);
            try{
                SharedPreferences sp = context.getSharedPreferences("myAlias", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("Alias", String.valueOf(loginUser.getId()));
                editor.commit();
            } catch(Exception e) {
                KLog.e("本地保存失败-----------");
            }
        }
    }

    /**
     * 判断应用当前是否在后台运行
     */
    public boolean isBackground(final Context context) {
        // Finds this app's own process by name. Only IMPORTANCE_BACKGROUND counts as background;
        // foreground, visible or service importance count as foreground. If no process matches, it
        // returns false.
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
                .getRunningAppProcesses();
        boolean isback = false;
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(context.getPackageName())) {

                if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND) {
                    Log.i("====后台", appProcess.processName);
                    isback = true;
                } else {
                    Log.i("====前台", appProcess.processName);
                    isback = false;
                }
                break;
            }
        }
        return isback;
    }

    /**
     * Background plus a known type gives a notification. Foreground with a logged-in user starts
     * the activity right away. Foreground while logged out, or an unknown type, does nothing.
     */
    private void processCustomMessage(Context context, Bundle bundle, String messageType, String message) throws Exception {
        /**
         * 判断前/后台
         */
        boolean isBack = isBackground(context);
        if(isBack){
            Holder holder = null;
            PendingIntent intent = null;
            if ("winng".equals(messageType)) {
                JpushWinning mPush = ApiHelper.getGson().fromJson(message, JpushWinning.class);
                // The goods-times id must be numeric, because getDefalutIntent parses it with
                // Integer.valueOf. A failure is caught in onMessageReceived.
                intent = getDefalutIntent(PendingIntent.FLAG_UPDATE_CURRENT,context,mPush.getWinngGoodsTimesId());
                holder = new Holder();
                holder.setTitle("恭喜您中奖了");
                holder.setContent("点击查看详情");
                holder.setTicker("中奖通知");
            } else if ("share".equals(messageType)) {
                JpushRedEnvelope mPush = ApiHelper.getGson().fromJson(message, JpushRedEnvelope.class);
                intent = getDefalutIntent(PendingIntent.FLAG_UPDATE_CURRENT,context,mPush);
                holder = new Holder();
                holder.setTitle(mPush.getTitle());
                holder.setContent(mPush.getDescription());
                holder.setTicker("活动通知");
            }
            if(intent!=null || holder != null){
                setNotification(context,holder,intent);
            }
        }else{
            if (ServiceFactory.getUserService().isLogin()) {
                if ("share".equals(messageType)) {
                    JpushRedEnvelope mPush = ApiHelper.getGson().fromJson(message, JpushRedEnvelope.class);
                    Intent resultIntent = new Intent(context, ShareRedEnvelopeActivity.class);
                    resultIntent.putExtra("title", mPush.getTitle());
                    resultIntent.putExtra("DESCRIPTION",mPush.getDescription());
                    resultIntent.putExtra("image", mPush.getImage());
                    resultIntent.putExtra("line", mPush.getLink());
                    resultIntent.putExtra("action_type", 2);
                    // NEW_TASK is needed because the receiver's context is not an Activity.
                    resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(resultIntent);
                } else
                if ("winng".equals(messageType)) {
                    JpushWinning mPush = ApiHelper.getGson().fromJson(message, JpushWinning.class);
                    Intent resultIntent = new Intent(context, GoodsInfoActivity.class);
                    // Same extras as the winning PendingIntent, so both paths open
                    // GoodsInfoActivity the same way.
                    resultIntent.putExtra("goodstimes_id", Integer.valueOf(mPush.getWinngGoodsTimesId()));
                    resultIntent.putExtra("is_winning", true);
                    resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(resultIntent);
                }
            }
        }
    }

    /**
     * The launcher icon id doubles as the notification id, so each new push notification replaces
     * the previous one. Auto-cancel removes it when tapped, and DEFAULT_ALL enables the default
     * sound, vibration and lights.
     */
    void setNotification(Context context,Holder holder,PendingIntent intent){
        NotificationManager manager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context);
        mBuilder.setContentTitle(holder.getTitle());
        mBuilder.setContentText(holder.getContent());
        mBuilder.setContentIntent(intent);
        mBuilder.setAutoCancel(true);
        mBuilder.setTicker(holder.getTicker());
        mBuilder.setWhen(System.currentTimeMillis());
        mBuilder.setPriority(Notification.PRIORITY_DEFAULT);
        mBuilder.setOngoing(false);
        mBuilder.setDefaults(Notification.DEFAULT_ALL);
        mBuilder.setSmallIcon(R.mipmap.ic_launcher);
        Notification notification = mBuilder.build();
        manager.notify(R.mipmap.ic_launcher, notification);
    }


    /**
     * Carries the title, body and ticker text from processCustomMessage to setNotification.
     */
    class Holder{
        String title;
        String content;
        String ticker;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTicker() {
            return ticker;
        }

        public void setTicker(String ticker) {
            this.ticker = ticker;
        }

    }

    public PendingIntent getDefalutIntent(int flags, Context context, String goodTimesId){
        Intent intent = new Intent(context, GoodsInfoActivity.class);
        intent.putExtra("goodstimes_id", Integer.valueOf(goodTimesId));
        intent.putExtra("is_winning", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 111 differs from the share intent's 121, so the two kinds do not overwrite
        // each other. With FLAG_UPDATE_CURRENT, a newer winning push replaces the extras of an
        // earlier pending one.
        PendingIntent  pendingIntent = PendingIntent.getActivity(context, 111, intent, flags);
        return pendingIntent;
    }

    /**
     * Builds the share PendingIntent with the same extras that the foreground path puts on its
     * Intent.
     */
    public PendingIntent getDefalutIntent(int flags, Context context, JpushRedEnvelope jpushRedEnvelope){
        Intent bigIntent = new Intent(context, ShareRedEnvelopeActivity.class);
        bigIntent.putExtra("title", jpushRedEnvelope.getTitle());
        bigIntent.putExtra("DESCRIPTION",jpushRedEnvelope.getDescription());
        bigIntent.putExtra("image", jpushRedEnvelope.getImage());
        bigIntent.putExtra("line", jpushRedEnvelope.getLink());
        bigIntent.putExtra("action_type", 2);
        bigIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 121, bigIntent, flags);
        return  pendingIntent;
    }
}
