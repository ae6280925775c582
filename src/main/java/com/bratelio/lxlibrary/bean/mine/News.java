/*
 * Carries only a send time string, read through its getter.
 */
package com.bratelio.lxlibrary.bean.mine;

public class News {

    private String sendTime;

    public String getSendTime() {
        return sendTime;
    }
}
