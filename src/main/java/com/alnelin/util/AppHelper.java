/*
 * Reads the app's version name through PackageHelper, and measures or empties the internal and
 * external cache directories. Measuring and clearing both walk each directory recursively, and a
 * null or missing external cache counts as empty. The byte total is turned into a readable string
 * with a binary unit.
 */
package com.alnelin.util;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * App Helper
 *
 * 应用版本与缓存工具类
 */
public class AppHelper {

    public static String getVersionName(Context context) {
        return PackageHelper.getPackageInfo(context).versionName;
    }

    /**
     * 缓存(内部缓存目录与外部缓存目录)的总大小，如"1.25MB"
     */
    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        return formatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        deleteDir(context.getExternalCacheDir());
    }

    /**
     * A null or absent path counts as zero, and a directory whose listFiles returns null adds
     * nothing.
     */
    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * 删除目录下的全部内容，目录本身保留
     */
    private static void deleteDir(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // Children are emptied first because File.delete removes a directory only when it
                // is empty.
                deleteDir(child);
                child.delete();
            }
        }
    }

    private static String formatSize(long size) {
        String[] units = {"B", "KB", "MB", "GB"};
        double value = size;
        int unit = 0;
        // Divides by 1024 until the value drops below 1024 or the unit reaches GB. For example,
        // 1310720 bytes becomes 1280, then 1.25, and is shown as 1.25MB.
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        // Byte counts under 1024 keep no decimals, for example 512B.
        if (unit == 0) {
            return size + units[0];
        }
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[unit];
    }
}
