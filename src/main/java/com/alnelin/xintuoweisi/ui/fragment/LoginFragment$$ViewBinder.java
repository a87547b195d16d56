/*
 * Wires a LoginFragment to its inflated layout. bind finds each required view in the source by id,
 * stores it in the matching fragment field, and attaches listeners that forward focus changes to
 * onFocusChange and clicks to myOnClick. The two edit texts get both a field and a focus listener.
 * The social, login, register and forgot-password views get only a click listener. unbind clears
 * the nine view fields so the fragment keeps no views once its layout is gone.
 */
package com.alnelin.xintuoweisi.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.alnelin.xintuoweisi.R;

public class LoginFragment$$ViewBinder<T extends LoginFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming this description if the id is absent, so the
    // layout must contain every id looked up here. The single view variable is reused, so each
    // listener below attaches to the view just found.
    view = finder.findRequiredView(source, R.id.login_et_username, "field 'mEtUserName' and method 'onFocusChange'");
    // castView checks the found view against the field's declared type, here EditTextWithDel, and
    // names the field in the error on a mismatch.
    target.mEtUserName = finder.castView(view, R.id.login_et_username, "field 'mEtUserName'");
    // The password field below forwards to the same onFocusChange, so that method tells the two
    // fields apart by view id.
    view.setOnFocusChangeListener(
      new android.view.View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(
          android.view.View p0,
          boolean p1
        ) {
          target.onFocusChange(p0, p1);
        }
      });
    view = finder.findRequiredView(source, R.id.login_et_pwd, "field 'mEtPwd' and method 'onFocusChange'");
    target.mEtPwd = finder.castView(view, R.id.login_et_pwd, "field 'mEtPwd'");
    view.setOnFocusChangeListener(
      new android.view.View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(
          android.view.View p0,
          boolean p1
        ) {
          target.onFocusChange(p0, p1);
        }
      });
    // The title and error TextViews, rows and icons are stored only as fields and get no
    // listeners.
    view = finder.findRequiredView(source, R.id.the_third_party_tv_title, "field 'mEtTitle'");
    target.mEtTitle = finder.castView(view, R.id.the_third_party_tv_title, "field 'mEtTitle'");
    view = finder.findRequiredView(source, R.id.login_tv_error_username, "field 'mTvErrorUserName'");
    target.mTvErrorUserName = finder.castView(view, R.id.login_tv_error_username, "field 'mTvErrorUserName'");
    view = finder.findRequiredView(source, R.id.login_tv_error_pwd, "field 'mTvErrorPwd'");
    target.mTvErrorPwd = finder.castView(view, R.id.login_tv_error_pwd, "field 'mTvErrorPwd'");
    view = finder.findRequiredView(source, R.id.login_linear_username, "field 'mLinearUserName'");
    target.mLinearUserName = finder.castView(view, R.id.login_linear_username, "field 'mLinearUserName'");
    view = finder.findRequiredView(source, R.id.login_linear_pwd, "field 'mLinearPwd'");
    target.mLinearPwd = finder.castView(view, R.id.login_linear_pwd, "field 'mLinearPwd'");
    view = finder.findRequiredView(source, R.id.login_icon_username, "field 'mIconUserName'");
    target.mIconUserName = finder.castView(view, R.id.login_icon_username, "field 'mIconUserName'");
    view = finder.findRequiredView(source, R.id.login_icon_pwd, "field 'mIconPwd'");
    target.mIconPwd = finder.castView(view, R.id.login_icon_pwd, "field 'mIconPwd'");
    // These clickable containers get a listener but no field, so the fragment holds no reference
    // to them.
    view = finder.findRequiredView(source, R.id.linear_qq, "method 'myOnClick'");
    // DebouncingOnClickListener drops rapid repeat clicks before doClick runs. myOnClick then
    // applies its own fast-click check as a second filter.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.myOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.linear_weixin, "method 'myOnClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.myOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.linear_weibo, "method 'myOnClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.myOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.login_btn_login, "method 'myOnClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.myOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.login_btn_register, "method 'myOnClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.myOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.login_tv_forgot_password, "method 'myOnClick'");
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
   * Only the fields are cleared. The listeners set in bind stay on their views and keep a
   * reference to the target for as long as those views live.
   */
  @Override public void unbind(T target) {
    target.mEtUserName = null;
    target.mEtPwd = null;
    target.mEtTitle = null;
    target.mTvErrorUserName = null;
    target.mTvErrorPwd = null;
    target.mLinearUserName = null;
    target.mLinearPwd = null;
    target.mIconUserName = null;
    target.mIconPwd = null;
  }
}
