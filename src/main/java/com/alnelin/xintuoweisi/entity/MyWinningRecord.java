/*
 * When Gson parses a record, @SerializedName maps the server's flat keys (id, times,
 * winngUserBuyTimes, luckNum, openTimeStr) onto fields with different names. getGoodsTimes copies
 * those fields into a GoodsTimes once and caches it. Gson skips the transient cache, and the
 * object is rebuilt after Java deserialization.
 */
package com.alnelin.xintuoweisi.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

/**
 * 我的中奖记录。服务器返回与 WinningRecord 相同的平铺字段（id 为商品期数ID），另加中奖进度 state
 * （1 到 5，见 MyWinningRecordState）；列表行通过 getGoodsTimes() 以 GoodsTimes 的形式读取商品部分。
 */
public class MyWinningRecord implements Serializable {

    /** 中奖进度 **/
    private Integer state = 1;

    /** 商品期数ID **/
    @SerializedName("id")
    private Integer goodsTimesId;

    /** 第几期 **/
    @SerializedName("times")
    private String goodsTimesNo;

    private String goodsName;

    /** 商品缩略图（文件名，或完整地址） **/
    private String thumbnail;

    /** 总需次数 **/
    private Integer totalTimes = 0;

    /** 中奖人本期参与次数 **/
    @SerializedName("winngUserBuyTimes")
    private Integer winnerBuyTimes = 0;

    /** 幸运号码 **/
    @SerializedName("luckNum")
    private String winngNo;

    /** 开奖时间 **/
    @SerializedName("openTimeStr")
    private Date openTime;

    /** 由上面的字段生成，不参与解析和序列化 **/
    private transient GoodsTimes goodsTimes;

    /**
     * Returns 1 when the response has no state, because Gson builds the object through the
     * implicit default constructor and the field initializer runs.
     */
    public Integer getState() {
        return state;
    }

    public GoodsTimes getGoodsTimes() {
        // The copy is made only on the first call. Later calls return that same object, which
        // holds the field values as they were at the first call.
        if (goodsTimes == null) {
            goodsTimes = new GoodsTimes();
            goodsTimes.setId(goodsTimesId);
            goodsTimes.setTimesNo(goodsTimesNo);
            goodsTimes.setGoodsName(goodsName);
            goodsTimes.setThumbnail(thumbnail);
            goodsTimes.setTotalTimes(totalTimes);
            goodsTimes.setWinnerBuyTimes(winnerBuyTimes);
            goodsTimes.setWinngNo(winngNo);
            goodsTimes.setOpenTime(openTime);
        }
        return goodsTimes;
    }
}
