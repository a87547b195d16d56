/*
 * Single-method callback delivering a result code together with a typed result.
 */
package com.alnelin.net.interf;

/**
 * 回调
 */
public interface Callback<T> {

    void onCall(int resultCode, T result);

}
