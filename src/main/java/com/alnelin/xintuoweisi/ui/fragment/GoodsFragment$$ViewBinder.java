/*
 * Wires the five navigation items in the goods header to GoodsFragment.onNavItemClick. Each item
 * gets a DebouncingOnClickListener, so a burst of taps across these items triggers only one call.
 * A single local view variable is reused for each lookup, and no references are kept on the
 * target.
 */
package com.alnelin.xintuoweisi.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnelin.xintuoweisi.R;

public class GoodsFragment$$ViewBinder<T extends GoodsFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView raises an error naming "method 'onNavItemClick'" when the id is absent,
        // so all five ids must exist in the view passed as source; in GoodsFragment that view is
        // the inflated header.
        view = finder.findRequiredView(source, R.id.navitem_category, "method 'onNavItemClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNavItemClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.navitem_ten_yuan, "method 'onNavItemClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNavItemClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.navitem_newest_goods, "method 'onNavItemClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNavItemClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.navitem_share_goods, "method 'onNavItemClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNavItemClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.navitem_common_problem, "method 'onNavItemClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNavItemClick(p0);
            }
        });
    }

    /**
     * Has nothing to release, because bind sets only click listeners and assigns no fields on
     * target.
     */
    @Override
    public void unbind(T target) {
    }
}
