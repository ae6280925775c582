/*
 * Sends report requests through HttpUtils. A GET fetches the list of report categories and parses
 * it into ReportType objects. A POST submits the report text to a URL chosen by the kind of
 * target. Both treat a result code of "0000" as success and pass the outcome to the caller's
 * listener. Any other code reaches the listener's Failed method without the server message.
 */
package com.bratelio.lxlibrary.biz;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bratelio.lxlibrary.bean.base.Parameter;
import com.bratelio.lxlibrary.bean.lexiu.ReportType;
import com.bratelio.lxlibrary.biz.connector.IReportBiz;
import com.bratelio.lxlibrary.common.constant.Constant;
import com.bratelio.lxlibrary.network.http.HttpListener;
import com.bratelio.lxlibrary.network.http.HttpUtils;

import java.util.List;

import okhttp3.MediaType;

/**
 * 乐秀举报
 */

public class ReportBiz implements IReportBiz {
    @Override
    public void getReportContent(final OnGetReportContentListener listener) {
        HttpUtils.getReq(Constant.LeXiu.GETREPORTYPE, new HttpListener() {
            @Override
            public void onResponse(String result, String body, String msg) {
                if(result.equals("0000")){
                    // Only on "0000" is the body read, as a JSON array that Gson turns into a
                    // List<ReportType> through the TypeToken's generic type.
                    List<ReportType> reportTypeList = new Gson().fromJson(body, new TypeToken<List<ReportType>>(){}.getType());
                    listener.Success(reportTypeList);
                }else{
                    listener.Failed();
                }
            }
        });
    }

    @Override
    public void postReport(String type, String id, String content, final OnPostReportListener listener) {
        String url = null;
        // type must be non-null because equals is called on it. "0" picks the user path, "2" the
        // videoTwo comment path, and any other value the video path; id goes into the path in each
        // case.
        if (type.equals("0")) {
            url = Constant.Url + "/lyxvideo/rest/1.0/app/user/" + id + "/userReport";
        } else if (type.equals("2")) {
            url = Constant.Url + "/lyxvideo/rest/1.0/app/videoTwo/" + id + "/commentReport";
        } else {
            url = Constant.Url + "/lyxvideo/rest/1.0/app/video/" + id + "/videoReport";
        }
        Parameter parameter = new Parameter();
        // Only the report text travels in the JSON body; the target id is already in the URL.
        parameter.setReportContent(content);
        HttpUtils.postReq(url, new Gson().toJson(parameter), MediaType.parse("application/json; charset=utf-8"), new HttpListener() {
            @Override
            public void onResponse(String result, String body, String msg) {
                if (result.equals("0000")) {
                    listener.Success();
                } else {
                    listener.Failed();
                }
            }
        });

    }

}
