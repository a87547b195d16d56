/*
 * Connects ModifyPwdActivity's annotated fields and handlers to the views of its inflated layout
 * through ButterKnife. bind looks up each view by resource id, casts it to the field's type and
 * stores it on the target. Three text fields forward focus changes and two views forward clicks to
 * shared handler methods on the activity. unbind clears the stored view fields again.
 */
package com.alnelin.xintuoweisi.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.alnelin.xintuoweisi.R;

public class ModifyPwdActivity$$ViewBinder<T extends com.alnelin.xintuoweisi.ui.activity.ModifyPwdActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call throws an exception naming the quoted field when the id is absent
   * from source, so the layout must contain every id listed here. castView then converts the view
   * to the field's declared type and uses the same text in its own error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.modifypwd_linear_phone, "field 'mLinearPhoneno'");
    target.mLinearPhoneno = finder.castView(view, R.id.modifypwd_linear_phone, "field 'mLinearPhoneno'");
    view = finder.findRequiredView(source, R.id.modifypwd_linear_icon_and_phone, "field 'mLinearPhone'");
    target.mLinearPhone = finder.castView(view, R.id.modifypwd_linear_icon_and_phone, "field 'mLinearPhone'");
    view = finder.findRequiredView(source, R.id.modifypwd_linear_code, "field 'mLinearCode'");
    target.mLinearCode = finder.castView(view, R.id.modifypwd_linear_code, "field 'mLinearCode'");
    view = finder.findRequiredView(source, R.id.modifypwd_linear_pwd, "field 'mLinearPwd'");
    target.mLinearPwd = finder.castView(view, R.id.modifypwd_linear_pwd, "field 'mLinearPwd'");
    view = finder.findRequiredView(source, R.id.modifypwd_icon_phone, "field 'mIconPhoneno'");
    target.mIconPhoneno = finder.castView(view, R.id.modifypwd_icon_phone, "field 'mIconPhoneno'");
    view = finder.findRequiredView(source, R.id.modifypwd_icon_code, "field 'mIconCode'");
    target.mIconCode = finder.castView(view, R.id.modifypwd_icon_code, "field 'mIconCode'");
    view = finder.findRequiredView(source, R.id.modifypwd_icon_pwd, "field 'mIconPwd'");
    target.mIconPwd = finder.castView(view, R.id.modifypwd_icon_pwd, "field 'mIconPwd'");
    // The phone field is stored and also gets a focus listener. The phone, code and password
    // fields all route into the single onFocusChange, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.modifypwd_et_phoneno, "field 'mEtPhoneno' and method 'onFocusChange'");
    target.mEtPhoneno = finder.castView(view, R.id.modifypwd_et_phoneno, "field 'mEtPhoneno'");
    ((View) view).setOnFocusChangeListener(
      new android.view.View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(
          android.view.View p0,
          boolean p1
        ) {
          // p0 is the field whose focus changed, and p1 says whether it now has focus.
          target.onFocusChange(p0, p1);
        }
      })
      ;
    view = finder.findRequiredView(source, R.id.modifypwd_et_code, "field 'mEtCode' and method 'onFocusChange'");
    target.mEtCode = finder.castView(view, R.id.modifypwd_et_code, "field 'mEtCode'");
    ((View) view).setOnFocusChangeListener(
      new android.view.View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(
          android.view.View p0,
          boolean p1
        ) {
          target.onFocusChange(p0, p1);
        }
      })
      ;
    view = finder.findRequiredView(source, R.id.modifypwd_et_pwd, "field 'mEtPwd' and method 'onFocusChange'");
    target.mEtPwd = finder.castView(view, R.id.modifypwd_et_pwd, "field 'mEtPwd'");
    ((View) view).setOnFocusChangeListener(
      new android.view.View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(
          android.view.View p0,
          boolean p1
        ) {
          target.onFocusChange(p0, p1);
        }
      })
      ;
    // The get-code view is both stored and wired to myOnClick through a debouncing listener, which
    // drops a repeat click that arrives before the previous one has been handled.
    view = finder.findRequiredView(source, R.id.modifypwd_tv_getcode, "field 'mTvGetCode' and method 'myOnClick'");
    target.mTvGetCode = finder.castView(view, R.id.modifypwd_tv_getcode, "field 'mTvGetCode'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.myOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.modifypwd_tv_error_phoneno, "field 'mTvErrorPhoneno'");
    target.mTvErrorPhoneno = finder.castView(view, R.id.modifypwd_tv_error_phoneno, "field 'mTvErrorPhoneno'");
    view = finder.findRequiredView(source, R.id.modifypwd_tv_error_pwd, "field 'mTvErrorPwd'");
    target.mTvErrorPwd = finder.castView(view, R.id.modifypwd_tv_error_pwd, "field 'mTvErrorPwd'");
    view = finder.findRequiredView(source, R.id.modifypwd_tv_error_code, "field 'mTvErrorCode'");
    target.mTvErrorCode = finder.castView(view, R.id.modifypwd_tv_error_code, "field 'mTvErrorCode'");
    view = finder.findRequiredView(source, R.id.modifypwd_topBar, "field 'mTopBar'");
    target.mTopBar = finder.castView(view, R.id.modifypwd_topBar, "field 'mTopBar'");
    // The modify button is looked up only to attach the click listener. It has no field on the
    // activity, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.modifypwd_btn_immediately_modify, "method 'myOnClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.myOnClick(p0);
        }
      });
  }

  /**
   * Sets every view field stored by bind back to null; the listeners attached in bind stay on the
   * views.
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
    target.mTopBar = null;
  }
}
