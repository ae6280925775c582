/*
 * Static state shared by all callers remembers the last accepted button ID and time; a click is a
 * repeat only when the same ID follows within the window.
 */
package com.bratelio.lxlibrary.common.utils;

/**
 * 防止按钮连点
 */
public class ButtonUtils {

    private static final long DIFF = 1000;
    private static long lastClickTime;
    private static int lastButtonId = -1;

    /**
     * 同一个按钮 1 秒内再点返回 true
     */
    public static boolean isFastDoubleClick(int buttonId) {
        return isFastDoubleClick(buttonId, DIFF);
    }

    /**
     * 同一个按钮 diff 毫秒内再点返回 true
     */
    public static boolean isFastDoubleClick(int buttonId, long diff) {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // lastClickTime > 0 lets the very first click pass; a repeat returns before updating the
        // time, so with clicks at 0, 900 and 1500 ms the 900 is blocked and 1500 passes.
        if (lastButtonId == buttonId && lastClickTime > 0 && timeD < diff) {
            return true;
        }
        lastClickTime = time;
        lastButtonId = buttonId;
        return false;
    }
}
