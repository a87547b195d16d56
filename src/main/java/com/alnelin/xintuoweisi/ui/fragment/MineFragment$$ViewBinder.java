/*
 * Wires MineFragment's layout to its fields and click handlers: bind looks up each view in source,
 * stores five of them in the target's fields, and attaches debounced listeners that call back into
 * the target. The avatar and the settings row both lead to go2MyAccountActivity. unbind only
 * clears the five fields; the listeners stay on the views, so unbind does not stop clicks.
 */
package com.alnelin.xintuoweisi.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnelin.ui.widget.DraweeView;
import com.alnelin.xintuoweisi.R;

/**
 * Generic in T, so the same binder serves MineFragment and any subclass; it reaches the target's
 * fields and methods directly, so they must stay visible to this package.
 */
public class MineFragment$$ViewBinder<T extends MineFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call throws, with a message built from its description, when the layout
   * lacks that id, so bind stops at the first missing view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_nick_name, "field 'mTvNickname'");
    target.mTvNickname = finder.castView(view, R.id.tv_nick_name, "field 'mTvNickname'");
    // The avatar lookup both fills a field and gets a listener, so one lookup serves both steps.
    view = finder.findRequiredView(source, R.id.dv_avatar, "field 'mDraweeViewAvatar' and method 'go2MyAccountActivity'");
    target.mDraweeViewAvatar = finder.castView(view, R.id.dv_avatar, "field 'mDraweeViewAvatar'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap opens the account screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.go2MyAccountActivity(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_credits, "field 'mTvCredit' and method 'jifen'");
    target.mTvCredit = finder.castView(view, R.id.tv_credits, "field 'mTvCredit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jifen(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_balance, "field 'mTvBalance' and method 'balance'");
    target.mTvBalance = finder.castView(view, R.id.tv_balance, "field 'mTvBalance'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.balance(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tuiguang, "field 'mTuiguang'");
    target.mTuiguang = finder.castView(view, R.id.tv_tuiguang, "field 'mTuiguang'");
    // From here on, rows are looked up only to attach listeners; no field keeps them.
    view = finder.findRequiredView(source, R.id.rl_address_manage, "method 'go2ReceiveAddressList'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.go2ReceiveAddressList(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_settings, "method 'go2MyAccountActivity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.go2MyAccountActivity(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_all_snatch_record, "method 'allSnatchRecord'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allSnatchRecord(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_red_envelope, "method 'redEnvelope'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.redEnvelope(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_share_goods_list, "method 'shareGoodsList'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareGoodsList(p0);
      }
    });
    // The sign-in row calls go2RechargeActivity, which in MineFragment sends the sign request.
    view = finder.findRequiredView(source, R.id.rl_qiandao, "method 'go2RechargeActivity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.go2RechargeActivity(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_kefu, "method 'published'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.published(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_win_record, "method 'winRecord'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.winRecord(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_wuliu, "method 'credits'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.credits(p0);
      }
    });
  }

  /**
   * Clears only the bound fields, so the fragment holds no views once its view is gone.
   */
  @Override public void unbind(T target) {
    target.mTvNickname = null;
    target.mDraweeViewAvatar = null;
    target.mTvCredit = null;
    target.mTvBalance = null;
    target.mTuiguang = null;
  }
}
