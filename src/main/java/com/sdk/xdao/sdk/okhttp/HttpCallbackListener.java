/*
 * Callback for the asynchronous requests: onFinish gets the response body text, onError gets the
 * exception that stopped the call.
 */
package com.sdk.xdao.sdk.okhttp;

public interface HttpCallbackListener {
    void onFinish(String response);

    void onError(Exception e);
}
