package com.alnelin.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Date;
import java.util.Locale;

/**
 * Counts down to a time and shows what is left as minutes:seconds:hundredths ("05:09:31"). When
 * the time is reached it shows "00:00:00" and tells the OnFinishListener. A time that has already
 * passed when it is set starts nothing and leaves the text as it is. It only ticks while attached
 * to a window.
 */
public class CountDownView extends TextView {

    private static final long TICK_MILLIS = 30;

    public interface OnFinishListener {
        void onFinish(CountDownView countDownView);
    }

    OnFinishListener mOnFinishListener;
    long mFinishTime;
    boolean mRunning = false;
    boolean mAttached = false;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mTicker = new Runnable() {
        @Override
        public void run() {
            tick();
        }
    };

    public CountDownView(Context context) {
        super(context);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnFinishListener(OnFinishListener listener) {
        mOnFinishListener = listener;
    }

    /**
     * Counts down to the date by this device's clock; null stops the count.
     */
    public void setFinishDate(Date finishDate) {
        setMillisUntilFinished(finishDate == null ? 0 : finishDate.getTime() - System.currentTimeMillis());
    }

    /**
     * Starts counting down from now; 0 or less stops the count.
     */
    public void setMillisUntilFinished(long millisUntilFinished) {
        mHandler.removeCallbacks(mTicker);
        mRunning = millisUntilFinished > 0;
        if (mRunning) {
            mFinishTime = SystemClock.elapsedRealtime() + millisUntilFinished;
            tick();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mAttached = true;
        if (mRunning) {
            tick();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        mAttached = false;
        mHandler.removeCallbacks(mTicker);
        super.onDetachedFromWindow();
    }

    private void tick() {
        mHandler.removeCallbacks(mTicker);
        long left = mFinishTime - SystemClock.elapsedRealtime();
        if (left <= 0) {
            mRunning = false;
            setText(format(0));
            if (mOnFinishListener != null) {
                mOnFinishListener.onFinish(this);
            }
            return;
        }
        setText(format(left));
        if (mAttached) {
            mHandler.postDelayed(mTicker, Math.min(TICK_MILLIS, left));
        }
    }

    static String format(long millis) {
        long minutes = millis / 60000;
        long seconds = millis / 1000 % 60;
        long hundredths = millis / 10 % 100;
        return String.format(Locale.CHINA, "%02d:%02d:%02d", minutes, seconds, hundredths);
    }
}
