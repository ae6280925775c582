/*
 * Holds one page of letter messages: comtent lists the messages and page lists paging data, whose
 * countPage gives the number of pages. Each message records text, avatar, send time and sender ID
 * as read-only strings plus a sender flag.
 */
package com.bratelio.lxlibrary.bean.mine;

import java.util.List;

public class PrivateLetter {

    private List<ComtentBean> comtent;
    private List<PageBean> page;

    public List<ComtentBean> getComtent() {
        return comtent;
    }

    public List<PageBean> getPage() {
        return page;
    }

    public static class ComtentBean {

        private String content;
        private String headImg;
        private String sendTime;
        private boolean isSender;
        private String senderID;

        public String getContent() {
            return content;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getSendTime() {
            return sendTime;
        }

        public boolean isIsSender() {
            return isSender;
        }

        /**
         * The only setter in the file, so isSender is the one message field that can change after
         * the object is filled.
         */
        public void setIsSender(boolean isSender) {
            this.isSender = isSender;
        }

        public String getSenderID() {
            return senderID;
        }
    }

    public static class PageBean {

        private int countPage;

        public int getCountPage() {
            return countPage;
        }
    }
}
