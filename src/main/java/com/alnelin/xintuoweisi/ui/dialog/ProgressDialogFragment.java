/*
 * Frameless progress dialog that inflates a title, a value text and a progress bar and keeps them
 * in fields; only the title can be set from outside. These references exist only after
 * onCreateView, so the setters must be called after the dialog view is created.
 */
package com.alnelin.xintuoweisi.ui.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alnelin.ui.dialog.BaseDialogFragment;
import com.alnelin.xintuoweisi.R;

@Deprecated
public class ProgressDialogFragment extends BaseDialogFragment {

    final String TAG = ProgressDialogFragment.class.getSimpleName();

    private TextView mValueView, mTitleView;
    private ProgressBar mProgressBar;

    private String mTitle = null;
    /**
     * Requires onCreateView to have run, since it writes straight to mTitleView.
     */
    public void setTitle(String title) {
        mTitle = title;
        mTitleView.setText(mTitle);
    }

    public void setTitleVisable(boolean visable) {
        mTitleView.setVisibility(visable ? View.VISIBLE : View.GONE);
    }

    public ProgressDialogFragment() {
        super();
        // STYLE_NO_FRAME removes the dialog frame, leaving only the layout's own background.
        setStyle(STYLE_NO_FRAME, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_progress, null);
        // Taps outside the dialog do not dismiss it.
        getDialog().setCanceledOnTouchOutside(false);
        mTitleView = (TextView) view.findViewById(R.id.title);
        mValueView = (TextView) view.findViewById(R.id.value);
        mProgressBar = (ProgressBar) view.findViewById(R.id.progress);
        return view;
    }

    public void show(FragmentManager fragmentManager) {
        show(fragmentManager, TAG);
    }
}
