/*
 * Holds one won item's delivery progress: a list of steps, the item's period, its logistics and
 * its receive address, all filled by Gson from the keys in the SerializedName annotations. The
 * current step number is stored in the inner WinningGoodsTimes, and getState and setState read and
 * write it there. getStateItem finds a step by its number. finishState closes one step, makes the
 * next step current and moves the stored number forward.
 */
package com.alnelin.xintuoweisi.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MyWinningRecordDetail implements Serializable {

    @SerializedName("goodsStates")
    List<MyWinningRecordState> winningRecordStates;

    @SerializedName("goodsTimes")
    WinningGoodsTimes goodsTimes;

    @SerializedName("logistics")
    MyWinningLogistics logistics;

    @SerializedName("receiveAddress")
    MyWinningReceviceAddress receviceAddress;

    /**
     * Creates goodsTimes and an empty step list up front, so getState, setState and the step
     * lookups work on an object built without data. Calling setGoodsTimes(null) would make
     * getState and setState throw.
     */
    public MyWinningRecordDetail() {
        this.goodsTimes = new WinningGoodsTimes();
        this.winningRecordStates = new ArrayList<MyWinningRecordState>();
    }

    public Integer getState() {return goodsTimes.getWinngState();}

    public void setState(Integer state) {goodsTimes.setWinngState(state);}

    public List<MyWinningRecordState> getWinningRecordStates() {
        return winningRecordStates;
    }

    public void setWinningRecordStates(List<MyWinningRecordState> winningRecordStates) {
        this.winningRecordStates = winningRecordStates;
    }

    public MyWinningLogistics getLogistics() {return logistics;}

    public void setLogistics(MyWinningLogistics logistics) {this.logistics = logistics;}

    public MyWinningReceviceAddress getReceviceAddress() {
        return receviceAddress;
    }

    public void setReceviceAddress(MyWinningReceviceAddress receviceAddress) {
        this.receviceAddress = receviceAddress;
    }

    public GoodsTimes getGoodsTimes() {
        return goodsTimes;
    }

    public void setGoodsTimes(WinningGoodsTimes goodsTimes) {
        this.goodsTimes = goodsTimes;
    }

    /**
     * Returns the first step whose number equals stateFlag, or null when the list is null, empty
     * or has no match. A step with a null number throws on equals.
     */
    public MyWinningRecordState getStateItem(int stateFlag) {
        List<MyWinningRecordState> states = getWinningRecordStates();
        if (states != null && states.size() > 0) {
            for (MyWinningRecordState state : states) {
                if (state.getState().equals(stateFlag)) {
                    return state;
                }
            }
        }
        return null;
    }

    /**
     * With steps numbered 1 to 5 in order, finishState(2) marks step 2 finished and not current
     * with the current time, makes step 3 current, and sets the detail's state to 3. A flag that
     * matches no step changes nothing.
     */
    public void finishState(int stateFlag) {
        List<MyWinningRecordState> states = getWinningRecordStates();
        for (int i = 0; states != null && i < states.size(); i++) {
            MyWinningRecordState state = states.get(i);
            if (state.getState().equals(stateFlag)) {
                state.setIsCurrState(false);
                state.setIsFinish(true);
                state.setTime(new Date());

                if (i < states.size() - 1) {
                    state = states.get(i + 1);
                    state.setIsCurrState(true);
                }
                // state now points at the next step, or at the finished step when it was the last
                // one, so finishing the final step leaves the stored number on that step.
                setState(state.getState());
                break;
            }
        }
    }

    private class WinningGoodsTimes extends GoodsTimes {
        @SerializedName("goodsTimesId")
        private Integer id;

        @SerializedName("goodsTimesName")
        private String timesNo;

        @SerializedName("winngState")
        Integer winngState = 1;

        @Override
        public Integer getId() {
            return id;
        }

        @Override
        public void setId(Integer id) {
            this.id = id;
        }

        @Override
        public String getTimesNo() {
            return timesNo;
        }

        @Override
        public void setTimesNo(String timesNo) {
            this.timesNo = timesNo;
        }

        public Integer getWinngState() {
            return winngState;
        }

        public void setWinngState(Integer winngState) {
            this.winngState = winngState;
        }
    }
}
