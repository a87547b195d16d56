/*
 * Shows the cities of one province, fetched from the address service, and opens the zone picker
 * for the chosen city. The fragment expects a Province under "province" in its arguments and uses
 * that province's id for the request. A loading dialog stays up until the result arrives. On
 * success the list is filled and wired for clicks; other result codes are reported through
 * MessageHelper. Each click adds the city to the bundle and pushes a ZoneFragment onto the back
 * stack.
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
import com.alnelin.xintuoweisi.entity.City;
import com.alnelin.xintuoweisi.entity.Province;
import com.alnelin.xintuoweisi.service.AddressService;
import com.alnelin.xintuoweisi.service.ServiceFactory;
import com.alnelin.xintuoweisi.ui.dialog.LoadingDialogFragment;
import com.alnelin.xintuoweisi.ui.helper.MessageHelper;

import java.io.Serializable;
import java.util.List;

public class CityFragment extends BaseFragment {

    /**
     * This is the same Bundle object as the arguments, so a city put here travels together with
     * the province already in it.
     */
    private Bundle mBundle;

    @Bind(R.id.top_bar)
    TopBar mTopBar;

    @Bind(R.id.list_view)
    ListView mListView;

    AddressService mAddressService = ServiceFactory.getAddressService();

    /**
     * Null args leave the fragment without arguments, and createView needs a "province" entry in
     * them.
     */
    public static CityFragment getInstance(Bundle args) {
        CityFragment fragment = new CityFragment();
        if (args != null) fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            mBundle = getArguments();
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        // The layout is inflated without attaching it; the base class receives it through the
        // return value.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_address, container, false);
        ButterKnife.bind(this, view);

        mTopBar.setLeftText(getString(R.string.select_city));
        mTopBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pops the back stack, which returns to the screen that pushed this one.
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });

        // The dialog is created per view, and the task below dismisses it whatever the result
        // code.
        final LoadingDialogFragment loadingDialog = new LoadingDialogFragment();
        ServiceTask<List<City>> getCityListTask = new ServiceTask<List<City>>() {
            @Override
            public void onComplete(int code, List<City> cities) {
                // Only code 200 counts as success; the click listener is set only after the
                // adapter exists, because it reads items from that adapter.
                if (code == 200) {
                    final CityAdapter adapter = new CityAdapter(getActivity(), cities);
                    mListView.setAdapter(adapter);
                    mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Covers a fragment created without arguments, where mBundle was never
                            // set.
                            if (mBundle == null) {
                                mBundle = new Bundle();
                            }
                            // If a city was picked earlier, the "city" entry is overwritten, so
                            // the bundle holds only the latest choice.
                            mBundle.putSerializable("city", (Serializable) adapter.getItem(position));
                            getActivity().getSupportFragmentManager().beginTransaction()
                                    .replace(R.id.fl_container, ZoneFragment.getInstance(mBundle))
                                    .addToBackStack(null)
                                    .commit();
                        }
                    });
                } else {
                    // Any other code, e.g. a 500, is turned into a user message for the
                    // city-selection case.
                    MessageHelper.getInstance().showErrorMessage(MessageHelper.TYPE_SELECT_CITY, code, getActivity().getWindow());
                }
                loadingDialog.dismiss();
            }
        };
        // The task is handed to the dialog before the dialog is shown and before the request
        // starts.
        loadingDialog.addServiceTask(getCityListTask);
        loadingDialog.show(getActivity().getSupportFragmentManager(), getString(R.string.loading_data));
        Province province = (Province) getArguments().getSerializable("province");
        mAddressService.getCityList(province.getProId(), getCityListTask);
        return view;
    }

    static class ViewHolder {
        TextView textView;
    }

    /**
     * Shows each City by its name in a single text row.
     */
    class CityAdapter extends DynamicListAdapter<City> {
        public CityAdapter(Context context, List<City> data) {
            super(context, data);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // New rows are inflated and get a holder cached in their tag, and recycled rows reuse
            // theirs.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_address, parent, false);
                holder = new ViewHolder();
                holder.textView = (TextView) convertView.findViewById(R.id.tv_address_name);
                convertView.setTag(holder);
            }
            // The holder is read from the tag for new and recycled rows alike.
            holder = (ViewHolder) convertView.getTag();
            holder.textView.setText(((City) getItem(position)).getCityName());
            return convertView;
        }
    }
}
