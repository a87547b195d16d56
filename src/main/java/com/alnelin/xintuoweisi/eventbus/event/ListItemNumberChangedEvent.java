/*
 * Immutable pair of a goods-times ID and a buy count, both boxed Integers set once in the
 * constructor; either may be null.
 */
package com.alnelin.xintuoweisi.eventbus.event;

/**
 * 列表项次数改变时的事件(EventBus)
 */
public class ListItemNumberChangedEvent {

    private Integer goodsTimesId;
    private Integer buyTimes;

    public ListItemNumberChangedEvent(Integer goodsTimesId, Integer buyTimes) {
        this.goodsTimesId = goodsTimesId;
        this.buyTimes = buyTimes;
    }

    public Integer getGoodsTimesId() {
        return goodsTimesId;
    }

    public Integer getBuyTimes() {
        return buyTimes;
    }
}
