/*
 * A dialog fragment that shows a red envelope amount and has two buttons. Close dismisses the
 * dialog. Share sets the amount text to "5元" and shows a "立即分享" toast. Butter Knife binds the
 * views and clicks when the view is created.
 */
package com.alnelin.xintuoweisi.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnelin.ui.dialog.BaseDialogFragment;
import com.alnelin.xintuoweisi.R;

public class RedEnvelopeFragment extends BaseDialogFragment {

    @Bind(R.id.red_envelope_dialog_money)
    TextView mMoney;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with no parent, so its root's layout parameters from XML are not
        // applied.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.activity_red_envelope_dialog, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick({R.id.red_envelope_dialog_close, R.id.immediately_share})
    public void myOnClick(View view){
        // Clicks from any other view id fall through the switch and do nothing.
        switch(view.getId()){
            case R.id.red_envelope_dialog_close: //关闭
                this.dismiss();
                break;
            case R.id.immediately_share://立即分享
                // Sets a fixed text each time, whatever the amount shown before.
                mMoney.setText("5元");
                Toast.makeText(getContext(), "立即分享", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
