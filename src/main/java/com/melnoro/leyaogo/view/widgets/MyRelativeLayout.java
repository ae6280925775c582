/*
 * Relative layout that can take all touch events away from its children. While pass is true it
 * intercepts as RelativeLayout normally does; after setPass(false) it intercepts every event.
 */
package com.melnoro.leyaogo.view.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class MyRelativeLayout extends RelativeLayout {

    private boolean pass = true;
    public MyRelativeLayout(Context context) {
        super(context);
    }

    public MyRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Once an event is intercepted, the child's current gesture is cancelled and events go to
        // this layout's own onTouchEvent.
        return pass ? super.onInterceptTouchEvent(ev) : true;
    }

    public void setPass(boolean pass) {
        this.pass = pass;
    }
}
