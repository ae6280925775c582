/*
 * Scroll listener that only logs each RecyclerView scroll-state change and each scroll event, at
 * error level under the "videoTest" tag.
 */
package com.alnolin.discover.view.discover;

import android.support.v7.widget.RecyclerView;
import android.util.Log;

public class VideoScrollListener extends RecyclerView.OnScrollListener{

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        switch (newState){
            case RecyclerView.SCROLL_STATE_IDLE:
                Log.e("videoTest","SCROLL_STATE_IDLE");
                break;
            // DRAGGING and SETTLING are logged under the names TOUCH_SCROLL and FLING.
            case RecyclerView.SCROLL_STATE_DRAGGING:
                Log.e("videoTest","SCROLL_STATE_TOUCH_SCROLL");
                break;
            case RecyclerView.SCROLL_STATE_SETTLING:
                Log.e("videoTest","SCROLL_STATE_FLING");
                break;
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        Log.e("videoTest","onScrolled");

        recyclerView.getLayoutManager().getItemCount();
    }
}
