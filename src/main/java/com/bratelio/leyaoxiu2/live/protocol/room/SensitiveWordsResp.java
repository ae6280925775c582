/*
 * Reports the result of checking a live message for sensitive words: a pass flag, the message
 * content and the sensitive words found. These sit on top of the BaseHttpResp fields.
 */
package com.bratelio.leyaoxiu2.live.protocol.room;

import com.bratelio.leyaoxiu2.live.protocol.base.BaseHttpResp;

/***
 * 判断发送的直播消息是否含有敏感词
 * 
 */
public class SensitiveWordsResp extends BaseHttpResp {

    /** 审核是否成功 true 成功 false 失败 */
    private boolean isPass;

    /** 消息内容 */
    private String content;

    /** 敏感词 */
    private String sensitiveWords;

    /**
     * The two string fields are quoted in the output and the flag is not, so an unset content
     * prints as 'null'.
     */
    @Override
    public String toString() {
        return "SensitiveWordsResp{" +
                "isPass=" + isPass +
                ", content='" + content + '\'' +
                ", sensitiveWords='" + sensitiveWords + '\'' +
                '}';
    }

    /**
     * isPass is a primitive, so a response whose flag was never set reads as not passed. Through
     * these accessors the bean property is named pass.
     */
    public boolean isPass() {
        return isPass;
    }

    public void setPass(boolean pass) {
        isPass = pass;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * sensitiveWords is a single String, so this class does no splitting of several matched words.
     */
    public String getSensitiveWords() {
        return sensitiveWords;
    }

    public void setSensitiveWords(String sensitiveWords) {
        this.sensitiveWords = sensitiveWords;
    }
}
