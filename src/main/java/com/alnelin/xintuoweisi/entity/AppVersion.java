/*
 * Exposes the server's latest versionCode and package address through getters only, and nothing in
 * the class sets either field.
 */
package com.alnelin.xintuoweisi.entity;

import java.io.Serializable;

/**
 * 最新版本信息，来自 apk/version.json。version 是服务器上安装包的 versionCode。
 */
public class AppVersion implements Serializable {

    /** 版本号（versionCode） **/
    private int version;

    /** 安装包下载地址 **/
    private String url;

    public int getVersion() {
        return version;
    }

    public String getUrl() {
        return url;
    }
}
