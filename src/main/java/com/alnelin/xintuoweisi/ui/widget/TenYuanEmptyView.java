/*
 * Centered vertical empty state from the shared empty layout, showing the text that there are no
 * related goods for now.
 */
package com.alnelin.xintuoweisi.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnelin.xintuoweisi.R;

/**
 * Empty state of the ten-yuan and search goods lists.
 */
public class TenYuanEmptyView extends LinearLayout {

    public TenYuanEmptyView(Context context) {
        // Null attributes route this constructor through the same init as the XML one.
        this(context, null);
    }

    public TenYuanEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Inflating with this view as root attaches the children directly, so the text view is
        // found on the next line. The button is not changed here.
        LayoutInflater.from(context).inflate(R.layout.widget_empty_view, this);
        ((TextView) findViewById(R.id.widget_empty_text)).setText("暂时没有相关商品");
    }
}
