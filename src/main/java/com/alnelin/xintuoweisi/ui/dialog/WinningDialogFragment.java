/*
 * Full-screen dialog that binds a GoodsTimes to the winning layout and closes on any touch. The
 * GoodsTimes reaches it only through a constructor field and is not put into arguments or saved
 * state, which is why onCreate checks whether it is present.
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

import com.alnelin.xintuoweisi.databinding.DialogWinningBinding;
import com.alnelin.xintuoweisi.entity.GoodsTimes;

public class WinningDialogFragment extends DialogFragment{

    /**
     * Set only by the one-argument constructor; it is null when the fragment is built with the
     * empty one.
     */
    GoodsTimes mGoodsTimes;

    /**
     * Used by the framework when it re-creates the fragment.
     */
    public WinningDialogFragment() {
        super();
        setStyle(DialogFragment.STYLE_NO_FRAME, 0);
    }

    public WinningDialogFragment(GoodsTimes goodsTimes) {
        super();
        setStyle(DialogFragment.STYLE_NO_FRAME, 0);
        this.mGoodsTimes = goodsTimes;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The GoodsTimes is not kept across re-creation, so a re-created dialog closes itself.
        if (savedInstanceState != null && mGoodsTimes == null) {
            dismissAllowingStateLoss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        DialogWinningBinding binding = DialogWinningBinding.inflate(LayoutInflater.from(getContext()),container,false);
        // A null mGoodsTimes is passed to the binding unchanged.
        binding.setGoodsTimes(mGoodsTimes);
        View view = binding.getRoot();
        // Outside taps do not cancel the dialog, but the touch listener below closes it for any
        // touch on the root view.
        getDialog().setCanceledOnTouchOutside(false);
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the touch unconsumed for other handlers.
                dismissAllowingStateLoss();
                return false;
            }
        });

        // Zero decor padding plus MATCH_PARENT width and height make the window cover the whole
        // screen.
        final Window window = getDialog().getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);

        return view;
    }
}
