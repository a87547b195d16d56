/*
 * Shows search results as data-bound GoodsTimes rows and acts as each row's action handler.
 * onCreateViewHolder registers the adapter on each newly inflated binding. onItemClick and
 * onAddToListClick both take the clicked view and read the row's GoodsTimes from its tag, so the
 * layout must set that tag.
 */
package com.alnelin.xintuoweisi.adapter;

import android.content.Context;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.alnelin.ContextManager;
import com.alnelin.databinding.adapter.DataBindingListAdapter;
import com.alnelin.xintuoweisi.R;
import com.alnelin.xintuoweisi.databinding.ItemGoodsSearchBinding;
import com.alnelin.xintuoweisi.entity.GoodsTimes;
import com.alnelin.xintuoweisi.entity.ShoppingCart;
import com.alnelin.xintuoweisi.service.ServiceFactory;
import com.alnelin.xintuoweisi.ui.activity.GoodsInfoActivity;
import com.alnelin.xintuoweisi.viewmodel.GoodsSearchItemActionHandler;

public class GoodsSearchItemAdapter extends DataBindingListAdapter<GoodsTimes> implements GoodsSearchItemActionHandler {
    public GoodsSearchItemAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(int viewType, ViewGroup parent) {
        ItemGoodsSearchBinding dataBinding = ItemGoodsSearchBinding.inflate(LayoutInflater.from(getContext()), parent, false);
        dataBinding.setActionHandler(this);
        return new ViewHolder(dataBinding);
    }

    @Override
    public void onBind(ViewHolder viewHolder, int position, ViewDataBinding binding) {
        ((ItemGoodsSearchBinding) binding).setGoodsTimes(getItem(position));
    }

    @Override
    public void onItemClick(View view) {
        // The item comes from the view tag, not from a position. A missing tag makes goodsTimes
        // null, and getId then throws.
        GoodsTimes goodsTimes = (GoodsTimes) view.getTag();
        Intent intent = new Intent(getContext(), GoodsInfoActivity.class);
        intent.putExtra("goodstimes_id", goodsTimes.getId());
        ContextManager.startActivity(getContext(), intent);
    }

    @Override
    public void onAddToListClick(View view) {
        GoodsTimes goodsTimes = (GoodsTimes) view.getTag();
        // Builds a cart entry from the item alone and adds it through the list service, then
        // confirms with a short toast. Unlike onAddToList in GoodsTimesAdapter, no second argument
        // is passed and no animation runs.
        ShoppingCart copy = ShoppingCart.obtainShoppingCarItem(goodsTimes);
        ServiceFactory.getListService().addItem(copy);
        Toast.makeText(getContext(), getContext().getString(R.string.add_to_list_success), Toast.LENGTH_SHORT).show();
    }
}
