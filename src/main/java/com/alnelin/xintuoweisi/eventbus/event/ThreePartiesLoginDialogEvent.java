/*
 * An empty event whose only content is its class.
 */
package com.alnelin.xintuoweisi.eventbus.event;

/**
 * 第三方登录对话框事件
 */
public class ThreePartiesLoginDialogEvent {

    public ThreePartiesLoginDialogEvent() {

    }
}
