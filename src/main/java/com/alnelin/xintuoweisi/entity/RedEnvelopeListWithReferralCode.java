/*
 * The list is created empty when the object is constructed, so getList returns an empty list
 * rather than null if nothing has filled it.
 */
package com.alnelin.xintuoweisi.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 用户的推荐码及推荐码红包列表。
 */
public class RedEnvelopeListWithReferralCode implements Serializable {

    /** 推荐码 **/
    private String referralCode;

    /** 推荐码红包 **/
    private List<RedEnvelope> list = new ArrayList<RedEnvelope>();

    public String getReferralCode() {
        return referralCode;
    }

    public List<RedEnvelope> getList() {
        return list;
    }
}
