/*
 * Full-screen red envelope dialog whose main button either opens the third-party share dialog or,
 * once the envelope counts as shared, closes and returns to the main activity. The field type
 * drives that choice. It starts at 1, may be changed from the arguments in init, and becomes 2
 * when a ThreePartiesShareSuccessEvent arrives on the EventBus. The fragment stays registered with
 * the bus from its constructor until onDestroy, which also posts ShareRedEnvelopeEvent.
 */
package com.alnelin.xintuoweisi.ui.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnelin.ContextManager;
import com.alnelin.xintuoweisi.R;
import com.alnelin.xintuoweisi.eventbus.event.ChangeChannelEvent;
import com.alnelin.xintuoweisi.eventbus.event.DoneDrawReferralCodeEvent;
import com.alnelin.xintuoweisi.eventbus.event.ShareRedEnvelopeEvent;
import com.alnelin.xintuoweisi.eventbus.event.ThreePartiesShareSuccessEvent;
import com.alnelin.xintuoweisi.ui.activity.MainActivity;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

public class ShareGetRedEnvelopeDialogFragment extends DialogFragment {

    @Bind(R.id.immediately_share)
    TextView mImmediatelyShare;

    @Bind(R.id.red_envelope_dialog_money)
    TextView mMoney;

    private AnimationSet mAnimationSet;

    /**
     * 1 means the share button opens the share dialog; 2 means it closes this dialog and starts
     * MainActivity.
     */
    int type = 1;
    private boolean useAnim = true;

    public ShareGetRedEnvelopeDialogFragment() {
        super();
        setStyle(DialogFragment.STYLE_NO_FRAME, 0);
        // Each constructed instance is subscribed from here until onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_red_envelope, container, false);
        // Fields must be bound before init, which writes to mMoney and mImmediatelyShare.
        ButterKnife.bind(this, view);
        init();
        if (useAnim) {
            initAnim();
            RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.red_envelope_dialog_img);
            layout.startAnimation(mAnimationSet);
        }
        // Removing the decor padding and forcing MATCH_PARENT width and height makes the dialog
        // window fill the screen.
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
            // Example: action_type 1 with money "5" shows 5 followed by the yuan string and sets
            // type 2, so the button goes to MainActivity. action_type 2 keeps the share path. A
            // missing key reads as 0, matches neither branch and leaves type at 1.
            int types = bundle.getInt("action_type", 0);
            if (types == 1) {
                mImmediatelyShare.setText(bundle.getString("btn_text", getString(R.string.snatch_immediately)));
                mMoney.setText(bundle.getString("money", "0") + getResources().getString(R.string.yuan));
                type = 2;
                // Posted only for action_type 1, after both texts are set.
                EventBus.getDefault().post(new DoneDrawReferralCodeEvent());
            } else if (types == 2) {
                type = 1;
            }
        }
    }

    public void setUseAnim(boolean useAnim) {
        this.useAnim = useAnim;
    }

    private void initAnim() {
        mAnimationSet = new AnimationSet(true);
        // Scales from 0 to 1.1 about the centre while fading from 0.5 to full alpha, both over 350
        // ms. Without fill-after, the view does not keep the 1.1 scale when the animation ends.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1.1f, 0, 1.1f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        scaleAnimation.setFillAfter(false);

        AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 1);

        mAnimationSet.addAnimation(scaleAnimation);
        mAnimationSet.addAnimation(alphaAnimation);
        mAnimationSet.setDuration(350);
    }

    @OnClick({R.id.red_envelope_dialog_close, R.id.immediately_share})
    public void myOnClick(View v) {
        switch (v.getId()) {
            case R.id.immediately_share:

                if (type == 1) {
                    ThreePartiesShareDialogFragment threePartiesShareDialogFragment = new ThreePartiesShareDialogFragment();
                    // The share dialog reuses these same arguments, so its title, DESCRIPTION,
                    // image and line keys must be in this bundle.
                    threePartiesShareDialogFragment.setArguments(getArguments());
                    threePartiesShareDialogFragment.show(getActivity().getSupportFragmentManager(), "redShareShare");
                } else {
                    dismiss();
                    // Channel 0 is requested on the bus before MainActivity is started.
                    EventBus.getDefault().post(new ChangeChannelEvent(0));
                    ContextManager.startActivity(getActivity(), new Intent(getActivity(), MainActivity.class));
                }
                break;
            case R.id.red_envelope_dialog_close:
                dismiss();
                break;
        }
    }

    @Subscribe
    public void ThreePartiesShareSuccessEvent(ThreePartiesShareSuccessEvent event) {
        mMoney.setText(event.getMoney() + " 元");
        type = 2;
        mImmediatelyShare.setText(getString(R.string.snatch_immediately));
    }

    @Override
    public void onDestroy() {
        // Posted before unregistering. This fragment does not handle ShareRedEnvelopeEvent, since
        // its only subscriber takes ThreePartiesShareSuccessEvent.
        EventBus.getDefault().post(new ShareRedEnvelopeEvent());
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
