/*
 * Wires the tab strip and view pager of a MySnatchRecordActivity into its fields: bind finds each
 * required view by id and casts it to the field's type, and unbind clears both fields.
 */
package com.alnelin.xintuoweisi.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.alnelin.xintuoweisi.R;

public class MySnatchRecordActivity$$ViewBinder<T extends MySnatchRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabs, "field 'mTabs'");
    target.mTabs = (TabLayout) finder.castView(view, R.id.tabs, "field 'mTabs'");
    view = finder.findRequiredView(source, R.id.main_viewpager, "field 'mMainViewpager'");
    target.mMainViewpager = (ViewPager) finder.castView(view, R.id.main_viewpager, "field 'mMainViewpager'");
  }

  /**
   * Nulls both fields so the target no longer holds the views once it is torn down.
   */
  @Override public void unbind(T target) {
    target.mTabs = null;
    target.mMainViewpager = null;
  }
}
