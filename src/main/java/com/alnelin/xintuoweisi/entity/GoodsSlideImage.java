/*
 * Slide image whose URL getter puts the goods image base path in front of the stored path.
 */
package com.alnelin.xintuoweisi.entity;

import com.alnelin.xintuoweisi.Constants;

public class GoodsSlideImage extends SlideImage {

	@Override
	public String getImageUrl() {
		return Constants.API_GOODS_IMAGE_PATH + imageUrl;
	}

}
