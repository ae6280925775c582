package com.live.bql.rtmpvrcore.vrview;

import java.util.ArrayList;
import java.util.List;

/**
 * Tick source that turns the VR picture views. Plain stand-in: it keeps the listeners and never
 * ticks.
 */
public class PicViewTimer {

    private static final PicViewTimer instance = new PicViewTimer();
    private final List<PicViewTimerListener> listeners = new ArrayList<>();

    public static PicViewTimer getInstance() {
        return instance;
    }

    public synchronized void registerTimer(PicViewTimerListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeTimer(PicViewTimerListener listener) {
        listeners.remove(listener);
    }
}
