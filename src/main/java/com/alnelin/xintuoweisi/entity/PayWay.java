/*
 * Turns a numeric pay way code into its display name, read from the app's string resources through
 * MyApplication's context.
 */
package com.alnelin.xintuoweisi.entity;

import android.content.Context;

import com.alnelin.xintuoweisi.MyApplication;
import com.alnelin.xintuoweisi.R;

/**
 * 支付方式
 */
public class PayWay {

    public static String getPayWayName(int payway) {
        Context context = MyApplication.getContext();
        String name;
        switch(payway) {
            case 1:
                name = context.getString(R.string.payway_alipay);
                break;

            case 2:
                name = context.getString(R.string.payway_wechat);
                break;

            case 4:
                name = context.getString(R.string.payway_balance);
                break;

            // Code 0, code 3 and every other code except 1, 2 and 4 fall through to the other-way
            // name.
            case 0:
            default:
                name = context.getString(R.string.payway_other);
                break;
        }
        return name;
    }
}
