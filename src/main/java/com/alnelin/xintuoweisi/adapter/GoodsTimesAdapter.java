/*
 * Lists GoodsTimes items through data binding, and each row can reach add-to-cart and open-details
 * actions. The constructor takes an Activity so it can build a ShoppingCarAnimHelper and look up
 * the navicon_list view, which is passed to the cart animation. A type of 100 limits the list to
 * at most three rows. Each ViewHolder tags its add button with the row's thumbnail, so onAddToList
 * can start the animation from that image.
 */
package com.alnelin.xintuoweisi.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.socks.library.KLog;
import com.alnelin.ContextManager;
import com.alnelin.databinding.adapter.DataBindingListAdapter;
import com.alnelin.xintuoweisi.R;
import com.alnelin.xintuoweisi.databinding.ItemGoodstimesBinding;
import com.alnelin.xintuoweisi.entity.GoodsTimes;
import com.alnelin.xintuoweisi.entity.ShoppingCart;
import com.alnelin.xintuoweisi.service.ServiceFactory;
import com.alnelin.xintuoweisi.ui.activity.GoodsInfoActivity;
import com.alnelin.xintuoweisi.ui.helper.ShoppingCarAnimHelper;
import com.alnelin.databinding.BR;

public class GoodsTimesAdapter extends DataBindingListAdapter<GoodsTimes> {

    private ShoppingCarAnimHelper mShoppingCarAnimHelper;
    private View mNavListView;
    /**
     * Display mode; in this class only the value 100 changes behaviour, capping the row count.
     */
    private int type;

    public GoodsTimesAdapter(Activity activity, int type) {
        super(activity);
        this.type = type;
        mShoppingCarAnimHelper = new ShoppingCarAnimHelper(activity);
        mNavListView = activity.findViewById(R.id.navicon_list);
    }

    @Override
    public int getCount() {
        int size;
        // type 100 shows at most three items
        if (type == 100) {
            // For example, five items give a count of 3 and two items give 2, while any other type
            // reports the full size.
            if (data.size() < 3) {
                size = data.size();
            } else {
                size = 3;
            }
        } else {
            KLog.i("data======" + data.size());
            size = data.size();
        }
        return size;
    }

    @Override
    public ViewHolder onCreateViewHolder(int position, ViewGroup parent) {
        ItemGoodstimesBinding binding =
                ItemGoodstimesBinding.inflate(
                        (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE),
                        parent,
                        false);
        // Registers this adapter as the row's action handler, once per inflated row.
        binding.setActionHandler(this);
        return new ViewHolder(binding);
    }

    @Override
    public void onBind(DataBindingListAdapter.ViewHolder viewHolder, int position, ViewDataBinding binding) {
        binding.setVariable(BR.goodsTimes, getItem(position));
    }

    public void onAddToList(View v) {
        GoodsTimes goodsTimes = (GoodsTimes) v.getTag();
        // The ViewHolder constructor stored the thumbnail under this key, so the animation starts
        // from the image in the same row as the tapped button.
        ImageView goodsImageView = (ImageView) v.getTag(R.id.shopping_car_image_view);
        // The cart entry is built with 10 for items flagged ten-yuan and with 1 otherwise.
        ShoppingCart shoppingCarModel = ShoppingCart.obtainShoppingCarItem(goodsTimes, goodsTimes.getIsTenYuan() ? 10 : 1);
        ServiceFactory.getListService().addItem(shoppingCarModel);
        mShoppingCarAnimHelper.doAnim(goodsImageView, mNavListView);
    }

    public void onItemClick(View v) {
        GoodsTimes goodsTimes = (GoodsTimes) v.getTag();
        Intent intent = new Intent(getContext(), GoodsInfoActivity.class);
        intent.putExtra("goodstimes_id", goodsTimes.getId());
        ContextManager.startActivity(getContext(), intent);
    }

    /**
     * Its constructor finds the add button and the thumbnail once per inflated row and links them
     * with a keyed tag. That keyed tag leaves the plain tag, which onAddToList reads as the
     * GoodsTimes, unchanged.
     */
    private class ViewHolder extends DataBindingListAdapter.ViewHolder {
        public View addToListButton;
        public ImageView goodsImageView;

        public ViewHolder(ViewDataBinding binding) {
            super(binding);
            addToListButton = getView().findViewById(R.id.btn_add_to_list);
            goodsImageView = (ImageView) getView().findViewById(R.id.image_thumbnail);
            addToListButton.setTag(R.id.shopping_car_image_view, goodsImageView);
        }
    }
}
