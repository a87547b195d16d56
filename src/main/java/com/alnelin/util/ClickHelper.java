/*
 * Tells whether a click comes under 500 ms after the last accepted click, shared across all
 * callers.
 */
package com.alnelin.util;

/**
 * 重复点击
 */
@SuppressWarnings("unused")
public class ClickHelper {
    private static long lastClickTime;

    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        boolean flag;
        if (time - lastClickTime < 500) {
            flag = true;
        } else {
            // Only accepted clicks move the mark: clicks at 0, 400 and 600 ms give false, true,
            // false.
            lastClickTime = time;
            flag = false;
        }
        return flag;

    }
}
