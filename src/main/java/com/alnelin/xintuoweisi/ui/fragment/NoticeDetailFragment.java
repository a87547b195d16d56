/*
 * Shows a single Notice whose id arrives in the fragment arguments. onCreate stores the id,
 * startTask asks NoticeService for that notice, and the result is set on the data-binding layout.
 * A failed load is reported through MessageHelper with message type 1. The view loads on its own
 * because isAutoLoad returns true.
 */
package com.alnelin.xintuoweisi.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnelin.net.interf.ServiceTask;
import com.alnelin.ui.fragment.PullToRefreshDetailFragment;
import com.alnelin.xintuoweisi.databinding.FragmentNoticeDetailBinding;
import com.alnelin.xintuoweisi.entity.Notice;
import com.alnelin.xintuoweisi.service.NoticeService;
import com.alnelin.xintuoweisi.service.ServiceFactory;
import com.alnelin.xintuoweisi.ui.helper.MessageHelper;

public class NoticeDetailFragment extends PullToRefreshDetailFragment<Notice> {

    NoticeService mNoticeService = ServiceFactory.getNoticeService();
    Integer mNoticeId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a "notice_id" entry the id is -1, and that value is still sent with the request;
        // this line throws if no arguments were set at all.
        mNoticeId = getArguments().getInt("notice_id",-1);
    }

    FragmentNoticeDetailBinding mDataBinding;

    @Override
    protected View obtainView(LayoutInflater inflater, ViewGroup container) {
        // The binding is kept in a field so that onTaskSuccess can push the loaded notice into it.
        mDataBinding = FragmentNoticeDetailBinding.inflate(inflater,container,false);
        return mDataBinding.getRoot();
    }

    @Override
    protected void startTask(ServiceTask<Notice> task) {
        mNoticeService.getNoticeInfo(mNoticeId,task);
    }

    @Override
    protected void onTaskSuccess(int resultCode, Notice model) {
        // Setting the notice refreshes every view bound to it in the layout.
        mDataBinding.setNotice(model);
    }

    @Override
    protected void onTaskError(int resultCode) {
        // Message type 1 is passed together with the result code, and the message is anchored on
        // the fragment's root view.
        MessageHelper.getInstance().showErrorMessage(1,resultCode,getView());
    }

    @Override
    protected boolean isAutoLoad() {
        return true;
    }
}
