/*
 * Reads and creates share-goods posts. The list and detail methods each build a parameter map and
 * fire one GET through ApiClient, parsing the reply into a ShareGoods or a PageResult of them.
 * createShareGoods is the only write: an AsyncTask loads and scales the chosen images off the main
 * thread, then uploads them with the form fields through ApiHelper's HTTP client. A cancel
 * listener ties the caller's ServiceTask to that AsyncTask, so cancelling the task cancels the
 * background work.
 */
package com.alnelin.xintuoweisi.service;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;

import com.google.gson.reflect.TypeToken;
import com.socks.library.KLog;
import com.alnelin.net.core.ApiCallback;
import com.alnelin.net.core.ApiClient;
import com.alnelin.net.core.ApiHelper;
import com.alnelin.net.core.ApiJsonModelCallback;
import com.alnelin.net.interf.ProgressCallback;
import com.alnelin.net.interf.ServiceTask;
import com.alnelin.ui.entity.PageResult;
import com.alnelin.util.ImageHelper;
import com.alnelin.xintuoweisi.Constants;
import com.alnelin.xintuoweisi.MyApplication;
import com.alnelin.xintuoweisi.entity.ShareGoods;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShareGoodsService extends BaseService {

    /**
     * 获取某个商品的晒物列表
     */
    public void getShareGoodsShareListByGoodsId(Integer goodsId, Date timestamp, int pageNo, ServiceTask<PageResult<ShareGoods>> task) {
        // goodsId picks the goods item, and timestamp with pageNo selects the page.
        Map<String, Object> params = new HashMap<>();
        params.put("goodsId", goodsId);
        params.put("timestamp", timestamp);
        params.put("pageNo", pageNo);

        ApiCallback apiCallback = new ApiJsonModelCallback(task,
                new TypeToken<PageResult<ShareGoods>>() {
                });
        String url = Constants.API_GET_SHARE_GOODS_SHARE_LIST_BY_GOODSID;
        new ApiClient(mContext, url, params, apiCallback).doGet();

    }

    /**
     * 根据Id获取晒物详情
     */
    public void getShareGoodsDatail(Integer shareGoodsId, final ServiceTask<ShareGoods> shareGoodsTask) {
        // Only the id is sent, and the reply is parsed as a single ShareGoods.
        Map<String, Object> params = new HashMap<>();
        params.put("id", shareGoodsId);

        new ApiClient(mContext, Constants.API_GET_MY_SHARE_GOODS_DATAIL, params, new ApiJsonModelCallback(shareGoodsTask,
                new TypeToken<ShareGoods>() {
                })
        ).doGet();
    }

    public void getMyShareGoodsPage(Date timestamp, int pageNo, ServiceTask<PageResult<ShareGoods>> task) {
        // Reads the logged-in user's id, so a user must be logged in; getShareGoodsPageByUser
        // takes any id instead.
        Integer logdinUserId = ServiceFactory.getUserService().getLoginUser().getId();

        Map<String, Object> params = new HashMap<>();
        params.put("timestamp", timestamp);
        params.put("pageNo", pageNo);
        params.put("userId", logdinUserId);
        ApiCallback apiCallback = new ApiJsonModelCallback(task,
                new TypeToken<PageResult<ShareGoods>>() {
                });
        String url = Constants.API_GET_MY_SHARE_GOODS;
        new ApiClient(mContext, url, params, apiCallback).doGet();
    }

    /**
     * 根据用户Id获取晒物列表（用户个人主页使用）
     * 获取用户自己的晒物列表也能用这个方法，不过建议使用getMyShareGoodsPage
     */
    public void getShareGoodsPageByUser(Integer userid, Date timestamp, int pageNo, ServiceTask<PageResult<ShareGoods>> task) {

        // Same endpoint as getNewestShareGoodsPage, but here userId narrows the list to one user.
        Map<String, Object> params = new HashMap<>();
        params.put("timestamp", timestamp);
        params.put("pageNo", pageNo);
        params.put("userId", userid);
        ApiCallback apiCallback = new ApiJsonModelCallback(task,
                new TypeToken<PageResult<ShareGoods>>() {
                });
        String url = Constants.API_GET_SHARE_GOODS_LIST;
        new ApiClient(mContext, url, params, apiCallback).doGet();
    }

    /**
     * 创建晒单
     */
    public void createShareGoods(final int goodsTimesId, final String title, final String content, Collection<Uri> btimapUris, final ServiceTask task) {

        // The Integer result is a state code: 200 when uploadByBitmap returns without throwing,
        // and 300 after any exception during image loading or request setup.
        final AsyncTask<Object, Integer, Integer> bitmapHandleTask = new AsyncTask<Object, Integer, Integer>() {
            protected void onPostExecute(Integer stateCode) {
                // On 200 nothing is done here, because the upload's own callback carries the
                // server result to task.
                if (stateCode != 200) {
                    new ApiCallback(task).onCall(stateCode, null);
                }
            }

            @Override
            protected Integer doInBackground(Object... args) {
                ProgressCallback progressCallback;
                // Each image is loaded through ImageHelper.getImage with a target width of 1080
                // and a quality of 60.
                int mTargetImageWidth = 1080;
                int mImageQuality = 60;
                Context context = MyApplication.getContext();

                try {
                    // The user is read on the background thread; if nobody is logged in, this line
                    // throws and the task ends as 300.
                    Integer userid = ServiceFactory.getUserService().getLoginUser().getId();

                    Map<String, String> params = new HashMap<>();
                    // Every form value is a string; String.valueOf turns a null title or content
                    // into the text "null".
                    params.put("userId", String.valueOf(userid));
                    params.put("goodsTimesId", String.valueOf(goodsTimesId));
                    params.put("title", String.valueOf(title));
                    params.put("content", String.valueOf(content));

                    // All images go under the single key imgs, in the Collection's iteration
                    // order.
                    Map<String, List<Bitmap>> fileParams = new HashMap<>();
                    List<Bitmap> imgs = new ArrayList<>();
                    fileParams.put("imgs", imgs);

                    for(Uri uri: btimapUris) {
                        Bitmap bitmap = ImageHelper.getImage(context, uri, mTargetImageWidth, mImageQuality);
                        imgs.add(bitmap);
                    }

                    // The same params are both encoded into the URL and passed again to
                    // uploadByBitmap.
                    String url = ApiHelper.formatUrl(Constants.API_CREATE_SHARE_GOODS, params);

                    final ApiCallback apiCallback = new ApiCallback(task);

                    // Progress values are ignored; only the final result is forwarded, through an
                    // ApiCallback that wraps task.
                    progressCallback = new ProgressCallback() {
                        @Override
                        public void onProgress(float progress) {
                        }

                        @Override
                        public void onCall(int resultCode, Object o) {
                            apiCallback.onCall(resultCode, o);
                        }
                    };

                    ApiHelper.getApiHttpClient(mContext).uploadByBitmap(url, params, fileParams,
                            progressCallback);

                } catch (Exception e) {
                    // The exception is logged and turned into 300, so onPostExecute reports the
                    // failure to task with a null result.
                    KLog.e(e);
                    return 300;
                }

                return 200;
            }

        };

        // Registered before execute, so a cancel at any point reaches the AsyncTask; cancel(true)
        // may interrupt the background thread, and a cancelled AsyncTask skips onPostExecute.
        ServiceTask.OnCancelListener cannelListener = new ServiceTask.OnCancelListener() {
            @Override
            public void onCancel() {
                bitmapHandleTask.cancel(true);
            }
        };

        task.addOnCancelListener(cannelListener);

        // execute runs doInBackground asynchronously, so this method returns before any image is
        // loaded, and, as AsyncTask requires, it must be called on the main thread.
        bitmapHandleTask.execute();

    }

    public void getNewestShareGoodsPage(Date timestamp, int pageNo, ServiceTask<PageResult<ShareGoods>> task) {

        // Sends no userId to the endpoint getShareGoodsPageByUser uses, so the list covers all
        // users rather than one.
        Map<String, Object> params = new HashMap<>();
        params.put("timestamp", timestamp);
        params.put("pageNo", pageNo);
        ApiCallback apiCallback = new ApiJsonModelCallback(task,
                new TypeToken<PageResult<ShareGoods>>() {
                });
        String url = Constants.API_GET_SHARE_GOODS_LIST;
        new ApiClient(mContext, url, params, apiCallback).doGet();
    }


}
