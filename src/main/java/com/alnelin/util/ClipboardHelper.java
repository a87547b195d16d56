/*
 * Copies text to, and reads text from, the system clipboard, trimming whitespace both ways and
 * showing a short toast after each copy.
 */
package com.alnelin.util;

import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

@SuppressWarnings("unused")
public class ClipboardHelper {
    private static final String COPY_SUCCESS = "复制成功";

    private ClipboardHelper() {
    }

    public static void copy(String content, Context context) {
        ClipboardManager cmb = (ClipboardManager) context
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // Null or empty content becomes an empty string, so trim() never runs on null.
        content = TextUtils.isEmpty(content) ? "" : content;
        cmb.setText(content.trim());
        Toast.makeText(context, COPY_SUCCESS, Toast.LENGTH_SHORT).show();
    }

    public static String paste(Context context) {
        ClipboardManager cmb = (ClipboardManager) context
                .getSystemService(Context.CLIPBOARD_SERVICE);
        CharSequence text = cmb.getText();
        // 剪贴板为空时返回空字符串
        return text == null ? "" : text.toString().trim();
    }
}
