/*
 * No fields; receiving this type is itself the signal.
 */
package com.alnelin.xintuoweisi.eventbus.event;

/**
 * 得到支付结果(EventBus)
 */
public class OnGotPayResultEvent {

    public OnGotPayResultEvent() {

    }

}
