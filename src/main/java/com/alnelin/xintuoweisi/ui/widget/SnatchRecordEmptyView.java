/*
 * Centered empty state with a "no related records" text and a visible button that posts a switch
 * to MainActivity's first channel and then starts MainActivity.
 */
package com.alnelin.xintuoweisi.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnelin.ContextManager;
import com.alnelin.xintuoweisi.R;
import com.alnelin.xintuoweisi.eventbus.event.ChangeChannelEvent;
import com.alnelin.xintuoweisi.ui.activity.MainActivity;

import de.greenrobot.event.EventBus;

/**
 * Empty state of the snatch, winning and logistics records; its button goes to MainActivity's
 * home channel.
 */
public class SnatchRecordEmptyView extends LinearLayout {

    public SnatchRecordEmptyView(Context context) {
        // Delegates with null attributes so both constructors run init.
        this(context, null);
    }

    public SnatchRecordEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        LayoutInflater.from(context).inflate(R.layout.widget_empty_view, this);
        ((TextView) findViewById(R.id.widget_empty_text)).setText("您还没有相关记录");
        // The shared layout's button is shown and wired only here and in ListEmptyView; the
        // text-only empty views leave it alone.
        View button = findViewById(R.id.widget_empty_button);
        button.setVisibility(VISIBLE);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The channel event is posted before MainActivity is started. Unlike
                // ListEmptyView, which only posts the event, this also launches MainActivity
                // through ContextManager.
                EventBus.getDefault().post(new ChangeChannelEvent(0));
                ContextManager.startActivity(getContext(), new Intent(getContext(), MainActivity.class));
            }
        });
    }
}
