/*
 * The url passed to the constructor is kept in the argument bundle, and download reads it back
 * when the positive button is pressed. download builds a DownloadManager request titled with the
 * app name, with the apk MIME type and a file name taken from the url, then enqueues it. Any
 * RuntimeException along the way shows the failure toast instead.
 */
package com.alnelin.xintuoweisi.ui.dialog;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.widget.Toast;

import com.alnelin.ui.dialog.BaseDialogFragment;
import com.alnelin.xintuoweisi.R;

/**
 * Offers the new version; "立即升级" hands the apk url to the system download manager, which
 * saves it in Downloads and shows its progress and completion as a notification.
 */
public class UpgradeDialogFragment extends BaseDialogFragment {

    private static final String KEY_URL = "url";

    /**
     * The system uses this empty constructor when it recreates the fragment. The url then comes
     * from the restored arguments.
     */
    public UpgradeDialogFragment() {
    }

    public UpgradeDialogFragment(String url) {
        Bundle args = new Bundle();
        args.putString(KEY_URL, url);
        setArguments(args);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle("发现新版本")
                .setMessage("有新版本可以升级，是否立即下载？")
                .setPositiveButton("立即升级", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        download();
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .create();
    }

    private void download() {
        Context context = getActivity().getApplicationContext();
        // The url is null when no arguments were set. Uri.parse then throws, and the catch shows
        // the failure toast.
        String url = getArguments() == null ? null : getArguments().getString(KEY_URL);
        try {
            Uri uri = Uri.parse(url);
            String fileName = TextUtils.isEmpty(uri.getLastPathSegment()) ? "upgrade.apk" : uri.getLastPathSegment();
            DownloadManager.Request request = new DownloadManager.Request(uri);
            request.setTitle(context.getString(R.string.app_name));
            request.setMimeType("application/vnd.android.package-archive");
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            // Throws IllegalStateException if the public Downloads folder cannot be used, which
            // ends in the failure toast. A url that is not http or https is rejected by the
            // Request constructor in the same way.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
            ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
            Toast.makeText(context, "正在下载新版本", Toast.LENGTH_SHORT).show();
        } catch (RuntimeException e) {
            Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
        }
    }
}
