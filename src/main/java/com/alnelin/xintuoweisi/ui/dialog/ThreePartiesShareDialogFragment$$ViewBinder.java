/*
 * Attaches a debouncing click listener to each of the four share and close views. All of them
 * forward to myOnClick, which tells them apart by view id. No fields are bound, so unbind has
 * nothing to clear.
 */
package com.alnelin.xintuoweisi.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnelin.xintuoweisi.R;

public class ThreePartiesShareDialogFragment$$ViewBinder<T extends com.alnelin.xintuoweisi.ui.dialog.ThreePartiesShareDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with its description if the id is absent, so all four views must exist in
    // the layout.
    view = finder.findRequiredView(source, R.id.share_linear_qq, "method 'myOnClick'");
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // quick double tap triggers only one myOnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.myOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.share_linear_weixin, "method 'myOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.myOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.share_linear_firend, "method 'myOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.myOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.red_share_share_close, "method 'myOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.myOnClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
  }
}
