/*
 * Finds the sign-in dialog's title and info text views by id and stores them on the target; unbind
 * sets both back to null. Each lookup fails with its description if the id is missing from the
 * layout.
 */
package com.alnelin.xintuoweisi.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alnelin.xintuoweisi.R;

public class SignDialogFragment$$ViewBinder<T extends com.alnelin.xintuoweisi.ui.dialog.SignDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.info, "field 'info'");
    target.info = finder.castView(view, R.id.info, "field 'info'");
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.info = null;
  }
}
