/*
 * Shows goods categories in a pull-to-refresh list, fetched through the goods service.
 * getServiceTask returns one shared task and updateData starts the category request with the task
 * it is given. When that task completes with code 200, it rebuilds the adapter with a ten-yuan
 * category first and the fetched ones after it. Tapping a row or the all-category item opens
 * GoodsSearchActivity with the category's id and name.
 */
package com.alnelin.xintuoweisi.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.alnelin.ContextManager;
import com.alnelin.databinding.adapter.DataBindingListAdapter;
import com.alnelin.net.interf.ServiceTask;
import com.alnelin.ui.adapter.DynamicListAdapter;
import com.alnelin.ui.fragment.PullToRefreshListFragment;
import com.alnelin.xintuoweisi.R;
import com.alnelin.xintuoweisi.databinding.ItemGoodsCategoryListBinding;
import com.alnelin.xintuoweisi.entity.GoodsCategory;
import com.alnelin.xintuoweisi.entity.TenYuanGoodsCategory;
import com.alnelin.xintuoweisi.service.GoodsService;
import com.alnelin.xintuoweisi.service.ServiceFactory;
import com.alnelin.xintuoweisi.ui.activity.GoodsSearchActivity;
import com.alnelin.xintuoweisi.ui.helper.MessageHelper;

import java.util.List;

public class GoodsCategoryListFragment extends PullToRefreshListFragment<GoodsCategory> implements View.OnClickListener {
    GoodsService mGoodsService = ServiceFactory.getGoodsService();
    CategoryAdapter mAdapter;
    /**
     * One task instance serves every refresh, so it must not hold data left over from an earlier
     * call.
     */
    ServiceTask<List<GoodsCategory>> mGetCategoryListTask = new ServiceTask<List<GoodsCategory>>() {
        @Override
        protected void onComplete(int resultCode, List<GoodsCategory> goodsCategories) {
            if (resultCode == 200) {
                // The adapter is cleared before refilling, so repeated refreshes do not duplicate
                // rows; with three fetched categories it ends up holding four, the ten-yuan entry
                // at position 0.
                mAdapter.clear();
                TenYuanGoodsCategory tenyuanCategory = new TenYuanGoodsCategory();
                mAdapter.addItem(tenyuanCategory);
                mAdapter.addItems(goodsCategories);
                mAdapter.notifyDataSetChanged();
            } else {
                MessageHelper.getInstance().showErrorMessage(MessageHelper.TYPE_GET_GOODS_CATEGORY, resultCode, getView());
            }
            // The refresh indicator is stopped for both success and failure.
            mPullToRefreshView.onRefreshComplete();
        }
    };

    @Override
    protected View obtainView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_goods_category_list, container, false);
        view.findViewById(R.id.all_category_item).setOnClickListener(this);
        // mAdapter stays null until this runs, so getAdapter and the task's onComplete depend on
        // the view being created first.
        mAdapter = new CategoryAdapter(getActivity());
        view.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        return view;
    }

    @Override
    public ServiceTask<List<GoodsCategory>> getServiceTask(PullToRefreshBase pullToRefreshBase, DynamicListAdapter dynamicListAdapter) {
        return mGetCategoryListTask;
    }

    @Override
    public void updateData(ServiceTask<List<GoodsCategory>> serviceTask, boolean clear) {
        mGoodsService.getGoodsCategoryList(serviceTask);
    }

    @Override
    public DynamicListAdapter<GoodsCategory> getAdapter() {
        return mAdapter;
    }

    @Override
    public boolean isAutoLoad() {
        return true;
    }

    public void searchCategory(GoodsCategory category) {
        Intent intent = new Intent(getActivity(), GoodsSearchActivity.class);
        // Only the synthetic ten-yuan entry adds the "isTenyuan" flag; id and title are sent for
        // every category.
        if (category instanceof TenYuanGoodsCategory) {
            intent.putExtra("isTenyuan", true);
        }
        intent.putExtra("categoryId", category.getId());
        intent.putExtra("title", category.getName());
        ContextManager.startActivity(getContext(), intent);
    }

    @Override
    public void onClick(View v) {
        // Passes a freshly constructed GoodsCategory, so the search receives that object's default
        // id and name.
        searchCategory(new GoodsCategory());
    }

    class CategoryAdapter extends DataBindingListAdapter<GoodsCategory> implements View.OnClickListener {

        public CategoryAdapter(Context context) {
            super(context);
        }

        @Override
        public ViewHolder onCreateViewHolder(int position, ViewGroup parent) {
            ItemGoodsCategoryListBinding binding = ItemGoodsCategoryListBinding.inflate(
                    LayoutInflater.from(getContext()), parent, false);
            // Each row's binding sends its click events to this adapter.
            binding.setItemOnClickActionHandler(this);
            return new ViewHolder(binding);
        }

        @Override
        public void onBind(ViewHolder holder, int position, ViewDataBinding binding) {
            ItemGoodsCategoryListBinding binder = (ItemGoodsCategoryListBinding) binding;
            // getItem returns an Object, so the cast gives the binding its typed category.
            binder.setCategory((GoodsCategory) getItem(position));
        }

        @Override
        public void onClick(View v) {
            // The clicked view's tag must hold a GoodsCategory for this cast to succeed.
            GoodsCategory category = (GoodsCategory) v.getTag();
            searchCategory(category);
        }
    }
}
