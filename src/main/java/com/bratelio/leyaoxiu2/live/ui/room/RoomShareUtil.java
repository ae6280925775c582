/*
 * Shares a room through one of five channels chosen by mode. It first shows a progress dialog that
 * cannot be cancelled. It then builds a title, description, page link and image from the RoomInfo
 * and passes them with the callback to the share service from LiveInitService. The dialog is held
 * in a static field so dismissShareDialog can close it later from any caller.
 */
package com.bratelio.leyaoxiu2.live.ui.room;

import android.app.ProgressDialog;
import android.content.Context;

import com.bratelio.leyaoxiu2.R;
import com.bratelio.leyaoxiu2.live.LiveInitService;
import com.bratelio.leyaoxiu2.live.ShareCallback;
import com.bratelio.leyaoxiu2.live.protocol.room.RoomInfo;

/**
 * 分享直播间工具类
 */
public class RoomShareUtil {

    /**
     * 微信好友
     */
    public static final int SHARE_WX_FRIEND = 1;
    /**
     * 朋友圈
     */
    public static final int SHARE_WX_LINE = 2;
    /**
     * qq好友
     */
    public static final int SHARE_QQ = 3;
    /**
     * qq空间
     */
    public static final int SHARE_QZONE = 4;
    /**
     * 新浪微博
     */
    public static final int SHARE_WEIBO = 5;

    /**
     * Static, so only one dialog is tracked at a time; each showShareDialog call replaces the
     * reference and dismissShareDialog sets it back to null.
     */
    public static ProgressDialog shareDialog;


    /**
     * Appends the room id as a query parameter, e.g. a base URL B and room id 42 give
     * "B?roomId=42".
     */
    public static  String getH5ShareUrl(RoomInfo roomInfo) {
        return roomInfo.getH5ShareUrl() + "?roomId=" + roomInfo.getRoomId();
    }

    /**
     * 分享直播间
     *
     * @param mode         分享方式
     * @param isThisAnchor 是否是主播自己的房间，是则为true
     */
    public static void shareRoom(final Context context, final int mode, final boolean isThisAnchor, RoomInfo roomInfo,
                                 ShareCallback shareCallback) {
        // The dialog is shown before the mode is checked, so a mode outside 1 to 5 matches no case
        // and only the dialog appears.
        showShareDialog(context);
        switch (mode) {
            // Null room titles and backgrounds are passed as empty strings; the WeChat and QQ
            // cases differ only in which share method is called.
            case SHARE_WX_FRIEND:
                //微信好友
                LiveInitService.getInstance().share().onShareWechatFriend(context, getShareTitle(context, isThisAnchor, roomInfo),
                        roomInfo.getRoomTitle() == null ? "" : roomInfo.getRoomTitle(), getH5ShareUrl(roomInfo), roomInfo.getRoomBackground() == null ? "" : roomInfo.getRoomBackground(), shareCallback);
                break;

            case SHARE_WX_LINE:
                // 微信朋友圈
                LiveInitService.getInstance().share().onShareWechatLine(context, getShareTitle(context, isThisAnchor, roomInfo),
                        roomInfo.getRoomTitle() == null ? "" : roomInfo.getRoomTitle(), getH5ShareUrl(roomInfo), roomInfo.getRoomBackground() == null ? "" : roomInfo.getRoomBackground(), shareCallback);
                break;

            case SHARE_QQ:
                // QQ
                LiveInitService.getInstance().share().onShareQQ(context, getShareTitle(context, isThisAnchor, roomInfo),
                        roomInfo.getRoomTitle() == null ? "" : roomInfo.getRoomTitle(), getH5ShareUrl(roomInfo), roomInfo.getRoomBackground() == null ? "" : roomInfo.getRoomBackground(), shareCallback);
                break;

            case SHARE_QZONE:
                // QQ空间
                LiveInitService.getInstance().share().onShareQZONE(context, getShareTitle(context, isThisAnchor, roomInfo),
                        roomInfo.getRoomTitle() == null ? "" : roomInfo.getRoomTitle(), getH5ShareUrl(roomInfo), roomInfo.getRoomBackground() == null ? "" : roomInfo.getRoomBackground(), shareCallback);
                break;

            // Weibo takes a single text, so the title and link are joined with a space and the
            // room title is not sent.
            case SHARE_WEIBO:
                // 新浪微博
                LiveInitService.getInstance().share().onShareSinaWeibo(context, getShareTitle(context, isThisAnchor, roomInfo) + " " + getH5ShareUrl(roomInfo),
                        roomInfo.getRoomBackground() == null ? "" : roomInfo.getRoomBackground(), shareCallback);
                break;
        }
    }

    public static void showShareDialog(Context context) {
        // Built from the caller's Context on each call; back press and outside taps are both
        // disabled, so the dialog closes only through dismiss.
        shareDialog = new ProgressDialog(context);
        shareDialog.setMessage(context.getString(R.string.zlb_sdk_share_begin));
        shareDialog.setCancelable(false);// 按返回键不取消dialog
        shareDialog.setCanceledOnTouchOutside(false);// 点击空白处不取消dialog
        shareDialog.show();
    }

    public static void dismissShareDialog() {
        // The isShowing check means a call with no dialog up, or a second call, only clears the
        // field.
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
        shareDialog = null;
    }

    public static String getShareTitle(Context context, boolean isThisAnchor, RoomInfo roomInfo) {
        // The room owner gets a fixed title; anyone else gets a formatted title that includes the
        // anchor's name.
        return isThisAnchor ? context.getString(R.string.live_share_title_anchor) : context.getString(R.string.live_share_title_common, roomInfo.getAnchorName());
    }

}
