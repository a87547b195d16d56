/*
 * Reports a successful share together with an int money amount, read through getMoney.
 */
package com.alnelin.xintuoweisi.eventbus.event;

/**
 * 第三方分享成功事件
 */
public class ThreePartiesShareSuccessEvent {
    int money;

    public ThreePartiesShareSuccessEvent(int money) {
        this.money = money;
    }

    public int getMoney() {
        return money;
    }
}
