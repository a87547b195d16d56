/*
 * Binds Notice items into data-bound rows through the generic setVariable with generated BR ids.
 * It opens NoticeDetailActivity with the id taken from a clicked row's tag.
 */
package com.alnelin.xintuoweisi.adapter;

import android.content.Context;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnelin.ContextManager;
import com.alnelin.databinding.adapter.DataBindingListAdapter;
import com.alnelin.xintuoweisi.databinding.ItemNoticeBinding;
import com.alnelin.xintuoweisi.entity.Notice;
import com.alnelin.xintuoweisi.ui.activity.NoticeDetailActivity;
import com.alnelin.xintuoweisi.viewmodel.NoticeListActionHandler;
import com.alnelin.databinding.BR;

public class NoticeListAdapter extends DataBindingListAdapter<Notice> implements NoticeListActionHandler {

    public NoticeListAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(int position, ViewGroup parent) {
        ItemNoticeBinding binding = ItemNoticeBinding.inflate(LayoutInflater.from(getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBind(ViewHolder holder, int position, ViewDataBinding binding) {
        // generated binding variable ids for the item and the action handler
        binding.setVariable(BR.notice, getItem(position));
        // The adapter itself is bound as the handler, so clicks come back to onItemClick.
        binding.setVariable(BR.actionHandler, this);
    }

    @Override
    public void onItemClick(View view) {
        // The clicked view's tag is expected to hold the notice id as an Integer.
        Integer noticeId = (Integer) view.getTag();
        Intent intent = new Intent(getContext(), NoticeDetailActivity.class);
        intent.putExtra("notice_id", noticeId);
        ContextManager.startActivity(getContext(), intent);
    }
}
