/*
 * Goods-specific order request type that adds nothing to the base OrderRequest.
 */
package com.alnelin.xintuoweisi.entity;

import com.alnelin.paylib.base.entity.OrderRequest;

public class GoodsOrderRequest extends OrderRequest {
	
}
