/*
 * Goods built from another Goods by copying five values: buy times, goods name, times id, times
 * name and nums.
 */
package com.alnelin.xintuoweisi.entity;

import com.alnelin.paylib.base.entity.Goods;

public class GoodsPayResultSnatch extends Goods {

	public GoodsPayResultSnatch(Goods goods) {
		setBuyTimes(goods.getBuyTimes());
		setGoodsName(goods.getGoodsName());
		setGoodsTimesId(goods.getGoodsTimesId());
		setGoodsTimesName(goods.getGoodsTimesName());
		setNums(goods.getNums());
	}

}
