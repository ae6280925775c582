/*
 * Bean for the backend strategy response: an integer code plus a DataBean holding the configured
 * event list and four long settings for time, size, day and default type. It has no logic of its
 * own, only fields with accessors.
 */
package com.sdk.xdao.sdk.entity;

import java.util.List;

/**
 * 后台配置策略
 */
public class metadataInfo {
    /**
     * Unlike data, code is public and has no getter or setter, so callers read and write the field
     * directly.
     */
    public int code;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so it can be created on its own without an enclosing metadataInfo
     * instance.
     */
    public static class DataBean {
        private List<ResponseInfo> eventList;
        private long time_interval;
        private long size_interval;
        private long day_interval;
        private long defaultType;

        public List<ResponseInfo> getEventList() {
            return eventList;
        }

        public void setEventList(List<ResponseInfo> eventList) {
            this.eventList = eventList;
        }

        public long getTime_interval() {
            return time_interval;
        }

        public void setTime_interval(long time_interval) {
            this.time_interval = time_interval;
        }

        public long getSize_interval() {
            return size_interval;
        }

        public void setSize_interval(long size_interval) {
            this.size_interval = size_interval;
        }

        public long getDay_interval() {
            return day_interval;
        }

        public void setDay_interval(long day_interval) {
            this.day_interval = day_interval;
        }

        public long getDefaultType() {
            return defaultType;
        }

        public void setDefaultType(long defaultType) {
            this.defaultType = defaultType;
        }
    }
}
