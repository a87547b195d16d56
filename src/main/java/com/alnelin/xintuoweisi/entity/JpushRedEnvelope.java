/*
 * Extends PushMessager, so an instance carries that base type's push data as well as the four
 * share fields. The share fields have getters only, so their values come from parsing and not from
 * app code.
 */
package com.alnelin.xintuoweisi.entity;

import com.example.push.PushMessager;

import java.io.Serializable;

/**
 * 分享领红包的推送内容（message_type 为 "share"），解析自推送的附加 JSON。
 */
public class JpushRedEnvelope extends PushMessager implements Serializable {

    /** 标题 **/
    private String title;

    /** 描述 **/
    private String description;

    /** 分享图片地址 **/
    private String image;

    /** 分享链接 **/
    private String link;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }
}
