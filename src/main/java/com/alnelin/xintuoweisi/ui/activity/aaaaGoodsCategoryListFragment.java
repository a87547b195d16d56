/*
 * Shows a category column beside a pull-to-refresh goods list filtered by the chosen category.
 * onCreate fetches the categories and picks the first selection from the "fenleiId" extra: -1, the
 * value used when the extra is missing, picks the first category, 0 picks all goods, and any other
 * value picks the category with that id. Taps on a category or on the all-goods row set the shared
 * fields mIsTenYuan, mCategoryId and selectedPosition. startTask reads those fields for each page.
 * The UPDATAUI handler message rebuilds the category adapter and starts a reload.
 */
package com.alnelin.xintuoweisi.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.socks.library.KLog;
import com.alnelin.net.interf.ServiceTask;
import com.alnelin.ui.adapter.DynamicListAdapter;
import com.alnelin.ui.entity.PageResult;
import com.alnelin.ui.fragment.PullToRefreshPageFragment;
import com.alnelin.xintuoweisi.R;
import com.alnelin.xintuoweisi.adapter.CategoryListAdapter;
import com.alnelin.xintuoweisi.adapter.GoodsSearchItemAdapter;
import com.alnelin.xintuoweisi.entity.GoodsCategory;
import com.alnelin.xintuoweisi.entity.GoodsTimes;
import com.alnelin.xintuoweisi.entity.TenYuanGoodsCategory;
import com.alnelin.xintuoweisi.service.GoodsService;
import com.alnelin.xintuoweisi.service.ServiceFactory;
import com.alnelin.xintuoweisi.ui.widget.MyListView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class aaaaGoodsCategoryListFragment extends PullToRefreshPageFragment<GoodsTimes> {

    /**
     * Message code that makes handler rebuild the category list and reload the goods.
     */
    private static final int UPDATAUI=1;
    GoodsService mGoodsService = ServiceFactory.getGoodsService();

    private PullToRefreshListView mListView;

    /**
     * Only ever null or true: true when the selected category is a TenYuanGoodsCategory.
     */
    Boolean mIsTenYuan=null ;
    /**
     * Null when the all-goods row is selected, so no category id is passed to the goods request.
     */
    Integer mCategoryId=null;

    private CategoryListAdapter listAdapter;
    private GoodsSearchItemAdapter mAdapter;
    private List<GoodsCategory> dataList=new ArrayList<>();
    private MyListView mListView1;
    private TextView tv_name;
    private LinearLayout ll_quanbu;
    private TextView tv_title;
    /**
     * Row highlighted by CategoryListAdapter; -1 when the all-goods row is selected.
     */
    private int selectedPosition;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final int fenleiId=getActivity().getIntent().getIntExtra("fenleiId",-1);

        // The callback writes tv_title, which obtainView assigns, so the view must exist before
        // the response arrives.
        mGoodsService.getGoodsCategoryList(new ServiceTask<List<GoodsCategory>>() {

            @Override
            protected void onComplete(int code, List<GoodsCategory> result) {
                // An empty result leaves dataList empty, and startTask then never requests goods.
                if(result.size()!=0){


                dataList=result;
                // Example: with fenleiId 5 and category ids 3, 5 and 8, index 1 matches, so
                // selectedPosition becomes 1, mCategoryId 5 and the title shows that category's
                // name.
                if (fenleiId!=-1){
                    if (fenleiId==0){
                        setQuanbu();
                    }else {
                        for (int i=0;i<dataList.size();i++){
                            KLog.i("aaaaaaaaaaaaaa",dataList.get(i).getId());
                            if (dataList.get(i).getId().intValue()==fenleiId){
                                if (dataList.get(i) instanceof TenYuanGoodsCategory) {
                                    mIsTenYuan = true;
                                }
                                mCategoryId=dataList.get(i).getId();
                                selectedPosition=i;
                                tv_title.setText(dataList.get(i).getName());
                                // Sent for every matching category, not just the first, and each
                                // message rebuilds the adapter and reloads.
                                handler.sendEmptyMessage(UPDATAUI);
                            }
                        }
                    }

                }else {
                    // No extra given, so the first category becomes the filter; selectedPosition
                    // keeps its default 0, which is that row.
                    GoodsCategory category=dataList.get(0);
                    if (category instanceof TenYuanGoodsCategory) {
                        mIsTenYuan = true;
                    }
                    tv_title.setText(dataList.get(0).getName());
                    mCategoryId=category.getId();
                    handler.sendEmptyMessage(UPDATAUI);
                }
                }
            }
        });
    }

    @Override
    protected View obtainView(LayoutInflater inflater, ViewGroup container) {

        View view = inflater.inflate(R.layout.activity_aaaa_goods_category_list, null);
        view.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
        mListView = (PullToRefreshListView) view.findViewById(R.id.pulltorefresh_view);
        mListView1=(MyListView)view.findViewById(R.id.list1);
        tv_title=(TextView)view.findViewById(R.id.tv_title);
        tv_name=(TextView)view.findViewById(R.id.tv_name);
        ll_quanbu=(LinearLayout)view.findViewById(R.id.ll_quanbu);
        tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setQuanbu();
            }
        });
        mListView1.setOnItemClickListener(new ItemClick());
        mAdapter=new GoodsSearchItemAdapter(getActivity());

        Log.i("=======================","obtainView: ");
        return view;
    }
    /**
     * Highlights the all-goods row, sets -1 so no category row is highlighted, and clears both
     * filters so requests carry a null category and a null ten-yuan flag.
     */
    private void setQuanbu(){
        selectedPosition=-1;
        tv_name.setSelected(true);
        tv_name.setPressed(true);
        tv_name.setTextColor( getContext().getResources().getColor(R.color.text_colo_555));
        ll_quanbu.setBackgroundColor(getContext().getResources().getColor(R.color.line));
        tv_title.setText("全部商品");
        mCategoryId=null;
        mIsTenYuan=null;
        handler.sendEmptyMessage(UPDATAUI);
    }

    @Override
    public void startTask(Date timestamp, int pageNo, ServiceTask<PageResult<GoodsTimes>> task) {

        Log.i("============","startTask: 00000000");
        if (dataList.size()!=0) {
            mGoodsService.getGoodsByCategory(null, mIsTenYuan, mCategoryId, timestamp, pageNo, task);
        }

    }

    @Override
    public DynamicListAdapter<GoodsTimes> getAdapter() {
        Log.i("==================","getAdapter: ");
                return mAdapter;
    }
    /**
     * Shows the loading dialog and puts the list into its refreshing state without scrolling the
     * header into view. Callers set the filter fields first.
     */
    void loadGoodsData(){

        showLoadingDialog();
        mListView.setRefreshing(false);
    }

    /**
     * Un-highlights the all-goods row, scrolls the tapped row to the top and marks it in
     * listAdapter, then takes both filters from that category and reloads.
     */
    private class ItemClick implements AdapterView.OnItemClickListener{

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            tv_name.setSelected(false);
            tv_name.setPressed(false);
            tv_name.setTextColor( getContext().getResources().getColor(R.color.text_normal));
            ll_quanbu.setBackgroundColor(getContext().getResources().getColor(R.color.foreground));
            mListView1.smoothScrollToPositionFromTop(position,0);
            listAdapter.setSelectedPosition(position);
            // Redraws every row so the highlight moves to the tapped row.
            listAdapter.notifyDataSetInvalidated();
            GoodsCategory goodsCategory=dataList.get(position);
            if (goodsCategory!=null){
                if (goodsCategory instanceof TenYuanGoodsCategory) {
                    mIsTenYuan = true;
                } else {
                    mIsTenYuan = null;
                }
                mCategoryId=goodsCategory.getId();
                tv_title.setText(goodsCategory.getName());
                loadGoodsData();
                Log.i("===============","onItemClick: ");
            }
        }
    }
    /**
     * With no Looper given, the Handler runs messages on the thread that builds the fragment,
     * normally the main thread, so the rebuild always happens there.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){

                case UPDATAUI:
                    // Builds a new adapter each time from the current dataList and
                    // selectedPosition.
                    listAdapter=new CategoryListAdapter(getActivity(),dataList,selectedPosition);
                    mListView1.setAdapter(listAdapter);
                    loadGoodsData();
                    break;
                default:
                    break;
            }
        }
    };
}
