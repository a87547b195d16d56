/*
 * Wires EditReceiveAddressActivity to its layout. bind looks up each required view by id in the
 * source and casts it into the matching target field. It also attaches debounced click listeners
 * that forward to selectProCityZone and saveAddress. unbind later clears the five view fields so
 * the activity no longer holds those views.
 */
package com.alnelin.xintuoweisi.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnelin.ui.widget.TopBar;
import com.alnelin.xintuoweisi.R;

public class EditReceiveAddressActivity$$ViewBinder<T extends com.alnelin.xintuoweisi.ui.activity.EditReceiveAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each quoted description names the field or method the view feeds. The finder reports it if
    // the id is missing or the view has the wrong type.
    view = finder.findRequiredView(source, R.id.et_receiver, "field 'mEtReceiver'");
    target.mEtReceiver = finder.castView(view, R.id.et_receiver, "field 'mEtReceiver'");
    view = finder.findRequiredView(source, R.id.et_tel, "field 'mEtTel'");
    target.mEtTel = finder.castView(view, R.id.et_tel, "field 'mEtTel'");
    view = finder.findRequiredView(source, R.id.tv_pcz, "field 'mTvPcz'");
    target.mTvPcz = finder.castView(view, R.id.tv_pcz, "field 'mTvPcz'");
    view = finder.findRequiredView(source, R.id.et_address_detail, "field 'mEtAddressDetail'");
    target.mEtAddressDetail = finder.castView(view, R.id.et_address_detail, "field 'mEtAddressDetail'");
    view = finder.findRequiredView(source, R.id.top_bar, "field 'mTopBar'");
    target.mTopBar = finder.castView(view, R.id.top_bar, "field 'mTopBar'");
    view = finder.findRequiredView(source, R.id.ll_province_city_zone, "method 'selectProCityZone'");
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a double
    // tap opens one picker or starts one save.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.selectProCityZone(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_save_address, "method 'saveAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.saveAddress(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    // Click listeners set in bind stay attached to their views; only the field references are
    // cleared here.
    target.mEtReceiver = null;
    target.mEtTel = null;
    target.mTvPcz = null;
    target.mEtAddressDetail = null;
    target.mTopBar = null;
  }
}
