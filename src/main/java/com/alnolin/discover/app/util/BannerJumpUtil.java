/*
 * Routes a tapped banner: banners of type "app" carry a pipe-separated command in their content,
 * and any other banner opens its content as a URL in LeXiuWebViewActivity.
 */
package com.alnolin.discover.app.util;

import android.content.Context;
import android.content.Intent;

import com.alnolin.discover.ui.base.DiscoverActivityUtil;
import com.bratelio.leyaoxiu2.live.common.utils.StringUtils;
import com.bratelio.leyaoxiu2.live.protocol.banner.BannerInfo;
import com.bratelio.leyaoxiu2.live.ui.webview.LeXiuWebViewActivity;

/**  
 * @Description : 处理Banner跳转
 */  
public class BannerJumpUtil {

	public static void jumpForBanner(Context mContext, BannerInfo bannerInfo){
		if(bannerInfo == null)
			return;
		if(bannerInfo.getType() != null && bannerInfo.getType().equals("app")){
			String desc = bannerInfo.getContent();
			// For example, content "1|12345" splits into "1" and "12345"; "1" matches
			// BANNER_VIDEO_DETAIL and the numeric second part becomes the video id. Other
			// commands, or a non-numeric id, do nothing.
			String[] contents = desc.split("\\|");
			if(contents != null && contents.length > 0 && contents[0].equals(Constanst.BANNER_VIDEO_DETAIL)){
				if(contents.length > 1 && StringUtils.isNumber(contents[1]))
				DiscoverActivityUtil.startVideoDetail(mContext, Long.valueOf(contents[1]));
			}
		}else{
			Intent intent = new Intent(mContext, LeXiuWebViewActivity.class);
			intent.putExtra("url", bannerInfo.getContent());
			mContext.startActivity(intent);
		}
	}
}
