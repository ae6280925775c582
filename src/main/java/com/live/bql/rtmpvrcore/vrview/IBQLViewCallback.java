package com.live.bql.rtmpvrcore.vrview;

import android.view.Surface;

/**
 * BQLVideoView calls these methods from its GL render thread. surfaceCreated may receive null, and
 * BQLVideoView never calls surfaceDestroyed.
 */
public interface IBQLViewCallback {
    /**
     * called when the surface has been created.
     * @param surface The surface.
     */
    void surfaceCreated(Surface surface);

    /**
     * called when the surface is destroyed.
     * @param surface The surface.
     */
    void surfaceDestroyed(Surface surface);

    /**
     * called when the surface has been sized.
     * @param surface The surface.
     * @param format the format of the surface
     * @param width the new width of the surface
     * @param height the new height of the surface
     */
    void surfaceChanged(Surface surface, int format, int width, int height);
}
