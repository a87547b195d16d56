/*
 * Carries a share failure code, which the WeChat share handlers ignore when reporting 300.
 */
package com.alnelin.authorizationlib.share.wechat;

public class WeChatShareFailedEvent {
    private int mFailedType;

    public WeChatShareFailedEvent(int type){
        mFailedType = type;
    }

    public int getFailedType(){
        return mFailedType;
    }
}
