/*
 * Field-less event; only its type tells subscribers what happened.
 */
package com.alnelin.xintuoweisi.eventbus.event;

/**
 * 提交支付事件(EventBus)
 */
public class OnSubmitPayEvent {

    public OnSubmitPayEvent() {

    }
}
