/*
 * Contains no data; the class alone identifies the event.
 */
package com.alnelin.xintuoweisi.eventbus.event;

/**
 * 注册事件(EventBus)
 */
public class RegisterEvent {

    public RegisterEvent() {

    }
}
