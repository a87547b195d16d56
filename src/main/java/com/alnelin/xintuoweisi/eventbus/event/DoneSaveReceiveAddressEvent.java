/*
 * No fields to read; subscribers respond purely to its arrival.
 */
package com.alnelin.xintuoweisi.eventbus.event;

/**
 * 完成保存收货地址(EventBus)
 */
public class DoneSaveReceiveAddressEvent {

    public DoneSaveReceiveAddressEvent() {

    }
}
