/*
 * Callback contract through which the push context reports connection state changes as StreamState
 * values.
 */
package com.live.bql.rtmplivecore.api;

public interface LiveStreamListener {
    public enum StreamState{
        LiveStateConnecting,
        LiveStateConneted,
        LiveStateDisConnect,
        LiveStateError,
        LiveStateEnd,
        LiveStateNetworkBad
    }

    void OnStreamStateMessage(StreamState msg);
}
