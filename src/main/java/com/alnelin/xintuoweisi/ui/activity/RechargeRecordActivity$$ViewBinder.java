/*
 * Puts the required listview_main view into RechargeRecordActivity.mListView as a
 * PullToRefreshListView, failing if the layout lacks it, and clears that field on unbind.
 */
package com.alnelin.xintuoweisi.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.alnelin.xintuoweisi.R;

public class RechargeRecordActivity$$ViewBinder<T extends RechargeRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview_main, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.listview_main, "field 'mListView'");
  }

  @Override
  public void unbind(T target) {
    target.mListView = null;
  }
}
