package com.alnelin.xintuoweisi.viewmodel;

import android.support.annotation.IdRes;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

/**
 * Payment screen callbacks. Click methods take a View. The radio group and checkbox methods match
 * the RadioGroup and CompoundButton checked-change listener signatures, so they can be bound to
 * those widgets directly.
 */
public interface PayOrderActionHandler {

    /**
     * 确认支付
     *
     * @param view 当前视图
     */
    void onPay(View view);

    /**
     * 选择支付方式
     *
     * @param radioGroup 支付方式选项组
     * @param checkedId  选中项的id
     */
    void onPayWayChanged(RadioGroup radioGroup, @IdRes int checkedId);

    /**
     * 展开/收缩订单清单
     *
     * @param view 当前视图
     */
    void onToggleOrderItem(View view);

    /**
     * 使用账户余额
     *
     * @param compoundButton 选项按钮
     * @param isChecked      是否选中
     */
    void onUseBalanceChecked(CompoundButton compoundButton, boolean isChecked);

    /**
     * 是否选择使用红包
     *
     * @param compoundButton 选项按钮
     * @param isChecked      是否选中
     */
    void onRedPackageChecked(CompoundButton compoundButton, boolean isChecked);

    /**
     * 选择红包
     *
     * @param view 当前视图
     */
    void onToggleRedPackage(View view);
}
