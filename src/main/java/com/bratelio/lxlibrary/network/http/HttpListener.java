/*
 * Receives each HTTP call's outcome as a status code, a data text and a message.
 */
package com.bratelio.lxlibrary.network.http;

public interface HttpListener {

	void onResponse(String result,String data,String resultMsg);

}
