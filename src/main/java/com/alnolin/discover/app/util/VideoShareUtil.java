/*
 * Shares a video to one of five targets chosen by the SHARE_ constants. Each target receives a
 * title built from the uploader's nickname, an H5 link made of the configured share URL plus the
 * video id, and the cover image, all passed to LiveInitService's share module along with the
 * caller's callback. shareVideo first shows a modal progress dialog held in a static field. Only
 * dismissShareDialog closes it; shareVideo never does.
 */
package com.alnolin.discover.app.util;

import android.app.ProgressDialog;
import android.content.Context;

import com.alnolin.discover.http.protocol.video.model.VodVideoInfo;
import com.bratelio.leyaoxiu2.R;
import com.bratelio.leyaoxiu2.live.LiveInitService;
import com.bratelio.leyaoxiu2.live.ShareCallback;
import com.bratelio.lxlibrary.config.ConfigFactory;

/**  
 * @Description : 视频分享
 */  
public class VideoShareUtil {
	

	/** 分享视频到微信好友 */
	public static final int SHARE_WX_FRIEND = 1;
	/** 分享视频到微信朋友圈 */
	public static final int SHARE_WX_LINE = 2;
	/** 分享视频到QQ好友 */
	public static final int SHARE_QQ = 3;
	/** 分享视频到QQ空间 */
	public static final int SHARE_QZONE = 4;
	/** 分享视频到微博 */
	public static final int SHARE_WEIBO = 5;

	/**
	 * Static, so it holds the context passed to showShareDialog until dismissShareDialog clears
	 * it.
	 */
	public static ProgressDialog shareDialog;
	
	public static String getH5ShareUrl(VodVideoInfo videoInfo) {
		// Appends the video id directly to the configured base, so the base must already end with
		// whatever separator or parameter name the link needs.
		return ConfigFactory.getInstance().getShareUrl() + videoInfo.getVideoID();
	}
	
	
	/**
	 * 根据视频信息获取分享标题
	 * @param videoInfo
	 * @return
	 */
	public static String getShareTitle(VodVideoInfo videoInfo) {
		return "分享了"+ videoInfo.getNickname() +"的乐拍,快来围观哦!";
	}
	

	public static void shareVideo(Context context, int type, VodVideoInfo videoInfo, ShareCallback callback) {

		showShareDialog(context);
		// A type outside the five constants matches no case, so no share call is made and the
		// dialog stays open.
		switch (type) {
		case SHARE_WX_FRIEND:
			// A null description or image URL is passed as an empty string; the title and link are
			// always built.
			LiveInitService.getInstance().share().onShareWechatFriend(context, 
					videoInfo.getVideoDescription() == null? "" :  videoInfo.getVideoDescription(),
					getShareTitle(videoInfo),
							getH5ShareUrl(videoInfo), videoInfo.getImageURL() == null?"":videoInfo.getImageURL(), callback);
			break;
			
		case SHARE_WX_LINE:
			LiveInitService.getInstance().share().onShareWechatLine(context, videoInfo.getVideoDescription() == null? "" : videoInfo.getVideoDescription(),
					getShareTitle(videoInfo),
					getH5ShareUrl(videoInfo), videoInfo.getImageURL() == null?"":videoInfo.getImageURL(), callback);
			break;
			
		case SHARE_QQ:
			LiveInitService.getInstance().share().onShareQQ(context, videoInfo.getVideoDescription() == null? "":videoInfo.getVideoDescription(),
					getShareTitle(videoInfo),
					getH5ShareUrl(videoInfo), videoInfo.getImageURL() == null? "" :videoInfo.getImageURL(), callback);
			break;
			
		case SHARE_QZONE:
			LiveInitService.getInstance().share().onShareQZONE(context, videoInfo.getVideoDescription() == null? "" : videoInfo.getVideoDescription(), 
					getShareTitle(videoInfo), 
					getH5ShareUrl(videoInfo), videoInfo.getImageURL()==null? "" :videoInfo.getImageURL(), callback);
			break;
			
		case SHARE_WEIBO:
			// SHARE_WEIBO sends a single text, the title and the link joined by a space, in place
			// of separate description, title and URL arguments.
			String share = getShareTitle(videoInfo) + " " +getH5ShareUrl(videoInfo);
			
			LiveInitService.getInstance().share().onShareSinaWeibo(context, share, videoInfo.getImageURL()== null? "" : videoInfo.getImageURL(),
					callback);
			break;

		}
	}

	public static void showShareDialog(Context context) {
		shareDialog = new ProgressDialog(context);
		shareDialog.setMessage(context.getString(R.string.zlb_sdk_share_begin));
		// Neither back nor an outside touch closes it, so only dismissShareDialog removes it.
		shareDialog.setCancelable(false);
		shareDialog.setCanceledOnTouchOutside(false);
		shareDialog.show();
	}

	public static void dismissShareDialog() {
		if (shareDialog != null && shareDialog.isShowing()) {
			shareDialog.dismiss();
		}
		// Clears the field whether or not the dialog was showing.
		shareDialog = null;
	}
	

}
