/*
 * Butter Knife view binder for RemenNewwstFragment. bind assigns the list found under
 * listview_huodong to mListView, and unbind clears that field.
 */
package com.alnelin.xintuoweisi.ui.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.alnelin.xintuoweisi.R;

// Generated code from Butter Knife. Do not modify!
public class RemenNewwstFragment$$ViewBinder<T extends com.alnelin.xintuoweisi.ui.fragment.RemenNewwstFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the layout has no listview_huodong, and the failure message names
    // the field.
    view = finder.findRequiredView(source, R.id.listview_huodong, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.listview_huodong, "field 'mListView'");
  }

  @Override public void unbind(T target) {
    target.mListView = null;
  }
}
