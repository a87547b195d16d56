/*
 * Holds nothing; subscribers act simply because one was posted.
 */
package com.alnelin.xintuoweisi.eventbus.event;

/**
 * 登录事件(EventBus)
 */
public class LoginEvent {

    public LoginEvent() {

    }
}
