/*
 * Stands for the ten-yuan section as a GoodsCategory with a null id. Its name comes from a string
 * resource, and its image URI points at a drawable bundled in the app's own package.
 */
package com.alnelin.xintuoweisi.entity;

import android.net.Uri;

import com.alnelin.util.PackageHelper;
import com.alnelin.xintuoweisi.MyApplication;
import com.alnelin.xintuoweisi.R;

/**
 * 十元区商品分类，ID为null
 */
public class TenYuanGoodsCategory extends GoodsCategory{

    String imageUri;

    public TenYuanGoodsCategory() {
        setId(null);
        setName(MyApplication.getContext().getString(R.string.ten_yuan));
        imageUri = (Uri.parse("res://"
                + PackageHelper.getPackageInfo(MyApplication.getContext()).packageName
                + "/"
                + R.drawable.a_ten)).toString();
        setImageUrl(imageUri);
    }

    /**
     * Returns the URI built in the constructor, whatever the superclass holds.
     */
    @Override
    public String getImageUrl() {
        return imageUri;
    }
}
