/*
 * Lists ShareGoods rows, each holding a nested RecyclerView of that item's share-image strings.
 * onCreateViewHolder builds one inner ShareGoodsShareAdapters per row and keeps its RecyclerView
 * on the custom ViewHolder. onBind then swaps that inner adapter's contents for the current item's
 * images. The adapter is also the rows' ShareGoodsActionHandler: onItemClick reads the ShareGoods
 * from the clicked view's tag and opens ShareGoodsDetailActivity with its id.
 */
package com.alnelin.xintuoweisi.adapter;

import android.content.Context;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnelin.ContextManager;
import com.alnelin.databinding.adapter.DataBindingListAdapter;
import com.alnelin.databinding.adapter.DataBindingRecyclerAdapter;
import com.alnelin.databinding.adapter.DataBindingRecyclerViewHodler;
import com.alnelin.xintuoweisi.R;
import com.alnelin.xintuoweisi.databinding.ItemShareGoodsShareBinding;
import com.alnelin.xintuoweisi.databinding.ItemShareGoodsShareThumbnailBinding;
import com.alnelin.xintuoweisi.entity.ShareGoods;
import com.alnelin.xintuoweisi.ui.activity.ShareGoodsDetailActivity;
import com.alnelin.xintuoweisi.viewmodel.ShareGoodsActionHandler;

import java.util.List;

public class ShareGoodsAdapter extends DataBindingListAdapter<ShareGoods> implements ShareGoodsActionHandler {

    public ShareGoodsAdapter(Context context) {
        super(context);
    }

    public ShareGoodsAdapter(Context context, List<ShareGoods> data) {
        super(context, data);
    }

    @Override
    public ViewHolder onCreateViewHolder(int position, ViewGroup parent) {

        // Inflated without a parent, unlike the other rows here, so the root's layout_ attributes
        // are not applied when the list adds it.
        ItemShareGoodsShareBinding binding = ItemShareGoodsShareBinding.inflate(LayoutInflater.from(getContext()));
        final ViewHolder viewHolder = new ViewHolder(binding);
        // The handler is the same for every row, so it is set once here, while the goods and
        // images are set per bind.
        binding.setActionHandler(this);
        RecyclerView recyclerView = (RecyclerView)binding.getRoot().findViewById(R.id.share_goods_share_order_recycler_view);
        ShareGoodsShareAdapters adapter = new ShareGoodsShareAdapters();
        recyclerView.setAdapter(adapter);
        // Kept on the holder so onBind reaches the inner list without another view lookup.
        viewHolder.setRecyclerView(recyclerView);

        return viewHolder;
    }

    @Override
    public void onBind(DataBindingListAdapter.ViewHolder holder, int position, ViewDataBinding binding) {

        ItemShareGoodsShareBinding dataBinding = (ItemShareGoodsShareBinding) binding;
        dataBinding.setShareGoods(getItem(position));

        ShareGoodsAdapter.ViewHolder viewHolder = (ShareGoodsAdapter.ViewHolder)holder;
        ShareGoodsShareAdapters adapter = (ShareGoodsShareAdapters)
                viewHolder.getRecyclerView().getAdapter();
        // Clearing before adding stops a recycled row from keeping the previous item's images, and
        // the notify makes the inner list redraw with the new ones.
        adapter.clear();
        adapter.addItems(getItem(position).getShareImages());
        adapter.notifyDataSetChanged();
    }

    /**
     * Adds only a slot for the row's nested RecyclerView to the base holder.
     */
    public class ViewHolder extends DataBindingListAdapter.ViewHolder {

        RecyclerView mRecyclerView;

        public ViewHolder(ViewDataBinding binding) {
            super(binding);
        }

        public RecyclerView getRecyclerView() {
            return mRecyclerView;
        }

        public void setRecyclerView(RecyclerView recyclerView) {
            mRecyclerView = recyclerView;
        }
    }

    /**
     * A non-static inner class, so its constructor can take the outer adapter's context for
     * inflating thumbnails.
     */
    class ShareGoodsShareAdapters extends DataBindingRecyclerAdapter<String> {

        public ShareGoodsShareAdapters() {
            super(ShareGoodsAdapter.this.getContext());
        }

        @Override
        protected void onBinding(DataBindingRecyclerViewHodler holder, int position, ViewDataBinding binding) {
            ItemShareGoodsShareThumbnailBinding dataBinding = (ItemShareGoodsShareThumbnailBinding) binding;
            // Items are Strings, so toString returns the string itself.
            dataBinding.setStr(getItem(position).toString());
        }

        @Override
        protected DataBindingRecyclerViewHodler onCreateDataBindingViewHolder(ViewGroup parent, int viewType) {
            ItemShareGoodsShareThumbnailBinding binding = ItemShareGoodsShareThumbnailBinding.inflate(
                    LayoutInflater.from(getContext()), parent, false);
            final DataBindingRecyclerViewHodler viewHolder = new DataBindingRecyclerViewHodler(binding);
            return viewHolder;
        }
    }

    @Override
    public void onItemClick(View view) {
        // The clicked view's tag must hold the ShareGoods; any other tag throws
        // ClassCastException.
        ShareGoods shareGoods = (ShareGoods)view.getTag();
        Intent intent = new Intent(getContext(), ShareGoodsDetailActivity.class);
        intent.putExtra("goodsShareId", shareGoods.getId());
        ContextManager.startActivity(getContext(), intent);
    }
}
