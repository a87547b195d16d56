/*
 * Adds the web-page share options to the common share fields. shareType and extInt are plain ints,
 * so an unset value reads as 0 rather than null. imageLocalUrl and audioUrl have no setters in
 * this class and read as null on a new instance.
 */
package com.alnelin.authorizationlib.share.base.entity;

/**
 * 网页分享。shareType 即 QQ 分享的 req_type（1 图文，2 音乐，5 纯图片），extInt 即 cflag。
 */
public class WebPageObject extends BaseShareObject {

    private int shareType;

    private int extInt;

    /** 图片参数名，如 "imageLocalUrl" **/
    private String typeImage;

    /** 本地图片路径（纯图片分享） **/
    private String imageLocalUrl;

    /** 音乐地址（音乐分享） **/
    private String audioUrl;

    private String appName;

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public int getExtInt() {
        return extInt;
    }

    public void setExtInt(int extInt) {
        this.extInt = extInt;
    }

    /**
     * typeImage can be set here but has no getter in this class.
     */
    public void setTypeImage(String typeImage) {
        this.typeImage = typeImage;
    }

    public String getImageLocalUrl() {
        return imageLocalUrl;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }
}
