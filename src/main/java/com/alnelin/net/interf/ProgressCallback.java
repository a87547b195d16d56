/*
 * Callback that also receives float progress updates besides the result code.
 */
package com.alnelin.net.interf;

/**
 * 进度回调
 */
public interface ProgressCallback extends Callback {

    void onProgress(float progress);
}
