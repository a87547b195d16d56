/*
 * Carries no data, so subscribers match on the class type alone.
 */
package com.alnelin.xintuoweisi.eventbus.event;

/**
 * 清除缓存列表事件(EventBus)
 */
public class ClearCacheListEvent {

    public ClearCacheListEvent() {

    }

}
