/*
 * Every field is boxed or an object, so whichever response fills an instance, the fields it lacks
 * read as null rather than 0. Callers must check credit and amount before unboxing them.
 */
package com.alnelin.xintuoweisi.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * 积分。查询积分时只带 credit（当前积分），积分记录列表的每一条带 amount、descr 和 obtainTime。
 */
public class Credit implements Serializable {

    /** 当前积分 **/
    private Integer credit;

    /** 本条记录的积分变化 **/
    private Integer amount;

    /** 说明 **/
    private String descr;

    /** 获得时间 **/
    private Date obtainTime;

    public Integer getCredit() {
        return credit;
    }

    public Integer getAmount() {
        return amount;
    }

    public String getDescr() {
        return descr;
    }

    public Date getObtainTime() {
        return obtainTime;
    }
}
