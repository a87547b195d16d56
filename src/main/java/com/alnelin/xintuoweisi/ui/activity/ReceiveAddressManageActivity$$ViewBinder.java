/*
 * Fills the activity's address list and top bar fields from views found by id, and clears them on
 * unbind. Both lookups are required, so binding fails if either id is absent from the inflated
 * layout, and nulling the fields lets those views be released after destroy.
 */
package com.alnelin.xintuoweisi.ui.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.alnelin.ui.widget.TopBar;
import com.alnelin.xintuoweisi.R;

public class ReceiveAddressManageActivity$$ViewBinder<T extends ReceiveAddressManageActivity>
        implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_view_address, "field 'mListViewAddress'");
    target.mListViewAddress = finder.castView(view, R.id.list_view_address, "field 'mListViewAddress'");
    view = finder.findRequiredView(source, R.id.top_bar, "field 'mTopBar'");
    target.mTopBar = finder.castView(view, R.id.top_bar, "field 'mTopBar'");
  }

  @Override
  public void unbind(T target) {
    target.mListViewAddress = null;
    target.mTopBar = null;
  }
}
