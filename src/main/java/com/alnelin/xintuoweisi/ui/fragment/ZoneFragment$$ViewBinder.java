/*
 * Fills ZoneFragment's list view and top bar from an inflated view by looking each one up by its
 * resource id through ButterKnife's Finder. unbind sets both fields back to null.
 */
package com.alnelin.xintuoweisi.ui.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.alnelin.ui.widget.TopBar;
import com.alnelin.xintuoweisi.R;

public class ZoneFragment$$ViewBinder<T extends com.alnelin.xintuoweisi.ui.fragment.ZoneFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the quoted field name is used in that
    // error message.
    view = (View) finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
    target.mListView = (ListView) finder.castView(view, R.id.list_view, "field 'mListView'");
    view = (View) finder.findRequiredView(source, R.id.top_bar, "field 'mTopBar'");
    target.mTopBar = (TopBar) finder.castView(view, R.id.top_bar, "field 'mTopBar'");
  }

  @Override public void unbind(T target) {
    // Clearing the fields stops the fragment holding the views after they are torn down.
    target.mListView = null;
    target.mTopBar = null;
  }
}
