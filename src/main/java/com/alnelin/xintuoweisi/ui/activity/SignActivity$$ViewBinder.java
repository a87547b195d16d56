/*
 * Fills SignActivity's title, info and rl_back fields from the views with matching IDs, failing if
 * any of them is missing, and sets all three back to null on unbind.
 */
package com.alnelin.xintuoweisi.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alnelin.xintuoweisi.R;

public class SignActivity$$ViewBinder<T extends SignActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // castView converts the found view to the field's declared type, here TextView.
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.info, "field 'info'");
        target.info = finder.castView(view, R.id.info, "field 'info'");
        view = finder.findRequiredView(source, R.id.rl_back, "field 'rl_back'");
        target.rl_back = finder.castView(view, R.id.rl_back, "field 'rl_back'");
    }

    @Override
    public void unbind(T target) {
        target.title = null;
        target.info = null;
        target.rl_back = null;
    }
}
