/*
 * Pairs a logistics message with its time text; both are set once in the constructor and never
 * changed.
 */
package com.melnoro.leyaogo.model.response.me;

public class LogisticsInfo {
    private String info;
    private String time;

    public LogisticsInfo(String info, String time) {
        this.info = info;
        this.time = time;
    }

    public String getInfo() {
        return info;
    }

    public String getTime() {
        return time;
    }
}
