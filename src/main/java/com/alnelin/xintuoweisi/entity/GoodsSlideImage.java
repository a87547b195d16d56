package com.alnelin.xintuoweisi.entity;

public class GoodsSlideImage extends SlideImage {

	@Override
	public String getImageUrl() {
		return "http://203.0.113.1/stlife/images/goods/" + imageUrl;
	}

}
