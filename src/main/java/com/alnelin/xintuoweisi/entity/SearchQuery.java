/*
 * Wraps one SearchCondition and turns it into a query string.
 */
package com.alnelin.xintuoweisi.entity;

import java.io.Serializable;

/**
 * {@link SearchCondition} 查询条件
 */
public class SearchQuery implements Serializable {

    SearchCondition mSearchCondition;

    public SearchCondition getSearchCondition() {
        return mSearchCondition;
    }

    public void setSearchCondition(SearchCondition searchCondition) {
        mSearchCondition = searchCondition;
    }

    /**
     * Uses only the top condition's own text, not getConditionString, so linked children are left
     * out; it throws when no condition has been set.
     */
    public String getQueryString() {
        StringBuffer queryString = new StringBuffer();
        queryString.append(mSearchCondition.getCondition());
        return queryString.toString();
    }
}
