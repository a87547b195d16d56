/*
 * Returns a fixed one-element permission array for the download step; the Context argument is not
 * read.
 */
package com.alnelin.util;

import android.Manifest;
import android.content.Context;

/**
 * Apk Upgrade Helper
 *
 * 应用升级工具类
 */
public class ApkUpgradeHelper {

    /**
     * 检查升级前需申请的权限：新版安装包下载到外部存储
     */
    public static String[] getRequestPermissions(Context context) {
        return new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }
}
