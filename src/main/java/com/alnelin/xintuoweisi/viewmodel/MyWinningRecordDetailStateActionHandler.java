/*
 * Declares three View callbacks: confirm the address, confirm receipt, and share goods.
 */
package com.alnelin.xintuoweisi.viewmodel;

import android.view.View;

public interface MyWinningRecordDetailStateActionHandler {

    void confirmAddress(View view);

    void confirmReceipt(View view);

    void shareGoods(View view);
}
