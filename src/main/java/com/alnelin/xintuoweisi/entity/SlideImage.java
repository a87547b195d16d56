/*
 * A banner entry. imageUrl has package access, so code in the same package can read or set it
 * directly.
 */
package com.alnelin.xintuoweisi.entity;

import com.alnelin.xintuoweisi.Constants;

import java.io.Serializable;

/**
 * 轮播图。actionType：1 打开网页 value，2 打开商品 value（商品ID）。
 */
public class SlideImage implements Serializable {

    /** 图片：文件名，或完整地址 **/
    String imageUrl;

    private int actionType;

    private String value;

    /**
     * 文件名加上轮播图目录；已含 "http" 的地址原样返回。
     */
    public String getImageUrl() {
        // "b.jpg" becomes API_SERVER_IMAGES + "topSwitch/b.jpg", and any value containing "http"
        // is returned unchanged.
        return (imageUrl != null && imageUrl.contains("http")) ? imageUrl
                : Constants.API_SERVER_IMAGES + "topSwitch/" + imageUrl;
    }

    public int getActionType() {
        return actionType;
    }

    public String getValue() {
        return value;
    }
}
