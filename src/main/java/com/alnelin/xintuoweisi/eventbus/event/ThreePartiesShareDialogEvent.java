/*
 * Stateless signal; subscribers rely on its type, not its contents.
 */
package com.alnelin.xintuoweisi.eventbus.event;

/**
 * 第三方分享对话框事件
 */
public class ThreePartiesShareDialogEvent {

    public ThreePartiesShareDialogEvent(){

    }
}
