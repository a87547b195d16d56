/*
 * Lets the user choose a zone within the City passed in the arguments under "city". createView
 * inflates and binds the views, wires the top bar to go back, and shows a loading dialog. It then
 * asks AddressService for that city's zones, with one callback handling the result. If zones come
 * back, the list shows their names, and tapping one stores that Zone under "zone" in the bundle
 * and posts DoneSelectAddressEvent. A successful but empty result posts the event at once without
 * a zone, a failing code shows an error, and the dialog is dismissed in all three cases.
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
import com.alnelin.xintuoweisi.entity.Zone;
import com.alnelin.xintuoweisi.eventbus.event.DoneSelectAddressEvent;
import com.alnelin.xintuoweisi.service.AddressService;
import com.alnelin.xintuoweisi.service.ServiceFactory;
import com.alnelin.xintuoweisi.ui.dialog.LoadingDialogFragment;
import com.alnelin.xintuoweisi.ui.helper.MessageHelper;

import java.io.Serializable;
import java.util.List;

public class ZoneFragment extends BaseFragment {
    @Bind(R.id.list_view)
    ListView mListView;
    @Bind(R.id.top_bar)
    TopBar mTopBar;
    AddressService mAddressService = ServiceFactory.getAddressService();

    private Bundle mBundle;

    /**
     * A null bundle leaves the arguments unset, but createView reads "city" from them, so callers
     * must supply a bundle holding a City under that key.
     */
    public static ZoneFragment getInstance(Bundle bundle) {
        ZoneFragment fragment = new ZoneFragment();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // mBundle is the arguments object itself, so putting "zone" into it below also changes
            // the fragment's arguments.
            mBundle = getArguments();
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_address, container, false);
        // Binding must come before mTopBar and mListView are used on the following lines.
        ButterKnife.bind(this, rootView);
        mTopBar.setLeftText(getString(R.string.select_zone));
        mTopBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going back pops the activity's back stack instead of posting any event.
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });
        //初始化加载地址
        final LoadingDialogFragment loadingDialog = new LoadingDialogFragment();
        ServiceTask<List<Zone>> getZoneListTask = new ServiceTask<List<Zone>>() {

            @Override
            public void onComplete(int resultCode, final List<Zone> data) {
                // Only result code 200 counts as success; any other code goes to the error message
                // branch.
                if (resultCode == 200) {
                    if (data != null && data.size() > 0) {
                        final ZoneAdapter adapter = new ZoneAdapter(getActivity(), data);
                        mListView.setAdapter(adapter);
                        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                if (mBundle == null) {
                                    // Only reached if no arguments were set; the event then
                                    // carries a fresh bundle holding just "zone".
                                    mBundle = new Bundle();
                                }
                                // The cast relies on Zone being Serializable; the same bundle is
                                // reused, so a second tap replaces the earlier "zone".
                                mBundle.putSerializable("zone", (Serializable) adapter.getItem(position));
                                getEventBus().post(new DoneSelectAddressEvent(mBundle));
                            }
                        });
                    } else {
                        // Null or empty data still completes the selection, posting the bundle
                        // with no "zone" entry.
                        getEventBus().post(new DoneSelectAddressEvent(mBundle));
                    }
                } else {
                    MessageHelper.getInstance().showErrorMessage(MessageHelper.TYPE_SELECT_ZONE, resultCode, getActivity().getWindow());
                }
                // Runs after every branch above, so the dialog closes whether the call succeeded,
                // came back empty or failed.
                loadingDialog.dismiss();
            }
        };
        // The task is registered with the dialog before the dialog is shown and before the request
        // starts.
        loadingDialog.addServiceTask(getZoneListTask);
        loadingDialog.show(getActivity().getSupportFragmentManager(), getString(R.string.loading_data));
        // Throws if there are no arguments or no "city" entry, and a null City fails on the next
        // line.
        City city = (City) getArguments().getSerializable("city");
        // Runs asynchronously; the list is filled only when getZoneListTask.onComplete is called.
        mAddressService.getZoneList(city.getCityId(), getZoneListTask);
        return rootView;
    }

    class ZoneAdapter extends DynamicListAdapter<Zone> {

        public ZoneAdapter(Context context, List<Zone> data) {
            super(context, data);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each new row gets a ViewHolder stored as its tag, so recycled rows skip the
            // findViewById lookup.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_address, parent, false);

                ViewHolder holder = new ViewHolder();
                holder.textView = (TextView) convertView.findViewById(R.id.tv_address_name);
                convertView.setTag(holder);
            }

            ViewHolder holder = (ViewHolder) convertView.getTag();
            // Each row shows only the zone's name.
            holder.textView.setText(((Zone) getItem(position)).getZoneName());

            return convertView;
        }
    }

    /**
     * Static, so a holder does not keep a reference to the fragment.
     */
    static class ViewHolder {
        TextView textView;
    }
}
