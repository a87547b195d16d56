/*
 * Wraps the app's payment flows around a PayHelper. It reads the user balance directly through
 * ApiClient and routes order creation, payment, result lookup and cancellation to the PayHelper
 * obtained with one lazily built PayHelperConfig that holds the payment endpoint URLs. createOrder
 * turns an app-side Order into a GoodsOrderRequest before handing it over, while the other
 * PayHelper calls pass their arguments through and add the logged-in user's id where the helper
 * takes one. Every method except pay and the two getters reads the logged-in user's id, so a user
 * must be logged in before they are called.
 */
package com.alnelin.xintuoweisi.service;

import android.app.Activity;

import com.google.gson.reflect.TypeToken;
import com.alnelin.net.core.ApiClient;
import com.alnelin.net.core.ApiJsonModelCallback;
import com.alnelin.net.interf.ServiceTask;
import com.alnelin.paylib.PayHelper;
import com.alnelin.paylib.base.entity.BasePayOrder;
import com.alnelin.paylib.base.entity.CreateOrderResult;
import com.alnelin.paylib.base.entity.GoodsItem;
import com.alnelin.paylib.base.entity.PayResult;
import com.alnelin.paylib.config.PayHelperConfig;
import com.alnelin.util.PackageHelper;
import com.alnelin.xintuoweisi.Constants;
import com.alnelin.xintuoweisi.MyApplication;
import com.alnelin.xintuoweisi.entity.GoodsOrderRequest;
import com.alnelin.xintuoweisi.entity.Order;
import com.alnelin.xintuoweisi.entity.OrderItem;
import com.alnelin.xintuoweisi.entity.PayBalance;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class PayService {

    /**
     * Static and shared by every PayService; it is set once by getPayHelperConfig and is static so
     * that getter can be called without an instance.
     */
    private static PayHelperConfig mPayHelperConfig;

    /**
     * GETs the balance endpoint with only userId and parses the reply into a PayBalance for task,
     * using the application context rather than an Activity.
     */
    public void getUseBalance(ServiceTask<PayBalance> task) {
        Integer userId = ServiceFactory.getUserService().getLoginUser().getId();
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        ApiJsonModelCallback apiCallback = new ApiJsonModelCallback(task,
                new TypeToken<PayBalance>() {
                });
        ApiClient apiClient = new ApiClient(MyApplication.getContext(),
                Constants.API_GET_USER_BALANCE,
                params, apiCallback);
        apiClient.doGet();
    }

    /**
     * Builds the request from the Order (user id, red-packet ids, pay-way codes, third-party
     * amount, one GoodsItem per line, Alipay H5 flag) and passes it to PayHelper.createPayOrder,
     * which reports a CreateOrderResult to task.
     */
    public void createOrder(Activity activity, Order order, ServiceTask<CreateOrderResult> task) {
        GoodsOrderRequest orderRequest = new GoodsOrderRequest();

        Integer userid = ServiceFactory.getUserService().getLoginUser().getId();
        orderRequest.setUserId(userid);

        //设置使用红包
        orderRequest.getRedPackIds().addAll(order.getUseRedPackageIds());
        //设置支付方式（4 余额，3 红包）
        Set<Integer> payWays = new HashSet<>();
        // A Set keeps each code once: with balance on, other pay way 1 and two red packets,
        // payWays ends up as {4, 1, 3}, and if the other pay way were itself 4 it would still
        // appear once.
        if (order.isUseBalance()) {
            payWays.add(4);
        }
        if (order.isUseOtherPayWay()) {
            payWays.add(order.getOtherPayWay());
        }
        // Red packets count as a pay way only when at least one id was added to the request above,
        // so this check must stay after that addAll.
        if (orderRequest.getRedPackIds().size() > 0){
            payWays.add(3);
        }
        orderRequest.getPayWays().addAll(payWays);
        //设置使用第三方支付该支付的金额
        Integer thirdPartyMoney = order.getOtherPayCost();
        // The amount is copied from the Order even when isUseOtherPayWay is false.
        orderRequest.setThirdPartyMoney(thirdPartyMoney);

        //设置商品信息
        for (int i = 0; i < order.getOrderItems().size(); i++) {
            // Each OrderItem becomes one GoodsItem, with its item id as gid and its quantity as
            // amount; lines with the same id are not merged.
            OrderItem orderItem = order.getOrderItems().get(i);
            Integer goodTimesId = orderItem.getItemId();
            Integer buytimes = orderItem.getQuantity();
            GoodsItem item = new GoodsItem();
            item.setAmount(buytimes);
            item.setGid(goodTimesId);
            orderRequest.getGoodsList().add(item);
        }

        //如果支付宝客户端未运行则以h5方式请求支付宝支付
        if (!PackageHelper.appIsRunning(activity, "com.eg.android.AlipayGphone")) {
            // The flag is only ever set to true here; when the Alipay app is running, the request
            // keeps whatever value GoodsOrderRequest starts with.
            orderRequest.setIsAlipayWithH5(true);
        }

        getPayHelper().createPayOrder(activity, orderRequest, task);
    }

    /**
     * Pure pass-through with no user lookup, so the result depends only on the values the caller
     * supplies.
     */
    public void pay(Activity activity, Integer otherPayway, BasePayOrder payOrder, ServiceTask<PayResult> task) {
        getPayHelper().pay(activity, otherPayway, payOrder, task);
    }

    /**
     * Looks up a payment's outcome by out-trade number, scoped to the logged-in user's id.
     */
    public void getPayResult(Activity activity, String outTradeNo, ServiceTask<PayResult> task) {
        Integer userid = ServiceFactory.getUserService().getLoginUser().getId();
        getPayHelper().getPayResult(activity, userid, outTradeNo, task);
    }

    /**
     * Cancels by out-trade number, again scoped to the logged-in user's id.
     */
    public void cancelPay(Activity activity, String outTradeNo, ServiceTask task) {
        Integer userid = ServiceFactory.getUserService().getLoginUser().getId();
        getPayHelper().cancelPay(activity, userid, outTradeNo, task);
    }

    /**
     * Calls getInstance on every use and always passes the same cached config.
     */
    public PayHelper getPayHelper() {
        PayHelper payHelper = PayHelper.getInstance(getPayHelperConfig());
        return payHelper;
    }

    /**
     * The first call fills the config with the six payment endpoints from Constants; later calls
     * return that same object, so any change made to it stays for later callers.
     */
    public static PayHelperConfig getPayHelperConfig() {
        if (mPayHelperConfig == null) {
            PayHelperConfig ph = new PayHelperConfig();
            ph.setPayUrl(Constants.API_PAY);
            ph.setCancelPayUrl(Constants.API_PAY_CANCEL);
            ph.setCreatePayOrderUrl(Constants.API_PAY_CREATE_ORDER);
            ph.setObtainPayResultUrl(Constants.API_PAY_GET_RESULT);
            ph.setObtainAliPayConfigUrl(Constants.API_PAY_OBTAIN_ALIPAY_CONFIG);
            ph.setObtainWechatPayConfigUrl(Constants.API_PAY_OBTAIN_WECHAT_CONFIG);

            mPayHelperConfig = ph;
        }

        return mPayHelperConfig;
    }
}
