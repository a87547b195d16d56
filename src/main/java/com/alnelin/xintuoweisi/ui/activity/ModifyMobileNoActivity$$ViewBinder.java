/*
 * Connects the fields and listeners of a ModifyMobileNoActivity to the views of its inflated
 * layout. bind looks up each required view in source by id, casts it into the matching target
 * field, and forwards focus changes on the three input fields to target.onFocusChange and clicks
 * on the get-code text and the modify button to target.myOnClick. unbind clears the same fields.
 * bind must run after the layout is set, or the lookups fail; unbind undoes only the field
 * assignments.
 */
package com.alnelin.xintuoweisi.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnelin.xintuoweisi.R;

public class ModifyMobileNoActivity$$ViewBinder<T extends ModifyMobileNoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required: the description string names the field or method that needed the id,
   * for the error the library raises when the view is absent.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener below is attached to the view found
    // just before it.
    View view;
    view = finder.findRequiredView(source, R.id.mobileno_linear_phone, "field 'mLinearPhoneno'");
    target.mLinearPhoneno = finder.castView(view, R.id.mobileno_linear_phone, "field 'mLinearPhoneno'");
    view = finder.findRequiredView(source, R.id.mobileno_linear_icon_and_phone, "field 'mLinearPhone'");
    target.mLinearPhone = finder.castView(view, R.id.mobileno_linear_icon_and_phone, "field 'mLinearPhone'");
    view = finder.findRequiredView(source, R.id.mobileno_linear_code, "field 'mLinearCode'");
    target.mLinearCode = finder.castView(view, R.id.mobileno_linear_code, "field 'mLinearCode'");
    view = finder.findRequiredView(source, R.id.mobileno_linear_pwd, "field 'mLinearPwd'");
    target.mLinearPwd = finder.castView(view, R.id.mobileno_linear_pwd, "field 'mLinearPwd'");
    view = finder.findRequiredView(source, R.id.mobileno_icon_phone, "field 'mIconPhoneno'");
    target.mIconPhoneno = finder.castView(view, R.id.mobileno_icon_phone, "field 'mIconPhoneno'");
    view = finder.findRequiredView(source, R.id.mobileno_icon_code, "field 'mIconCode'");
    target.mIconCode = finder.castView(view, R.id.mobileno_icon_code, "field 'mIconCode'");
    view = finder.findRequiredView(source, R.id.mobileno_icon_pwd, "field 'mIconPwd'");
    target.mIconPwd = finder.castView(view, R.id.mobileno_icon_pwd, "field 'mIconPwd'");
    // The phone field is both stored and given a focus listener; the description lists both uses.
    view = finder.findRequiredView(source, R.id.mobileno_et_phoneno, "field 'mEtPhoneno' and method 'onFocusChange'");
    target.mEtPhoneno = finder.castView(view, R.id.mobileno_et_phoneno, "field 'mEtPhoneno'");
    // The listener captures the final target, so focus events reach the activity instance passed
    // to bind.
    view.setOnFocusChangeListener(new android.view.View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(android.view.View p0, boolean p1) {
        target.onFocusChange(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.mobileno_et_code, "field 'mEtCode' and method 'onFocusChange'");
    target.mEtCode = finder.castView(view, R.id.mobileno_et_code, "field 'mEtCode'");
    view.setOnFocusChangeListener(new android.view.View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(android.view.View p0, boolean p1) {
        target.onFocusChange(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.mobileno_et_pwd, "field 'mEtPwd' and method 'onFocusChange'");
    target.mEtPwd = finder.castView(view, R.id.mobileno_et_pwd, "field 'mEtPwd'");
    view.setOnFocusChangeListener(new android.view.View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(android.view.View p0, boolean p1) {
        target.onFocusChange(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.mobileno_tv_getcode, "field 'mTvGetCode' and method 'myOnClick'");
    target.mTvGetCode = finder.castView(view, R.id.mobileno_tv_getcode, "field 'mTvGetCode'");
    // The library's debouncing listener drops a click that arrives while another click is still
    // being dispatched, so rapid taps do not send the code request twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.myOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.mobileno_tv_error_phoneno, "field 'mTvErrorPhoneno'");
    target.mTvErrorPhoneno = finder.castView(view, R.id.mobileno_tv_error_phoneno, "field 'mTvErrorPhoneno'");
    view = finder.findRequiredView(source, R.id.mobileno_tv_error_pwd, "field 'mTvErrorPwd'");
    target.mTvErrorPwd = finder.castView(view, R.id.mobileno_tv_error_pwd, "field 'mTvErrorPwd'");
    view = finder.findRequiredView(source, R.id.mobileno_tv_error_code, "field 'mTvErrorCode'");
    target.mTvErrorCode = finder.castView(view, R.id.mobileno_tv_error_code, "field 'mTvErrorCode'");
    // The modify button is only given a click listener and never stored in a field, which is why
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.mobileno_btn_immediately_modify, "method 'myOnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.myOnClick(p0);
        }
      });
  }

  /**
   * Only the fourteen fields set in bind are cleared; the listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.mLinearPhoneno = null;
    target.mLinearPhone = null;
    target.mLinearCode = null;
    target.mLinearPwd = null;
    target.mIconPhoneno = null;
    target.mIconCode = null;
    target.mIconPwd = null;
    target.mEtPhoneno = null;
    target.mEtCode = null;
    target.mEtPwd = null;
    target.mTvGetCode = null;
    target.mTvErrorPhoneno = null;
    target.mTvErrorPwd = null;
    target.mTvErrorCode = null;
  }
}
