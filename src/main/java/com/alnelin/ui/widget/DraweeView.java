package com.alnelin.ui.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * A Fresco image view that takes image URLs. Unless the layout gives fresco:placeholderImage, a
 * plain grey placeholder shows until (or instead of) the image.
 */
public class DraweeView extends SimpleDraweeView {

    private static final String NAMESPACE_RES_AUTO = "http://schemas.android.com/apk/res-auto";
    private static final int PLACEHOLDER_COLOR = 0xFFE8E8E8;

    public DraweeView(Context context) {
        super(context);
        init(null);
    }

    public DraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public DraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        if (attrs == null || attrs.getAttributeValue(NAMESPACE_RES_AUTO, "placeholderImage") == null) {
            getHierarchy().setPlaceholderImage(new ColorDrawable(PLACEHOLDER_COLOR));
        }
    }

    /**
     * An empty or null url clears the image.
     */
    public void setUrl(String url) {
        setImageURI(TextUtils.isEmpty(url) ? null : Uri.parse(url));
    }

    public void displayImage(String url) {
        setUrl(url);
    }
}
