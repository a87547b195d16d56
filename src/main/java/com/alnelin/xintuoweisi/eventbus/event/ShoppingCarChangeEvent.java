/*
 * Marker with no fields; subscribers match on its type only.
 */
package com.alnelin.xintuoweisi.eventbus.event;

/**
 * 购物车改变事件
 */
public class ShoppingCarChangeEvent {
    public ShoppingCarChangeEvent() {

    }
}
