/*
 * ButterKnife view binder for CreditActivity: bind finds each required view by id and casts it
 * into the matching field, and gives the draw button a debounced click listener that calls
 * drawImmediately. unbind nulls the three view fields.
 */
package com.alnelin.xintuoweisi.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnelin.ui.widget.TopBar;
import com.alnelin.xintuoweisi.R;

public class CreditActivity$$ViewBinder<T extends CreditActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tv_num'");
    target.tv_num = finder.castView(view, R.id.tv_num, "field 'tv_num'");
    view = finder.findRequiredView(source, R.id.tv_credits, "field 'mTvCredits'");
    target.mTvCredits = finder.castView(view, R.id.tv_credits, "field 'mTvCredits'");
    view = finder.findRequiredView(source, R.id.top_bar, "field 'mTopBar'");
    target.mTopBar = finder.castView(view, R.id.top_bar, "field 'mTopBar'");
    // The draw button is only given a listener, not stored in a field, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.btn_draw_immediately, "method 'drawImmediately'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.drawImmediately();
        }
      });
  }

  @Override public void unbind(T target) {
    target.tv_num = null;
    target.mTvCredits = null;
    target.mTopBar = null;
  }
}
