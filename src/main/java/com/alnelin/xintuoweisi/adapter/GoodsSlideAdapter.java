/*
 * Pages SlideImage banners through data binding and makes each page tappable. onBind sets the
 * slideImage variable and installs a new SlideImageOnClickListener for that item. On click, the
 * listener maps the image's action type to an Intent and starts it through ContextManager. Type 1
 * opens WebActivity with the value as url. Type 2 opens GoodsInfoActivity with the value parsed
 * into an integer goods_id. Any other type launches nothing.
 */
package com.alnelin.xintuoweisi.adapter;

import android.content.Context;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.socks.library.KLog;
import com.alnelin.ContextManager;
import com.alnelin.databinding.adapter.DataBindingPagerAdapter;
import com.alnelin.xintuoweisi.databinding.ItemGoodsSlideBinding;
import com.alnelin.xintuoweisi.entity.SlideImage;
import com.alnelin.xintuoweisi.ui.activity.GoodsInfoActivity;
import com.alnelin.xintuoweisi.ui.activity.WebActivity;
import com.alnelin.databinding.BR;

public class GoodsSlideAdapter extends DataBindingPagerAdapter<SlideImage> {
    public GoodsSlideAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(int viewType, final ViewGroup parent) {
        ItemGoodsSlideBinding binding =
                ItemGoodsSlideBinding.inflate(
                        (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE),
                        parent,
                        false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBind(ViewHolder viewHolder, int position, ViewDataBinding binding) {
        // A fresh listener replaces the previous one on every bind, so a reused page opens the
        // item currently bound to it.
        viewHolder.getView().setOnClickListener(new SlideImageOnClickListener(getItem(position)));
        binding.setVariable(BR.slideImage, getItem(position));
    }

    private class SlideImageOnClickListener implements View.OnClickListener {
        SlideImage mSlideImage;

        public SlideImageOnClickListener(SlideImage slideImage) {
            mSlideImage = slideImage;
        }

        @Override
        public void onClick(View v) {
            // Any exception while building or starting the intent, such as a type-2 value that is
            // not a number, is logged with KLog instead of propagating out of the tap.
            try {
                Intent intent = obtainIntent(mSlideImage);
                if (intent != null) {
                    ContextManager.startActivity(v.getContext(), intent);
                }
            } catch (Exception e) {
                KLog.e(e);
            }
        }

        private Intent obtainIntent(SlideImage slideImage) {
            Intent intent = new Intent();
            switch (slideImage.getActionType()) {
                case 1:
                    intent.setClass(getContext(), WebActivity.class);
                    intent.putExtra("url", slideImage.getValue());
                    break;
                case 2:
                    intent.setClass(getContext(), GoodsInfoActivity.class);
                    intent.putExtra("goods_id", Integer.valueOf(slideImage.getValue()));
                    break;
                default:
                    // A null intent tells onClick to skip launching.
                    intent = null;
                    break;
            }
            return intent;
        }
    }
}
