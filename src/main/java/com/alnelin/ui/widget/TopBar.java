package com.alnelin.ui.widget;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnelin.ui.R;

/**
 * Title bar: a back arrow with an optional left text, a centred title and a right text button.
 * Texts come from app:leftText, app:titleText and app:rightText or from the setters. The left side
 * finishes the activity unless a left click listener is set; on the app's launcher screen, which
 * has nothing to go back to, the arrow is hidden and the left side does nothing.
 */
public class TopBar extends RelativeLayout {

    View mLeftView;
    TextView mBackView;
    TextView mLeftTextView;
    TextView mTitleView;
    TextView mRightView;

    OnClickListener mLeftClickListener;

    public TopBar(Context context) {
        this(context, null);
    }

    public TopBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.alnelin_top_bar, this);
        mLeftView = findViewById(R.id.alnelin_topbar_left);
        mBackView = (TextView) findViewById(R.id.alnelin_topbar_back);
        mLeftTextView = (TextView) findViewById(R.id.alnelin_topbar_left_text);
        mTitleView = (TextView) findViewById(R.id.alnelin_topbar_title);
        mRightView = (TextView) findViewById(R.id.alnelin_topbar_right);
        if (getBackground() == null) {
            setBackgroundResource(R.color.alnelin_topbar_background);
        }

        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.alnelin_TopBar);
        setLeftText(a.getString(R.styleable.alnelin_TopBar_leftText));
        setTitleText(a.getString(R.styleable.alnelin_TopBar_titleText));
        setRightText(a.getString(R.styleable.alnelin_TopBar_rightText));
        a.recycle();

        mLeftView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLeftClickListener != null) {
                    mLeftClickListener.onClick(v);
                } else if (canGoBack()) {
                    getActivity().finish();
                }
            }
        });
    }

    public void setLeftText(String text) {
        mLeftTextView.setText(text);
        mLeftTextView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void setTitleText(String text) {
        mTitleView.setText(text);
    }

    /**
     * An empty text hides the right button.
     */
    public void setRightText(String text) {
        mRightView.setText(text);
        mRightView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    /**
     * Replaces the default action of the left side (finishing the activity).
     */
    public void setLeftClickListener(OnClickListener listener) {
        mLeftClickListener = listener;
        updateBackView();
    }

    /**
     * A null listener leaves the right button without action.
     */
    public void setRightClickListener(OnClickListener listener) {
        mRightView.setOnClickListener(listener);
        if (listener == null) {
            mRightView.setClickable(false);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateBackView();
    }

    private void updateBackView() {
        mBackView.setVisibility(mLeftClickListener != null || canGoBack() ? VISIBLE : GONE);
    }

    /**
     * True when the bar sits in an activity other than the launcher one.
     */
    private boolean canGoBack() {
        Activity activity = getActivity();
        if (activity == null) {
            return false;
        }
        Intent launchIntent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        ComponentName launcher = launchIntent == null ? null : launchIntent.getComponent();
        return launcher == null || !launcher.getClassName().equals(activity.getClass().getName());
    }

    private Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
