/*
 * A read-only row of the winnings logistics list. The goods, time, carrier, tracking number and
 * progress come from the server, and getGoodsThumbnail turns a bare file name into a full image
 * address when it is read.
 */
package com.alnelin.xintuoweisi.entity;

import com.alnelin.xintuoweisi.Constants;

import java.io.Serializable;
import java.util.Date;

/**
 * 我的中奖物流列表的一项。state 是中奖进度（1 到 5，见 MyWinningRecordState）。
 */
public class MyWinngLogistics implements Serializable {

    /** 期号 **/
    private Integer id;

    /** 商品期数ID **/
    private Integer goodsTimesId;

    /** 时间 **/
    private Date createTime;

    /** 商品名称 **/
    private String goodsName;

    /** 商品缩略图（文件名，或完整地址） **/
    private String goodsThumbnail;

    /** 物流公司 **/
    private String logisticsName;

    /** 物流单号 **/
    private String logisticsNo;

    /** 中奖进度 **/
    private int state;

    public Integer getId() {
        return id;
    }

    public Integer getGoodsTimesId() {
        return goodsTimesId;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public String getGoodsName() {
        return goodsName;
    }

    /**
     * 文件名加上商品图片目录；已含 "http" 的地址原样返回。
     */
    public String getGoodsThumbnail() {
        // A value containing "http" is returned unchanged. Otherwise "x.jpg" becomes
        // API_SERVER_IMAGES + "goods/x.jpg", and null gives the prefix plus "null".
        return (goodsThumbnail != null && goodsThumbnail.contains("http")) ? goodsThumbnail
                : Constants.API_SERVER_IMAGES + "goods/" + goodsThumbnail;
    }

    public String getLogisticsName() {
        return logisticsName;
    }

    public String getLogisticsNo() {
        return logisticsNo;
    }

    /**
     * Because state is a primitive int, a missing value reads as 0, which is outside 1 to 5.
     */
    public int getState() {
        return state;
    }
}
