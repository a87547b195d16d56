/*
 * Non-cancelable dialog that shows a red envelope result, built entirely in code. onCreate picks a
 * win layout with the amount when moneyAmount is positive, or a lose layout otherwise. Both
 * layouts carry a close icon that dismisses through close() and a retry button that calls the
 * registered TryAgainListener. open and close act only when the showing state would change, and
 * dip2px turns the layout's dp sizes into pixels.
 */
package com.alnelin.xintuoweisi.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnelin.xintuoweisi.R;

public class RedEnvelope extends Dialog {

    private Context context;

    /**
     * onCreate unboxes this value, so it must be set, as the two-argument constructor does, before
     * the dialog is first shown.
     */
    private Integer moneyAmount;

    private TryAgainListener mTryAgainListener;

    private View.OnClickListener mCloseListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            close();
        }
    };
    /**
     * Retry does not dismiss the dialog; the listener decides what happens next, and with no
     * listener set the button does nothing.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mTryAgainListener != null) {
                mTryAgainListener.tryAgain();
            }
        }
    };

    public RedEnvelope(Context context) {
        super(context, R.style.RedEnvelopeDialog);
        this.context = context;
    }

    public RedEnvelope(Context context, Integer moneyAmount) {
        this(context);
        this.moneyAmount = moneyAmount;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Zero or negative amounts take the lose branch. For example, 5 shows the win background
        // with 5元, while 0 shows the lose background with no amount text.
        if (moneyAmount > 0) {
            RelativeLayout rl_reg = new RelativeLayout(context);
            // The panel is 220 by 325 dp. The close icon sits 225 dp from its left edge and the
            // retry button 250 dp from its top.
            rl_reg.setLayoutParams(new RelativeLayout.LayoutParams(dip2px(context, 220), dip2px(context, 325)));
            rl_reg.setBackgroundResource(R.mipmap.bg_red_envelope_win);

            ImageView iv_close = new ImageView(context);
            RelativeLayout.LayoutParams rl_iv_close = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rl_iv_close.setMargins(dip2px(context, 225), 0, 0, 0);
            iv_close.setImageResource(R.mipmap.icon_red_envelope_close);
            iv_close.setLayoutParams(rl_iv_close);
            iv_close.setOnClickListener(mCloseListener);
            rl_reg.addView(iv_close);

            TextView tv_amount = new TextView(context);
            RelativeLayout.LayoutParams rl_tv_amount = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rl_tv_amount.addRule(RelativeLayout.CENTER_IN_PARENT);
            tv_amount.setLayoutParams(rl_tv_amount);
            tv_amount.setTextColor(0xFFFFFF00);
            // The 60 is in sp, the default unit of setTextSize(float).
            tv_amount.setTextSize(60);
            // The amount is shown as a plain integer followed by 元.
            tv_amount.setText(moneyAmount + "元");
            rl_reg.addView(tv_amount);

            Button btn_once_more = new Button(context);
            RelativeLayout.LayoutParams rl_btn_once_more = new RelativeLayout.LayoutParams(
                    dip2px(context, 150), ViewGroup.LayoutParams.WRAP_CONTENT);
            rl_btn_once_more.addRule(RelativeLayout.CENTER_HORIZONTAL);
            rl_btn_once_more.setMargins(0, dip2px(context, 250), 0, 0);
            btn_once_more.setBackgroundResource(R.drawable.selector_red_envelope_btn);
            btn_once_more.setText("再来一次");
            btn_once_more.setOnClickListener(mOnClickListener);
            btn_once_more.setTextColor(0xFFFF0000);
            btn_once_more.setLayoutParams(rl_btn_once_more);
            rl_reg.addView(btn_once_more);
            setContentView(rl_reg);
        } else {
            RelativeLayout rl_reg = new RelativeLayout(context);
            rl_reg.setLayoutParams(new RelativeLayout.LayoutParams(dip2px(context, 220), dip2px(context, 325)));
            rl_reg.setBackgroundResource(R.mipmap.bg_red_envelope_lose);

            ImageView iv_close = new ImageView(context);
            RelativeLayout.LayoutParams rl_iv_close = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rl_iv_close.setMargins(dip2px(context, 225), 0, 0, 0);
            iv_close.setImageResource(R.mipmap.icon_red_envelope_close);
            iv_close.setLayoutParams(rl_iv_close);
            iv_close.setOnClickListener(mCloseListener);
            rl_reg.addView(iv_close);

            Button btn_once_more = new Button(context);
            RelativeLayout.LayoutParams rl_btn_once_more = new RelativeLayout.LayoutParams(
                    dip2px(context, 150), ViewGroup.LayoutParams.WRAP_CONTENT);
            rl_btn_once_more.addRule(RelativeLayout.CENTER_HORIZONTAL);
            rl_btn_once_more.setMargins(0, dip2px(context, 250), 0, 0);
            btn_once_more.setBackgroundResource(R.drawable.selector_red_envelope_btn);
            btn_once_more.setText("再试一次");
            btn_once_more.setOnClickListener(mOnClickListener);
            btn_once_more.setTextColor(0xFFFF0000);
            btn_once_more.setLayoutParams(rl_btn_once_more);
            rl_reg.addView(btn_once_more);
            setContentView(rl_reg);
        }
        // Back presses and outside touches cannot dismiss the dialog, so the close icon is the
        // user's only way out.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public void open() {
        // The guard stops a second show; onCreate builds the content on the first show.
        if (!this.isShowing()) {
            this.show();
        }
    }

    public void close() {
        if (this.isShowing()) {
            this.dismiss();
        }
    }

    public static int dip2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 150 dp at density
        // 2.625 gives 393.75 + 0.5 = 394.25, which becomes 394.
        return (int) (dipValue * scale + 0.5f);
    }

    public void setTryAgainListener(TryAgainListener tryAgainListener) {
        this.mTryAgainListener = tryAgainListener;
    }

    /**
     * Callback for the retry button, set through setTryAgainListener.
     */
    public interface TryAgainListener {
        void tryAgain();
    }
}
