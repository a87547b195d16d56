/*
 * Each field has a getter and a setter, so the same object can come from the parsed detail or be
 * filled in by app code.
 */
package com.alnelin.xintuoweisi.entity;

import java.io.Serializable;

/**
 * 中奖详情里确认过的收货地址。
 */
public class MyWinningReceviceAddress implements Serializable {

    /** 收货人 **/
    private String receiver;

    /** 收货人手机号 **/
    private String mobileNo;

    /** 收货地址 **/
    private String address;

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
