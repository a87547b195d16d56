/*
 * Fills ModifyGenderActivity's five view fields from its layout and clears them again. bind looks
 * up each id with findRequiredView, so a missing view makes binding fail instead of leaving a null
 * field. castView checks the view against the field's type, and the quoted field name is what
 * appears in the failure message. unbind is reached through ButterKnife.unbind in the activity's
 * onDestroy.
 */
package com.alnelin.xintuoweisi.ui.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.alnelin.ui.widget.TopBar;
import com.alnelin.xintuoweisi.R;

public class ModifyGenderActivity$$ViewBinder<T extends com.alnelin.xintuoweisi.ui.activity.ModifyGenderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.rb_gender_man, "field 'mRbGenderMan'");
    target.mRbGenderMan = (RadioButton) finder.castView(view, R.id.rb_gender_man, "field 'mRbGenderMan'");
    view = (View) finder.findRequiredView(source, R.id.rb_gender_woman, "field 'mRbGenderWoman'");
    target.mRbGenderWoman = (RadioButton) finder.castView(view, R.id.rb_gender_woman, "field 'mRbGenderWoman'");
    view = (View) finder.findRequiredView(source, R.id.rb_gender_keep_secret, "field 'mRbGenderKeepSecret'");
    target.mRbGenderKeepSecret = (RadioButton) finder.castView(view, R.id.rb_gender_keep_secret, "field 'mRbGenderKeepSecret'");
    view = (View) finder.findRequiredView(source, R.id.rg_select_gender, "field 'mRgSelectGender'");
    target.mRgSelectGender = (RadioGroup) finder.castView(view, R.id.rg_select_gender, "field 'mRgSelectGender'");
    view = (View) finder.findRequiredView(source, R.id.top_bar, "field 'mTopBar'");
    target.mTopBar = (TopBar) finder.castView(view, R.id.top_bar, "field 'mTopBar'");
  }

  /**
   * Nulls the same five fields that bind set, so the activity drops its references to the views
   * once it is destroyed.
   */
  @Override public void unbind(T target) {
    target.mRbGenderMan = null;
    target.mRbGenderWoman = null;
    target.mRbGenderKeepSecret = null;
    target.mRgSelectGender = null;
    target.mTopBar = null;
  }
}
