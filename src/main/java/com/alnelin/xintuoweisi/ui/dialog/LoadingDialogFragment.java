/*
 * Shows a modal loading dialog with an optional message below a frame animation, built on the
 * shared base loading dialog. The message can be set before or after the view exists.
 * setLoadingMsg keeps it in mLoadingMsg, and onCreateView applies it again once mTextView has been
 * found. The animation is started from a pre-draw listener rather than directly in onCreateView.
 */
package com.alnelin.xintuoweisi.ui.dialog;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnelin.xintuoweisi.R;

public class LoadingDialogFragment extends com.alnelin.ui.dialog.LoadingDialogFragment {

    /**
     * Tag passed by show(FragmentManager), so the manager registers this dialog under the class's
     * simple name.
     */
    final String TAG = LoadingDialogFragment.class.getSimpleName();

    private String mLoadingMsg = "";

    public void setLoadingMsg(String loadingMsg) {
        mLoadingMsg = loadingMsg;
        if (mTextView != null) {
            mTextView.setText(mLoadingMsg);
        }
    }

    /**
     * Precondition: call only after onCreateView has run, because mTextView is assigned there and
     * is not null-checked here.
     */
    public void setLoadingMsgVisable(boolean visable) {
        mTextView.setVisibility(visable ? View.VISIBLE : View.GONE);
    }

    private TextView mTextView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_loading, null);
        getDialog().setCanceledOnTouchOutside(false);
        mTextView = (TextView) view.findViewById(R.id.id_tv_loading_msg);
        // Applies any message stored before the view existed, since setLoadingMsg skipped the text
        // view while it was still null.
        setLoadingMsg(mLoadingMsg);
        final ImageView loadingView = (ImageView) view.findViewById(R.id.loading_progress);
        loadingView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Expects the loading_progress drawable to be an AnimationDrawable. The running
                // check stops repeated pre-draw callbacks from restarting it, and returning true
                // lets each draw go ahead.
                AnimationDrawable loadingAnim = (AnimationDrawable) loadingView.getDrawable();
                if (!loadingAnim.isRunning()) {
                    loadingAnim.start();
                }
                return true;
            }
        });
        return view;
    }

    @Override
    public void show(FragmentManager fragmentManager) {
        // A null manager makes this a no-op instead of showing the dialog.
        if (fragmentManager!=null) {
            show(fragmentManager, TAG);
        }
    }
}
