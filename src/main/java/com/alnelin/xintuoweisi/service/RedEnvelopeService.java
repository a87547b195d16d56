/*
 * Handles red envelopes: it lists them by category page by page, lists the ones tied to a referral
 * code, claims one by referral and claims a reward after a third-party share. theThreePartiesShare
 * starts the share through AuthorizationHelper and, when the share reports 200, calls drawByShare.
 * drawByShare POSTs the claim, posts a ThreePartiesShareSuccessEvent with the amount on the
 * default EventBus and completes the task with that amount. Requests go out through ApiClient with
 * the inherited mContext, and user ids come from the logged-in user.
 */
package com.alnelin.xintuoweisi.service;

import android.app.Activity;

import com.google.gson.reflect.TypeToken;
import com.alnelin.authorizationlib.AuthorizationHelper;
import com.alnelin.authorizationlib.share.base.entity.WebPageObject;
import com.alnelin.net.core.ApiCallback;
import com.alnelin.net.core.ApiClient;
import com.alnelin.net.core.ApiJsonModelCallback;
import com.alnelin.net.interf.Callback;
import com.alnelin.net.interf.ServiceTask;
import com.alnelin.ui.entity.PageResult;
import com.alnelin.xintuoweisi.Constants;
import com.alnelin.xintuoweisi.entity.LoginUser;
import com.alnelin.xintuoweisi.entity.RedEnvelope;
import com.alnelin.xintuoweisi.entity.RedEnvelopeListWithReferralCode;
import com.alnelin.xintuoweisi.eventbus.event.ThreePartiesShareSuccessEvent;

import de.greenrobot.event.EventBus;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RedEnvelopeService extends BaseService {

    /**
     * Set from ServiceFactory at construction; getRedEnvelopeList and drawByShare ask the factory
     * directly, which returns the same cached instance.
     */
    private final UserService mUserService;

    public RedEnvelopeService() {
        super();
        mUserService = ServiceFactory.getUserService();
    }

    /**
     * 获取红包列表
     *
     * @param category 红包类型
     */
    public void getRedEnvelopeList(Integer category, Integer pageNo, Date timeStamp, ServiceTask<PageResult<RedEnvelope>> task) {
        // category is sent under the key type, and pageNo with timeStamp selects the page.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", ServiceFactory.getUserService().getLoginUser().getId());
        params.put("type", category);
        params.put("pageNo", pageNo);
        params.put("timestamp", timeStamp);

        ApiJsonModelCallback apiCallback = new ApiJsonModelCallback(task,
                new TypeToken<PageResult<RedEnvelope>>() {
                });
        ApiClient apiClient = new ApiClient(mContext,
                Constants.API_RED_ENVELOP_LIST,
                params, apiCallback);
        apiClient.doGet();
    }

    /**
     * 三方分享后领取红包
     */
    public void drawByShare(ServiceTask task) {
        LoginUser loginUser = ServiceFactory.getUserService().getLoginUser();
        // Only this method checks for a logged-in user: without one it completes task with 300 and
        // a null result and sends no request.
        if (loginUser == null) {
            task.complete(300, null);
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("userId", loginUser.getId());
        // Overrides onSuccess so the reply is read here instead of being handed to task as raw
        // data.
        ApiCallback apiCallback = new ApiCallback(task) {

            @Override
            public void onSuccess(Object data, ServiceTask task) throws Exception {
                // The data is cast to a JSONObject and must hold an integer redPackMoney; if that
                // field is missing or not an integer, getInt throws before the event is posted or
                // task completes.
                JSONObject jsonObject = (JSONObject) data;
                int money = jsonObject.getInt("redPackMoney");
                // The event goes out before task.complete, so EventBus subscribers learn the
                // amount first; task then gets 200 with the same integer.
                EventBus.getDefault().post(new ThreePartiesShareSuccessEvent(money));
                task.complete(200, money);
            }
        };
        new ApiClient(mContext, Constants.API_RED_ENVELOP_DRAW_BY_SHARE,
                params, apiCallback).doPost();
    }

    /**
     * 三方分享
     */
    public void theThreePartiesShare(WebPageObject webPage, AuthorizationHelper.ShareWay shareWay,
                                     AuthorizationHelper.ShareType shareType, Activity activity, ServiceTask task) {
        // 200 runs drawByShare with the same task, so task is completed by the claim and not by
        // the share; 300 is forwarded as is; any other state is dropped and task is not completed
        // on this path.
        Callback callback = new Callback() {
            @Override
            public void onCall(int state, Object o) {
                switch (state) {
                    case 200:
                        drawByShare(task);
                        break;
                    case 300:
                        task.complete(state, o);
                        break;
                    default:
                        break;
                }
            }
        };
        AuthorizationHelper.getInstance(activity).share(shareWay, shareType, webPage, callback);
    }

    public void share() {

    }

    /**
     * Fetches the referral-code envelopes for the logged-in user as one
     * RedEnvelopeListWithReferralCode object, not as a page.
     */
    public void getReferralCodeRedEnvelopeList(final ServiceTask<RedEnvelopeListWithReferralCode> task) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", mUserService.getLoginUser().getId());

        ApiJsonModelCallback apiCallback = new ApiJsonModelCallback(task,
                RedEnvelopeListWithReferralCode.class);
        String url = Constants.API_REFERRAL_CODE_RED_ENVELOP_LIST;
        new ApiClient(mContext, url, params, apiCallback).doGet();


    }

    /**
     * POSTs the claim for redPackId on behalf of the logged-in user; the reply is parsed as a
     * RedEnvelope.
     */
    public void drawByReferral(Integer redPackId, final ServiceTask<RedEnvelope> task) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", mUserService.getLoginUser().getId());
        params.put("redPackId", redPackId);

        ApiJsonModelCallback apiCallback = new ApiJsonModelCallback(task,
                RedEnvelope.class);
        new ApiClient(mContext, Constants.API_DRAW_BY_REFERRAL, params, apiCallback).doPost();

    }
}
