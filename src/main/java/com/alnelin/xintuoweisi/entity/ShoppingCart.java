/*
 * Models one shopping-cart line for a numbered period of a goods item. setGoodsTimes or an
 * obtainShoppingCarItem factory fills it from a GoodsTimes, and the caller's chosen buy count is
 * then set. Gson reads cartId from the JSON key "id". getThumbnail turns the stored thumbnail into
 * a full URL when it is read.
 */
package com.alnelin.xintuoweisi.entity;

import com.google.gson.annotations.SerializedName;
import com.alnelin.xintuoweisi.Constants;

/**
 * 购物车
 */
public class ShoppingCart {

    /**
     * 购物车ID
     */
    @SerializedName("id")
    private Integer cartId;

    /**
     * 商品期信息ID
     */
    private Integer goodsTimesId;

    /**
     * 第几期
     */
    private Integer times;

    /**
     * 商品名称
     */
    private String goodsName;

    /**
     * 商品提示
     */
    private String goodsTip;

    /**
     * 是否十元专区商品
     */
    private boolean isTenYuan;

    /**
     * 总需次数
     */
    private Integer totalTimes;

    /**
     * 总购买次数
     */
    private Integer totalBuyTimes;

    /**
     * 购买次数
     */
    private Integer buyTimes;

    /**
     * 商品缩略图（展示的时候通过getThumbnail()获取）
     */
    private String thumbnail;

    /**
     * Copies the period's details from goodsTimes, which must not be null. cartId and buyTimes are
     * left as they are, so a caller sets the quantity separately.
     */
    public void setGoodsTimes(GoodsTimes goodsTimes){
        setGoodsTimesId(goodsTimes.getId());
        // 期号为空或不是数字时保持为null
        Integer timesNo = null;
        // For example, "12" becomes 12. A non-numeric string throws NumberFormatException, and so
        // does a null one, since Integer.valueOf(null) fails in parseInt; either way times ends up
        // null.
        try {
            timesNo = Integer.valueOf(goodsTimes.getTimesNo());
        } catch (NumberFormatException e) {
            timesNo = null;
        }
        setTimes(timesNo);
        setGoodsName(goodsTimes.getGoodsName());
        setGoodsTip(goodsTimes.getGoodsTip());
        // Reads the GoodsTimes field isTenYuan directly rather than through a getter.
        setIsTenYuan(goodsTimes.isTenYuan);
        setTotalTimes(goodsTimes.getTotalTimes());
        // The period's overall bought count goes into totalBuyTimes. This line's own buyTimes is
        // not set from GoodsTimes.
        setTotalBuyTimes(goodsTimes.getBuyTimes());
        setThumbnail(goodsTimes.getThumbnail());
    }

    public Integer getCartId() {
        return cartId;
    }

    public void setCartId(Integer cartId) {
        this.cartId = cartId;
    }

    public String getThumbnail() {
        // A value containing "http" anywhere is returned unchanged. Any other value is treated as
        // relative and prefixed, so "a.jpg" becomes Constants.API_GOODS_IMAGE_PATH followed by
        // "a.jpg".
        return (null != thumbnail && thumbnail.contains("http"))?thumbnail:Constants.API_GOODS_IMAGE_PATH+thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public Integer getBuyTimes() {
        return buyTimes;
    }

    public void setBuyTimes(Integer buyTimes) {
        this.buyTimes = buyTimes;
    }

    public Integer getTotalBuyTimes() {
        return totalBuyTimes;
    }

    public void setTotalBuyTimes(Integer totalBuyTimes) {
        this.totalBuyTimes = totalBuyTimes;
    }

    public Integer getTotalTimes() {
        return totalTimes;
    }

    public void setTotalTimes(Integer totalTimes) {
        this.totalTimes = totalTimes;
    }

    public boolean isTenYuan() {
        return isTenYuan;
    }

    public void setIsTenYuan(boolean isTenYuan) {
        this.isTenYuan = isTenYuan;
    }

    public String getGoodsTip() {
        return goodsTip;
    }

    public void setGoodsTip(String goodsTip) {
        this.goodsTip = goodsTip;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public Integer getTimes() {
        return times;
    }

    public void setTimes(Integer times) {
        this.times = times;
    }

    public Integer getGoodsTimesId() {
        return goodsTimesId;
    }

    public void setGoodsTimesId(Integer goodsTimesId) {
        this.goodsTimesId = goodsTimesId;
    }

    /**
     * Builds a fresh cart line from goodsTimes and sets the given quantity; the int is autoboxed
     * into buyTimes.
     */
    public static ShoppingCart obtainShoppingCarItem(GoodsTimes goodsTimes,int buyTimes){
        ShoppingCart shoppingCar = new ShoppingCart();
        shoppingCar.setGoodsTimes(goodsTimes);
        shoppingCar.setBuyTimes(buyTimes);
        return shoppingCar;
    }

    /**
     * The default quantity depends on the period: ten-yuan goods start at 10 buys and all others
     * at 1.
     */
    public static ShoppingCart obtainShoppingCarItem(GoodsTimes goodsTimes){
        return obtainShoppingCarItem(goodsTimes,goodsTimes.isTenYuan?10:1);
    }

}
