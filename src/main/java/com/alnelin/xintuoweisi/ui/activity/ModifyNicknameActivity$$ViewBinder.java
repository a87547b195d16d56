/*
 * Binds the nickname input and the top bar of ModifyNicknameActivity by view id onto the
 * activity's fields, and clears both fields again on unbind, so the activity can use them between
 * bind and unbind.
 */
package com.alnelin.xintuoweisi.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.alnelin.ui.widget.EditTextWithDel;
import com.alnelin.ui.widget.TopBar;
import com.alnelin.xintuoweisi.R;

public class ModifyNicknameActivity$$ViewBinder<T extends ModifyNicknameActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name if the layout lacks the id, so both views
    // must be present.
    view = finder.findRequiredView(source, R.id.et_nickname, "field 'mEtNickname'");
    target.mEtNickname = finder.castView(view, R.id.et_nickname, "field 'mEtNickname'");
    view = finder.findRequiredView(source, R.id.top_bar, "field 'mTopBar'");
    target.mTopBar = finder.castView(view, R.id.top_bar, "field 'mTopBar'");
  }

  @Override
  public void unbind(T target) {
    target.mEtNickname = null;
    target.mTopBar = null;
  }
}
