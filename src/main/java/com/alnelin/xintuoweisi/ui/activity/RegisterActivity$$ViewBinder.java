/*
 * Binds the registration screen's views from the layout into the activity's fields and routes
 * their events back to it. `bind` looks up each view by id and casts it to the field's type. It
 * then attaches a focus-change listener to each of the four input fields, all calling
 * `target.onFocusChange`. It also attaches a debounced click listener to six views, all calling
 * `target.myOnClick`. `unbind` drops the twenty field references again; it does not detach the
 * listeners.
 */
package com.alnelin.xintuoweisi.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnelin.ui.widget.EditTextWithDel;
import com.alnelin.xintuoweisi.R;

/**
 * Typed to any `RegisterActivity` subclass, so the field assignments and the two callback methods
 * must stay reachable from this package (they are package-private or public in the activity).
 */
public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup. Each `findRequiredView` result is cast straight into the matching
    // field before the next lookup overwrites it.
    View view;
    // `findRequiredView` fails with an exception naming the quoted field when the id is absent
    // from the layout, so a renamed or removed view id breaks binding at startup rather than
    // leaving a null field.
    view = finder.findRequiredView(source, R.id.register_linear_phone, "field 'mLinearPhoneno'");
    // `castView` uses the same description string in its error if the found view is not the
    // field's declared type.
    target.mLinearPhoneno = finder.castView(view, R.id.register_linear_phone, "field 'mLinearPhoneno'");
    view = finder.findRequiredView(source, R.id.register_linear_icon_and_phone, "field 'mLinearPhone'");
    target.mLinearPhone = finder.castView(view, R.id.register_linear_icon_and_phone, "field 'mLinearPhone'");
    view = finder.findRequiredView(source, R.id.register_linear_code, "field 'mLinearCode'");
    target.mLinearCode = finder.castView(view, R.id.register_linear_code, "field 'mLinearCode'");
    view = finder.findRequiredView(source, R.id.register_linear_pwd, "field 'mLinearPwd'");
    target.mLinearPwd = finder.castView(view, R.id.register_linear_pwd, "field 'mLinearPwd'");
    view = finder.findRequiredView(source, R.id.register_linear_recommend_code, "field 'mLinearRecommendCode'");
    target.mLinearRecommendCode = finder.castView(view, R.id.register_linear_recommend_code, "field 'mLinearRecommendCode'");
    view = finder.findRequiredView(source, R.id.register_icon_phone, "field 'mIconPhoneno'");
    target.mIconPhoneno = finder.castView(view, R.id.register_icon_phone, "field 'mIconPhoneno'");
    view = finder.findRequiredView(source, R.id.register_icon_code, "field 'mIconCode'");
    target.mIconCode = finder.castView(view, R.id.register_icon_code, "field 'mIconCode'");
    view = finder.findRequiredView(source, R.id.register_icon_pwd, "field 'mIconPwd'");
    target.mIconPwd = finder.castView(view, R.id.register_icon_pwd, "field 'mIconPwd'");
    view = finder.findRequiredView(source, R.id.register_icon_recommend_code, "field 'mIconRecommendCode'");
    target.mIconRecommendCode = finder.castView(view, R.id.register_icon_recommend_code, "field 'mIconRecommendCode'");
    // The description names both the field and the method because this one view feeds a field and
    // a focus callback. The same pattern repeats for the other three input fields below.
    view = finder.findRequiredView(source, R.id.register_et_phoneno, "field 'mEtPhoneno' and method 'onFocusChange'");
    target.mEtPhoneno = finder.castView(view, R.id.register_et_phoneno, "field 'mEtPhoneno'");
    ((View)view).setOnFocusChangeListener(
      new android.view.View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(android.view.View p0, boolean p1) {
          // Passes the view and the focus flag through unchanged. `onFocusChange` in the activity
          // switches on the view id to decide which row to restyle.
          target.onFocusChange(p0,p1);
        }
      });
    view = finder.findRequiredView(source, R.id.register_et_code, "field 'mEtCode' and method 'onFocusChange'");
    target.mEtCode = finder.castView(view, R.id.register_et_code, "field 'mEtCode'");
    ((View)view).setOnFocusChangeListener(
      new android.view.View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(android.view.View p0, boolean p1) {
          target.onFocusChange(p0,p1);
        }
      });
    view = finder.findRequiredView(source, R.id.register_et_pwd, "field 'mEtPwd' and method 'onFocusChange'");
    target.mEtPwd = finder.castView(view, R.id.register_et_pwd, "field 'mEtPwd'");
    ((View)view).setOnFocusChangeListener(
      new android.view.View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(android.view.View p0, boolean p1) {
          target.onFocusChange(p0,p1);
        }
      });
    view = finder.findRequiredView(source, R.id.register_et_recommend_code, "field 'mEtRecommend_code' and method 'onFocusChange'");
    target.mEtRecommend_code = finder.castView(view, R.id.register_et_recommend_code, "field 'mEtRecommend_code'");
    ((View)view).setOnFocusChangeListener(
      new android.view.View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(android.view.View p0, boolean p1) {
          target.onFocusChange(p0,p1);
        }
      });
    view = finder.findRequiredView(source, R.id.the_third_party_tv_title, "field 'mEtTitle'");
    target.mEtTitle = finder.castView(view, R.id.the_third_party_tv_title, "field 'mEtTitle'");
    // The get-code label is both stored and clickable. Its click goes to the same `myOnClick`
    // dispatcher as the buttons, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.register_tv_getcode, "field 'mTvGetCode' and method 'myOnClick'");
    target.mTvGetCode = finder.castView(view, R.id.register_tv_getcode, "field 'mTvGetCode'");
    ((View)view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.myOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.register_tv_error_phoneno, "field 'mTvErrorPhoneno'");
    target.mTvErrorPhoneno = finder.castView(view, R.id.register_tv_error_phoneno, "field 'mTvErrorPhoneno'");
    view = finder.findRequiredView(source, R.id.register_tv_error_pwd, "field 'mTvErrorPwd'");
    target.mTvErrorPwd = finder.castView(view, R.id.register_tv_error_pwd, "field 'mTvErrorPwd'");
    view = finder.findRequiredView(source, R.id.register_tv_error_code, "field 'mTvErrorCode'");
    target.mTvErrorCode = finder.castView(view, R.id.register_tv_error_code, "field 'mTvErrorCode'");
    view = finder.findRequiredView(source, R.id.register_tv_recommend_code, "field 'mTvErrorRecommendCode'");
    target.mTvErrorRecommendCode = finder.castView(view, R.id.register_tv_recommend_code, "field 'mTvErrorRecommendCode'");
    view = finder.findRequiredView(source, R.id.register_btn_recommend_code, "field 'mBtnRecommendCode' and method 'myOnClick'");
    target.mBtnRecommendCode = finder.castView(view, R.id.register_btn_recommend_code, "field 'mBtnRecommendCode'");
    ((View)view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.myOnClick(p0);
        }
      });
    // These four views get only a click listener and no field, so the activity never holds
    // references to them and `unbind` has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.register_btn_register, "method 'myOnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.myOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.linear_qq, "method 'myOnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.myOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.linear_weixin, "method 'myOnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.myOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.linear_weibo, "method 'myOnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.myOnClick(p0);
        }
      });
  }

  /**
   * Clears exactly the twenty fields set in `bind`. The listeners set there stay on their views
   * and still reference `target`; only the activity's view references are released.
   */
  @Override
  public void unbind(T target) {
    target.mLinearPhoneno = null;
    target.mLinearPhone = null;
    target.mLinearCode = null;
    target.mLinearPwd = null;
    target.mLinearRecommendCode = null;
    target.mIconPhoneno = null;
    target.mIconCode = null;
    target.mIconPwd = null;
    target.mIconRecommendCode = null;
    target.mEtPhoneno = null;
    target.mEtCode = null;
    target.mEtPwd = null;
    target.mEtRecommend_code = null;
    target.mEtTitle = null;
    target.mTvGetCode = null;
    target.mTvErrorPhoneno = null;
    target.mTvErrorPwd = null;
    target.mTvErrorCode = null;
    target.mTvErrorRecommendCode = null;
    target.mBtnRecommendCode = null;
  }
}
