/*
 * Builds one tab of a navigation bar from an inflated layout holding an icon, a label and a count
 * badge, reading pageId, text and icon from the layout attributes. The label colour and the
 * fallback dot icon are both keyed on state_selected. Because a ViewGroup passes setSelected on to
 * its children, one call on the item recolours both with no further code. getPageId returns the id
 * read at construction, and setCount drives the badge's text and visibility.
 */
package com.alnelin.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnelin.ui.R;

/**
 * One item of a NavLayout: an icon (app:icon) over a text (app:text), with a count badge on the
 * icon. app:pageId names the page the item opens. Selection (setSelected) reaches the icon and
 * the text, whose colour follows it.
 */
public class NavIconView extends LinearLayout {

    int mPageId;
    ImageView mIconView;
    TextView mTextView;
    TextView mCountView;

    public NavIconView(Context context) {
        // With null attributes, obtainStyledAttributes returns only defaults, so pageId is 0, the
        // text is null and the dot icon is used.
        this(context, null);
    }

    public NavIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setClickable(true);
        // Inflates with this view as the parent and attaches the children, so the findViewById
        // calls below can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.alnelin_nav_icon_view, this);
        mIconView = (ImageView) findViewById(R.id.alnelin_nav_icon);
        mTextView = (TextView) findViewById(R.id.alnelin_nav_text);
        mCountView = (TextView) findViewById(R.id.alnelin_nav_count);

        int normalColor = getResources().getColor(R.color.alnelin_widget_text_normal);
        int selectedColor = getResources().getColor(R.color.alnelin_widget_text_selected);
        // The selected set is listed first because a ColorStateList takes the first set that
        // matches. The empty set matches every state, so if it came first the selected colour
        // would never show.
        mTextView.setTextColor(new ColorStateList(
                new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{selectedColor, normalColor}));

        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.alnelin_NavIconView);
        // Defaults to 0 when the attribute is absent, so setNavIconSelected(0) on NavLayout would
        // select such an item.
        mPageId = a.getInt(R.styleable.alnelin_NavIconView_pageId, 0);
        mTextView.setText(a.getString(R.styleable.alnelin_NavIconView_text));
        Drawable icon = a.getDrawable(R.styleable.alnelin_NavIconView_icon);
        a.recycle();
        // without an icon a plain dot shows, coloured like the text
        mIconView.setImageDrawable(icon != null ? icon : createDotIcon(selectedColor, normalColor));

        GradientDrawable badge = new GradientDrawable();
        badge.setColor(getResources().getColor(R.color.alnelin_widget_badge));
        // An 8dp radius (16px at density 2.0) rounds the badge's ends.
        badge.setCornerRadius(8 * getResources().getDisplayMetrics().density);
        mCountView.setBackgroundDrawable(badge);
    }

    private Drawable createDotIcon(int selectedColor, int normalColor) {
        StateListDrawable dot = new StateListDrawable();
        // The same first-match rule as the text colours applies: the selected entry must come
        // before the empty-set catch-all.
        dot.addState(new int[]{android.R.attr.state_selected}, createOval(selectedColor));
        dot.addState(new int[]{}, createOval(normalColor));
        return dot;
    }

    private Drawable createOval(int color) {
        GradientDrawable oval = new GradientDrawable();
        // No size is set, so the oval takes whatever bounds the ImageView gives it.
        oval.setShape(GradientDrawable.OVAL);
        oval.setColor(color);
        return oval;
    }

    public int getPageId() {
        return mPageId;
    }

    /**
     * Shows the count on the badge; 0 or less hides it, more than 99 shows "99+".
     */
    public void setCount(int count) {
        // For example, 5 shows "5" and 100 shows "99+". The text is set even for 0 or less, but
        // the badge is then hidden.
        mCountView.setText(count > 99 ? "99+" : String.valueOf(count));
        // GONE rather than INVISIBLE, so a hidden badge takes no room in the layout.
        mCountView.setVisibility(count > 0 ? VISIBLE : GONE);
    }
}
