/*
 * Fetches a list of LeyaoStar records with a GET request and hands the parsed list, or a bare
 * failure, to the caller's listener.
 */
package com.bratelio.lxlibrary.biz;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bratelio.lxlibrary.bean.lexiu.LeyaoStar;
import com.bratelio.lxlibrary.biz.connector.ILeyaoStarBiz;
import com.bratelio.lxlibrary.common.constant.Constant;
import com.bratelio.lxlibrary.network.http.HttpListener;
import com.bratelio.lxlibrary.network.http.HttpUtils;

import java.util.List;

public class LeyaoStarBiz implements ILeyaoStarBiz {
    @Override
    public void getLeyaoStar(final OnLoginFinishedListener listener) {
        String url = Constant.LeXiu.GET_LEYAOSTAR;
        HttpUtils.getReq(url, new HttpListener() {
            @Override
            public void onResponse(String result, String body, String msg) {
                // "0000" is the only success code; result must be non-null. Any other code goes to
                // onFailed without parsing the body or passing on msg.
                if (result.equals("0000")) {
                    // The TypeToken carries the generic type so Gson builds LeyaoStar elements
                    // instead of generic maps.
                    List<LeyaoStar> leyaoStarList = new Gson().fromJson(body, new TypeToken<List<LeyaoStar>>() {
                    }.getType());
                    listener.onSuccess(leyaoStarList);
                } else {
                    listener.onFailed();
                }
            }
        });
    }
}
