/*
 * Puts the recharge screen's views into RechargeActivity's fields and hooks up two callbacks.
 * Focus changes on the other-amount field go to onFocusChange, and clicks on the recharge button
 * go to rechargeImmediately. bind looks up each id as a required view, so a layout without one of
 * these ids fails, with the quoted description naming the field or method. unbind later clears the
 * field references.
 */
package com.alnelin.xintuoweisi.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnelin.ui.widget.TopBar;
import com.alnelin.xintuoweisi.R;

public class RechargeActivity$$ViewBinder<T extends RechargeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cb_20, "field 'mCb20'");
    target.mCb20 = finder.castView(view, R.id.cb_20, "field 'mCb20'");
    view = finder.findRequiredView(source, R.id.cb_50, "field 'mCb50'");
    target.mCb50 = finder.castView(view, R.id.cb_50, "field 'mCb50'");
    view = finder.findRequiredView(source, R.id.cb_100, "field 'mCb100'");
    target.mCb100 = finder.castView(view, R.id.cb_100, "field 'mCb100'");
    view = finder.findRequiredView(source, R.id.cb_200, "field 'mCb200'");
    target.mCb200 = finder.castView(view, R.id.cb_200, "field 'mCb200'");
    view = finder.findRequiredView(source, R.id.cb_500, "field 'mCb500'");
    target.mCb500 = finder.castView(view, R.id.cb_500, "field 'mCb500'");
    // One view is both cast into mEtOther and given the focus listener, so the description names
    // both uses.
    view = finder.findRequiredView(source, R.id.et_other, "field 'mEtOther' and method 'onFocusChange'");
    target.mEtOther = finder.castView(view, R.id.et_other, "field 'mEtOther'");
    view.setOnFocusChangeListener(
      new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View p0, boolean p1) {
          target.onFocusChange(p0, p1);
        }
      });
    view = finder.findRequiredView(source, R.id.rg_pay_methods, "field 'mRgPayMethods'");
    target.mRgPayMethods = finder.castView(view, R.id.rg_pay_methods, "field 'mRgPayMethods'");
    view = finder.findRequiredView(source, R.id.top_bar, "field 'mTopBar'");
    target.mTopBar = finder.castView(view, R.id.top_bar, "field 'mTopBar'");
    view = finder.findRequiredView(source, R.id.rb_wechat_pay, "field 'mRbWeChatPay'");
    target.mRbWeChatPay = finder.castView(view, R.id.rb_wechat_pay, "field 'mRbWeChatPay'");
    view = finder.findRequiredView(source, R.id.rb_alipay, "field 'mRbAliPay'");
    target.mRbAliPay = finder.castView(view, R.id.rb_alipay, "field 'mRbAliPay'");
    // The recharge button is looked up only to attach the click listener. No field keeps it, so
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btn_recharge_immediately, "method 'rechargeImmediately'");
    // DebouncingOnClickListener drops rapid repeat clicks, so one quick double tap does not call
    // rechargeImmediately twice and create two orders.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.rechargeImmediately();
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only field references are cleared here; the listeners attached in bind stay on the views.
    target.mCb20 = null;
    target.mCb50 = null;
    target.mCb100 = null;
    target.mCb200 = null;
    target.mCb500 = null;
    target.mEtOther = null;
    target.mRgPayMethods = null;
    target.mTopBar = null;
    target.mRbWeChatPay = null;
    target.mRbAliPay = null;
  }
}
