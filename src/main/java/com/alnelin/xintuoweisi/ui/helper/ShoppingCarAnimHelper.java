/*
 * doAnim draws the source ImageView into a bitmap and adds an ImageView of the same size holding
 * that bitmap to the window's decor view. It then moves that copy toward the target's center while
 * it shrinks and fades, and the copy removes itself when the animation ends. Positions are read in
 * window coordinates and made relative to the decor view, so the copy moves over the screen
 * without changing the layout of the original views.
 */
package com.alnelin.xintuoweisi.ui.helper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Add-to-list animation: a copy of a goods image flies from where it is, shrinking, into the
 * list (cart) icon. Nothing flies when the screen has no such icon.
 */
public class ShoppingCarAnimHelper {

    private static final long DURATION_MILLIS = 600;

    Activity mActivity;

    public ShoppingCarAnimHelper(Activity activity) {
        mActivity = activity;
    }

    public void doAnim(ImageView imageView, View target) {
        // A view that has not been laid out yet has zero size, and Bitmap.createBitmap rejects a
        // zero width or height, so such calls return without animating.
        if (imageView == null || target == null || imageView.getWidth() == 0 || imageView.getHeight() == 0) {
            return;
        }
        final ViewGroup decorView = (ViewGroup) mActivity.getWindow().getDecorView();
        int[] decorLocation = new int[2];
        int[] startLocation = new int[2];
        int[] endLocation = new int[2];
        decorView.getLocationInWindow(decorLocation);
        imageView.getLocationInWindow(startLocation);
        target.getLocationInWindow(endLocation);

        int width = imageView.getWidth();
        int height = imageView.getHeight();
        Bitmap copy = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        imageView.draw(new Canvas(copy));
        final ImageView flyingView = new ImageView(mActivity);
        flyingView.setImageBitmap(copy);
        decorView.addView(flyingView, new FrameLayout.LayoutParams(width, height));

        // Subtracting the decor view's own window position gives coordinates inside the decor
        // view, which is what the copy's x and y properties use.
        float startX = startLocation[0] - decorLocation[0];
        float startY = startLocation[1] - decorLocation[1];
        // Centers the copy on the target. For example, a target at x 300 that is 40 wide, with a
        // 100-wide image and the decor view at 0, gives 300 + (40 - 100) / 2 = 270.
        float endX = endLocation[0] - decorLocation[0] + (target.getWidth() - width) / 2f;
        float endY = endLocation[1] - decorLocation[1] + (target.getHeight() - height) / 2f;

        ObjectAnimator moveX = ObjectAnimator.ofFloat(flyingView, "x", startX, endX);
        moveX.setInterpolator(new LinearInterpolator());
        // falling faster towards the end bends the path into an arc
        ObjectAnimator moveY = ObjectAnimator.ofFloat(flyingView, "y", startY, endY);
        moveY.setInterpolator(new AccelerateInterpolator());
        AnimatorSet animatorSet = new AnimatorSet();
        // Scaling pivots on the copy's center by default, so shrinking it to a tenth keeps it
        // centered on its path.
        animatorSet.playTogether(moveX, moveY,
                ObjectAnimator.ofFloat(flyingView, "scaleX", 1f, 0.1f),
                ObjectAnimator.ofFloat(flyingView, "scaleY", 1f, 0.1f),
                ObjectAnimator.ofFloat(flyingView, "alpha", 1f, 0.6f));
        animatorSet.setDuration(DURATION_MILLIS);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Removes the copy so that finished animations do not leave views lying over the
                // screen.
                decorView.removeView(flyingView);
            }
        });
        animatorSet.start();
    }
}
