/*
 * Wraps the payment server calls and third-party payment in ServiceTask results. createPayOrder
 * posts the order and turns the reply into a CreateOrderResult whose payOrder is parsed as the
 * subclass for its payment way. pay hands an order to the IPay that PayFactory picks, and
 * getPayResult and cancelPay query or cancel a payment by user and trade number. Endpoints come
 * from the PayHelperConfig held by the one shared instance, so getInstance must have received a
 * config before these calls.
 */
package com.alnelin.paylib;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.alnelin.net.Constants;
import com.alnelin.net.core.ApiCallback;
import com.alnelin.net.core.ApiClient;
import com.alnelin.net.core.ApiHelper;
import com.alnelin.net.core.ApiJsonModelCallback;
import com.alnelin.net.interf.ServiceTask;
import com.alnelin.paylib.alipay.AliPayOrder;
import com.alnelin.paylib.base.entity.BasePayOrder;
import com.alnelin.paylib.base.entity.CreateOrderResult;
import com.alnelin.paylib.base.entity.OrderRequest;
import com.alnelin.paylib.base.entity.PayResult;
import com.alnelin.paylib.base.interf.IPay;
import com.alnelin.paylib.config.PayHelperConfig;
import com.alnelin.paylib.wechatpay.WechatPayOrder;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Pay Helper
 *
 * 支付：向服务器下单、以第三方方式支付、查询支付结果、取消支付。
 * 支付结果码：200 成功，-23 用户取消，8000 结果待确认，其它为失败(320 第三方支付失败)。
 */
public class PayHelper {

    public static final int RESULT_CODE_SUCCESS = Constants.STATE_CODE_SUCCESS;
    public static final int RESULT_CODE_CANCEL = -23;
    public static final int RESULT_CODE_WAITING = 8000;
    public static final int RESULT_CODE_PAY_FAILED = 320;

    /**
     * Created lazily inside the synchronized getInstance, so one instance serves the whole
     * process. Each non-null config passed in replaces the previous one.
     */
    private static PayHelper mPayHelper;

    private PayHelperConfig mConfig;

    /**
     * @param config 支付接口地址；为null时沿用已有的配置
     */
    public static synchronized PayHelper getInstance(PayHelperConfig config) {
        if (mPayHelper == null) {
            mPayHelper = new PayHelper();
        }
        if (config != null) {
            mPayHelper.mConfig = config;
        }
        return mPayHelper;
    }

    /**
     * 下单。需要第三方支付时，结果中的支付订单按支付方式为AliPayOrder或WechatPayOrder
     */
    public void createPayOrder(Activity activity, OrderRequest orderRequest, final ServiceTask<CreateOrderResult> task) {
        ApiCallback apiCallback = new ApiCallback(task) {
            @Override
            public void onSuccess(Object result, ServiceTask task) throws Exception {
                // Null or non-object data throws here, and ApiCallback catches it and completes
                // the task with STATE_CODE_FAILED.
                JSONObject json = (JSONObject) result;
                Gson gson = ApiHelper.getGson();
                // The whole reply is parsed once for the common fields. Then payOrder alone is
                // parsed again below with the class that matches payWay, for example a
                // WechatPayOrder for payWay 2.
                CreateOrderResult createOrderResult = gson.fromJson(json.toString(), CreateOrderResult.class);
                JSONObject payOrder = json.optJSONObject("payOrder");
                if (payOrder != null) {
                    createOrderResult.setPayOrder(gson.fromJson(payOrder.toString(),
                            getPayOrderClass(createOrderResult.getPayWay())));
                }
                task.complete(Constants.STATE_CODE_SUCCESS, createOrderResult);
            }
        };
        // The order's fields go as form parameters through toParams.
        new ApiClient(activity, mConfig.getCreatePayOrderUrl(), toParams(orderRequest), apiCallback).doPost();
    }

    /**
     * 以第三方方式支付订单
     *
     * @param payWay 1 支付宝，2 微信
     */
    public void pay(Activity activity, Integer payWay, BasePayOrder payOrder, ServiceTask<PayResult> task) {
        IPay pay = PayFactory.getPay(activity, payWay, task);
        if (pay == null) {
            // An unsupported payWay fails at once with RESULT_CODE_PAY_FAILED, without reaching
            // any IPay.
            task.complete(RESULT_CODE_PAY_FAILED, null);
        } else {
            pay.pay(activity, payOrder, task);
        }
    }

    /**
     * 向服务器查询支付结果
     */
    public void getPayResult(Activity activity, Integer userId, String outTradeNo, ServiceTask<PayResult> task) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("outTradeNo", outTradeNo);
        ApiJsonModelCallback apiCallback = new ApiJsonModelCallback(task, PayResult.class);
        // Sent as GET, so userId and outTradeNo go into the query string, and a null userId is
        // left out.
        new ApiClient(activity, mConfig.getObtainPayResultUrl(), params, apiCallback).doGet();
    }

    /**
     * 取消支付
     */
    public void cancelPay(Activity activity, Integer userId, String outTradeNo, ServiceTask task) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("outTradeNo", outTradeNo);
        // A plain ApiCallback passes the reply data to the task unchanged.
        new ApiClient(activity, mConfig.getCancelPayUrl(), params, new ApiCallback(task)).doPost();
    }

    private static Class<? extends BasePayOrder> getPayOrderClass(Integer payWay) {
        // Null or any code other than 1 and 2 falls back to BasePayOrder, so an unknown way still
        // parses the common order fields.
        if (payWay != null && payWay == 1) {
            return AliPayOrder.class;
        } else if (payWay != null && payWay == 2) {
            return WechatPayOrder.class;
        }
        return BasePayOrder.class;
    }

    /**
     * 请求的各字段作为同名参数，列表和对象以JSON提交
     */
    private static Map<String, Object> toParams(OrderRequest orderRequest) {
        Map<String, Object> params = new HashMap<>();
        // Gson's tree gives each field its JSON name. A string primitive is sent without quotes
        // through getAsString, while an array or object is sent as JSON text; for example, a list
        // of ids [3,4] becomes the string "[3,4]".
        JsonObject json = ApiHelper.getGson().toJsonTree(orderRequest).getAsJsonObject();
        for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
            JsonElement value = entry.getValue();
            params.put(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
        }
        return params;
    }
}
