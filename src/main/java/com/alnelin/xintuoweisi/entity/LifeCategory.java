/*
 * Built in code from a drawable, a name and a page address, and never changed afterwards. After
 * Java deserialization the transient icon comes back null, while the name and url survive.
 */
package com.alnelin.xintuoweisi.entity;

import android.graphics.drawable.Drawable;

import java.io.Serializable;

/**
 * 生活板块的一个分类：图标、名称和打开的网页地址。图标不参与序列化。
 */
public class LifeCategory implements Serializable {

    private transient Drawable icon;

    private String name;

    private String url;

    public LifeCategory(Drawable icon, String name, String url) {
        this.icon = icon;
        this.name = name;
        this.url = url;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
