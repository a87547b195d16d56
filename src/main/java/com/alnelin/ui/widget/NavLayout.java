package com.alnelin.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Bottom navigation bar holding NavIconView children. A click on an item goes to the item click
 * listener with the NavIconView as its view; setNavIconSelected marks the item of a page id.
 */
public class NavLayout extends LinearLayout {

    public NavLayout(Context context) {
        super(context);
    }

    public NavLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnItemClickListener(OnClickListener listener) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof NavIconView) {
                child.setOnClickListener(listener);
            }
        }
    }

    public void setNavIconSelected(int pageId) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof NavIconView) {
                child.setSelected(((NavIconView) child).getPageId() == pageId);
            }
        }
    }
}
