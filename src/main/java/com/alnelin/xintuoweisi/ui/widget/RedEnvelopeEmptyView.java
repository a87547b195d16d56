/*
 * Placeholder view for an empty red envelope list that offers two ways out. It inflates its own
 * layout into itself and routes both buttons to onClick. One button opens the credit screen and
 * closes the hosting activity. The other posts a switch to channel 0 and opens the main screen.
 */
package com.alnelin.xintuoweisi.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.alnelin.ContextManager;
import com.alnelin.xintuoweisi.R;
import com.alnelin.xintuoweisi.eventbus.event.ChangeChannelEvent;
import com.alnelin.xintuoweisi.ui.activity.BaseActivity;
import com.alnelin.xintuoweisi.ui.activity.CreditActivity;
import com.alnelin.xintuoweisi.ui.activity.MainActivity;

import de.greenrobot.event.EventBus;

public class RedEnvelopeEmptyView extends LinearLayout implements View.OnClickListener {
    Context mContext;

    public RedEnvelopeEmptyView(Context context) {
        this(context, null);
    }

    public RedEnvelopeEmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RedEnvelopeEmptyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // The layout is attached directly to this LinearLayout, so its children become this view's
        // children and the button lookups below find them.
        LayoutInflater.from(context).inflate(R.layout.content_empty_red_envelope, this);
        Button btnSnatch = (Button) findViewById(R.id.btn_immediately_snatch);
        Button btnDraw = (Button) findViewById(R.id.btn_draw_immediately);
        btnDraw.setOnClickListener(this);
        btnSnatch.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_draw_immediately: {
                ContextManager.startActivity(getContext(), new Intent(getContext(), CreditActivity.class));
                ((BaseActivity)mContext).finish();
                break;
            }
            case R.id.btn_immediately_snatch: {
                // 首页
                Intent it = new Intent(getContext(), MainActivity.class);
                // The event is posted before MainActivity starts, so only subscribers already
                // registered at that moment receive it.
                EventBus.getDefault().post(new ChangeChannelEvent(0));
                ContextManager.startActivity(getContext(), it);
                break;
            }
        }
    }

}
