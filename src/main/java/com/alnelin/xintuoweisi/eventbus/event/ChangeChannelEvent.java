/*
 * Event payload holding the Integer channel to switch to; the field is public and may be null.
 */
package com.alnelin.xintuoweisi.eventbus.event;

/**
 * 改变当前频道
 */
public class ChangeChannelEvent {
    /**
     * 频道
     */
    public Integer channel;

    public ChangeChannelEvent(Integer channel) {
        this.channel = channel;
    }
}
