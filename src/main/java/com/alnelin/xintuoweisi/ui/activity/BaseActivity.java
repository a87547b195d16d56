/*
 * App-wide base activity that ties the push service to the activity lifecycle. It closes screens
 * with a slide-to-right exit animation and supplies the app's own loading dialog.
 */
package com.alnelin.xintuoweisi.ui.activity;

import com.example.push.PushService;
import com.alnelin.ui.dialog.LoadingDialogFragment;
import com.alnelin.xintuoweisi.R;
import com.alnelin.xintuoweisi.service.ServiceFactory;

public class BaseActivity extends com.alnelin.ui.activity.BaseActivity {

    private PushService mPushService = ServiceFactory.getMyPushService();

    @Override
    protected void onResume() {
        super.onResume();
        onResumePush();

    }

    @Override
    protected void onPause() {
        super.onPause();
        onPausePush();

    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.anim_none, R.anim.trans_center_2_right);
    }

    /**
     * 生成自己的LoadingDialogFragment
     */
    @Override
    protected LoadingDialogFragment generateLoadingDialogFragment() {
        return new com.alnelin.xintuoweisi.ui.dialog.LoadingDialogFragment();
    }

    private void onResumePush() {
        // On each resume both onResumePush and resumePush are called, while pausing calls only
        // onPausePush.
        mPushService.onResumePush(this);
        mPushService.resumePush(this);
    }

    private void onPausePush() {
        mPushService.onPausePush(this);
    }
    @Override
    public void onBackPressed() {
        // Back goes straight to finish, so it also plays the exit animation.
        finish();
    }
}
