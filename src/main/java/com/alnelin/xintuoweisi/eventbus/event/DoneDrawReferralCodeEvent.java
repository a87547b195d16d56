/*
 * Holds no state; receiving an instance of this type is the whole message.
 */
package com.alnelin.xintuoweisi.eventbus.event;

/**
 * 完成摇签事件(EventBus)
 */
public class DoneDrawReferralCodeEvent {
    public DoneDrawReferralCodeEvent() {

    }

}
