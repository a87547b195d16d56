/*
 * Holds a float in mValue and keeps the text field, the enabled state of both buttons and the
 * listeners in step with it. Every new value goes through adjust, which rounds in MODE_INTEGER and
 * then clamps, applying max last. setValue tells the listeners on a real change, while setMin,
 * setMax and setMode clamp again silently through keepInBounds. Typed text reaches mValue only
 * through commitInput, which runs before each button step and on each read, so a step or a read
 * starts from what was typed. updateViews rewrites the field only when its text differs, so the
 * cursor is not moved without need.
 */
package com.alnelin.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnelin.ui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A value between min and max with "-" and "+" buttons that step by the interval, and a field to
 * type it in (applied when the field loses focus, on "done" and on getValue). In MODE_INTEGER the
 * value is rounded to a whole number. When min and max cross, max wins.
 */
public class NumberPicker extends LinearLayout {

    public static final int MODE_INTEGER = 0;
    public static final int MODE_DECIMAL = 1;

    public interface OnValueChangeListener {
        /**
         * Receives the values before and after; the new one has already passed through adjust.
         */
        void onChange(float originValue, float changedValue);
    }

    float mValue = 0;
    float mMin = 0;
    /**
     * Stored as a float, Integer.MAX_VALUE becomes 2147483648 (2^31).
     */
    float mMax = Integer.MAX_VALUE;
    float mInterval = 1;
    int mMode = MODE_INTEGER;

    TextView mMinusView;
    TextView mPlusView;
    EditText mValueView;

    List<OnValueChangeListener> mOnValueChangeListeners = new ArrayList<>();

    public NumberPicker(Context context) {
        this(context, null);
    }

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.alnelin_number_picker, this);
        if (getBackground() == null) {
            setBackgroundResource(R.color.alnelin_widget_frame);
            // A frame of 1dp on every side, for example 2px at density 2.0.
            int frame = Math.round(getResources().getDisplayMetrics().density);
            setPadding(frame, frame, frame, frame);
        }
        mMinusView = (TextView) findViewById(R.id.alnelin_number_picker_minus);
        mPlusView = (TextView) findViewById(R.id.alnelin_number_picker_plus);
        mValueView = (EditText) findViewById(R.id.alnelin_number_picker_value);

        // The disabled entry comes first because the first matching set wins; -state_enabled
        // matches when the view is not enabled.
        ColorStateList buttonColors = new ColorStateList(
                new int[][]{{-android.R.attr.state_enabled}, {}},
                new int[]{getResources().getColor(R.color.alnelin_widget_text_disabled),
                        getResources().getColor(R.color.alnelin_topbar_text)});
        mMinusView.setTextColor(buttonColors);
        mPlusView.setTextColor(buttonColors);

        mMinusView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Commits pending typed text first, so with 7 typed over a value of 3, minus gives
                // 6 rather than 2.
                commitInput();
                setValue(mValue - mInterval);
            }
        });
        mPlusView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                commitInput();
                setValue(mValue + mInterval);
            }
        });
        mValueView.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    commitInput();
                }
            }
        });
        mValueView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                commitInput();
                // Returning false lets TextView's own handling of the editor action still run.
                return false;
            }
        });
        updateViews();
    }

    public float getValue() {
        // Commits the field first, so a typed value not yet confirmed is returned, and listeners
        // may be notified from inside this getter.
        commitInput();
        return mValue;
    }

    /**
     * Keeps the value inside min and max; the listeners hear of it when it changes.
     */
    public void setValue(float value) {
        float originValue = mValue;
        mValue = adjust(value);
        updateViews();
        // A plain float comparison: setValue(11) when both the value and max are 10 clamps back to
        // 10 and raises no event.
        if (originValue != mValue) {
            // Iterates over a copy, so a listener may add or remove listeners during its callback.
            for (OnValueChangeListener listener : new ArrayList<>(mOnValueChangeListeners)) {
                listener.onChange(originValue, mValue);
            }
        }
    }

    public void setMin(float min) {
        mMin = min;
        keepInBounds();
    }

    public void setMax(float max) {
        mMax = max;
        keepInBounds();
    }

    /**
     * The step of the "-" and "+" buttons.
     */
    public void setInterval(float interval) {
        // Used as given. In MODE_INTEGER the step is rounded after it is added, for example 3 +
        // 0.6 = 3.6 becomes 4.
        mInterval = interval;
    }

    public void setMode(int mode) {
        mMode = mode;
        keepInBounds();
    }

    /**
     * The bounds or the mode changed: the value is kept inside them without telling the listeners.
     */
    private void keepInBounds() {
        mValue = adjust(mValue);
        updateViews();
    }

    public void addOnValueChangeListener(OnValueChangeListener listener) {
        // Null and duplicate listeners are ignored, so each listener is called at most once per
        // change.
        if (listener != null && !mOnValueChangeListeners.contains(listener)) {
            mOnValueChangeListeners.add(listener);
        }
    }

    public void removeOnValueChangeListener(OnValueChangeListener listener) {
        mOnValueChangeListeners.remove(listener);
    }

    private float adjust(float value) {
        if (mMode == MODE_INTEGER) {
            // Math.round on a float rounds halves up: 2.5 gives 3, and -2.5 gives -2.
            value = Math.round(value);
        }
        // With min 5 and max 3, every value becomes 3.
        return Math.min(Math.max(value, mMin), mMax);
    }

    private String format(float value) {
        if (mMode == MODE_INTEGER) {
            return String.valueOf(Math.round(value));
        }
        // String.valueOf on a float always shows a decimal point (2.0) and switches to exponent
        // form for large values, such as 1.0E7.
        return String.valueOf(value);
    }

    /**
     * Takes over a typed value; text that is no number is replaced by the current value.
     */
    private void commitInput() {
        String text = mValueView.getText().toString().trim();
        // Skips parsing when the text already shows the value, which is the usual state after
        // updateViews.
        if (text.equals(format(mValue))) {
            return;
        }
        try {
            // Goes through setValue, so the value is rounded and clamped; 150 typed with max 100
            // becomes 100, and the field is rewritten.
            setValue(Float.parseFloat(text));
        } catch (NumberFormatException e) {
            // Puts the current value back when the text is empty or not a number.
            updateViews();
        }
    }

    private void updateViews() {
        String text = format(mValue);
        if (!text.equals(mValueView.getText().toString())) {
            mValueView.setText(text);
            // setText leaves the cursor at the start; this moves it after the last character.
            mValueView.setSelection(text.length());
        }
        // Each button is disabled at its bound (minus when value equals min), which also greys it
        // through the colour list.
        mMinusView.setEnabled(mValue > mMin);
        mPlusView.setEnabled(mValue < mMax);
    }
}
