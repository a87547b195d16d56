package com.alnelin.paylib.base.interf;

import android.app.Activity;

import com.alnelin.net.interf.ServiceTask;
import com.alnelin.paylib.base.entity.BasePayOrder;

/**
 * 支付方式
 */
public interface IPay {

    /**
     * 支付订单，结果以结果码回调task：200 成功，-23 用户取消，8000 结果待确认(向服务器查询)，其它为失败
     */
    void pay(Activity activity, BasePayOrder payOrder, ServiceTask task);
}
