/*
 * Callback contract with one method that receives a window id, the Window, a View and a
 * MotionEvent.
 */
package com.bratelio.leyaoxiu2.live.ui.room.standout;

import android.view.MotionEvent;
import android.view.View;

import com.bratelio.leyaoxiu2.live.ui.room.standout.ui.Window;

public interface OnTouchHandleMoveListener {

    void onTouchHandleMove(int id, Window window, View view, MotionEvent event);
}
