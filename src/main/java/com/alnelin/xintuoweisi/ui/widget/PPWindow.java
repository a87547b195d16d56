package com.alnelin.xintuoweisi.ui.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Full-width popup over an activity, shown by subclasses at the bottom of the screen. A touch
 * outside it or the back key closes it.
 */
public class PPWindow extends PopupWindow {

    Activity mActivity;

    public PPWindow(Activity activity, View contentView) {
        super(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mActivity = activity;
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setAnimationStyle(android.R.style.Animation_InputMethod);
    }

    public Activity getActivity() {
        return mActivity;
    }
}
