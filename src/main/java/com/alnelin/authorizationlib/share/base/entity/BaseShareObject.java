/*
 * Serializable bean with the share fields common to every share type, which subclasses such as
 * WebPageObject extend. Nothing here checks that a field is set or that a URL is well formed.
 */
package com.alnelin.authorizationlib.share.base.entity;

import java.io.Serializable;

/**
 * 分享内容的公共部分：标题、摘要、图片和链接。
 */
public class BaseShareObject implements Serializable {

    private String title;

    private String summary;

    private String imageUrl;

    /**
     * The link the share points to, kept apart from imageUrl, which is the picture shown with it.
     */
    private String targetUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }
}
