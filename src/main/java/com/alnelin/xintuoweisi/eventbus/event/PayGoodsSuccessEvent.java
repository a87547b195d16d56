/*
 * Carries the goods-times ID as a primitive int, so unlike CreateShareGoodsEvent it cannot be
 * null; a setter allows changing it later.
 */
package com.alnelin.xintuoweisi.eventbus.event;

/**
 * 购买商品
 */
public class PayGoodsSuccessEvent {
    int goodsTimesId;

    public PayGoodsSuccessEvent(int goodsTimesId) {
        this.goodsTimesId = goodsTimesId;
    }

    public int getGoodsTimesId() {
        return goodsTimesId;
    }

    public void setGoodsTimesId(int goodsTimesId) {
        this.goodsTimesId = goodsTimesId;
    }
}
