/*
 * Talks to the recharge endpoints: it creates a recharge payment order for Alipay or WeChat,
 * queries a recharge result, cancels a recharge and pages through recharge records. Each method
 * builds a parameter map, picks a callback that matches the expected reply (a parsed model, or a
 * plain ApiCallback for cancel) and fires one ApiClient request with the inherited mContext. The
 * UserService is taken from ServiceFactory once, at construction, and supplies the logged-in
 * user's id for the calls that send one.
 */
package com.alnelin.xintuoweisi.service;

import com.google.gson.reflect.TypeToken;
import com.alnelin.net.core.ApiCallback;
import com.alnelin.net.core.ApiClient;
import com.alnelin.net.core.ApiJsonModelCallback;
import com.alnelin.net.interf.ServiceTask;
import com.alnelin.paylib.alipay.AliPayOrder;
import com.alnelin.paylib.base.entity.BasePayOrder;
import com.alnelin.paylib.wechatpay.WechatPayOrder;
import com.alnelin.ui.entity.PageResult;
import com.alnelin.util.PackageHelper;
import com.alnelin.xintuoweisi.Constants;
import com.alnelin.xintuoweisi.MyApplication;
import com.alnelin.xintuoweisi.entity.RechargeRecord;
import com.alnelin.xintuoweisi.entity.RechargeResult;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class RechargeService extends BaseService {

    private UserService mUserService;

    public RechargeService() {
        super();
        // Captured once; because ServiceFactory caches its UserService, this is the same instance
        // other services get as long as the factory field is not replaced.
        mUserService = ServiceFactory.getUserService();
    }

    /**
     * @param payWay      1支付宝，2微信
     */
    public void createRechargeOrder(int payWay, int chargeMoney, ServiceTask<? extends BasePayOrder> task) {
        // payWay decides both the server-side channel and the model the reply is parsed into;
        // chargeMoney is sent unchanged as money.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", mUserService.getLoginUser().getId());
        params.put("payWay", payWay);
        params.put("money", chargeMoney);

        // isAlipayWithH5 is sent, as true, only when the Alipay app is not running, and that holds
        // for either pay way; otherwise the key is absent.
        if (!PackageHelper.appIsRunning(MyApplication.getContext(), "com.eg.android.AlipayGphone")) {
            params.put("isAlipayWithH5", true);
        }

        ApiJsonModelCallback apiCallback = null;
        // 1 parses the reply as AliPayOrder and 2 as WechatPayOrder, so task receives the order
        // type of the chosen channel.
        switch (payWay) {
            case 1:
                apiCallback = new ApiJsonModelCallback(task, AliPayOrder.class
                );
                break;
            case 2:
                apiCallback = new ApiJsonModelCallback(task, WechatPayOrder.class
                );
                break;
        }

        String url = Constants.API_CREATE_RECHARGE_ORDER;
        // Sent as POST, while the result and record queries use GET.
        new ApiClient(mContext, url, params, apiCallback).doPost();
    }

    /**
     * @param outTradeNo 支付订单生成的支付请求ID
     */
    public void getRechargeResult(String outTradeNo, ServiceTask<RechargeResult> task) {
        // Only the out-trade number is sent, with no user id, unlike cancelRecharge.
        Map<String, Object> params = new HashMap<>();
        params.put("outTradeNo", outTradeNo);
        ApiJsonModelCallback apiCallback = new ApiJsonModelCallback(task,
                RechargeResult.class);
        new ApiClient(mContext, Constants.API_GET_RECHARGE_RESULT, params, apiCallback).doGet();

    }

    /**
     * 取消充值
     */
    public void cancelRecharge(String outTradeNo, ServiceTask task) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", mUserService.getLoginUser().getId());
        params.put("outTradeNo", outTradeNo);
        // Plain ApiCallback, with no model type to parse the reply into.
        ApiCallback apiCallback = new ApiCallback(task);
        new ApiClient(mContext, Constants.API_CANCEL_RECHARGE, params, apiCallback).doPost();
    }

    public void getRechargeRecord(Integer pageNo, Date timestamp, ServiceTask<PageResult<RechargeRecord>> task) {
        // The Date is placed in the map as an object; how it is written into the query is left to
        // ApiClient.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", mUserService.getLoginUser().getId());
        params.put("pageNo", pageNo);
        params.put("timestamp", timestamp);
        ApiJsonModelCallback apiCallback = new ApiJsonModelCallback(task, new TypeToken<PageResult<RechargeRecord>>() {
        });
        new ApiClient(mContext, Constants.API_GET_RECHARGE_RECORD, params, apiCallback).doGet();
    }
}
