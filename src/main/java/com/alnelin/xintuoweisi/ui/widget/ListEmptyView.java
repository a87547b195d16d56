package com.alnelin.xintuoweisi.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnelin.xintuoweisi.R;
import com.alnelin.xintuoweisi.eventbus.event.ChangeChannelEvent;

import de.greenrobot.event.EventBus;

/**
 * Empty state of the shopping list tab; its button switches MainActivity to the home channel.
 */
public class ListEmptyView extends LinearLayout {

    public ListEmptyView(Context context) {
        this(context, null);
    }

    public ListEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        LayoutInflater.from(context).inflate(R.layout.widget_empty_view, this);
        ((TextView) findViewById(R.id.widget_empty_text)).setText("您的清单里还没有商品");
        View button = findViewById(R.id.widget_empty_button);
        button.setVisibility(VISIBLE);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // the list is a tab of MainActivity, so switching the channel is enough
                EventBus.getDefault().post(new ChangeChannelEvent(0));
            }
        });
    }
}
