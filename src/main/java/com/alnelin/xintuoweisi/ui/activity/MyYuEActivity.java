/*
 * Shows the number passed in the "balance" intent extra and opens RechargeActivity when the button
 * is tapped.
 */
package com.alnelin.xintuoweisi.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnelin.xintuoweisi.R;

public class MyYuEActivity extends BaseActivity {

    @Bind(R.id.jinbi)
    TextView jinbi;
    private int balance;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_yue);
        ButterKnife.bind(this);

        // Defaults to 0 when the extra is missing. Appending "" turns the int into text, since
        // setText with an int would be read as a resource id.
        balance = getIntent().getIntExtra("balance", 0);
        jinbi.setText(balance+"");

    }

    @OnClick(R.id.bt_chongzhi)
    void chongzhi(View view){
        startActivity(new Intent(this, RechargeActivity.class));
    }

}
