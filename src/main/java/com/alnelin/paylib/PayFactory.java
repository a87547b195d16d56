package com.alnelin.paylib;

import android.app.Activity;

import com.alnelin.net.interf.ServiceTask;
import com.alnelin.paylib.alipay.AliPay;
import com.alnelin.paylib.base.interf.IPay;
import com.alnelin.paylib.wechatpay.WechatPay;

/**
 * Pay Factory
 *
 * 支付工厂类
 *
 */
public class PayFactory {

    /**
     * Each is built once and reused. Each pay call passes its own activity and task (IPay.pay).
     */
    private static AliPay mAliPay;
    private static WechatPay mWechatPay;

    /**
     * @param payWay 1,支付宝 2,微信支付
     * @param activity
     * @return
     */
    public static IPay getPay(Activity activity, Integer payWay, ServiceTask tast) {
        IPay pay = null;
        // Unboxing a null payWay throws NullPointerException. Values other than 1 and 2 return
        // null.
        switch (payWay) {
            case 1:
                if(mAliPay == null) {
                    mAliPay = new AliPay(tast, activity);
                }
                pay = mAliPay;
                break;
            case 2:
                if (mWechatPay == null) {
                    mWechatPay = new WechatPay(activity);
                }
                pay = mWechatPay;
                break;
            default:
                break;
        }

        return pay;
    }
}
