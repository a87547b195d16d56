/*
 * Decodes images from a content Uri or a file path in two passes. A bounds-only pass reads the
 * dimensions, sampleSize picks a power-of-two subsampling factor, and a second pass decodes the
 * reduced bitmap. The Uri path then scales exactly to the target width and round-trips through
 * JPEG; the file path crops a centred square thumbnail.
 */
package com.alnelin.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Image Helper
 *
 * 图片读取与压缩工具类
 */
public class ImageHelper {

    /**
     * 以JPEG按质量(0-100)压缩图片，返回压缩后的图片
     */
    public static Bitmap compress(Bitmap bitmap, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The JPEG round trip drops any alpha channel, and the result is a newly decoded bitmap.
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        byte[] data = out.toByteArray();
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    /**
     * 读取uri指向的图片，宽度超过targetWidth时等比缩小到targetWidth，再按质量压缩
     */
    public static Bitmap getImage(Context context, Uri uri, int targetWidth, int quality) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // The stream is opened a second time below because the bounds pass consumes this one.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        options.inSampleSize = sampleSize(options.outWidth, targetWidth);
        options.inJustDecodeBounds = false;
        Bitmap bitmap;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) {
            throw new IOException("can't decode image: " + uri);
        }
        if (bitmap.getWidth() > targetWidth) {
            // Integer arithmetic keeps the aspect ratio; for example, 1000x750 at target width 800
            // gives height 600.
            int targetHeight = bitmap.getHeight() * targetWidth / bitmap.getWidth();
            bitmap = Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true);
        }
        return compress(bitmap, quality);
    }

    /**
     * 读取图片文件的正方形缩略图，边长为size
     */
    public static Bitmap getThumbnailFromFilePath(Context context, String filePath, int size) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        // Samples by the shorter side so that both sides stay at least size before the square
        // crop.
        options.inSampleSize = sampleSize(Math.min(options.outWidth, options.outHeight), size);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        return ThumbnailUtils.extractThumbnail(bitmap, size, size, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
    }

    /**
     * 不小于target的最大的2的幂次缩小倍数
     */
    private static int sampleSize(int length, int target) {
        int sampleSize = 1;
        // Doubles while the halved length still reaches target. For example, length 3000 and
        // target 700: 1500 and 750 pass, 375 fails, so the result is 4.
        while (length / (sampleSize * 2) >= target) {
            sampleSize *= 2;
        }
        return sampleSize;
    }
}
