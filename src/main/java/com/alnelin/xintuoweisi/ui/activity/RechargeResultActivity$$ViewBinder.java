/*
 * Puts the required tv_recharge_result view into RechargeResultActivity.mTvRechargeResult, failing
 * if the layout lacks it, and nulls that field on unbind.
 */
package com.alnelin.xintuoweisi.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alnelin.xintuoweisi.R;

public class RechargeResultActivity$$ViewBinder<T extends RechargeResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_recharge_result, "field 'mTvRechargeResult'");
    target.mTvRechargeResult = finder.castView(view, R.id.tv_recharge_result, "field 'mTvRechargeResult'");
  }

  @Override
  public void unbind(T target) {
    target.mTvRechargeResult = null;
  }
}
