/*
 * Looks up the list view and top bar in a CityFragment's layout, casts them and stores them in its
 * fields, then clears those fields again on unbind.
 */
package com.alnelin.xintuoweisi.ui.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.alnelin.ui.widget.TopBar;
import com.alnelin.xintuoweisi.R;

public class CityFragment$$ViewBinder<T extends CityFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list_view, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.top_bar, "field 'mTopBar'");
    target.mTopBar = finder.castView(view, R.id.top_bar, "field 'mTopBar'");
  }

  /**
   * Dropping the references stops the fragment from holding views it no longer shows.
   */
  @Override public void unbind(T target) {
    target.mListView = null;
    target.mTopBar = null;
  }
}
