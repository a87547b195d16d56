/*
 * Holds one page of a paged reply: the page number, the total item and page counts, and the rows
 * of this page as a list of T.
 */
package com.alnelin.ui.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Page Result
 *
 * 分页结果：{"pageNo":1,"totalCount":20,"totalPages":1,"result":[...]}
 */
public class PageResult<T> implements Serializable {

    private int pageNo;// 当前页码
    private int totalCount;// 总记录数
    private int totalPages;// 总页数
    private List<T> result;// 当前页数据

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    /**
     * The page helper compares the rows loaded so far with this total to decide whether a further
     * page exists.
     */
    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public List<T> getResult() {
        return result;
    }

    public void setResult(List<T> result) {
        this.result = result;
    }
}
