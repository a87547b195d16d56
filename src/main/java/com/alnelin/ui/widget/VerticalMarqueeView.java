/*
 * Shows a list of strings one at a time in a single-line TextView. Each step slides the current
 * text up out of view, swaps in the next string, slides it in from below, then waits mInterval
 * before the next step. The steps chain through callbacks: next() advances mCurrentPos and starts
 * mOutAnimator, whose end listener sets the text and starts mInAnimator, whose end listener calls
 * postNext(). The layout keeps at most one child, the content view. The loop starts in
 * onFinishInflate, so it runs only for instances inflated from XML.
 */
package com.alnelin.ui.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@SuppressWarnings("unused")
public class VerticalMarqueeView extends LinearLayout {

    private final String TAG = VerticalMarqueeView.class.getSimpleName();

    public VerticalMarqueeView(Context context) {
        super(context);
        init();
    }

    public VerticalMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VerticalMarqueeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public VerticalMarqueeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    // 初始化
    void init() {
        // The text is kept to one centred line and ends with an ellipsis when too long, so every
        // string fits the fixed-height slot the animators move.
        TextView contentView = new TextView(getContext());
        contentView.setLines(1);
        contentView.setEllipsize(TextUtils.TruncateAt.END);
        contentView.setGravity(Gravity.CENTER);
        setContentView(contentView);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Before layout getHeight() is usually 0 here, so the real travel distance is set later in
        // onMeasure; each slide lasts 200 ms.
        mOutAnimator = ObjectAnimator
                .ofFloat(mContentView, "y", 0, -getHeight())
                .setDuration(200);
        mInAnimator = ObjectAnimator
                .ofFloat(mContentView, "y", getHeight(), 0)
                .setDuration(200);

        mOutAnimator.addListener(mOutAnimatorListener);
        mInAnimator.addListener(mInAnimatorListener);

        // The first slide-out starts at once rather than after mInterval.
        start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = getMeasuredHeight();

        // The animators are null when measure runs before onFinishInflate, or when the view was
        // created in code. For a measured height of 48, the out slide goes 0 to -48 and the in
        // slide goes 48 to 0.
        if (mOutAnimator != null && mInAnimator != null) {
            mOutAnimator.setFloatValues(0, -height);
            mInAnimator.setFloatValues(height, 0);
        }
    }

    TextView mContentView;

    /**
     * The old view must go through super.removeView because this class's removeView does nothing.
     * ViewGroup routes the add to the overridden addView(View, int, LayoutParams), which refuses
     * it while any child remains. Each start calls setTarget, so later slides move the new view.
     */
    public void setContentView(TextView view) {
        View oldContentView = mContentView;
        super.removeView(oldContentView);
        mContentView = view;
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        super.addView(view, lp);
    }

    /**
     * getContentTexts hands out this live list, so outside edits change the cycle directly.
     */
    List<String> mContentTexts = new ArrayList<>();

    /**
     * mCurrentPos is not reset: at position 4 with two new texts, the next step goes 5 ≥ 2 and
     * wraps to 0.
     */
    public void setContextTexts(Collection<String> texts) {
        mContentTexts.clear();
        mContentTexts.addAll(texts);
    }

    public void addContextText(String text) {
        mContentTexts.add(text);
    }

    public void addContextTexts(Collection<String> texts) {
        mContentTexts.addAll(texts);
    }

    public List<String> getContentTexts() {
        return mContentTexts;
    }

    ObjectAnimator mOutAnimator, mInAnimator;
    Animator mCurrentAnimator;

    Animator.AnimatorListener mOutAnimatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            try {
                // Any exception, such as an index left out of range after the list shrank during
                // the slide-out, skips the slide-in and only schedules the next step.
                String msg = mContentTexts.get(mCurrentPos);
                mContentView.setText(msg);
                mCurrentAnimator = mInAnimator;
                mCurrentAnimator.setTarget(mContentView);
                mCurrentAnimator.start();
            } catch (Exception e) {
                postNext();
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };

    Animator.AnimatorListener mInAnimatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // Each text stays in view for mInterval after it has fully slid in.
            postNext();
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };


    /**
     * Starts at -1 so the first next() lands on index 0.
     */
    int mCurrentPos = -1;

    /**
     * The delay in milliseconds between steps, and also between retries while the list is empty. A
     * new value applies only to delays posted afterwards.
     */
    long mInterval = 3000L;

    public long getInterval() {
        return mInterval;
    }

    public void setInterval(long interval) {
        mInterval = interval;
    }

    private void start() {
        next();
    }

    private void postNext() {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                next();
            }
        }, mInterval);
    }

    public void next() {
        // With no texts, nothing animates; the method just polls again after mInterval.
        if (mContentTexts.size() > 0) {
            mCurrentPos++;
            if (mCurrentPos >= mContentTexts.size()) {
                mCurrentPos = 0;
            }
            mCurrentAnimator = mOutAnimator;
            mCurrentAnimator.setTarget(mContentView);
            mCurrentAnimator.start();
        } else {
            postNext();
        }
    }


    /**
     * Returns -1 until the first step.
     */
    public int getCurrentPostition() {
        return mCurrentPos;
    }

    /**
     * Both removals are ignored so outside callers cannot detach the content view.
     */
    @Override
    public void removeAllViews() {

    }

    @Override
    public void removeView(View view) {

    }

    boolean isAllowAddView() {
        return getChildCount() < 1;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Any extra child is dropped with an error log instead of an exception.
        if (isAllowAddView()) {
            super.addView(child, index, params);
        } else {
            Log.e(TAG, "only allow 1 child view");
        }
    }

    @Override
    public void addView(View child, int width, int height) {
        if (isAllowAddView()) {
            super.addView(child, width, height);
        } else {
            Log.e(TAG, "only allow 1 child view");
        }
    }
}
