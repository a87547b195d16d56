/*
 * Empty marker type: the event's class carries the entire message.
 */
package com.alnelin.xintuoweisi.eventbus.event;

/**
 * 退出登录事件(EventBus)
 */
public class LogOutEvent {

    public LogOutEvent() {

    }
}
