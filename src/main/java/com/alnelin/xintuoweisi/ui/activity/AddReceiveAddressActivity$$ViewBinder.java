/*
 * Connects AddReceiveAddressActivity's layout to its fields and click handlers. bind looks up each
 * view by id and casts it into the matching field. It then attaches listeners that call
 * saveAddress and selectProCityZone. unbind clears the fields again. Each lookup is given a
 * description of the field or method, which is used in the failure message.
 */
package com.alnelin.xintuoweisi.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnelin.ui.widget.TopBar;
import com.alnelin.xintuoweisi.R;

public class AddReceiveAddressActivity$$ViewBinder<T extends AddReceiveAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every view here is required, so a layout lacking one of these ids makes bind fail instead of
    // leaving a null field.
    view = finder.findRequiredView(source, R.id.top_bar, "field 'mTopBar'");
    target.mTopBar = finder.castView(view, R.id.top_bar, "field 'mTopBar'");
    view = finder.findRequiredView(source, R.id.et_receiver, "field 'mEtReceiver'");
    target.mEtReceiver = finder.castView(view, R.id.et_receiver, "field 'mEtReceiver'");
    view = finder.findRequiredView(source, R.id.et_tel, "field 'mEtTel'");
    target.mEtTel = finder.castView(view, R.id.et_tel, "field 'mEtTel'");
    view = finder.findRequiredView(source, R.id.tv_pcz, "field 'mTvPcz'");
    target.mTvPcz = finder.castView(view, R.id.tv_pcz, "field 'mTvPcz'");
    view = finder.findRequiredView(source, R.id.et_address_detail, "field 'mEtAddressDetail'");
    target.mEtAddressDetail = finder.castView(view, R.id.et_address_detail, "field 'mEtAddressDetail'");
    view = finder.findRequiredView(source, R.id.btn_save_address, "method 'saveAddress'");
    // Clicks go through DebouncingOnClickListener, which drops rapid repeat clicks before calling
    // into the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.saveAddress(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_province_city_zone, "method 'selectProCityZone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.selectProCityZone(p0);
      }
    });
  }

  /**
   * Only the five fields are cleared; the click listeners set in bind stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.mTopBar = null;
    target.mEtReceiver = null;
    target.mEtTel = null;
    target.mTvPcz = null;
    target.mEtAddressDetail = null;
  }
}
