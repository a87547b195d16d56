/*
 * Posts a web page to the WeChat timeline scene and reports the result through a Callback. The
 * static singleton from getInstance keeps the first context's API handle and shows the toast once.
 * Each shareWebPage registers the instance on the default EventBus if needed, saves the callback
 * and sends a SendMessageToWX request. The outcome is delivered later as a success or failure
 * event. The matching handler reports 200 or 300 and unregisters, which ends listening until the
 * next share.
 */
package com.alnelin.authorizationlib.share.wechat;

import android.content.Context;
import android.widget.Toast;

import com.socks.library.KLog;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.alnelin.authorizationlib.share.base.entity.ImageObject;
import com.alnelin.authorizationlib.share.base.entity.MusicObject;
import com.alnelin.authorizationlib.share.base.entity.TextObject;
import com.alnelin.authorizationlib.share.base.entity.VideoObject;
import com.alnelin.authorizationlib.share.base.entity.WebPageObject;
import com.alnelin.authorizationlib.share.base.interf.IShare;
import com.alnelin.net.interf.Callback;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

public class WeChatTimeLineShare implements IShare {
    private final IWXAPI mApi;
    private final Context mContext;
    private static WeChatTimeLineShare mInstance;
    private boolean isDebug = false;
    
    private Callback mCallback;

    private WeChatTimeLineShare(Context context) {
        mContext = context;
        mApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");

        // Runs only once, when the singleton is first created.
        Toast.makeText(context, "正在调起微信分享，请稍等...", Toast.LENGTH_SHORT).show();
    }

    public static WeChatTimeLineShare getInstance(Context context) {

        if (mInstance == null) {
            mInstance = new WeChatTimeLineShare(context);
        }

        return mInstance;
    }

    @Override
    public void shareText(TextObject textObject, Callback callback) {

    }

    @Override
    public void shareImage(ImageObject imageObject, Callback callback) {

    }

    @Override
    public void shareVideo(VideoObject videoObject, Callback callback) {

    }

    @Override
    public void shareMusic(MusicObject musicObject, Callback callback) {

    }

    @Override
    public void shareWebPage(WebPageObject webPageObject, Callback callback) {
        // Skipping registration when already registered avoids the EventBus exception on a second
        // share before any result.
        if (!EventBus.getDefault().isRegistered(mInstance)) {
            EventBus.getDefault().register(mInstance);
        }

        // Overwrites any earlier callback, so only the latest share's callback is called.
        mCallback = callback;
        WXWebpageObject webpage = new WXWebpageObject();

        webpage.webpageUrl = webPageObject.getTargetUrl();

        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = webPageObject.getTitle();
        msg.description = webPageObject.getSummary();

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction tag is "WebPage" followed by the current millisecond count, for instance
        // "WebPage987654".
        req.transaction = buildTransaction("WebPage");
        req.message = msg;
        // WXSceneTimeline is the only line that differs from WeChatSessionShare's request.
        req.scene = SendMessageToWX.Req.WXSceneTimeline;

        mApi.sendReq(req);
    }


    /**
     * Reports 300 regardless of the event's failure code; events of this type also reach
     * WeChatSessionShare when it is registered.
     */
    @Subscribe
    public void onShareFailedCallback(WeChatShareFailedEvent mWeChatShareFailedEvent) {
        if (isDebug) {
            KLog.e("微信分享到朋友圈，接收到失败事件");
        }
        mCallback.onCall(300, null);
        EventBus.getDefault().unregister(mInstance);
    }

    @Subscribe
    public void onShareSuccessCallback(WeChatShareSuccessEvent mWeChatShareSuccessEvent) {
        if (isDebug) {
            KLog.e("微信分享到朋友圈，接收到成功事件");
        }
        mCallback.onCall(200, null);
        EventBus.getDefault().unregister(mInstance);
    }

    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
}
