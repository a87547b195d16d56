/*
 * Hosts the login fragment and closes the activity once a LoginEvent is delivered to onLogin. The
 * fragment is added to fragment_container only on a fresh start, not when the activity is
 * recreated from saved state.
 */
package com.alnelin.xintuoweisi.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.alnelin.xintuoweisi.R;
import com.alnelin.xintuoweisi.eventbus.event.LoginEvent;
import com.alnelin.xintuoweisi.ui.fragment.LoginFragment;

import de.greenrobot.event.Subscribe;

public class LoginActivity extends BaseActivity{

    FragmentTransaction transaction;
    /**
     * A new instance is created with every activity instance, but it is only attached on a fresh
     * start; after recreation the restored fragment is the one on screen.
     */
    LoginFragment loginFragment = new LoginFragment();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);

        // On recreation the fragment manager restores the previously added fragment itself, so
        // adding here again would stack a second login fragment in the container.
        if (savedInstanceState == null) {
            transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fragment_container, loginFragment);
            transaction.show(loginFragment).commit();
        }
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Subscribe
    public void onLogin(LoginEvent event) {
        finish();
    }


}
