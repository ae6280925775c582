/*
 * Base type for parsed HTTP responses: it carries a result code, a message and a uuid, and offers
 * checks on them. Subclasses add their payload fields, and HttpCallBack fills in the code and
 * message after deserializing. Every code check is a string equality on resultCode, so resultCode
 * must be set before any check runs. The no-network check also shows a toast as a side effect.
 */
package com.bratelio.leyaoxiu2.live.protocol.base;

import android.content.Context;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.bratelio.leyaoxiu2.live.common.utils.ToastUtil;
import com.bratelio.leyaoxiu2.live.network.http.HttpReq;

import java.util.List;

public abstract class BaseHttpResp {
    private String resultCode;
    private String resultMsg;
    private String uuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public String toString() {
        return "BaseHttpResp{" +
                "resultCode=" + resultCode +
                ", resultMsg='" + resultMsg + '\'' +
                ", uuid='" + uuid + '\'' +
                '}';
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public boolean isSuccess() {
        return resultCode.equals("0000");
    }

    public boolean isNotNetWork(Context context) {
        boolean isNotNetWork = false;
        // Shows the toast before returning true, so every call made with that code shows it again.
        if (resultCode.equals(HttpReq.no_network)) {
            ToastUtil.showShort(context, "网络断开,请重新连接.");
            isNotNetWork = true;
        }
        return isNotNetWork;
    }

    public boolean isNoMoney() {
        return resultCode.equals("2001");
    }

    /**
     * Calls equals on the stored uuid, so that uuid must be set before this runs; a null argument
     * gives false.
     */
    public boolean checkUUID(String uuid){
        return getUuid().equals(uuid);
    }

    public void checkCanLoaderMore(XRecyclerView xRecyclerView, int pagelimit, List list){
        // A full page (size exactly pagelimit) suggests more may follow, and a shorter or null
        // list turns loading more off. With pagelimit 20, a list of 20 items enables it and a list
        // of 19 disables it.
        if(list !=null && list.size() == pagelimit){
            xRecyclerView.setLoadingMoreEnabled(true);
        }else{
            xRecyclerView.setLoadingMoreEnabled(false);
        }
    }
}
