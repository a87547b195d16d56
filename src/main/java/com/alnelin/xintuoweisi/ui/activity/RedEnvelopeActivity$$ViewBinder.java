/*
 * Butter Knife view binder for RedEnvelopeActivity: bind finds the tab layout and the view pager
 * by id in the source, casts each to its field's type and stores it on the target, and unbind sets
 * both fields back to null.
 */
package com.alnelin.xintuoweisi.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.alnelin.xintuoweisi.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class RedEnvelopeActivity$$ViewBinder<T extends com.alnelin.xintuoweisi.ui.activity.RedEnvelopeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails instead of returning null when an id is absent, so both fields are set
   * once bind returns.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'mTabLayout'");
    target.mTabLayout = (TabLayout) finder.castView(view, R.id.tabLayout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.main_viewpager, "field 'mMainViewpager'");
    target.mMainViewpager = (ViewPager) finder.castView(view, R.id.main_viewpager, "field 'mMainViewpager'");
  }

  @Override public void unbind(T target) {
    target.mTabLayout = null;
    target.mMainViewpager = null;
  }
}
