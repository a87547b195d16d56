/*
 * An empty marker object whose only meaning is its class.
 */
package com.alnelin.xintuoweisi.eventbus.event;

/**
 * 完成删除收货地址(EventBus)
 */
public class DoneDeleteReceiveAddressEvent {

    public DoneDeleteReceiveAddressEvent() {

    }
}
