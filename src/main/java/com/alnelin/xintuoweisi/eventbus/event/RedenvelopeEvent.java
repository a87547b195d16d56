/*
 * Carries a money amount as an int, read back through getMoney.
 */
package com.alnelin.xintuoweisi.eventbus.event;

/**
 * 抽取红包
 */
public class RedenvelopeEvent {
    int money;

    public RedenvelopeEvent(int money) {
        this.money = money;
    }

    public int getMoney() {
        return money;
    }
}
