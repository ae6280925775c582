/*
 * Holds the text to check for blocked words. content is stored as given, with no length or null
 * check, and toString prints it in full.
 */
package com.bratelio.leyaoxiu2.live.protocol.room;

import com.bratelio.leyaoxiu2.live.protocol.base.BaseHttpReq;

/**
 * 屏蔽字检查
 */
public class SensitiveWordsReq extends BaseHttpReq {

    private String content;

    @Override
    public String toString() {
        return "SensitiveWordsReq{content=" + content + "}";
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
