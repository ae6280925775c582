/*
 * Shared base for the request helpers. It supplies the JSON media type they post with and
 * dealResult, which turns a raw response body plus result code, message and uuid into a typed
 * response object.
 */
package com.bratelio.leyaoxiu2.live.logic;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.bratelio.leyaoxiu2.live.network.http.HttpReq;
import com.bratelio.leyaoxiu2.live.protocol.base.BaseHttpResp;

import okhttp3.MediaType;

public class BaseLogic {

    /**
     * JSON with a UTF-8 charset; each request helper in the logic classes passes this to
     * HttpReq.postReq.
     */
    public static MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");

    /**
     * Parses a non-empty body with Gson into clazz. A null or empty body gets a fresh instance
     * from the no-argument constructor. Code, message and uuid are then stamped on either way. The
     * result is cast unchecked to Vo, so the caller's expected type must match clazz. If clazz
     * cannot be instantiated, the catches swallow the error and null is returned.
     */
    public static <Vo extends BaseHttpResp> Vo dealResult(String resultCode, String json, String resultMsg, String uuid, Class<? extends BaseHttpResp> clazz) {
        BaseHttpResp resp = null;
        try {
            if (json != null && json.length() > 0) {
                Gson gson = new Gson();
                resp = (BaseHttpResp) gson.fromJson(json, clazz);
                // Gson can return null without throwing, for example on the body "null", so a
                // blank instance is built instead.
                if (resp != null) {
                    resp.setResultCode(resultCode);
                    resp.setResultMsg(resultMsg);
                    resp.setUuid(uuid);
                } else {
                    resp = clazz.newInstance();
                    resp.setResultCode(resultCode);
                    resp.setResultMsg(resultMsg);
                    resp.setUuid(uuid);
                }
            } else {
                resp = clazz.newInstance();
                resp.setResultCode(resultCode);
                resp.setResultMsg(resultMsg);
                resp.setUuid(uuid);
            }
        } catch (IllegalAccessException | InstantiationException e) {
        } catch (JsonSyntaxException e) {
            // Malformed JSON discards the server's code and message and reports
            // HttpReq.result_error_data with a fixed data-error message, keeping the uuid.
            try {
                resp = (BaseHttpResp) clazz.newInstance();
                resp.setResultCode(HttpReq.result_error_data);
                resp.setResultMsg("数据异常.");
                resp.setUuid(uuid);
            } catch (InstantiationException | IllegalAccessException e1) {
            }
        }
        return (Vo) resp;
    }

}
