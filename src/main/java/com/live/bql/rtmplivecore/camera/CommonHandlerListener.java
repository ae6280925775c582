/*
 * Contract for a class that takes the messages an Android Handler delivers.
 */
package com.live.bql.rtmplivecore.camera;

import android.os.Message;

public interface CommonHandlerListener {
    /**
     * Callback for Handler.handleMessage()
     */
    void handleMessage(Message inputMessage);
}
