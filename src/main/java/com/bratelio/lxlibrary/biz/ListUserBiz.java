/*
 * Searches users by keyword and returns one page of results. The keyword is URL-encoded and
 * appended to the endpoint, while page and number go in a JSON POST body. A "0000" reply is parsed
 * into GrabbleResult records for the listener.
 */
package com.bratelio.lxlibrary.biz;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bratelio.lxlibrary.bean.base.Parameter;
import com.bratelio.lxlibrary.bean.lexiu.GrabbleResult;
import com.bratelio.lxlibrary.biz.connector.IListUserBiz;
import com.bratelio.lxlibrary.common.constant.Constant;
import com.bratelio.lxlibrary.network.http.HttpListener;
import com.bratelio.lxlibrary.network.http.HttpUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import okhttp3.MediaType;

public class ListUserBiz implements IListUserBiz {
    @Override
    public void getListUser(final String page, final String number, String keyword, final OnLoginFinishedListener listener) {
        // The keyword is percent-encoded as UTF-8 and appended to the URL. Page and
        // number travel in the JSON body instead.
        String encodedKeyword;
        try {
            // URLEncoder uses form encoding, where a space becomes "+" and a literal plus becomes
            // "%2B". Replacing "+" therefore touches only spaces: "a b+c" encodes to "a+b%2Bc" and
            // becomes "a%20b%2Bc". The keyword must be non-null.
            encodedKeyword = URLEncoder.encode(keyword, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this branch is not expected to run.
            // Wrapping the exception keeps it out of the method signature.
            throw new RuntimeException(e);
        }
        // The keyword is joined straight onto the constant, so the constant must end exactly where
        // the keyword belongs.
        String url = Constant.LeXiu.GET_KEYWORDUSER + encodedKeyword;
        Parameter parameter = new Parameter();
        parameter.setPage(page);
        parameter.setNumber(number);

        HttpUtils.postReq(url, new Gson().toJson(parameter), MediaType.parse("application/json; charset=utf-8"), new HttpListener() {
            @Override
            public void onResponse(String result, String body, String msg) {
                  // Only "0000" leads to parsing. On any other code the listener gets onFailed
                  // with no code or message.
                  if (result.equals("0000")) {
                    List<GrabbleResult> grabbleList = new Gson().fromJson(body, new TypeToken<List<GrabbleResult>>() {
                    }.getType());
                    listener.onSuccess(grabbleList);
                } else {
                    listener.onFailed();
                }
            }
        });
    }
}
