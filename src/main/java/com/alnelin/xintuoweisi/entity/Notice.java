/*
 * A read-only announcement. Nothing in the class sets the id, title, content or send time, so each
 * one is filled by parsing or left null.
 */
package com.alnelin.xintuoweisi.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * 公告。
 */
public class Notice implements Serializable {

    private Integer id;

    /** 标题 **/
    private String title;

    /** 内容 **/
    private String content;

    /** 发布时间 **/
    private Date sendTime;

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public Date getSendTime() {
        return sendTime;
    }
}
