/*
 * Binds the red envelope dialog's views. The money text and the share button go into fields, and
 * both the share button and the close view send clicks to myOnClick through a debouncing listener.
 * unbind clears the two fields but leaves the listeners attached to the views.
 */
package com.alnelin.xintuoweisi.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnelin.xintuoweisi.R;

public class ShareGetRedEnvelopeDialogFragment$$ViewBinder<T extends com.alnelin.xintuoweisi.ui.dialog.ShareGetRedEnvelopeDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the layout lacks this id.
    view = finder.findRequiredView(source, R.id.red_envelope_dialog_money, "field 'mMoney'");
    target.mMoney = finder.castView(view, R.id.red_envelope_dialog_money, "field 'mMoney'");
    view = finder.findRequiredView(source, R.id.immediately_share, "field 'mImmediatelyShare' and method 'myOnClick'");
    target.mImmediatelyShare = finder.castView(view, R.id.immediately_share, "field 'mImmediatelyShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.myOnClick(p0);
      }
    });
    // The close view is wired only for clicks and is not stored in a field.
    view = finder.findRequiredView(source, R.id.red_envelope_dialog_close, "method 'myOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.myOnClick(p0);
      }
    });
  }

  /**
   * Clears the references so the target no longer holds the views.
   */
  @Override public void unbind(T target) {
    target.mMoney = null;
    target.mImmediatelyShare = null;
  }
}
