/*
 * Listener type that PicViewTimer registers and removes.
 */
package com.live.bql.rtmpvrcore.vrview;

public interface PicViewTimerListener {
    void onPicTimerNotify();
}
