/*
 * One cart line. Setters fill the goods period id, name, thumbnail, count and an optional unit
 * price, and getTotal derives the line amount from the price and count.
 */
package com.alnelin.xintuoweisi.entity;

import java.io.Serializable;

/**
 * 订单中的一项：一个商品期数及购买次数。每次 1 元，所以未设单价时按 1 计。
 */
public class OrderItem implements Serializable {

    /** 商品期数ID **/
    private Integer itemId;

    private String goodsName;

    private String thumbnail;

    /** 购买次数 **/
    private int quantity;

    /** 单价（元） **/
    private float price = 1f;

    public Integer getItemId() {
        return itemId;
    }

    public void setItemId(Integer itemId) {
        this.itemId = itemId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    /**
     * 小计（元）= 单价 × 次数。
     */
    public int getTotal() {
        // Rounds the float product to the nearest whole yuan. For example, price 1 and quantity 5
        // give 5, and price 2.5 and quantity 3 give 7.5, which rounds to 8.
        return Math.round(price * quantity);
    }
}
