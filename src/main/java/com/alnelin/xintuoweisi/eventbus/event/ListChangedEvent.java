/*
 * No payload; any subscriber for this type just refreshes on receipt.
 */
package com.alnelin.xintuoweisi.eventbus.event;

/**
 * 列表改变时的事件(EventBus)
 */
public class ListChangedEvent {

    public ListChangedEvent() {

    }

}
