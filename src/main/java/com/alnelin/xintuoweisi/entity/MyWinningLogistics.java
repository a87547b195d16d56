/*
 * Both fields have getters only and are left null when the response does not supply them.
 */
package com.alnelin.xintuoweisi.entity;

import java.io.Serializable;

/**
 * 中奖详情里的物流信息。
 */
public class MyWinningLogistics implements Serializable {

    /** 物流公司 **/
    private String logisticsName;

    /** 物流单号 **/
    private String logisticsNo;

    public String getLogisticsName() {
        return logisticsName;
    }

    public String getLogisticsNo() {
        return logisticsNo;
    }
}
