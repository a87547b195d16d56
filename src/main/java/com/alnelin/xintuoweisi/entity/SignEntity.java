/*
 * Both fields are primitive ints, so an absent state reads as 0, which is neither of the two codes
 * the class defines.
 */
package com.alnelin.xintuoweisi.entity;

import java.io.Serializable;

/**
 * 签到结果。state：1 本次签到成功，2 今天已签到；serialNumber 为连续签到次数。
 */
public class SignEntity implements Serializable {

    private int state;

    private int serialNumber;

    public int getState() {
        return state;
    }

    public int getSerialNumber() {
        return serialNumber;
    }
}
