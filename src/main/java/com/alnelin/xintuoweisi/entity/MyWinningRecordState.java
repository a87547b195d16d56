/*
 * One step in a won item's delivery progress: its number, its finish time and whether it is done
 * or current, filled by Gson from the SerializedName keys. getStateString turns a step number into
 * a display name taken from the app's string resources and cached in a static map.
 */
package com.alnelin.xintuoweisi.entity;

import com.google.gson.annotations.SerializedName;
import com.alnelin.xintuoweisi.MyApplication;
import com.alnelin.xintuoweisi.R;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class MyWinningRecordState implements Serializable {

    @SerializedName("goodsStateId")
    Integer goodsStateId;

    @SerializedName("state")
    Integer state; // 状态
    @SerializedName("finishTimeStr")
    Date time; // 时间

    @SerializedName("isFinish")
    Boolean isFinish;

    @SerializedName("isCurrState")
    Boolean isCurrState;

    /**
     * Shared across all instances; it stays null until getStateString first runs.
     */
    static Map<Integer, String> mNames;

    /**
     * A new step defaults to number 1, neither finished nor current, with no time.
     */
    public MyWinningRecordState() {
        state = 1;

        isFinish = false;
        isCurrState = false;
    }

    public MyWinningRecordState(int state, Date time) {
        this.state = state;
        this.time = time;

        isFinish = false;
        isCurrState = false;
    }

    /**
     * Unboxes state, so a null number throws before the lookup.
     */
    public String getStateString() {
            return getStateString(state);
    }

    /**
     * Builds the number-to-name map on the first call from MyApplication's context, so that
     * context must exist by then. Numbers outside 1 to 5 return null.
     */
    public static String getStateString(int state) {
        if(mNames == null) {
            mNames = new HashMap<>();
            mNames.put(1, MyApplication.getContext().getString(R.string.winning_state_get_goods));
            mNames.put(2, MyApplication.getContext().getString(R.string.winning_state_confirm_address));
            mNames.put(3, MyApplication.getContext().getString(R.string.winning_state_sending));
            mNames.put(4, MyApplication.getContext().getString(R.string.winning_state_confirm_receipt));
            mNames.put(5, MyApplication.getContext().getString(R.string.winning_state_get_complate));
        }
        return mNames.get(state);
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public Date getTime() {
        return time;
    }

    public void setTime(Date time) {
        this.time = time;
    }

    public Integer getGoodsStateId() {
        return goodsStateId;
    }

    public void setGoodsStateId(Integer goodsStateId) {
        this.goodsStateId = goodsStateId;
    }

    public Boolean getIsFinish() {
        return isFinish;
    }

    public void setIsFinish(Boolean isFinish) {
        this.isFinish = isFinish;
    }

    public Boolean getIsCurrState() {
        return isCurrState;
    }

    public void setIsCurrState(Boolean isCurrState) {
        this.isCurrState = isCurrState;
    }
}
