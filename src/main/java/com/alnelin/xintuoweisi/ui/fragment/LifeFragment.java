/*
 * Builds a grid backed by LifeCategoryAdapter, with a banner slider as its header, and reloads the
 * banner images from SlideService each time the view resumes. createView wires both adapters. init
 * replaces the slider's contents when the service answers with code 200.
 */
package com.alnelin.xintuoweisi.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.socks.library.KLog;
import com.alnelin.net.interf.ServiceTask;
import com.alnelin.ui.widget.SlideView;
import com.alnelin.ui.widget.XGridView;
import com.alnelin.xintuoweisi.R;
import com.alnelin.xintuoweisi.adapter.GoodsSlideAdapter;
import com.alnelin.xintuoweisi.adapter.LifeCategoryAdapter;
import com.alnelin.xintuoweisi.entity.SlideImage;
import com.alnelin.xintuoweisi.service.ServiceFactory;
import com.alnelin.xintuoweisi.service.SlideService;

import java.util.List;

public class LifeFragment extends BaseFragment {

    SlideView mSlideView;
    XGridView mGridView;
    GoodsSlideAdapter mSlideAdapter;
    LifeCategoryAdapter mAdapter;

    SlideService mSlideService = ServiceFactory.getSlideService();

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.fragment_life, container, false);
        // The header is inflated against container only for its layout parameters, since
        // attachToRoot is false, and is then added to the grid as a header.
        View headerView = inflater.inflate(R.layout.content_header_life, container, false);
        mSlideView = (SlideView) headerView.findViewById(R.id.top_switch_sldieview);

        mSlideAdapter = new GoodsSlideAdapter(getActivity());
        mSlideView.setAdapter(mSlideAdapter);

        mGridView = (XGridView) rootView.findViewById(R.id.main_gridview);
        mGridView.addHeaderView(headerView);

        mAdapter = new LifeCategoryAdapter(getContext());
        mGridView.setAdapter(mAdapter);
        return rootView;
    }

    @Override
    public void onResumeView(View view) {
        super.onResumeView(view);
        // This runs on every resume, so the slides are fetched again each time.
        init();
    }

    void init() {
        ServiceTask<List<SlideImage>> slideImageTask = new ServiceTask<List<SlideImage>>() {
            @Override
            public void onComplete(int resultCode, List<SlideImage> data) {
                if (resultCode == 200) {
                    // Clearing before adding makes each successful response replace the slides
                    // rather than add to those from an earlier resume.
                    mSlideAdapter.clear();
                    mSlideAdapter.addItems(data);
                    mSlideAdapter.notifyDataSetChanged();

                } else {
                    // On any other code the slides already shown stay in place, and only a warning
                    // is logged.
                    KLog.w("get slide image list faild " + resultCode);
                }
            }
        };

        mSlideService.getLifeBannerSlides(slideImageTask);
    }
}
