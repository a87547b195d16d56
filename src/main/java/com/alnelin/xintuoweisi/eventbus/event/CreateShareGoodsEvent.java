/*
 * Carries a goods-times ID, which may be null because it is boxed, to subscribers; the setter lets
 * a holder replace the ID after construction.
 */
package com.alnelin.xintuoweisi.eventbus.event;

/**
 * 创建分享商品事件(EventBus)
 */
public class CreateShareGoodsEvent {

    private Integer goodsTimesId;

    public CreateShareGoodsEvent(Integer goodsTimesId) {
        this.goodsTimesId = goodsTimesId;
    }

    public Integer getGoodsTimesId() {
        return goodsTimesId;
    }

    public void setGoodsTimesId(Integer goodsTimesId) {
        this.goodsTimesId = goodsTimesId;
    }
}
