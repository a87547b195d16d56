/*
 * Replacement of the hidden platform interface that Fresco 0.9.0's fbcore implements; the Android
 * SDK 35 classes that Robolectric hosts no longer hold it, and Fresco.initialize fails without it.
 */
package com.android.internal.util;

public interface Predicate<T> {
    boolean apply(T t);
}
