/*
 * Transparent host activity whose only visible part is a ShareGetRedEnvelopeDialogFragment built
 * from the intent's extras. It receives activity results for request codes 11101, 10102 and 10103
 * and re-posts them as events. It closes itself when a ShareRedEnvelopeEvent is delivered to it
 * over the event bus.
 */
package com.alnelin.xintuoweisi.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.socks.library.KLog;
import com.alnelin.authorizationlib.login.Event.EventLogin;
import com.alnelin.authorizationlib.share.Event.ThreePartiesShareResultEvent;
import com.alnelin.xintuoweisi.eventbus.EventBusFactory;
import com.alnelin.xintuoweisi.eventbus.event.ShareRedEnvelopeEvent;
import com.alnelin.xintuoweisi.eventbus.event.ThreePartiesLoginDialogEvent;
import com.alnelin.xintuoweisi.ui.dialog.ShareGetRedEnvelopeDialogFragment;

import de.greenrobot.event.Subscribe;

public class ShareRedEnvelopeActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // Assigning rather than adding flags replaces every other window flag with keep-screen-on.
        // Alpha 0 makes this window fully invisible, so only the dialog shows.
        wl.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        wl.alpha = 0.0f;
        window.setAttributes(wl);

        ShareGetRedEnvelopeDialogFragment shareGetRedEnvelopeDialogFragment = new ShareGetRedEnvelopeDialogFragment();
        Bundle bundle = new Bundle();
        // action_type defaults to 0 when absent; missing string extras are passed on as null.
        bundle.putInt("action_type", getIntent().getIntExtra("action_type", 0));
        bundle.putString("title", getIntent().getStringExtra("title"));
        bundle.putString("DESCRIPTION", getIntent().getStringExtra("DESCRIPTION"));
        bundle.putString("image", getIntent().getStringExtra("image"));
        bundle.putString("line", getIntent().getStringExtra("line"));
        shareGetRedEnvelopeDialogFragment.setArguments(bundle);
        shareGetRedEnvelopeDialogFragment.show(getSupportFragmentManager(), "redEnvelope");


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // forward third-party login and share results to the event bus by request code
        if (requestCode == 11101) {
            // Code 11101 posts two events, ThreePartiesLoginDialogEvent then EventLogin; 10102
            // posts only EventLogin, and 10103 only the share result. EventLogin goes through
            // getEventBus(), while the other two use EventBusFactory.getBus().
            EventBusFactory.getBus().post(new ThreePartiesLoginDialogEvent());
        }
        if (requestCode == 11101 || requestCode == 10102) {
            getEventBus().post(new EventLogin(requestCode, resultCode, data));
        }
        if (requestCode == 10103) {
            EventBusFactory.getBus().post(new ThreePartiesShareResultEvent(requestCode, resultCode, data));
        }

    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Subscribe
    public void ShareRedEnvelopeEvent(ShareRedEnvelopeEvent sRedEnvelopeEvent) {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        KLog.e("onKeyDown ============");
        return false;
    }
}
