/*
 * Connects BindingMobileNoActivity's annotated fields and handlers to the views of its layout, as
 * ButterKnife does for @Bind, @OnClick and @OnFocusChange. bind looks up each view by id, casts it
 * into the matching field, and attaches listeners that forward to the activity's onFocusChange and
 * myOnClick. unbind nulls the fields again.
 */
package com.alnelin.xintuoweisi.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnelin.ui.widget.EditTextWithDel;
import com.alnelin.xintuoweisi.R;

public class BindingMobileNoActivity$$ViewBinder<T extends BindingMobileNoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent from source's layout,
    // so the layout and the activity's annotations must agree.
    view = finder.findRequiredView(source, R.id.binding_mobileno_linear_phone, "field 'mLinearPhoneno'");
    target.mLinearPhoneno = finder.castView(view, R.id.binding_mobileno_linear_phone, "field 'mLinearPhoneno'");
    view = finder.findRequiredView(source, R.id.binding_mobileno_linear_icon_and_phone, "field 'mLinearPhone'");
    target.mLinearPhone = finder.castView(view, R.id.binding_mobileno_linear_icon_and_phone, "field 'mLinearPhone'");
    view = finder.findRequiredView(source, R.id.binding_mobileno_linear_code, "field 'mLinearCode'");
    target.mLinearCode = finder.castView(view, R.id.binding_mobileno_linear_code, "field 'mLinearCode'");
    view = finder.findRequiredView(source, R.id.binding_mobileno_icon_phone, "field 'mIconPhoneno'");
    target.mIconPhoneno = finder.castView(view, R.id.binding_mobileno_icon_phone, "field 'mIconPhoneno'");
    view = finder.findRequiredView(source, R.id.binding_mobileno_icon_code, "field 'mIconCode'");
    target.mIconCode = finder.castView(view, R.id.binding_mobileno_icon_code, "field 'mIconCode'");
    // Both edit texts forward to the same onFocusChange, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.binding_mobileno_et_phoneno, "field 'mEtPhoneno' and method 'onFocusChange'");
    target.mEtPhoneno = finder.castView(view, R.id.binding_mobileno_et_phoneno, "field 'mEtPhoneno'");
    ((View) view).setOnFocusChangeListener(
      new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(
          View p0,
          boolean p1) {
          target.onFocusChange(p0, p1);
        }
      });
    view = finder.findRequiredView(source, R.id.binding_mobileno_et_code, "field 'mEtCode' and method 'onFocusChange'");
    target.mEtCode = finder.castView(view, R.id.binding_mobileno_et_code, "field 'mEtCode'");
    ((View) view).setOnFocusChangeListener(
      new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(
          View p0,
          boolean p1) {
          target.onFocusChange(p0, p1);
        }
      });
    view = finder.findRequiredView(source, R.id.binding_mobileno_tv_getcode, "field 'mTvGetCode' and method 'myOnClick'");
    target.mTvGetCode = finder.castView(view, R.id.binding_mobileno_tv_getcode, "field 'mTvGetCode'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0) {
          target.myOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.binding_mobileno_tv_error_phoneno, "field 'mTvErrorPhoneno'");
    target.mTvErrorPhoneno = finder.castView(view, R.id.binding_mobileno_tv_error_phoneno, "field 'mTvErrorPhoneno'");
    view = finder.findRequiredView(source, R.id.binding_mobileno_tv_error_code, "field 'mTvErrorCode'");
    target.mTvErrorCode = finder.castView(view, R.id.binding_mobileno_tv_error_code, "field 'mTvErrorCode'");
    // The submit button has no field, so it is looked up only to attach the listener, and unbind
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.binding_mobileno_btn_immediately_modify, "method 'myOnClick'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0) {
          target.myOnClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the listeners set in bind stay attached to their views.
    target.mLinearPhoneno = null;
    target.mLinearPhone = null;
    target.mLinearCode = null;
    target.mIconPhoneno = null;
    target.mIconCode = null;
    target.mEtPhoneno = null;
    target.mEtCode = null;
    target.mTvGetCode = null;
    target.mTvErrorPhoneno = null;
    target.mTvErrorCode = null;
  }
}
