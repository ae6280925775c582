/*
 * Sends plain HTTP requests through HttpURLConnection. Get runs on the caller's thread and returns
 * null on any failure. sendGetRequest and sendPostRequest start a new thread per call and invoke
 * the listener on that background thread, not the main thread. All three end in request, where a
 * non-null body turns the call into a JSON POST and a null body leaves it a GET.
 */
package com.sdk.xdao.sdk.okhttp;

import org.json.JSONArray;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 网络请求：GET同步返回，GET/POST异步在子线程回调
 */
public class HttpUtils {
    /**
     * In milliseconds, used both for connecting and for each read, so a stalled read fails after 8
     * seconds.
     */
    private static final int TIMEOUT = 8000;

    public static String Get(String url) {
        try {
            return request(url, null);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void sendGetRequest(final String url, final HttpCallbackListener listener) {
        send(url, null, listener);
    }

    public static void sendPostRequest(final String url, JSONArray body, final HttpCallbackListener listener) {
        // body must not be null; it is turned into a string here on the caller's thread, before
        // the worker thread starts.
        send(url, body.toString(), listener);
    }

    private static void send(final String url, final String body, final HttpCallbackListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String response;
                try {
                    response = request(url, body);
                } catch (Exception e) {
                    // The listener may be null, in which case both errors and results are dropped.
                    if (listener != null) {
                        listener.onError(e);
                    }
                    return;
                }
                if (listener != null) {
                    listener.onFinish(response);
                }
            }
        }).start();
    }

    private static String request(String url, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            if (body != null) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                OutputStream out = connection.getOutputStream();
                out.write(body.getBytes("UTF-8"));
                out.close();
            }
            // Any status outside 200 to 299 becomes an IOException; e.g. 404 / 100 is 4, so it
            // throws "HTTP 404" and async callers reach onError instead of onFinish.
            if (connection.getResponseCode() / 100 != 2) {
                throw new java.io.IOException("HTTP " + connection.getResponseCode());
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            in.close();
            // All bytes are collected first and decoded once as UTF-8, so a multi-byte character
            // split across two buffer reads is not broken.
            return bytes.toString("UTF-8");
        } finally {
            // Runs whether the request succeeded or threw, so the connection is released on both
            // paths.
            connection.disconnect();
        }
    }
}
