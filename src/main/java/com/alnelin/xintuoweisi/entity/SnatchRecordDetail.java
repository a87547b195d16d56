/*
 * A read-only record of one user's entries in one period. buyNumber has no default, so it is null
 * rather than empty when the response carries no numbers, and callers must check it before
 * iterating.
 */
package com.alnelin.xintuoweisi.entity;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 用户在某一期的参与详情：购买次数、时间和所得号码。
 */
public class SnatchRecordDetail implements Serializable {

    private String goodsName;

    /** 第几期 **/
    private String goodsTimesNo;

    /** 购买次数 **/
    private Integer buyTimes;

    /** 购买时间 **/
    private Date buyDate;

    /** 所得号码 **/
    private List<String> buyNumber;

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsTimesNo() {
        return goodsTimesNo;
    }

    public Integer getBuyTimes() {
        return buyTimes;
    }

    public Date getBuyDate() {
        return buyDate;
    }

    public List<String> getBuyNumber() {
        return buyNumber;
    }
}
