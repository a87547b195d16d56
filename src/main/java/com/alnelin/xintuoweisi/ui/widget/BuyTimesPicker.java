package com.alnelin.xintuoweisi.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.alnelin.ui.widget.NumberPicker;

/**
 * Picker of a whole number of buy times, at least 1 unless a smaller minimum is set.
 */
public class BuyTimesPicker extends NumberPicker {

    public BuyTimesPicker(Context context) {
        this(context, null);
    }

    public BuyTimesPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMode(MODE_INTEGER);
        setMin(1);
    }
}
