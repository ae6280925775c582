package com.bratelio.leyaoxiu2.live.ui.room.standout.constants;

/**
 * Window flags returned by StandOutWindow.getFlags.
 */
public class StandOutFlags {
    // 拖动窗口内容即可移动窗口
    public static final int FLAG_BODY_MOVE_ENABLE = 1 << 1;
    // 不显示获得焦点的提示
    public static final int FLAG_WINDOW_FOCUS_INDICATOR_DISABLE = 1 << 2;
    // 窗口不能移出屏幕
    public static final int FLAG_WINDOW_EDGE_LIMITS_ENABLE = 1 << 3;
}
