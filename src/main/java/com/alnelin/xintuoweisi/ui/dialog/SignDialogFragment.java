/*
 * Full-screen dialog that reports a sign-in result. The arguments choose the title and message,
 * any touch closes it, and the card can pop in with a scale and fade animation. Views are bound
 * before init reads the arguments, and the window is stretched to full screen after the content is
 * built.
 */
package com.alnelin.xintuoweisi.ui.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alnelin.xintuoweisi.R;

public class SignDialogFragment extends DialogFragment {

    @Bind(R.id.info)
    TextView info;
    @Bind(R.id.title)
    TextView title;

    private AnimationSet mAnimationSet;

    /**
     * Checked once in onCreateView to decide whether the ll_sign card animates.
     */
    private boolean useAnim = true;

    public SignDialogFragment() {
        super();
        setStyle(DialogFragment.STYLE_NO_FRAME, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = LayoutInflater.from(getContext()).inflate(R.layout.activity_sign, container, false);
        ButterKnife.bind(this, view);

        init();
        // Outside taps do not cancel the dialog, but the touch listener below closes it on any
        // touch that reaches the root view.
        getDialog().setCanceledOnTouchOutside(false);
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // dismissAllowingStateLoss does not throw if state has already been saved.
                // Returning false leaves the event unconsumed.
                dismissAllowingStateLoss();
                return false;
            }
        });

        if (useAnim) {
            initAnim();
            LinearLayout layout = (LinearLayout) view.findViewById(R.id.ll_sign);
            layout.startAnimation(mAnimationSet);
        }

        final Window window = getDialog().getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);

        return view;
    }

    private void init() {
        Bundle bundle = getArguments();
        if (bundle != null && !bundle.isEmpty()) {
            // State 1 shows the success title and state 2 the already-signed title; any other
            // value leaves the layout's own texts. NUMBER defaults to 0 when absent, so the
            // message would show a streak of 0.
            int state = bundle.getInt("state", 0);
            if (state == 1) {

                title.setText("签到成功！");
                info.setText("本月已连续签到 " + bundle.getInt("NUMBER") + " 次，本次奖励10积分！");

            } else if (state == 2) {
                title.setText("今日已签到！");
                info.setText("本月已连续签到 " + bundle.getInt("NUMBER") + " 次，今日已奖励10积分！");
            }
        }
    }

    private void initAnim() {
        mAnimationSet = new AnimationSet(true);
        // Same pop-in as the red envelope dialog: scale from 0 to 1.1 around the centre with a
        // fade from 0.5 to 1 over 350 ms.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1.1f, 0, 1.1f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        scaleAnimation.setFillAfter(false);

        AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 1);

        mAnimationSet.addAnimation(scaleAnimation);
        mAnimationSet.addAnimation(alphaAnimation);
        mAnimationSet.setDuration(350);
    }
}
