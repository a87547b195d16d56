/*
 * Receives download lifecycle events keyed by download id, so one listener can track several
 * downloads.
 */
package com.alnelin.download;

/**
 * Download Listener
 *
 * 下载监听器接口
 *
 */

public interface DownloadListener {

    void onSuccess(long downloadId);

    void onCancel(long downloadId);

    void onPause(long downloadId);

    void onFaild(long downloadId, int errorCode);

    void onPorgress(long downloadId, float downloadProgress);

}
