/*
 * Supplies the app's own loading dialog to every fragment that extends the shared base fragment
 * class.
 */
package com.alnelin.xintuoweisi.ui.fragment;

import com.alnelin.ui.dialog.LoadingDialogFragment;

public abstract class BaseFragment extends com.alnelin.ui.fragment.BaseFragment {

    @Override
    protected LoadingDialogFragment generateLoadingDialogFragment() {
        return new com.alnelin.xintuoweisi.ui.dialog.LoadingDialogFragment();
    }
}
