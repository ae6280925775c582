/*
 * Holds one hot search tag text as a Serializable value. The one-argument constructor stores its
 * historyMsg parameter as the tag text; the no-argument one leaves the tag null.
 */
package com.bratelio.leyaoxiu2.live.entity;

import java.io.Serializable;

public class SearchHotTag implements Serializable{
    private String hotTagMsg;

    public SearchHotTag() {
    }

    public SearchHotTag(String historyMsg) {
        this.hotTagMsg = historyMsg;
    }

    @Override
    public String toString() {
        return "SearchHotTag{" +
                "hotTagMsg='" + hotTagMsg + '\'' +
                '}';
    }

    public String getHotTagMsg() {
        return hotTagMsg;
    }

    public void setHotTagMsg(String hotTagMsg) {
        this.hotTagMsg = hotTagMsg;
    }

}
