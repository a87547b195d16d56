package com.alnelin.ui.dialog;

import android.support.v4.app.DialogFragment;

/**
 * Base of the library's and the app's dialogs: a dialog without a title bar. A subclass may set
 * another style in its own constructor.
 */
public class BaseDialogFragment extends DialogFragment {

    public BaseDialogFragment() {
        super();
        setStyle(STYLE_NO_TITLE, 0);
    }
}
