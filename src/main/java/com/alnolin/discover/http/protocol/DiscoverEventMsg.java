/*
 * Immutable event: the type string is set once in the constructor and can only be read after that.
 */
package com.alnolin.discover.http.protocol;

/**
 * EventBus 事件：type "1" 运营商变更，"2" 登录成功，发现页收到后刷新
 */
public class DiscoverEventMsg {

    private String type;

    public DiscoverEventMsg(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
