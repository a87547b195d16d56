/*
 * Shows the user's red envelopes in two tabs keyed 1 and 2, with a TabLayout driven by a
 * ViewPager. The pager adapter builds one list adapter per key in its constructor. Each time a
 * page view is created, that key's adapter is attached to the page's pull-to-refresh list, and
 * refreshing is started after a short delay. Each list adapter's page helper requests pages from
 * the shared service for its category, and each row picks its badge and background from the item's
 * own state and category.
 */
package com.alnelin.xintuoweisi.ui.activity;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.alnelin.databinding.adapter.DataBindingListAdapter;
import com.alnelin.net.interf.ServiceTask;
import com.alnelin.ui.adapter.DynamicPagerAdapter;
import com.alnelin.ui.entity.PageResult;
import com.alnelin.ui.helper.PullToRefreshPageHelper;
import com.alnelin.xintuoweisi.R;
import com.alnelin.xintuoweisi.databinding.ItemRedEnvelopeBinding;
import com.alnelin.xintuoweisi.entity.RedEnvelope;
import com.alnelin.xintuoweisi.service.RedEnvelopeService;
import com.alnelin.xintuoweisi.service.ServiceFactory;
import com.alnelin.xintuoweisi.ui.helper.MessageHelper;
import com.alnelin.xintuoweisi.ui.widget.RedEnvelopeEmptyView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import com.alnelin.databinding.BR;

public class RedEnvelopeActivity extends BaseActivity {

    @Bind(R.id.tabLayout)
    TabLayout mTabLayout;
    @Bind(R.id.main_viewpager)
    ViewPager mMainViewpager;

    /**
     * Obtained once when the activity is constructed and used by every list adapter's page
     * requests.
     */
    RedEnvelopeService mRedEnvelopeService = ServiceFactory.getRedEnvelopeService();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_envelope);
        // Binding has to follow setContentView so views with these ids exist, and the tab layout
        // is linked only after the adapter is set so it can read the page titles.
        ButterKnife.bind(this);

        RedEnvelopePagerAdapter pagerAdapter = new RedEnvelopePagerAdapter(this);
        mMainViewpager.setAdapter(pagerAdapter);
        mTabLayout.setupWithViewPager(mMainViewpager);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * Pager items are the integer keys 1 and 2, and the same keys index both the title map and the
     * adapter map.
     */
    class RedEnvelopePagerAdapter extends DynamicPagerAdapter<Integer> {

        private SparseArray<String> mTabNames = new SparseArray<>();
        private SparseArray<RedEnvelopeAdapter> mAdapters = new SparseArray<>();

        public RedEnvelopePagerAdapter(Context context) {
            super(context);
            // init tabs name
            mTabNames.put(1, getContext().getString(R.string.available_red_envelope));
            mTabNames.put(2, getContext().getString(R.string.expired_red_envelope));
            // add all categories
            List<Integer> data = new ArrayList<>();
            data.add(1);
            data.add(2);
            // Insertion order sets tab order: key 1 is the first tab and key 2 the second.
            addItems(data);
            //init RedEnvelopeAdapters
            mAdapters.put(1, new RedEnvelopeAdapter(RedEnvelopeActivity.this, 1));
            mAdapters.put(2, new RedEnvelopeAdapter(RedEnvelopeActivity.this, 2));
        }

        @Override
        public View instantiateView(ViewGroup container, int position) {
            Integer category = getItem(position);
            View rootView = LayoutInflater.from(getContext()).inflate(R.layout.item_page_red_envelope, container, false);
            final PullToRefreshListView ptr = (PullToRefreshListView) rootView.findViewById(R.id.red_envelope_ptr);
            // The list shows this view while it has no rows.
            ptr.setEmptyView(new RedEnvelopeEmptyView(RedEnvelopeActivity.this.mContext));

            // bind data to view
            RedEnvelopeAdapter adapter = getRedEnvelopeAdapter(category);
            adapter.bindPtr(ptr);
            // Half a second after the page view is created, the list is put into the refreshing
            // state; this happens every time the page is instantiated.
            ptr.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ptr.setRefreshing();
                }
            }, 500);
            return rootView;
        }

        /**
         * SparseArray.get returns null for any key other than 1 or 2.
         */
        public RedEnvelopeAdapter getRedEnvelopeAdapter(Integer state) {
            return mAdapters.get(state);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            Integer category = getItem(position);
            return mTabNames.get(category);
        }

    }

    /**
     * Row adapter for one tab; mCategory is fixed at construction and is sent with each page
     * request to choose the list.
     */
    class RedEnvelopeAdapter extends DataBindingListAdapter<RedEnvelope> {

        Integer mCategory;

        public RedEnvelopeAdapter(Context context, Integer category) {
            super(context);
            mCategory = category;
        }

        @Override
        public ViewHolder onCreateViewHolder(int position, ViewGroup parent) {
            ItemRedEnvelopeBinding binding = ItemRedEnvelopeBinding.inflate(LayoutInflater.from(getContext()), parent, false);
            return new ViewHolder(binding);
        }

        @Override
        public void onBind(ViewHolder holder, int position, ViewDataBinding binding) {
            // The whole item is bound to the layout's redEnvelope variable, and then the two
            // images are set by hand.
            binding.setVariable(BR.redEnvelope, getItem(position));
            int state = getItem(position).getState();
            int category = getItem(position).getCategory();

            ImageView ivRedEnvelopeState = (ImageView) holder.getView().findViewById(R.id.iv_red_envelope_state);
            // Example: state 1 hides the badge, state 2 shows the used icon and state 3 the
            // expired icon; any other value leaves the badge's visibility and image as they were.
            switch (state) {
                case 1:
                    ivRedEnvelopeState.setVisibility(View.GONE);
                    break;
                case 2:
                    ivRedEnvelopeState.setVisibility(View.VISIBLE);
                    ivRedEnvelopeState.setImageResource(R.mipmap.icon_red_envelope_used);
                    break;
                case 3:
                    ivRedEnvelopeState.setVisibility(View.VISIBLE);
                    ivRedEnvelopeState.setImageResource(R.mipmap.icon_red_envelope_expired);
                    break;
                default:
                    break;
            }

            ImageView ivRedEnvelopeBg = (ImageView) holder.getView().findViewById(R.id.iv_red_envelope_bg);
            // The background follows the item's own category, not the tab's: 1 and 2 pick
            // different images, and other values leave the image unchanged.
            switch (category) {
                case 1:
                    ivRedEnvelopeBg.setImageResource(R.mipmap.bg_item_red_envelope_snatch);
                    break;
                case 2:
                    ivRedEnvelopeBg.setImageResource(R.mipmap.bg_item_red_envelope_life);
                    break;
                default:
                    break;
            }
            // Applies the variable set above at once, so the row is complete when it is returned
            // rather than on the next frame.
            binding.executePendingBindings();
        }

        public void bindPtr(PullToRefreshAdapterViewBase ptr) {
            // Each call creates a fresh helper and sets it up with the given list and this
            // adapter.
            PullToRefreshPageHelper<RedEnvelope> pageHelper = new PullToRefreshPageHelper<RedEnvelope>() {

                @Override
                public void startTask(Date timestamp, int pageNo, ServiceTask<PageResult<RedEnvelope>> task) {
                    // Requests one page for this adapter's category; the helper supplies pageNo
                    // and timestamp and receives the result through task.
                    mRedEnvelopeService.getRedEnvelopeList(mCategory, pageNo, timestamp, task);
                }

                @Override
                public void onLastPage() {

                }

                @Override
                public void onTaskError(int errorCode, PageResult<RedEnvelope> data) {
                    // The base error handling runs first, and then a failure message is shown in
                    // this window.
                    super.onTaskError(errorCode, data);
                    MessageHelper.getInstance().showMessage(getString(R.string.get_red_envelope_list_failed), getWindow());
                }

            };
            pageHelper.setUp(ptr, this);
        }

    }

}
