/*
 * Callback interface that receives a result code, response text and message for one request.
 */
package com.bratelio.leyaoxiu2.live.network.http;

public interface HttpListener {
  void onResponse(String resultCode, String response,String msg);
}
