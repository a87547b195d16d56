/*
 * Field-less signal: receivers react to the event's type, not to contents.
 */
package com.alnelin.xintuoweisi.eventbus.event;

/**
 * 开启或显示对话框事件(EventBus)
 */
public class DialogEvent {

    public DialogEvent() {

    }
}
