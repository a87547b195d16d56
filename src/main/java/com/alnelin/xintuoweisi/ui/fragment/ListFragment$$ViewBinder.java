/*
 * Binds the cart fragment's views and click handlers from a root view, and clears those references
 * again. bind looks up each required view by id, casts it to the field's type and stores it on the
 * target. Three views also get debounced click listeners that forward to the fragment's
 * checkAllOrCheckNone, deleteCheckedGoods and settle methods. unbind sets the ten view fields back
 * to null.
 */
package com.alnelin.xintuoweisi.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.alnelin.ui.widget.TopBar;
import com.alnelin.xintuoweisi.R;
import com.alnelin.xintuoweisi.ui.widget.ListEmptyView;

public class ListFragment$$ViewBinder<T extends com.alnelin.xintuoweisi.ui.fragment.ListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails at once, with the quoted description in the error, if the layout has no
    // view with that id, so a layout missing any of these ids cannot bind.
    view = (View) finder.findRequiredView(source, R.id.top_bar, "field 'mTopBar'");
    target.mTopBar = (TopBar) finder.castView(view, R.id.top_bar, "field 'mTopBar'");
    view = (View) finder.findRequiredView(source, R.id.list_view, "field 'mPtr'");
    target.mPtr = (PullToRefreshListView) finder.castView(view, R.id.list_view, "field 'mPtr'");
    // The check-all icon is both stored in a field and given a click listener, so its description
    // names both.
    view = (View) finder.findRequiredView(source, R.id.iv_check_all, "field 'mIvCheckAll' and method 'checkAllOrCheckNone'");
    target.mIvCheckAll = (ImageView) finder.castView(view, R.id.iv_check_all, "field 'mIvCheckAll'");
    // The debouncing listener ignores taps that come in quick succession and passes the tapped
    // view on to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.checkAllOrCheckNone(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_common_state, "field 'mLlBottomCommon'");
    target.mLlBottomCommon = (LinearLayout) finder.castView(view, R.id.ll_common_state, "field 'mLlBottomCommon'");
    view = (View) finder.findRequiredView(source, R.id.tv_checkall_checknone, "field 'mTvCheckAllOrCheckNoneTip'");
    target.mTvCheckAllOrCheckNoneTip = (TextView) finder.castView(view, R.id.tv_checkall_checknone, "field 'mTvCheckAllOrCheckNoneTip'");
    view = (View) finder.findRequiredView(source, R.id.tv_checked_total, "field 'mTvCheckedTotal'");
    target.mTvCheckedTotal = (TextView) finder.castView(view, R.id.tv_checked_total, "field 'mTvCheckedTotal'");
    view = (View) finder.findRequiredView(source, R.id.tv_total_money, "field 'mTvTotalMoney'");
    target.mTvTotalMoney = (TextView) finder.castView(view, R.id.tv_total_money, "field 'mTvTotalMoney'");
    view = (View) finder.findRequiredView(source, R.id.tv_goods_total, "field 'mTvGoodsTotal'");
    target.mTvGoodsTotal = (TextView) finder.castView(view, R.id.tv_goods_total, "field 'mTvGoodsTotal'");
    view = (View) finder.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
    target.mEmptyView = (ListEmptyView) finder.castView(view, R.id.empty_view, "field 'mEmptyView'");
    view = (View) finder.findRequiredView(source, R.id.fl_bottom, "field 'mFlBottom'");
    target.mFlBottom = (FrameLayout) finder.castView(view, R.id.fl_bottom, "field 'mFlBottom'");
    // The delete and settle buttons have no fields; they are looked up only so that listeners can
    // be attached.
    view = (View) finder.findRequiredView(source, R.id.btn_delete, "method 'deleteCheckedGoods'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.deleteCheckedGoods();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btn_settle, "method 'settle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.settle(p0);
      }
    });
  }

  /**
   * Only the view fields are cleared, so the fragment stops holding its views; the click listeners
   * set in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.mTopBar = null;
    target.mPtr = null;
    target.mIvCheckAll = null;
    target.mLlBottomCommon = null;
    target.mTvCheckAllOrCheckNoneTip = null;
    target.mTvCheckedTotal = null;
    target.mTvTotalMoney = null;
    target.mTvGoodsTotal = null;
    target.mEmptyView = null;
    target.mFlBottom = null;
  }
}
