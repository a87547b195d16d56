/*
 * Wires the activity's tab strip and pager fields to views found by id, and unbind clears both
 * references. findRequiredView fails when an id is missing from the layout, so bind must run after
 * the content view is set.
 */
package com.alnelin.xintuoweisi.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.alnelin.xintuoweisi.R;

public class PersonalCenterActivity$$ViewBinder<T extends PersonalCenterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabs, "field 'mTabs'");
    target.mTabs = finder.castView(view, R.id.tabs, "field 'mTabs'");
    view = finder.findRequiredView(source, R.id.main_viewpager, "field 'mMainViewpager'");
    target.mMainViewpager = finder.castView(view, R.id.main_viewpager, "field 'mMainViewpager'");
  }

  @Override
  public void unbind(T target) {
    target.mTabs = null;
    target.mMainViewpager = null;
  }
}
