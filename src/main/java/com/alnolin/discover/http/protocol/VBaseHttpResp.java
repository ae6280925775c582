package com.alnolin.discover.http.protocol;

import com.alnolin.discover.http.HttpUtil;
import com.bratelio.leyaoxiu2.live.protocol.base.BaseHttpResp;

import java.util.List;

/**
 * Reply of the short-video service: HttpUtil stamps the envelope's code and msg on it. Success is
 * code "0" (the live service's "0000" does not apply here).
 */
public class VBaseHttpResp extends BaseHttpResp {

    public void setCode(String code) {
        setResultCode(code);
    }

    public void setMsg(String msg) {
        setResultMsg(msg);
    }

    public String getMsg() {
        return getResultMsg();
    }

    @Override
    public boolean isSuccess() {
        return HttpUtil.SUCCESS.equals(getResultCode());
    }

    public boolean isDataNoEmpty(List list) {
        return list != null && list.size() > 0;
    }
}
