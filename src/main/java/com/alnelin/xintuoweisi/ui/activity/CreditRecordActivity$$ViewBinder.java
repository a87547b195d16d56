/*
 * ButterKnife binder for CreditRecordActivity: bind finds the required list view by id and stores
 * it in mListView, and unbind sets it back to null.
 */
package com.alnelin.xintuoweisi.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.alnelin.xintuoweisi.R;

public class CreditRecordActivity$$ViewBinder<T extends CreditRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview_main, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.listview_main, "field 'mListView'");
  }
  
  @Override public void unbind(T target) {
    target.mListView = null;
  }
}
