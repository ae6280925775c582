/*
 * Publishes a recorded video in two requests: a text check of the description and a multipart
 * upload of the video file with progress reporting. postCheck sends the description as JSON
 * through OkHttpUtils. releaseVideo builds its own multipart request and runs it on a client
 * derived from the shared OkHttp client with longer timeouts. The upload body streams the file in
 * 2048-byte chunks and posts a progress update through the application handler after each chunk;
 * release results go through the same handler. Both requests read the reply's "result" field as a
 * JSON array and take the first element's code, with "0000" meaning success.
 */
package com.bratelio.lxlibrary.biz;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.bratelio.lxlibrary.application.LeXiuApplication;
import com.bratelio.lxlibrary.biz.connector.IVideoShareBiz;
import com.bratelio.lxlibrary.biz.connector.OnPostCheckListener;
import com.bratelio.lxlibrary.biz.connector.OnReleaseLisrener;
import com.bratelio.lxlibrary.common.constant.Constant;
import com.bratelio.lxlibrary.common.utils.LogUtils;
import com.bratelio.lxlibrary.network.http.HttpUtils;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoShareBiz implements IVideoShareBiz {
    /**
     * These are seconds and apply only to the client built in releaseVideo, not to postCheck.
     */
    public static final int WRITE_TIMEOUT = 60;// 写超时
    public static final int CONNECT_TIMEOUT = 60;// 连接超时
    public static final int READ_TIMEOUT = 100;// 读取超时
    /**
     * Content type of the uploaded file part, used when wrapping the file in the
     * progress-reporting body.
     */
    private final static MediaType MEDIA_OBJECT_STREAM = MediaType.parse("application/octet-stream");

    @Override
    public void saveToDragft(String draftPath, String videoPath, String channelName, String topicName, OnReleaseLisrener onReleaseLisrener) {

    }

    @Override
    public void postCheck(String describe, final OnPostCheckListener onPostCheckListener) {
        String checkUrl = Constant.LePai.POST_CHECK;
        LogUtils.d("cxb", "postCheck():url = " + checkUrl);
        // The check body carries the description under "str" and a fixed "type" of "Describe".
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("str", describe);
            jsonObject.put("type", "Describe");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The operator id and token headers are read at call time, the token through the
        // application context.
        OkHttpUtils
                .postString()
                .url(checkUrl)
                .addHeader("operatorID", HttpUtils.getOperatorId())
                .addHeader("Authorization", HttpUtils.gettoken(LeXiuApplication.getContext()))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(jsonObject.toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A transport error becomes connectFaile, which callers can tell apart
                        // from a refused description (checkFaile).
                        if (null != onPostCheckListener) {
                            onPostCheckListener.connectFaile();
                        }

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.d("cxb", "onResponse(): response = " + response);
                        // An empty or null body counts as a connection failure, not a check
                        // failure.
                        if ("".equals(response) || null == response) {
                            if (null != onPostCheckListener) {
                                onPostCheckListener.connectFaile();
                            }
                            return;
                        }
                        try {
                            JSONObject resultObject = new JSONObject(response);
                            // The "result" field is a string holding a JSON array, so it is parsed
                            // a second time and only its first element is read. For example,
                            // {"result":"[{\"code\":\"0000\"}]"} gives code "0000".
                            JSONArray jsonArray = new JSONArray(resultObject.getString("result"));
                            String code = jsonArray.getJSONObject(0).getString("code");

                            if (code.equals("0000")) {
                                if (null != onPostCheckListener) {
                                    onPostCheckListener.checkSuccess();
                                }
                            } else {
                                // The server message from the first element is handed to
                                // checkFaile so the caller can show why the text was not accepted.
                                String errorMessage = jsonArray.getJSONObject(0).getString("message");
                                if (null != onPostCheckListener) {
                                    onPostCheckListener.checkFaile(errorMessage);
                                }
                            }
                        } catch (JSONException e) {
                            // Malformed JSON, a missing field or an empty array all land here and
                            // are reported as connection failures.
                            if (null != onPostCheckListener) {
                                onPostCheckListener.connectFaile();
                            }
                            e.printStackTrace();

                        }

                    }
                });
    }

    @Override
    public void releaseVideo(String videoPath, String channelName, String topicName, String coverPath, String videoDesc, final OnReleaseLisrener onReleaseLisrener, ReqProgressCallBack reqProgressCallBack) {
        String releaseUrl = Constant.LePai.RELEASE;
        LogUtils.d("cxb", "releaseVideo():url = " + releaseUrl);
        File videoFile = new File(videoPath);
        RequestBody.create(MediaType.parse("application/octet-stream"),videoFile);
        // The form carries channel, topic and description fields and a "duration" field set from
        // videoFile.length(). It also carries the file under the part name "mp4", wrapped so that
        // writing it reports progress.
        RequestBody requestBody = new MultipartBody
                .Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("channelName", channelName)
                .addFormDataPart("topicName", topicName)
                .addFormDataPart("videoDesc", videoDesc)
                .addFormDataPart("duration", String.valueOf(videoFile.length()))
                .addFormDataPart("mp4", videoFile.getName(), createProgressRequestBody(MEDIA_OBJECT_STREAM, videoFile, reqProgressCallBack))
                .build();

        // The headers match postCheck: operator id, plus the token from the application context.
        Request request = new Request.Builder()
                .url(releaseUrl)
                .addHeader("operatorID", HttpUtils.getOperatorId())
                .addHeader("Authorization",HttpUtils.gettoken(LeXiuApplication.getContext()))
                .post(requestBody)
                .build();
        // newBuilder derives a client that shares the shared client's connection pool and
        // dispatcher but uses the upload timeouts; the shared client itself keeps its own
        // settings.
        OkHttpUtils.getInstance().getOkHttpClient().newBuilder()
                .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
                .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                .build()
                .newCall(request)
                .enqueue(new Callback() {
                    // OkHttp runs these callbacks on a background thread, so every listener call
                    // below is posted through the application handler.
                    @Override
                    public void onFailure(Call call, IOException e) {
                        LogUtils.d("cxb", "onFailure():e = " + e);
                        LeXiuApplication.getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                if (null != onReleaseLisrener) {
                                    onReleaseLisrener.releaseFaile();
                                }
                            }
                        });
                    }
                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        LogUtils.d("cxb", "onResponse():response = " + response);
                        // Only a 2xx status is parsed; any other status closes the body and
                        // reports failure.
                        if (response.isSuccessful()) {
                            // string() reads the whole body and closes it, so it can be called
                            // only once.
                            String result = response.body().string();
                            if ("".equals(result)||null == result) {
                                LeXiuApplication.getHandler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (null != onReleaseLisrener) {
                                            onReleaseLisrener.releaseFaile();
                                        }
                                    }
                                });
                                return;
                            }
                            try {
                                JSONObject resultObject = new JSONObject(result);
                                // The reply has the same shape as in postCheck: the first element
                                // of the array parsed from "result" decides the outcome.
                                JSONArray jsonArray = new JSONArray(resultObject.getString("result"));
                                if (jsonArray.getJSONObject(0).getString("code").equals("0000")) {
                                    LeXiuApplication.getHandler().post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (null != onReleaseLisrener) {
                                                onReleaseLisrener.releaseSuccess();
                                            }
                                        }
                                    });
                                } else {
                                    LeXiuApplication.getHandler().post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (null != onReleaseLisrener) {
                                                onReleaseLisrener.releaseFaile();
                                            }
                                        }
                                    });
                                }
                            } catch (JSONException e) {
                                // Parse errors, missing fields or an empty array are all reported
                                // as a release failure.
                                LogUtils.d("cxb", "onResponse():cath :  e = " + e);
                                LeXiuApplication.getHandler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (null != onReleaseLisrener) {
                                            onReleaseLisrener.releaseFaile();
                                        }
                                    }
                                });
                                e.printStackTrace();
                            }
                        } else {
                            // The body is closed here because this path never reads it, which
                            // releases the connection.
                            response.body().close();
                            LeXiuApplication.getHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    if (null != onReleaseLisrener) {
                                        onReleaseLisrener.releaseFaile();
                                    }
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Posts each progress step through the application handler, so onProgress runs on the
     * handler's thread rather than the upload thread; a null callback is ignored.
     */
    private <T> void progressCallBack(final long total, final long current, final ReqProgressCallBack callBack) {
        LeXiuApplication.getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (null != callBack) {
                    callBack.onProgress(total, current);
                }
            }
        });
    }

    /**
     * 包裹请求体用于上传文件的回调
     *
     * @param contentType 文件类型
     * @param file        上传的文件
     * @param callBack    上传文件回调
     */
    public <T> RequestBody createProgressRequestBody(final MediaType contentType, final File file, final ReqProgressCallBack callBack) {
        // The returned body reports the given media type and the file's length, and streams the
        // file itself only when OkHttp writes the request.
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return contentType;
            }

            @Override
            public long contentLength() {
                // The length is read from the file on each call, so it reflects the file as it is
                // when OkHttp asks.
                return file.length();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                Source source = null;
                try {
                    source = Okio.source(file);
                    Buffer buf = new Buffer();
                    // remaining holds the total length and never changes; every progress update
                    // passes it as the total.
                    Long remaining = contentLength();
                    Long current = 0l;
                    // Each read moves up to 2048 bytes into buf, and sink.write drains exactly
                    // that many, so buf stays small. A 5000-byte file gives progress at 2048, 4096
                    // and 5000, then read returns -1.
                    for (long readCount; (readCount = source.read(buf, 2048)) != -1; ) {
                        sink.write(buf, readCount);
                        current += readCount;
                        LogUtils.d("progress", "current------>" + current);
                        progressCallBack(remaining, current, callBack);
                    }
                } catch (Exception e) {
                    LogUtils.d("cxb", "createProgressRequestBody():e = " + e);
                    e.printStackTrace();
                    // writeTo may only throw IOException, so other exceptions are wrapped; an
                    // IOException is rethrown as is.
                    if (e instanceof IOException) {
                        throw (IOException) e;
                    }
                    throw new IOException(e);
                } finally {
                    // The file source is closed whether the copy finished or failed.
                    if (source != null) {
                        source.close();
                    }
                }
            }
        };
    }

    /**
     * 上传文件的回调
     */

    public interface ReqProgressCallBack {

        /**
         * 上传进度回调
         *
         * @param total   文件总的长度
         * @param current 当前读取的长度
         */

        void onProgress(long total, long current);

    }
}
