/*
 * Stateless marker: nothing to read, only the type is meaningful.
 */
package com.alnelin.xintuoweisi.eventbus.event;

/**
 * 忘记密码事件(EventBus)
 */
public class ForgetPwdEvent {

    public ForgetPwdEvent() {

    }
}
