/*
 * Hosts address selection, starting from a ProvinceFragment built with a null argument, and closes
 * itself as soon as a DoneSelectAddressEvent arrives on the event bus.
 */
package com.alnelin.xintuoweisi.ui.activity;

import android.os.Bundle;

import com.alnelin.xintuoweisi.R;
import com.alnelin.xintuoweisi.eventbus.event.DoneSelectAddressEvent;
import com.alnelin.xintuoweisi.ui.fragment.ProvinceFragment;

import de.greenrobot.event.Subscribe;

public class SelectAddressActivity extends BaseActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_address);
        // The fragment replaces whatever fl_container currently holds.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, ProvinceFragment.getInstance(null)).commit();
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Subscribe
    public void onDoneSelectAddress(DoneSelectAddressEvent event) {
        finish();
    }

}
