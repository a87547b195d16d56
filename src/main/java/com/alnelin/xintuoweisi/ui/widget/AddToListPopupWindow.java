/*
 * Bottom popup that lets the user pick how many times to buy a goods period and then adds that
 * goods period to the list service. show(GoodsTimes) sets up the picker from the goods and
 * prepares a cart item. The submit button copies the picker value into that item, hands it to
 * ListService and dismisses the popup. show must run before submit, since onSubmit reads the item
 * that show creates.
 */
package com.alnelin.xintuoweisi.ui.widget;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.alnelin.xintuoweisi.R;
import com.alnelin.xintuoweisi.entity.GoodsTimes;
import com.alnelin.xintuoweisi.entity.ShoppingCart;
import com.alnelin.xintuoweisi.service.ListService;
import com.alnelin.xintuoweisi.service.ServiceFactory;

public class AddToListPopupWindow extends PPWindow implements View.OnClickListener {

    /*--------------- Services ----------------*/
    ListService mListService = ServiceFactory.getListService();

    ShoppingCart mShoppingCarItem;
    BuyTimesPicker mBuyTimesPicker;

    public AddToListPopupWindow(Activity act) {
        super(act, LayoutInflater.from(act).inflate(R.layout.ppw_add_to_list, null));
        init();
    }

    void init() {
        getContentView().findViewById(R.id.btn_submit).setOnClickListener(this);
        getContentView().findViewById(R.id.btn_close).setOnClickListener(this);
        mBuyTimesPicker = (BuyTimesPicker) getContentView().findViewById(R.id.buytimes_picker);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_close: {
                onClose();
                break;
            }
            case R.id.btn_submit: {
                onSubmit();
                break;
            }
        }
    }

    void onSubmit() {
        // The picker value replaces the default count the item was created with in show.
        mShoppingCarItem.setBuyTimes((int)mBuyTimesPicker.getValue());
        mListService.addItem(mShoppingCarItem);
        dismiss();
    }

    void onClose() {
        dismiss();
    }

    public void show(GoodsTimes goodsTimes) {
        if(getActivity() != null && getActivity().getWindow() != null
                && goodsTimes != null) {
            mBuyTimesPicker.setValue(goodsTimes.getIsTenYuan() ? 10 : 1);
            // The step is 10 for ten-yuan goods and 1 otherwise, and the minimum drops to the
            // remaining need when that is smaller. For example, ten-yuan goods with need 4 give
            // min 4 and max 4.
            mBuyTimesPicker.setMin(Math.min(goodsTimes.getIsTenYuan() ? 10 : 1, goodsTimes.getNeed()));
            mBuyTimesPicker.setMax(goodsTimes.getNeed());
            //这个只是设定步进的
            mBuyTimesPicker.setInterval(goodsTimes.getIsTenYuan() ? 10 : 1);
            mShoppingCarItem = ShoppingCart.obtainShoppingCarItem(goodsTimes, goodsTimes.getIsTenYuan()? 10 : 1);
            showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
    }
}
