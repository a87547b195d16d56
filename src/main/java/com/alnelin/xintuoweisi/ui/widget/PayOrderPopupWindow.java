/*
 * Bottom popup for buying a goods period directly: the user picks a count and the popup opens the
 * payment screen. show(GoodsTimes) sets up the picker and builds a one-item Order. Submit writes
 * the picked count into that item, starts PayOrderActivity with the order as an extra and
 * dismisses the popup. show must have run before submit so that mOrder exists.
 */
package com.alnelin.xintuoweisi.ui.widget;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.alnelin.ContextManager;
import com.alnelin.xintuoweisi.R;
import com.alnelin.xintuoweisi.entity.GoodsTimes;
import com.alnelin.xintuoweisi.entity.Order;
import com.alnelin.xintuoweisi.entity.OrderItem;
import com.alnelin.xintuoweisi.ui.activity.PayOrderActivity;

public class PayOrderPopupWindow extends PPWindow implements View.OnClickListener {

    BuyTimesPicker mBuyTimesPicker;
    Order mOrder;

    public PayOrderPopupWindow(Activity act) {
        super(act, LayoutInflater.from(act).inflate(R.layout.ppw_pay_order, null));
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
        // Only the first item is updated, which matches obtainOrder building exactly one item.
        mOrder.getOrderItems().get(0).setQuantity((int) mBuyTimesPicker.getValue());
        Intent it = new Intent(getActivity(), PayOrderActivity.class);
        // The order travels under the key order, and the picked count is set on it above so the
        // started screen gets the chosen quantity.
        it.putExtra("order", mOrder);
        ContextManager.startActivity(getActivity(), it);
        dismiss();
    }

    void onClose() {
        dismiss();
    }

    public void show(GoodsTimes goodsTimes) {
        if(getActivity() != null && getActivity().getWindow() != null
                && goodsTimes != null) {
            mBuyTimesPicker.setValue(goodsTimes.getIsTenYuan() ? 10 : 1);
            // For ten-yuan goods with need 25, the picker starts at 10 with min 10, max 25 and
            // step 10. With need 4, the min becomes 4.
            mBuyTimesPicker.setMin(Math.min(goodsTimes.getIsTenYuan() ? 10 : 1, goodsTimes.getNeed()));
            mBuyTimesPicker.setMax(goodsTimes.getNeed());
            mBuyTimesPicker.setInterval(goodsTimes.getIsTenYuan() ? 10 : 1);
            mOrder = obtainOrder(goodsTimes);
            showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
    }

    protected Order obtainOrder(GoodsTimes goodsTimes) {
        Order order = new Order();
        OrderItem item = new OrderItem();
        item.setItemId(goodsTimes.getId());
        item.setGoodsName(goodsTimes.getGoodsName());
        item.setThumbnail(goodsTimes.getThumbnail());
        // The default quantity matches the picker's starting value, and the unit price is fixed at
        // 1. Submit later replaces the quantity.
        item.setQuantity(goodsTimes.getIsTenYuan()? 10 : 1);
        item.setPrice(1f);
        order.addOrderItem(item);
        return order;
    }
}
