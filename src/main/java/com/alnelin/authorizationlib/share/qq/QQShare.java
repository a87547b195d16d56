/*
 * Shares a web page, or a local image with share type 5, through the QQ SDK and reports the
 * outcome to a Callback. getInstance stores the activity statically, creates the single instance
 * once and makes a fresh Tencent object on every call. shareWebPage stores the callback,
 * qqShareInitialize builds a Bundle and doShareToQQ runs shareToQQ on the main thread.
 * qqShareListener receives the outcomes, either directly or via ThreePartiesShareResultEvent, so
 * the EventBus registration made in the constructor must stay in place.
 */
package com.alnelin.authorizationlib.share.qq;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.open.utils.ThreadManager;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.alnelin.authorizationlib.share.Event.ThreePartiesShareResultEvent;
import com.alnelin.authorizationlib.share.base.entity.ImageObject;
import com.alnelin.authorizationlib.share.base.entity.MusicObject;
import com.alnelin.authorizationlib.share.base.entity.TextObject;
import com.alnelin.authorizationlib.share.base.entity.VideoObject;
import com.alnelin.authorizationlib.share.base.entity.WebPageObject;
import com.alnelin.authorizationlib.share.base.interf.IShare;
import com.alnelin.net.interf.Callback;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

public class QQShare implements IShare {

    final String TAG = QQShare.class.getCanonicalName();
    private static final String APPID = "YOUR_QQ_APP_ID";

    /**
     * Static and replaced on every getInstance call; each use checks it for null first.
     */
    public static Tencent mTencent;

    private static QQShare mShareService;

    private static Activity mActivity;
    WebPageObject mWebPage;
    Callback mCallback;

    /**
     * Completion gives 200 with the SDK response and then releases the Tencent resources, and an
     * error gives 300. A cancel gives 300 except for share type 5, where it reports nothing. It
     * reads mWebPage and mCallback, so it relies on shareWebPage having run first.
     */
    IUiListener qqShareListener = new IUiListener() {

        @Override
        public void onCancel() {
            if (mWebPage.getShareType() != 5) {
                mCallback.onCall(300, null);
            }
        }

        @Override
        public void onComplete(Object response) {
            mCallback.onCall(200, response);
            releaseResource();
        }

        @Override
        public void onError(UiError e) {
            mCallback.onCall(300, null);
        }
    };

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
        mCallback = callback;
        qqShareInitialize(webPageObject);
    }

    /**
     * getInstance builds the instance through this constructor only while mShareService is null.
     */
    public QQShare() {
        // 注册分享回调至EventBus
        EventBus.getDefault().register(this);
    }

    public QQShare(Activity activity) {
        // 注册分享回调至EventBus
        EventBus.getDefault().register(this);
    }

    /**
     * mActivity is set before createInstance because that call and the later shareToQQ both use
     * it.
     */
    public static QQShare getInstance(Activity activity) {
        mActivity = activity;
        if (mShareService == null) {
            mShareService = new QQShare();
        }

        mTencent = Tencent.createInstance(APPID, mActivity);

        return mShareService;
    }

    /**
     * For type 5, the Bundle holds imageLocalUrl, appName, req_type and cflag. For type 1, it
     * holds title, targetUrl, summary, imageUrl, appName, req_type and cflag, and type 2 adds
     * audio_url to that.
     */
    public void qqShareInitialize(final WebPageObject webPageObject) {
        mWebPage = webPageObject;
        final Bundle params = new Bundle();

        // 分享类型 5 为纯图片分享
        if (mWebPage.getShareType() != 5) {
            params.putString("title", mWebPage.getTitle());
            params.putString("targetUrl",
                    mWebPage.getTargetUrl());
            params.putString("summary",
                    mWebPage.getSummary());
        }

        if (mWebPage.getShareType() == 5) {
            params.putString("imageLocalUrl",
                    mWebPage.getImageLocalUrl());
        } else {
            params.putString("imageUrl",
                    mWebPage.getImageUrl());
        }

        params.putString(
                mWebPage.getShareType() == 5 ? "imageLocalUrl"
                        : "imageUrl",
                mWebPage.getShareType() == 5 ? mWebPage.getImageLocalUrl()
                        : mWebPage.getImageUrl());
        params.putString("appName", mWebPage.getAppName());
        params.putInt("req_type", mWebPage.getShareType());
        params.putInt("cflag", mWebPage.getExtInt());
        // 分享类型 2 为音乐分享
        if (mWebPage.getShareType() == 2) {
            params.putString("audio_url",
                    mWebPage.getAudioUrl());
        }
        doShareToQQ(params);
    }

    /**
     * mTencent is read only when the posted runnable runs; if it is null by then, nothing is
     * shared and no callback fires.
     */
    private void doShareToQQ(final Bundle params) {
        // 在主线程执行QQ分享

        ThreadManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {

                if (null != mTencent)
                    mTencent.shareToQQ(mActivity, params, qqShareListener);

            }
        });
    }

    public void releaseResource() {
        if (mTencent != null) {
            mTencent.releaseResource();
        }
    }

    /**
     * Hands an activity result to the SDK with qqShareListener, which then reports through
     * mCallback; results are dropped while mTencent is null.
     */
    @Subscribe
    public void ThreePartiesShareResultEvent(ThreePartiesShareResultEvent event) {
        if (null != mTencent)
            Tencent.onActivityResultData(event.getmRequestCode(),event.getmResultCode(),event.getmData(),qqShareListener);
    }
}
