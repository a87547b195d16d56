/*
 * A mutable category whose setter stores the raw icon value, while getImageUrl resolves that value
 * against the server image folder each time it is read.
 */
package com.alnelin.xintuoweisi.entity;

import com.alnelin.xintuoweisi.Constants;

import java.io.Serializable;

/**
 * 商品分类。id 为 null 的分类表示全部（或十元专区，见 TenYuanGoodsCategory）。
 */
public class GoodsCategory implements Serializable {

    private Integer id;

    private String name;

    /** 分类图标：文件名，或完整地址 **/
    private String imageUrl;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * 文件名加上分类图标目录；已含 "http" 的地址原样返回。
     */
    public String getImageUrl() {
        // Any value containing "http" anywhere counts as a full address. Otherwise "a.png" becomes
        // API_SERVER_IMAGES + "goodsCategory/a.png", and a null icon yields the prefix followed by
        // "null".
        return (imageUrl != null && imageUrl.contains("http")) ? imageUrl
                : Constants.API_SERVER_IMAGES + "goodsCategory/" + imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
