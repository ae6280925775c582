/*
 * Builds an OkHttp POST request from settings collected by chained setters that each return this.
 * generateRequest parses the URL, optionally appends every plain parameter to its query, then asks
 * generateRequestBody for the body. A JSON string set through upJson takes priority over
 * everything else. Otherwise the plain and file parameters become a url-encoded form, or a
 * multipart form when multipart was requested or any file is present. The setters only store
 * values, so they may be called in any order before the request is generated.
 */
package com.melnoro.okhttputils.request;

import com.melnoro.okhttputils.model.HttpParams;
import com.melnoro.okhttputils.model.JsonParams;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * POST 请求：JSON 请求体，或表单/多段表单（可同时把普通参数拼到 url 上）
 */
public class PostRequest extends BaseRequest<PostRequest> {
    public static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json;charset=utf-8");
    public static final MediaType MEDIA_TYPE_STREAM = MediaType.parse("application/octet-stream");

    /**
     * Set by upJson; once it is non-null it wins over params in generateRequestBody, even when
     * files were added.
     */
    private String json;
    private HttpParams params = new HttpParams();
    private boolean isMultipart;
    /**
     * When true, plain params are added to the URL query and are still also sent in the body; they
     * are not moved out of it.
     */
    private boolean isSpliceUrl;

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest upJson(JsonParams jsonParams) {
        this.json = jsonParams.toJson();
        return this;
    }

    public PostRequest params(HttpParams params) {
        this.params = params;
        return this;
    }

    public PostRequest isMultipart(boolean isMultipart) {
        this.isMultipart = isMultipart;
        return this;
    }

    public PostRequest isSpliceUrl(boolean isSpliceUrl) {
        this.isSpliceUrl = isSpliceUrl;
        return this;
    }

    @Override
    protected Request generateRequest() {
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (isSpliceUrl) {
            HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
            // Each value of a key becomes its own query pair, e.g. key "id" with values ["1","2"]
            // appends id=1&id=2 to any query already in the URL.
            for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
                for (String value : entry.getValue()) {
                    urlBuilder.addQueryParameter(entry.getKey(), value);
                }
            }
            httpUrl = urlBuilder.build();
        }
        return new Request.Builder().url(httpUrl).tag(tag).post(generateRequestBody()).build();
    }

    private RequestBody generateRequestBody() {
        if (json != null) {
            return RequestBody.create(MEDIA_TYPE_JSON, json);
        }
        // With no JSON, isMultipart false and no files, the body is a url-encoded form; adding a
        // single file switches it to multipart even with isMultipart false.
        if (!isMultipart && params.fileParamsMap.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
                for (String value : entry.getValue()) {
                    form.add(entry.getKey(), value);
                }
            }
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
            for (String value : entry.getValue()) {
                multipart.addFormDataPart(entry.getKey(), value);
            }
        }
        for (Map.Entry<String, List<File>> entry : params.fileParamsMap.entrySet()) {
            for (File file : entry.getValue()) {
                // Each file becomes a part named by its map key, with the file's own name as
                // filename and octet-stream as content type whatever its extension.
                multipart.addFormDataPart(entry.getKey(), file.getName(), RequestBody.create(MEDIA_TYPE_STREAM, file));
            }
        }
        return multipart.build();
    }
}
