/*
 * Radio button that also toggles a sort direction, shown through its background image. A click on
 * a button that is already checked flips the direction, updates the background and tells the
 * listener. A click that first checks the button keeps the direction as it is.
 */
package com.alnelin.xintuoweisi.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.alnelin.xintuoweisi.R;

public class SortRadioButton extends RadioButton {

    OnSortChangeListener mOnSortChangeListener;
    /**
     * Starts descending, and the constructors apply this background through init.
     */
    boolean mIsSrotAsc = false;

    public SortRadioButton(Context context) {
        super(context);
        init(null);
    }

    public SortRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public SortRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SortRadioButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    void init(AttributeSet attrs) {
        updateSortState();
    }

    private void updateSortState() {
        setBackgroundResource(mIsSrotAsc ? R.mipmap.goods_nav_category_asc : R.mipmap.goods_nav_category_desc);
        // No listener is set during construction, so at that point only the background changes.
        if(mOnSortChangeListener != null) {
            mOnSortChangeListener.onChange(this, isAsc());
        }
    }

    public boolean isAsc() {
        return mIsSrotAsc;
    }

    @Override
    public boolean performClick() {
        // For example, an unchecked, descending button becomes checked on the first click and
        // stays descending. The next click turns it ascending and reports true.
        if(isChecked()) {
            mIsSrotAsc = !mIsSrotAsc;
            updateSortState();
        }
        return super.performClick();
    }

    public void setOnSortChangeListener(OnSortChangeListener listener) {
        mOnSortChangeListener = listener;
    }

    public interface OnSortChangeListener {
        void onChange(SortRadioButton view, boolean isAsc);
    }
}
