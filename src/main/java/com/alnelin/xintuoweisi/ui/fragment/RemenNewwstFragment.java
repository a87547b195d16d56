/*
 * Shows the slide images from SlideService in a list. The request is sent during view creation,
 * and a loading dialog is shown for the same task. On code 200 the images fill the list through a
 * GoodsSlideListAdapter. Any other code is only logged, and the user sees no message.
 */
package com.alnelin.xintuoweisi.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.socks.library.KLog;
import com.alnelin.net.interf.ServiceTask;
import com.alnelin.xintuoweisi.R;
import com.alnelin.xintuoweisi.adapter.GoodsSlideListAdapter;
import com.alnelin.xintuoweisi.entity.SlideImage;
import com.alnelin.xintuoweisi.service.ServiceFactory;
import com.alnelin.xintuoweisi.service.SlideService;

import java.util.List;

public class RemenNewwstFragment extends BaseFragment {

    @Bind(R.id.listview_huodong)ListView mListView;

    SlideService mSlideService = ServiceFactory.getSlideService();

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        View rootView=inflater.inflate(R.layout.activity_re_men, container, false);
        ButterKnife.bind(this, rootView);
        // Runs every time the view is created, so each new view sends a fresh request.
        sendRequest();
        return rootView;
    }

    private void sendRequest() {
        ServiceTask<List<SlideImage>> slideImageTask = new ServiceTask<List<SlideImage>>() {
            @Override
            public void onComplete(int resultCode, List<SlideImage> data) {
                if (resultCode == 200) {
                    // The size is joined to the list's text with no separator; three items log as
                    // "3[...]".
                    KLog.i("adapter===", data.size()+data.toString());
                    GoodsSlideListAdapter mGoodsSlideAdapter = new GoodsSlideListAdapter(getContext(), data);
                    mListView.setAdapter(mGoodsSlideAdapter);
                } else {
                    // A failure is only logged; the list stays without an adapter.
                    KLog.w("get slide image list faild " + resultCode);
                }
            }
        };
        mSlideService.getSlides(slideImageTask);
        // The dialog is shown after the request has already started.
        showLoadingDialog(slideImageTask);
    }
}
