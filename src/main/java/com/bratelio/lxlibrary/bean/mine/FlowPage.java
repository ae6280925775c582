/*
 * Holds paging state for a flow list as three Strings: the current page, the page count and the
 * page size. It is Serializable with no declared serialVersionUID, so any field change alters the
 * derived version. Callers must parse the values before doing page arithmetic.
 */
package com.bratelio.lxlibrary.bean.mine;

import java.io.Serializable;

/**
 * 消费和储存流水的总页码和当前页码
 */
public class FlowPage implements Serializable {

    private String currentPage;  //当前页码
    private String countPage;    //总页码
    private String countSize;    //单页条目数

    public String getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage( String currentPage ) {
        this.currentPage = currentPage;
    }

    public String getCountPage() {
        return countPage;
    }

    public void setCountPage( String countPage ) {
        this.countPage = countPage;
    }

    public String getCountSize() {
        return countSize;
    }

    public void setCountSize( String countSize ) {
        this.countSize = countSize;
    }

}
