/*
 * Shows one share post. It reads the share ID and the goods-times ID from the intent, hides the
 * content, shows a loading dialog, then asks ShareGoodsService for the detail. When
 * mGetShareGoodsDetailTask completes with 200, it reveals the content, rebinds the layout to the
 * returned ShareGoods and fills MyShareGoodsAdapter with the post's image strings. For a share in
 * state 3, the top bar's right button opens CreateShareGoodsActivity with the share and a
 * GoodsTimes built from it, then closes this screen.
 */
package com.alnelin.xintuoweisi.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.view.ViewGroup;

import com.alnelin.databinding.adapter.DataBindingListAdapter;
import com.alnelin.net.interf.ServiceTask;
import com.alnelin.ui.widget.AutoHeightListView;
import com.alnelin.ui.widget.TopBar;
import com.alnelin.xintuoweisi.R;
import com.alnelin.xintuoweisi.databinding.ActivityShareGoodsDetailBinding;
import com.alnelin.xintuoweisi.databinding.ItemShareGoodsDetailImageBinding;
import com.alnelin.xintuoweisi.entity.GoodsTimes;
import com.alnelin.xintuoweisi.entity.ShareGoods;
import com.alnelin.xintuoweisi.service.ServiceFactory;
import com.alnelin.xintuoweisi.service.ShareGoodsService;

import java.util.List;

public class ShareGoodsDetailActivity extends BaseActivity {

    ShareGoodsService mShareGoodsService;

    Integer mGoodsTimesId;
    Integer mShareGoodsId;

    ActivityShareGoodsDetailBinding mDataBinding;
    AutoHeightListView mGoodsShareImgsLists;

    MyShareGoodsAdapter mAdapter;
    ShareGoods mSharegoods;

    private TopBar mShareGoodsDatailTopbar;

    public ShareGoodsDetailActivity() {
        super();
        // The service is fetched once, when the activity object is constructed and before any
        // lifecycle callback runs.
        mShareGoodsService = ServiceFactory.getShareGoodsService();
    }


    @Override
    protected void setBindingContentView() {
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_share_goods_detail);
        // An empty ShareGoods is bound first so the layout has an object to read until the real
        // detail arrives.
        mDataBinding.setShareGoods(new ShareGoods());

        mGoodsShareImgsLists = (AutoHeightListView) findViewById(R.id.bask_single_imgs_lists);

        mAdapter = new MyShareGoodsAdapter(this);
        mGoodsShareImgsLists.setAdapter(mAdapter);


        mShareGoodsDatailTopbar = (TopBar) findViewById(R.id.share_goods_datail_topbar);

        // init runs after the adapter and top bar are set up, because the completed task uses both
        // of them.
        init();
    }

    void init() {
        // Both IDs fall back to -1 when the extra is absent. Only the share ID is sent with the
        // request; the goods-times ID is kept for the top bar button.
        mGoodsTimesId = getIntent().getIntExtra("goodstimes_id", -1);
        mShareGoodsId = getIntent().getIntExtra("goodsShareId", -1);
        showLoadingDialog(mGetShareGoodsDetailTask);
        hideContentContainer();
        mShareGoodsService.getShareGoodsDatail(mShareGoodsId, mGetShareGoodsDetailTask);
    }

    ServiceTask<ShareGoods> mGetShareGoodsDetailTask = new ServiceTask<ShareGoods>() {

        @Override
        protected void onComplete(int resultCode, ShareGoods data) {
            if (resultCode == 200) {
                showContentContainer();

                mSharegoods = data;
                mDataBinding.setShareGoods(mSharegoods);

                if (mSharegoods.getState() == 3) {

                    mShareGoodsDatailTopbar.setRightClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(ShareGoodsDetailActivity.this, CreateShareGoodsActivity.class);
                            // The goods-times ID is copied into the share before obtainGoodsTimes
                            // runs, since that method reads it back through getGoodTimeId to set
                            // the GoodsTimes ID.
                            mSharegoods.setGoodTimeId(mGoodsTimesId);
                            intent.putExtra("goodsTimes", obtainGoodsTimes(mSharegoods));
                            intent.putExtra("mSharegoods",mSharegoods);
                            startActivity(intent);
                            finish();
                        }
                    });
                }

                // The list is cleared before adding, so a repeated completion replaces the images
                // instead of appending to them.
                mAdapter.clear();
                List<String> ss = mSharegoods.getShareImages();
                mAdapter.addItems(ss);

            }

        }

    };


    class MyShareGoodsAdapter extends DataBindingListAdapter<String> {

        public MyShareGoodsAdapter(Context context) {
            super(context);
        }

        @Override
        public DataBindingListAdapter.ViewHolder onCreateViewHolder(int position, ViewGroup parent) {
            // Each row gets its own item binding, which the ViewHolder carries to onBind.
            ItemShareGoodsDetailImageBinding binding = ItemShareGoodsDetailImageBinding.inflate(getLayoutInflater());
            return new ViewHolder(binding);

        }

        @Override
        public void onBind(ViewHolder holder, int position, ViewDataBinding binding) {
            ItemShareGoodsDetailImageBinding dataBinding = (ItemShareGoodsDetailImageBinding) binding;

            // Each item is an image string taken from the list passed to addItems.
            String goodsShare = (String) getItem(position);
            dataBinding.setImage(goodsShare);
        }
    }

    /**
     * Copies the fields handed to CreateShareGoodsActivity from a share into a new GoodsTimes; the
     * lucky number and times name are turned into strings with String.valueOf.
     */
    private GoodsTimes obtainGoodsTimes(ShareGoods share) {
        GoodsTimes goodsTimes = new GoodsTimes();
        goodsTimes.setId(share.getGoodTimeId());
        goodsTimes.setGoodsName(share.getGoodsName());
        goodsTimes.setWinnerBuyTimes(share.getWinngUserBuyTimes());
        goodsTimes.setWinngNo(String.valueOf(share.getLuckNum()));
        goodsTimes.setTimesNo(String.valueOf(share.getGoodsTimesName()));
        goodsTimes.setOpenTime(share.getOpenTimeStr());
        goodsTimes.setThumbnail(share.getThumbnail());
        return goodsTimes;
    }

}
