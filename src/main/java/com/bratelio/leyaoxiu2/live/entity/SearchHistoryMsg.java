/*
 * Holds one saved search text as a Serializable value, so it can be stored or passed in serialized
 * form. toString shows the text in single quotes.
 */
package com.bratelio.leyaoxiu2.live.entity;

import java.io.Serializable;

public class SearchHistoryMsg implements Serializable{
    private String historyMsg;

    public SearchHistoryMsg(String historyMsg) {
        this.historyMsg = historyMsg;
    }

    public String getHistoryMsg() {
        return historyMsg;
    }

    public void setHistoryMsg(String historyMsg) {
        this.historyMsg = historyMsg;
    }

    @Override
    public String toString() {
        return "SearchHistoryMsg{" +
                "historyMsg='" + historyMsg + '\'' +
                '}';
    }

}
