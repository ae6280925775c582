/*
 * Contract for sending one heartbeat for a live id with device type and language; both callbacks
 * receive a Boolean.
 */
package com.bratelio.lxlibrary.biz.connector;

public interface IHeartbeatBiz {
    interface OnHeartbeatListener {
        void onSuccess(Boolean TF);

        void onFailed(Boolean TF);
    }

    void sendHeartbeat(String userId, String liveId, String token, String devtype, String lang, OnHeartbeatListener listener);
}
