/*
 * Declares one open callback that receives the View that triggered it.
 */
package com.alnelin.xintuoweisi.viewmodel;

import android.view.View;

public interface RedEnvelopActionHandler {

    void open(View view);
}
