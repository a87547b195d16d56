/*
 * Connects SettingsActivity to its layout. bind looks up the two text views and stores them in the
 * activity's fields, then attaches click listeners to five views that all forward to the
 * activity's single onClick, which tells the source apart by view ID. unbind clears only the two
 * stored fields, and the listeners stay on their views.
 */
package com.alnelin.xintuoweisi.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnelin.xintuoweisi.R;

public class SettingsActivity$$ViewBinder<T extends SettingsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given description when the ID is absent from the source,
        // so every listed view must exist in the layout.
        view = finder.findRequiredView(source, R.id.tv_version, "field 'mTvVersion'");
        target.mTvVersion = finder.castView(view, R.id.tv_version, "field 'mTvVersion'");
        view = finder.findRequiredView(source, R.id.tv_cache_size, "field 'mTvCacheSize'");
        target.mTvCacheSize = finder.castView(view, R.id.tv_cache_size, "field 'mTvCacheSize'");
        view = finder.findRequiredView(source, R.id.rl_common_problem, "method 'onClick'");
        // DebouncingOnClickListener drops clicks that arrive before it re-enables itself, so a
        // burst of taps is not all passed on to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_check_update, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_about_ttlife, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_clear_cache, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_logout, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mTvVersion = null;
        target.mTvCacheSize = null;
    }
}
