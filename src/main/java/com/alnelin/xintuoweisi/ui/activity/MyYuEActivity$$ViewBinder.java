/*
 * Wires MyYuEActivity's views: bind stores the jinbi text view and sends clicks on bt_chongzhi to
 * chongzhi through a debouncing listener that drops rapid repeat clicks. Unbind clears only the
 * field and leaves the listener in place.
 */
package com.alnelin.xintuoweisi.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnelin.xintuoweisi.R;

public class MyYuEActivity$$ViewBinder<T extends MyYuEActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.jinbi, "field 'jinbi'");
    target.jinbi = (TextView) finder.castView(view, R.id.jinbi, "field 'jinbi'");
    view = finder.findRequiredView(source, R.id.bt_chongzhi, "method 'chongzhi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.chongzhi(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.jinbi = null;
  }
}
