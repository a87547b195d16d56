/*
 * Keeps a clear button in the right compound-drawable slot of an EditText in step with the field's
 * state, and turns a tap on it into emptying the text. Each state change that matters (text edits
 * through the TextWatcher, focus, the enabled flag and the deletable flag) goes to
 * updateDeleteIcon, which works out visibility again from scratch, so the order of these calls
 * does not matter. onTouchEvent asks isDeleteIconShown, which checks the right slot by identity,
 * so a tap near the right edge clears only while the button is actually there.
 */
package com.alnelin.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * An EditText with a clear button at its right end, shown while it is enabled, focused and not
 * empty; a tap on it empties the field.
 */
public class EditTextWithDel extends EditText {

    private static final int DELETE_COLOR = 0xFFBBBBBB;

    /**
     * Built once in init. The same instance is put into the right slot and compared against it, so
     * isDeleteIconShown depends on its identity.
     */
    Drawable mDeleteDrawable;
    /**
     * Defaults to true. setIsNotDelete(false) keeps the button hidden even while the field is
     * focused and not empty.
     */
    boolean mDeletable = true;

    public EditTextWithDel(Context context) {
        super(context);
        init();
    }

    public EditTextWithDel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EditTextWithDel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(DELETE_COLOR);
        // 16dp in pixels: at density 2.0 this gives 32, and at 1.5 it gives 24.
        int size = Math.round(16 * getResources().getDisplayMetrics().density);
        // setCompoundDrawables draws with the drawable's own bounds, so without them the oval
        // would have no size and getTotalPaddingRight would not grow for it.
        drawable.setBounds(0, 0, size, size);
        mDeleteDrawable = drawable;
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change, including setText("") from a tap. That change drops the
                // length to 0 and so hides the button.
                updateDeleteIcon();
            }
        });
        // Catches up with text the super constructor may have set from the layout, before this
        // watcher was registered.
        updateDeleteIcon();
    }

    /**
     * false takes the clear button away (for a field whose text must stay, such as a locked phone
     * number).
     */
    public void setIsNotDelete(boolean deletable) {
        mDeletable = deletable;
        updateDeleteIcon();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        updateDeleteIcon();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateDeleteIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // getTotalPaddingRight covers the right padding plus the drawable and its padding, so the
        // hit area runs from the drawable's left edge to the view's right edge. Only the up event
        // is tested, so down and move events still reach super.
        if (event.getAction() == MotionEvent.ACTION_UP && isDeleteIconShown()
                && event.getX() >= getWidth() - getTotalPaddingRight()) {
            setText("");
            // Consumes the up event so that super never handles it.
            return true;
        }
        return super.onTouchEvent(event);
    }

    private boolean isDeleteIconShown() {
        // Only this exact instance counts as the clear button, not some other right drawable a
        // caller has set.
        return mDeleteDrawable != null && getCompoundDrawables()[2] == mDeleteDrawable;
    }

    private void updateDeleteIcon() {
        // the super constructor may call in before init() has run
        if (mDeleteDrawable == null) {
            return;
        }
        // All four conditions must hold; for example, a focused but empty field shows no button.
        boolean show = mDeletable && isEnabled() && hasFocus() && length() > 0;
        Drawable[] drawables = getCompoundDrawables();
        // Keeps the left, top and bottom drawables and swaps only the right slot.
        setCompoundDrawables(drawables[0], drawables[1], show ? mDeleteDrawable : null, drawables[3]);
    }
}
