/*
 * Empty marker; only the class name conveys meaning to subscribers.
 */
package com.alnelin.xintuoweisi.eventbus.event;

/**
 * 更新用户信息事件(EventBus)
 */
public class UpdateUserInfoEvent {

    public UpdateUserInfoEvent() {

    }
}
