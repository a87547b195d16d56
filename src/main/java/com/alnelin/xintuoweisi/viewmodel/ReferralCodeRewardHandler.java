/*
 * Declares one copy callback that receives the View that triggered it.
 */
package com.alnelin.xintuoweisi.viewmodel;

import android.view.View;

public interface ReferralCodeRewardHandler {

    void copy(View view);
}
