/*
 * Video publishing contract. releaseVideo also takes a VideoShareBiz.ReqProgressCallBack,
 * saveToDragft takes the draft fields, and both report through OnReleaseLisrener. postCheck
 * reports through OnPostCheckListener.
 */
package com.bratelio.lxlibrary.biz.connector;

import com.bratelio.lxlibrary.biz.VideoShareBiz;

public interface IVideoShareBiz {
    void releaseVideo(String fileid, String code, String up_title, String up_ty, String up_context, OnReleaseLisrener listener, VideoShareBiz.ReqProgressCallBack req);

    void saveToDragft(String dwnurlLib, String user, String videoTitle, String strurlVideoTmpCover, OnReleaseLisrener onReleaseLisrener);

    void postCheck(String content, OnPostCheckListener listener);
}
