/*
 * Pay result that can be built from a base PayResult by taking over its description and goods list
 * values.
 */
package com.alnelin.xintuoweisi.entity;

import com.alnelin.paylib.base.entity.PayResult;

public class GoodsPayResult extends PayResult {

	public GoodsPayResult() {
		
	}
	
	public GoodsPayResult(PayResult payResult) {
		setPayResult(payResult);
	}
	
	public void setPayResult(PayResult payResult) {
		setDescr(payResult.getDescr());
		setGoodsList(payResult.getGoodsList());
	}

}
