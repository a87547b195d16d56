/*
 * Holds a type code and a PushMessager for subscribers to read; the no-argument constructor leaves
 * both null until the setters fill them, while the two-argument one sets both at once.
 */
package com.alnelin.xintuoweisi.eventbus.event;

import com.example.push.PushMessager;

/**
 * 分享红包
 */
public class ShareRedEnvelopeEvent {
    Integer mtype;
    PushMessager mPushMessager;

    public ShareRedEnvelopeEvent(){

    }
    public ShareRedEnvelopeEvent(Integer type,PushMessager pushMessager) {
        mtype = type;
        mPushMessager = pushMessager;
    }

    public Integer getMtype() {
        return mtype;
    }

    public void setMtype(Integer mtype) {
        this.mtype = mtype;
    }

    public PushMessager getmPushMessager() {
        return mPushMessager;
    }

    public void setmPushMessager(PushMessager mPushMessager) {
        this.mPushMessager = mPushMessager;
    }
}
