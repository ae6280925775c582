/*
 * One floating window, and the frame that StandOutWindow adds to the window manager. Its
 * constructor takes the flags and body views from the service, and every touch goes to the
 * service's drag logic before the children see it.
 */
package com.bratelio.leyaoxiu2.live.ui.room.standout.ui;

import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.bratelio.leyaoxiu2.live.ui.room.standout.StandOutWindow;

/**
 * One floating window: a frame holding the body the StandOutWindow creates. Touches on the body
 * are handed to StandOutWindow.onTouchBody.
 */
public class Window extends FrameLayout {

    public final int id;
    public final int flags;
    private final StandOutWindow mContext;

    public Window(StandOutWindow context, int id) {
        super(context);
        this.mContext = context;
        this.id = id;
        // Read once, so changing getFlags later does not affect an existing window.
        this.flags = context.getFlags(id);
        // The body is built inside the constructor, so the subclass sees a frame with no layout
        // params yet.
        context.createAndAttachView(id, this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The service sees every event first, then the children do. The event counts as handled if
        // either side took it.
        boolean handled = mContext.onTouchBody(id, this, this, event);
        return super.dispatchTouchEvent(event) || handled;
    }

    public StandOutWindow.StandOutLayoutParams getLayoutParams() {
        // The cast holds once the frame was added with StandOutLayoutParams. Before it is added,
        // the inherited getter returns null.
        return (StandOutWindow.StandOutLayoutParams) super.getLayoutParams();
    }
}
