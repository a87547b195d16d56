/*
 * Butter Knife view binder for RedEnvelopeFragment. bind assigns the amount text view to mMoney.
 * It also sets click listeners on the share and close views, and both listeners forward the click
 * to myOnClick. unbind clears only mMoney, so the click listeners stay attached to their views.
 */
package com.alnelin.xintuoweisi.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnelin.xintuoweisi.R;

// Generated code from Butter Knife. Do not modify!
public class RedEnvelopeFragment$$ViewBinder<T extends com.alnelin.xintuoweisi.ui.fragment.RedEnvelopeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.red_envelope_dialog_money, "field 'mMoney'");
    target.mMoney = finder.castView(view, R.id.red_envelope_dialog_money, "field 'mMoney'");
    view = finder.findRequiredView(source, R.id.immediately_share, "method 'myOnClick'");
    // DebouncingOnClickListener ignores further clicks that come in quick succession after the
    // first one.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.myOnClick(p0);
        }
      });
    // Close reaches the same handler as share; myOnClick tells the two apart by view id.
    view = finder.findRequiredView(source, R.id.red_envelope_dialog_close, "method 'myOnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.myOnClick(p0);
        }
      });
  }

  /**
   * Only the bound field is cleared; the listeners set in bind are left on the views.
   */
  @Override public void unbind(T target) {
    target.mMoney = null;
  }
}
