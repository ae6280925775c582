package com.bratelio.leyaoxiu2.live.logic;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.bratelio.leyaoxiu2.live.protocol.base.BaseHttpResp;

import okhttp3.MediaType;

public class BaseLogic {

    public static MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");

    /**
     * Builds the typed response for a request: the parsed body when JSON is present, otherwise an
     * empty instance of clazz. The caller's result code, message and uuid always overwrite any
     * parsed values. The cast to Vo is unchecked, so clazz must be Vo's class.
     */
    public static <Vo extends BaseHttpResp> Vo dealResult(String resultCode, String json, String resultMsg, String uuid, Class<? extends BaseHttpResp> clazz) {
        BaseHttpResp respToast = null;
        try {
            if (json != null && json.length() > 0) {
                Gson gson = new Gson();
                respToast = (BaseHttpResp) gson.fromJson(json, clazz);
                if (respToast != null) {
                    respToast.setResultCode(resultCode);
                    respToast.setResultMsg(resultMsg);
                    respToast.setUuid(uuid);
                } else {
                    // Gson yields null for a body such as "null"; fall back to an empty instance.
                    respToast = clazz.newInstance();
                    respToast.setResultCode(resultCode);
                    respToast.setResultMsg(resultMsg);
                    respToast.setUuid(uuid);
                }
            } else {
                respToast = clazz.newInstance();
                respToast.setResultCode(resultCode);
                respToast.setResultMsg(resultMsg);
                respToast.setUuid(uuid);
            }
        } catch (IllegalAccessException | InstantiationException e) {
        } catch (JsonSyntaxException e) {
            // Malformed JSON is reported as code "-2" instead of the caller's code and message.
            try {
                respToast = (BaseHttpResp) clazz.newInstance();
                respToast.setResultCode("-2");
                respToast.setResultMsg("数据异常.");
                respToast.setUuid(uuid);
            } catch (InstantiationException | IllegalAccessException e1) {
            }
        }
        // Null when clazz cannot be instantiated without arguments.
        return (Vo) respToast;
    }

}
