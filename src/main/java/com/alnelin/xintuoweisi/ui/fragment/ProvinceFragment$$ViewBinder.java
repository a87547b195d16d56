/*
 * Butter Knife view binder for ProvinceFragment. bind looks up the list view and the top bar by id
 * in the source view and assigns them to the target's fields. unbind sets both fields back to
 * null.
 */
package com.alnelin.xintuoweisi.ui.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.alnelin.ui.widget.TopBar;
import com.alnelin.xintuoweisi.R;

// Generated code from Butter Knife. Do not modify!
public class ProvinceFragment$$ViewBinder<T extends com.alnelin.xintuoweisi.ui.fragment.ProvinceFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is missing from the layout, and the failure message names
    // the field.
    view = finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list_view, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.top_bar, "field 'mTopBar'");
    target.mTopBar = finder.castView(view, R.id.top_bar, "field 'mTopBar'");
  }

  @Override public void unbind(T target) {
    // Clearing the fields drops the fragment's references to the views once they are gone.
    target.mListView = null;
    target.mTopBar = null;
  }
}
