/*
 * ImageView that shows an icon for a goods period state code. Data binding is told to send the
 * android:src attribute to setState, so a layout can bind an Integer state where a source image
 * would go.
 */
package com.alnelin.xintuoweisi.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.databinding.BindingMethod;
import android.databinding.BindingMethods;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.alnelin.xintuoweisi.R;

@BindingMethods({@BindingMethod(
        attribute = "android:src",
        method = "setState",
        type = ImageView.class)
})
public class GoodsInfoStateView extends ImageView {

    public GoodsInfoStateView(Context context) {
        super(context);
    }

    public GoodsInfoStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsInfoStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public GoodsInfoStateView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    // Codes 1, 2 and 3 pick the progress, waiting and complete icons. Null or any other code keeps
    // the progress icon, so state 5 shows progress.
    public void setState(Integer state) {
        int resId = R.mipmap.icon_goodstimes_progress;
        if (state != null) {
            switch (state) {
                case 1:
                    resId = R.mipmap.icon_goodstimes_progress;
                    break;
                case 2:
                    resId = R.mipmap.icon_goodstimes_watting;
                    break;
                case 3:
                    resId = R.mipmap.icon_goodstimes_complete;
                    break;
            }
        }
        // The drawable is looked up on every call and replaces any image set before.
        Drawable drawable = getContext().getResources().getDrawable(resId);
        setImageDrawable(drawable);
    }
}
