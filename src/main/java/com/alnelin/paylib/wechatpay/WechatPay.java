/*
 * Starts a WeChat payment for a WechatPayOrder. It builds an API object for the order's app id,
 * checks that WeChat is installed, registers the id and saves it in the preferences file. It then
 * sends a PayReq filled from the order. The task is completed here only on failure; once a request
 * has been sent, nothing in this class completes it.
 */
package com.alnelin.paylib.wechatpay;

import android.app.Activity;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.alnelin.net.interf.ServiceTask;
import com.alnelin.paylib.PayHelper;
import com.alnelin.paylib.SPUtil;
import com.alnelin.paylib.base.entity.BasePayOrder;
import com.alnelin.paylib.base.interf.IPay;

/**
 * 微信支付：以订单参数向微信发起支付请求。微信客户端未安装或请求发不出时以320回调任务；
 * 支付结果由微信回调应用的wxapi.WXPayEntryActivity。
 */
public class WechatPay implements IPay {

    /** RegisterWechat在微信刷新时以此键读取appId重新注册 **/
    private static final String KEY_WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";

    private Activity mActivity;

    public WechatPay(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void pay(Activity activity, BasePayOrder payOrder, ServiceTask task) {
        mActivity = activity;
        // payOrder must be a WechatPayOrder; this cast fails for any other order type.
        WechatPayOrder order = (WechatPayOrder) payOrder;
        IWXAPI api = WXAPIFactory.createWXAPI(mActivity, order.getAppId());
        if (!api.isWXAppInstalled()) {
            task.complete(PayHelper.RESULT_CODE_PAY_FAILED, null);
            return;
        }
        api.registerApp(order.getAppId());
        // The id is saved under KEY_WECHAT_APP_ID so it can be read back later with SPUtil.get.
        SPUtil.put(mActivity, KEY_WECHAT_APP_ID, order.getAppId());

        PayReq req = new PayReq();
        req.appId = order.getAppId();
        req.partnerId = order.getPartnerId();
        req.prepayId = order.getPrepayId();
        req.nonceStr = order.getNonceStr();
        req.timeStamp = order.getTimeStamp();
        req.packageValue = order.getPackageValue();
        req.sign = order.getSign();
        if (!api.sendReq(req)) {
            task.complete(PayHelper.RESULT_CODE_PAY_FAILED, null);
        }
    }
}
