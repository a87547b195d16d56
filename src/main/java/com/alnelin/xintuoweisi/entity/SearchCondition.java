/*
 * Builds a tree of search conditions. A leaf holds a condition text, and and or attach child
 * conditions tagged with the joining operation. getConditionString flattens the tree, and the two
 * static factories make ready-made leaves.
 */
package com.alnelin.xintuoweisi.entity;

import java.io.Serializable;
import java.util.LinkedList;

/**
 * 查询条件
 */
public class SearchCondition implements Serializable {
    public static final String OPERATION_AND = "AND";
    public static final String OPERATION_OR = "OR";

    String mCondition;
    String mOperation;

    LinkedList<SearchCondition> mSearchLink;

    public SearchCondition() {
        mSearchLink = new LinkedList<SearchCondition>();
    }

    /**
     * Sets the operation on each argument itself and returns this, so calls can chain; with no
     * arguments nothing changes.
     */
    public SearchCondition and(SearchCondition... conditions) {
        for (SearchCondition condition : conditions) {
            condition.mOperation = OPERATION_AND;
            mSearchLink.add(condition);
        }
        return this;
    }

    public SearchCondition or(SearchCondition... conditions) {
        for (SearchCondition condition : conditions) {
            condition.mOperation = OPERATION_OR;
            mSearchLink.add(condition);
        }
        return this;
    }

    public String getCondition() {
        return mCondition;
    }

    public void setCondition(String condition) {
        mCondition = condition;
    }

    /**
     * A node with children emits only their strings and ignores its own text and operation.
     * Example: root.and(a).or(b), with a as category=3 and b as isTenYuan=true, yields
     * AND(category=3)OR(isTenYuan=true).
     */
    public String getConditionString() {
        StringBuffer conditionString = new StringBuffer();

        if (mSearchLink.size() > 0) {
            for (SearchCondition condition : mSearchLink) {
                conditionString.append(condition.getConditionString());
            }
        } else {
            conditionString.append(mOperation + "(" + mCondition + ")");
        }

        return conditionString.toString();
    }

    public static SearchCondition obtainGoodsCategoryCondition(Integer category) {
        SearchCondition condition = new SearchCondition();
        // Uses string concatenation, so a null category yields the text category=null.
        String conditionString = "category=" + category;
        condition.setCondition(conditionString);
        return condition;
    }

    public static SearchCondition obtainGoodsTenYuanCondition() {
        SearchCondition condition = new SearchCondition();
        String conditionString = "isTenYuan=true";
        condition.setCondition(conditionString);
        return condition;
    }
}
