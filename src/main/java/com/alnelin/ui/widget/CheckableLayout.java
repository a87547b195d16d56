/*
 * Lets a LinearLayout take part in list choice modes by keeping a checked flag and adding
 * state_checked to its drawable state. setChecked refreshes the drawable state only when the flag
 * changes. onCreateDrawableState then merges the checked state in, so state-based drawables on the
 * layout follow the flag.
 */
package com.alnelin.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.LinearLayout;

/**
 * A LinearLayout that a list in a choice mode can check; the checked state shows in its drawable
 * state (state_checked).
 */
public class CheckableLayout extends LinearLayout implements Checkable {

    private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};

    boolean mChecked = false;

    public CheckableLayout(Context context) {
        super(context);
    }

    public CheckableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setChecked(boolean checked) {
        // Skipping an unchanged value avoids a needless drawable refresh.
        if (mChecked != checked) {
            mChecked = checked;
            refreshDrawableState();
        }
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void toggle() {
        setChecked(!mChecked);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // The one extra slot gives mergeDrawableStates room for the single checked state.
        int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }
}
