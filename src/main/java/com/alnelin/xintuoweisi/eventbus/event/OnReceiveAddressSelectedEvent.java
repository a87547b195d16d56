/*
 * Passes a selected ReceiveAddress entity to subscribers; the reference is kept unchanged and
 * returned by the getter, so sender and receiver share one object.
 */
package com.alnelin.xintuoweisi.eventbus.event;

import com.alnelin.xintuoweisi.entity.ReceiveAddress;

/**
 * 收货地址选中事件(EventBus)
 */
public class OnReceiveAddressSelectedEvent {

    private ReceiveAddress mReceiveAddress;

    public OnReceiveAddressSelectedEvent(ReceiveAddress receiveAddress) {
        mReceiveAddress = receiveAddress;
    }

    public ReceiveAddress getReceiveAddress() {
        return mReceiveAddress;
    }
}
