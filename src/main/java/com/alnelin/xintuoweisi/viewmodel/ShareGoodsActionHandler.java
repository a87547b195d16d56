/*
 * Declares a single item-click callback that takes the clicked View.
 */
package com.alnelin.xintuoweisi.viewmodel;

import android.view.View;

public interface ShareGoodsActionHandler {

    void onItemClick(View view);
}
