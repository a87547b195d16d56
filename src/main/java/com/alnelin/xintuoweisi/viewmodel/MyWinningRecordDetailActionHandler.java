/*
 * Declares one callback that receives the View clicked for a goods-period item.
 */
package com.alnelin.xintuoweisi.viewmodel;

import android.view.View;

public interface MyWinningRecordDetailActionHandler {

    void onGoodsTimesItemClick(View view);
}
