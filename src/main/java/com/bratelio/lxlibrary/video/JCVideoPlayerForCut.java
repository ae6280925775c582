/*
 * Standard player for the cut screen with fullscreen switched off.
 */
package com.bratelio.lxlibrary.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 裁剪页的预览播放器：不能全屏。
 */
public class JCVideoPlayerForCut extends JCVideoPlayerStandard {

    public JCVideoPlayerForCut(Context context) {
        super(context);
    }

    public JCVideoPlayerForCut(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        fullscreenButton.setVisibility(View.GONE);
    }

    /**
     * Left empty so no path can open a fullscreen window; the button is also hidden in init.
     */
    @Override
    public void startWindowFullscreen() {
    }
}
