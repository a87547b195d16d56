/*
 * Places a ViewPager and a row of dot views in a FrameLayout and ties both to a PagerAdapter.
 * Auto-sliding is one runnable on a main-looper Handler. scheduleSlide cancels before it posts, so
 * at most one slide is pending, and it posts only while mAttached is true. A touch cancels the
 * pending slide on down and restarts the countdown on up or cancel; attaching starts it and
 * detaching cancels it. A DataSetObserver rebuilds the dots when the adapter's pages change, and
 * the pager's page listener recolours them.
 */
package com.alnelin.ui.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * Banner: a pager over the adapter's pages with a row of dots for them. While attached it moves
 * on to the next page every few seconds (back to the first after the last), except while touched.
 */
public class SlideView extends FrameLayout {

    private static final long SLIDE_INTERVAL_MILLIS = 4000;
    private static final int DOT_COLOR_SELECTED = 0xFFFFFFFF;
    private static final int DOT_COLOR_NORMAL = 0x80FFFFFF;

    ViewPager mViewPager;
    LinearLayout mIndicatorLayout;
    PagerAdapter mAdapter;
    /**
     * Set on attach and cleared on detach. scheduleSlide checks it, so a touch or a run after
     * detach posts nothing.
     */
    boolean mAttached = false;

    /**
     * Bound to the main looper, so the slide runs on the UI thread that owns the pager.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private final Runnable mSlideRunnable = new Runnable() {
        @Override
        public void run() {
            // Reads the count on each run, so pages added or removed in the meantime are taken
            // into account.
            int count = mAdapter == null ? 0 : mAdapter.getCount();
            if (count > 1) {
                // Wraps around: with 3 pages, page 2 moves to page 0.
                int next = (mViewPager.getCurrentItem() + 1) % count;
                // Scrolls smoothly, except for the jump back to the first page, which is
                // immediate.
                mViewPager.setCurrentItem(next, next != 0);
            }
            // Reposts itself, so the check repeats every interval while attached, even with 0 or 1
            // pages.
            scheduleSlide();
        }
    };

    private final DataSetObserver mDataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            updateIndicators();
        }
    };

    public SlideView(Context context) {
        this(context, null);
    }

    public SlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mViewPager = new ViewPager(getContext());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mIndicatorLayout = new LinearLayout(getContext());
        mIndicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = dp(8);
        addView(mIndicatorLayout, lp);

        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicatorSelection(position);
            }
        });
    }

    public void setAdapter(PagerAdapter adapter) {
        if (mAdapter != null) {
            // Unregisters from the old adapter so that its changes no longer rebuild these dots.
            mAdapter.unregisterDataSetObserver(mDataSetObserver);
        }
        mAdapter = adapter;
        mViewPager.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerDataSetObserver(mDataSetObserver);
        }
        // Builds the dots for the new adapter straight away, because registering the observer does
        // not call onChanged.
        updateIndicators();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs before the children get the event, so the slide stops even when the pager consumes
        // the gesture.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Cancels without posting again, so no slide happens while a finger is down.
                mHandler.removeCallbacks(mSlideRunnable);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                scheduleSlide();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mAttached = true;
        scheduleSlide();
    }

    @Override
    protected void onDetachedFromWindow() {
        mAttached = false;
        // Drops any pending slide so the handler does not run it after detach.
        mHandler.removeCallbacks(mSlideRunnable);
        super.onDetachedFromWindow();
    }

    private void scheduleSlide() {
        mHandler.removeCallbacks(mSlideRunnable);
        if (mAttached) {
            mHandler.postDelayed(mSlideRunnable, SLIDE_INTERVAL_MILLIS);
        }
    }

    /**
     * One dot per page; none for a single page.
     */
    private void updateIndicators() {
        int count = mAdapter == null ? 0 : mAdapter.getCount();
        // All dots are removed and created again, so their number always matches the adapter's
        // current count.
        mIndicatorLayout.removeAllViews();
        if (count > 1) {
            int size = dp(6);
            for (int i = 0; i < count; i++) {
                View dot = new View(getContext());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
                lp.leftMargin = lp.rightMargin = dp(3);
                mIndicatorLayout.addView(dot, lp);
            }
        }
        // Colours the new dots for the current page; with no dots the loop does nothing.
        updateIndicatorSelection(mViewPager.getCurrentItem());
    }

    private void updateIndicatorSelection(int position) {
        for (int i = 0; i < mIndicatorLayout.getChildCount(); i++) {
            // A new drawable for each dot on each call, so no two dots share one drawable or its
            // colour.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? DOT_COLOR_SELECTED : DOT_COLOR_NORMAL);
            mIndicatorLayout.getChildAt(i).setBackgroundDrawable(dot);
        }
    }

    private int dp(int dp) {
        // For example, dp(6) at density 1.5 is 9 pixels.
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }
}
