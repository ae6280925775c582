/*
 * Holds one time string, fixed by the constructor with no setter, so receivers can only read it.
 */
package com.bratelio.lxlibrary.bean.lexiu;

/**
 * EventBus 事件：播放器当前进度（HH:mm:ss）。
 */
public class JcPlayerTimeMessage {

    private String currentTime;

    public String getCurrentTime() {
        return currentTime;
    }

    public JcPlayerTimeMessage(String currentTime) {
        this.currentTime = currentTime;
    }
}
