/*
 * Butter Knife view binder for SelectReceiveAddressActivity: bind finds the top bar and the
 * address list view by id, casts each and stores it in the target's fields, and unbind clears both
 * to null.
 */
package com.alnelin.xintuoweisi.ui.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.alnelin.ui.widget.TopBar;
import com.alnelin.xintuoweisi.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class SelectReceiveAddressActivity$$ViewBinder<T extends com.alnelin.xintuoweisi.ui.activity.SelectReceiveAddressActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id makes findRequiredView fail instead of leaving a field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_bar, "field 'mTopBar'");
    target.mTopBar = (TopBar) finder.castView(view, R.id.top_bar, "field 'mTopBar'");
    view = finder.findRequiredView(source, R.id.list_view_address, "field 'mListView'");
    target.mListView = (ListView) finder.castView(view, R.id.list_view_address, "field 'mListView'");
  }

  @Override public void unbind(T target) {
    target.mTopBar = null;
    target.mListView = null;
  }
}
