/*
 * Replay overlay holding one play icon. A tap calls togglePause on whichever VideoPlayerView was
 * passed to attach.
 */
package com.bratelio.leyaoxiu2.live.ui.room.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bratelio.leyaoxiu2.R;

/**
 * Replay controls: one play/pause button driving the VideoPlayerView it is attached to.
 */
public class MediaController extends FrameLayout {

    ImageView iv_play;

    public MediaController(Context context) {
        this(context, null);
    }

    public MediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        iv_play = new ImageView(context);
        iv_play.setImageResource(R.drawable.zlb_sdk_video_play);
        // Wrap-content with no gravity puts the icon at the frame's top-left.
        addView(iv_play, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Package-private. Until it is called the icon ignores taps, and a second call replaces the
     * earlier player's listener.
     */
    void attach(final VideoPlayerView player) {
        iv_play.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                player.togglePause();
            }
        });
    }
}
