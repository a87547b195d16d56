/*
 * Wraps an Android Bundle describing the chosen address; the reference is stored as given, so
 * later changes to that Bundle show through the getter.
 */
package com.alnelin.xintuoweisi.eventbus.event;

import android.os.Bundle;

/**
 * 完成选择收货地址(EventBus)
 */
public class DoneSelectAddressEvent {
    private Bundle mAddressBundle;

    public DoneSelectAddressEvent(Bundle addressBundle) {
        this.mAddressBundle = addressBundle;
    }

    public Bundle getmAddressBundle() {
        return mAddressBundle;
    }
}
