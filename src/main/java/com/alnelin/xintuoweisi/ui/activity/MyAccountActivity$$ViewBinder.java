/*
 * Binds MyAccountActivity's views for ButterKnife. bind looks up each required view in the source,
 * stores three of them as TextViews in the target's fields, and gives eleven rows debounced click
 * listeners that call the target's handler methods. Five of those rows share the target's single
 * onClick method, which tells them apart by view id. unbind clears only the three field
 * references.
 */
package com.alnelin.xintuoweisi.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnelin.xintuoweisi.R;

public class MyAccountActivity$$ViewBinder<T extends MyAccountActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Fields are filled before any listener is attached, and the one local view is reused for every
   * lookup; findRequiredView fails when an id is absent from the layout, using the description
   * string to name the field or method that needed it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_nick_name, "field 'mTvNickname'");
    // castView turns the found View into the field's TextView type, using the same description if
    // the cast does not fit.
    target.mTvNickname = finder.castView(view, R.id.tv_nick_name, "field 'mTvNickname'");
    view = finder.findRequiredView(source, R.id.tv_version, "field 'mTvVersion'");
    target.mTvVersion = finder.castView(view, R.id.tv_version, "field 'mTvVersion'");
    view = finder.findRequiredView(source, R.id.tv_cache_size, "field 'mTvCacheSize'");
    target.mTvCacheSize = finder.castView(view, R.id.tv_cache_size, "field 'mTvCacheSize'");
    view = finder.findRequiredView(source, R.id.rl_birthday, "method 'go2ModifyBirthday'");
    // DebouncingOnClickListener shares one enabled flag across all such listeners, so a second tap
    // arriving before the main loop re-enables it is dropped, on this row or any other.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.go2ModifyBirthday(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_nick_name, "method 'go2ModifyNicknameActivity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.go2ModifyNicknameActivity(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_gender, "method 'go2ModifyGenderActivity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.go2ModifyGenderActivity(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_referral_code_reward, "method 'go2ReferralCodeReward'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // go2ReferralCodeReward takes no View, so the clicked view p0 is not passed on.
        target.go2ReferralCodeReward();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_mobile_no, "method 'go2ModifyTel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.go2ModifyTel(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_account_security, "method 'go2ModifyPwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.go2ModifyPwd(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_avatar, "method 'go2EditAvatar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.go2EditAvatar(p0);
      }
    });
    // This id and the next four all route to target.onClick, which switches on view.getId() to
    // pick the action.
    view = finder.findRequiredView(source, R.id.rl_common_problem, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_check_update, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_about_ttlife, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_clear_cache, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_logout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the TextView fields are cleared; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.mTvNickname = null;
    target.mTvVersion = null;
    target.mTvCacheSize = null;
  }
}
