/*
 * Lists RedEnvelope items through data binding and also serves as each row's
 * RedEnvelopActionHandler. When a row's action calls open, the adapter asks the red-envelope
 * service to draw by referral, using that envelope's id. A loading dialog is tied to the request
 * while it runs. A successful result with an amount opens ShareGetRedEnvelopeDialogFragment
 * showing the money.
 */
package com.alnelin.xintuoweisi.adapter;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnelin.databinding.adapter.DataBindingListAdapter;
import com.alnelin.net.interf.ServiceTask;
import com.alnelin.xintuoweisi.R;
import com.alnelin.xintuoweisi.databinding.ItemReferralCodeRedEnvelopeBinding;
import com.alnelin.xintuoweisi.entity.RedEnvelope;
import com.alnelin.xintuoweisi.service.ServiceFactory;
import com.alnelin.xintuoweisi.ui.activity.BaseActivity;
import com.alnelin.xintuoweisi.ui.dialog.ShareGetRedEnvelopeDialogFragment;
import com.alnelin.xintuoweisi.viewmodel.RedEnvelopActionHandler;

import java.util.List;

public class ReferralCodeRedEnvelopeListAdapter extends DataBindingListAdapter<RedEnvelope> implements RedEnvelopActionHandler {

    public ReferralCodeRedEnvelopeListAdapter(Context context) {
        super(context);
    }

    public ReferralCodeRedEnvelopeListAdapter(Context context, List<RedEnvelope> data) {
        super(context, data);
    }

    @Override
    public ViewHolder onCreateViewHolder(int position, ViewGroup parent) {
        ItemReferralCodeRedEnvelopeBinding binding = ItemReferralCodeRedEnvelopeBinding.inflate(LayoutInflater.from(getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBind(ViewHolder holder, int position, ViewDataBinding binding) {
        ItemReferralCodeRedEnvelopeBinding dataBinding = (ItemReferralCodeRedEnvelopeBinding) binding;
        dataBinding.setRedEnvelope(getItem(position));
        // One adapter instance handles actions for every row; the row's envelope reaches open
        // through the clicked view's tag, not through this binding.
        dataBinding.setActionHandler(this);
        // Applies the new envelope at once, so a recycled row never draws the previous item's
        // values.
        dataBinding.executePendingBindings();
    }

    @Override
    public void open(View view) {
        ServiceTask<RedEnvelope> task = new ServiceTask<RedEnvelope>() {
            @Override
            protected void onComplete(int resultCode, RedEnvelope data) {
                // Only code 200 with a non-null envelope and amount shows the dialog; any other
                // outcome ends with the loading dialog alone.
                if (resultCode == 200 && data != null && data.getRedPackMoney() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("action_type", 1);
                    bundle.putString("money", String.valueOf(data.getRedPackMoney()));
                    bundle.putString("btn_text", ReferralCodeRedEnvelopeListAdapter.this.getContext().getString(R.string.snatch_immediately));
                    ShareGetRedEnvelopeDialogFragment dialogFragment = new ShareGetRedEnvelopeDialogFragment();
                    dialogFragment.setArguments(bundle);
                    // Both casts need the adapter's context to be a BaseActivity; any other
                    // context throws ClassCastException.
                    dialogFragment.show(((BaseActivity) ReferralCodeRedEnvelopeListAdapter.this.getContext()).getSupportFragmentManager(), "dialogFragment");
                }
            }
        };
        // The clicked view's tag must hold the RedEnvelope; the loading dialog is shown only after
        // the request has been started.
        ServiceFactory.getRedEnvelopeService().drawByReferral(((RedEnvelope) view.getTag()).getId(), task);
        ((BaseActivity) getContext()).showLoadingDialog(task);
    }

}
