/*
 * First step of choosing a delivery address: it loads all provinces and lists them. While a
 * loading dialog is up, AddressService fetches the list. On success the list is shown; on failure
 * MessageHelper reports the error. The callback closes the dialog in either case. Tapping a
 * province stores it under "province" in the incoming argument bundle, or in a new one if there
 * were no arguments. The container fl_container is then replaced with a CityFragment built from
 * that bundle. The transaction goes on the back stack, so Back returns to this list. Any keys the
 * caller had already put into the bundle travel on to the next step.
 */
package com.alnelin.xintuoweisi.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alnelin.net.interf.ServiceTask;
import com.alnelin.ui.adapter.DynamicListAdapter;
import com.alnelin.ui.widget.TopBar;
import com.alnelin.xintuoweisi.R;
import com.alnelin.xintuoweisi.entity.Province;
import com.alnelin.xintuoweisi.service.AddressService;
import com.alnelin.xintuoweisi.service.ServiceFactory;
import com.alnelin.xintuoweisi.ui.dialog.LoadingDialogFragment;
import com.alnelin.xintuoweisi.ui.helper.MessageHelper;

import java.io.Serializable;
import java.util.List;

/**
 * 选择省级收货地址
 */
public class ProvinceFragment extends BaseFragment{
    private Bundle mBundle;

    /**
     * With a null bundle no arguments are set, and mBundle stays null until a province is tapped.
     */
    public static ProvinceFragment getInstance(Bundle bundle){
        ProvinceFragment fragment=new ProvinceFragment();
        if(bundle!=null){
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // This is the same Bundle object that getArguments returned, so the "province" entry
            // written later also shows up in this fragment's arguments.
            mBundle = getArguments();
        }
    }

    @Bind(R.id.list_view)ListView mListView;
    @Bind(R.id.top_bar) TopBar mTopBar;

    AddressService mAddressService = ServiceFactory.getAddressService();

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        View rootView= LayoutInflater.from(getActivity()).inflate(R.layout.fragment_address,container,false);
        // Must run before mTopBar and mListView are used, since they stay null until bound.
        ButterKnife.bind(this,rootView);
        mTopBar.setLeftText(getString(R.string.select_province));
        // Declared final so that the callback below can dismiss it.
        final LoadingDialogFragment loadingDialog=new LoadingDialogFragment();
        ServiceTask<List<Province>> getProvinceListTask=
                new ServiceTask<List<Province>>(){
                    @Override
                    public void onComplete(int resultCode, List<Province> data) {
                        // Only 200 is treated as success; any other code goes to the error branch.
                        if(resultCode==200){
                            // Declared final so that the click listener can read the tapped item
                            // from it.
                            final ProvinceAdapter adapter=new ProvinceAdapter(getActivity(),data);
                            mListView.setAdapter(adapter);
                            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    if (mBundle == null) {
                                        mBundle = new Bundle();
                                    }
                                    // Province must be Serializable; otherwise this cast throws
                                    // when a row is tapped.
                                    mBundle.putSerializable("province", (Serializable) adapter.getItem(position));
                                    // The host activity's layout must contain fl_container.
                                    // addToBackStack(null) makes Back return to the province list.
                                    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, CityFragment.getInstance(mBundle))
                                            .addToBackStack(null).commit();
                                }
                            });
                        }else{
                            //显示错误消息
                            MessageHelper.getInstance().showErrorMessage(MessageHelper.TYPE_SELECT_PROVINCE,resultCode,getActivity().getWindow());
                        }
                        // Runs on both branches, so the dialog closes whether the load succeeded
                        // or failed.
                        loadingDialog.dismiss();
                    }
                };
        // The task is given to the dialog before the dialog is shown and before the request
        // starts.
        loadingDialog.addServiceTask(getProvinceListTask);
        loadingDialog.show(getActivity().getSupportFragmentManager(),getString(R.string.loading_data));
        // The result arrives through onComplete above.
        mAddressService.getProvinceList(getProvinceListTask);
        return rootView;
    }

    class ProvinceAdapter extends DynamicListAdapter<Province>{
        public ProvinceAdapter(Context context, List<Province> data) {
            super(context, data);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Only a freshly inflated row looks up its text view; recycled rows reuse the holder
            // stored in their tag.
            if(convertView==null){
                convertView= LayoutInflater.from(getContext()).inflate(R.layout.item_address,parent,false);
                ViewHolder viewHolder=new ViewHolder();
                viewHolder.textView= (TextView) convertView.findViewById(R.id.tv_address_name);
                convertView.setTag(viewHolder);
            }
            ViewHolder viewHolder= (ViewHolder) convertView.getTag();
            // The row's text is the province name returned by getProName.
            viewHolder.textView.setText(((Province) getItem(position)).getProName());
            return convertView;
        }
    }
    /**
     * Holds a row's text view so that findViewById runs only once per inflated row.
     */
    static class ViewHolder{
        TextView textView;
    }
}
