/*
 * Carries a list position as a primitive int, so it is never null; the value is fixed once
 * constructed.
 */
package com.alnelin.xintuoweisi.eventbus.event;

/**
 * 选择列表项事件(EventBus)
 */
public class ListItemSelectEvent {
    private int mPosition;
    /**
     * 列表选择项构造函数
     * @param position 列表选择项位置
     */
    public ListItemSelectEvent(int position) {
        this.mPosition = position;
    }

    public int getPosition() {
        return mPosition;
    }
}
