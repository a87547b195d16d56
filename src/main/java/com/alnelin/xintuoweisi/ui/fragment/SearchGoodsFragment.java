/*
 * Searches goods by the keyword typed into the search field. Tapping OK with a non-empty keyword
 * builds a fresh page helper and a fresh adapter and attaches both to the pull-to-refresh list.
 * Half a second later loadGoodsData starts the first refresh. Each page request shows a loading
 * dialog and asks GoodsService with the keyword. After each result the note shows the total count.
 * The cancel icon closes the host activity.
 */
package com.alnelin.xintuoweisi.ui.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.alnelin.net.interf.ServiceTask;
import com.alnelin.ui.entity.PageResult;
import com.alnelin.ui.helper.PullToRefreshPageHelper;
import com.alnelin.xintuoweisi.R;
import com.alnelin.xintuoweisi.adapter.GoodsTimesAdapter;
import com.alnelin.xintuoweisi.entity.GoodsTimes;
import com.alnelin.xintuoweisi.service.GoodsService;
import com.alnelin.xintuoweisi.service.ServiceFactory;
import com.alnelin.xintuoweisi.ui.helper.MessageHelper;

import java.util.Date;

/**
 * 根据关键词搜索商品详情
 */
public class SearchGoodsFragment extends BaseFragment{

    private PullToRefreshListView mListView;
    private GoodsTimesAdapter mGoodTimesAdapter;
    private View view;
    private EditText et_search;
    private TextView tv_note;
    private PullToRefreshPageHelper<GoodsTimes> mHelper;
    GoodsService mGoodsService = ServiceFactory.getGoodsService();

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        // Inflated with no parent, so the root's layout parameters from XML are not applied;
        // initSearch needs view to be set first.
        view=inflater.inflate(R.layout.activity_search_goods,null);
        initSearch();

        return view;
    }

    private void initSearch() {
        mListView = (PullToRefreshListView) view.findViewById(R.id.pulltorefresh_view);
        tv_note= (TextView) view.findViewById(R.id.tv_note);
        ImageView tc_cancle= (ImageView) view.findViewById(R.id.iv_cancel);

        tc_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes the whole host activity, not just this fragment.
                getActivity().finish();
            }
        });

        et_search= (EditText) view.findViewById(R.id.et_search);
        TextView tv_ok= (TextView) view.findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final String query = et_search.getText().toString();

                // Only an empty string is rejected; a query made only of spaces is still sent.
                if (TextUtils.isEmpty(query)) {
                    Toast.makeText(getActivity(), "请输入查找的内容", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Each tap builds a new helper that captures its own final query, so later pages
                // keep the keyword that was typed when OK was pressed.
                mHelper=new PullToRefreshPageHelper<GoodsTimes>() {
                    @Override
                    public void startTask(Date timestamp, int pageNo, ServiceTask<PageResult<GoodsTimes>> task) {
                        // A loading dialog is shown for every page request, the first load and
                        // each later page.
                        showLoadingDialog(task);
                        // The keyword is the first argument and the next two filters are null,
                        // followed by the timestamp and page number.
                        mGoodsService.getGoodsByCategory(query,null, null, timestamp, pageNo, task);
                    }

                    @Override
                    public void onTaskError(int resultCode, PageResult<GoodsTimes> pageResult) {
                        // Message type 4 is passed with the result code, and the message is
                        // anchored on this fragment's root view.
                        MessageHelper.getInstance().showErrorMessage(4, resultCode, SearchGoodsFragment.this.getView());
                    }

                    @Override
                    public void postTaskResult(int resultCode, PageResult<GoodsTimes> pageResult) {
                        // The count is read once a page has answered.
                        tv_note.setText("结果,共"+mHelper.getTotalCount()+"件商品");
                    }

                };

                // A new adapter is made on each search, so rows from the previous search are not
                // carried over.
                mGoodTimesAdapter=new GoodsTimesAdapter(getActivity(),0);
                mHelper.setUp(mListView, mGoodTimesAdapter);
                // The first load starts 500 ms after setUp, through loadGoodsData.
                mListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadGoodsData();
                    }
                }, 500);
            }
        });


    }

    void loadGoodsData() {
        // In the pull-to-refresh library the argument means doScroll; false starts a refresh
        // without scrolling the header into view.
        mListView.setRefreshing(false);
    }
}
