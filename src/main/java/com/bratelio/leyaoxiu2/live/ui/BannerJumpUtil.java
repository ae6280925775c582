/*
 * Dispatches a banner tap. Banners whose type is not exactly "app" open their content as a URL in
 * the web view. "app" banners split the content on '|' and use the first part as an action code
 * for recharge, a user home page or the star page, with the second part as the user id.
 */
package com.bratelio.leyaoxiu2.live.ui;

import android.content.Context;
import android.content.Intent;

import com.bratelio.leyaoxiu2.live.LiveInitService;
import com.bratelio.leyaoxiu2.live.common.constant.Constanst;
import com.bratelio.leyaoxiu2.live.common.utils.StringUtils;
import com.bratelio.leyaoxiu2.live.common.utils.ToastUtil;
import com.bratelio.leyaoxiu2.live.protocol.banner.BannerInfo;
import com.bratelio.leyaoxiu2.live.ui.webview.LeXiuWebViewActivity;

/**
 * Banner图片点击跳转工具类
 */
public class BannerJumpUtil {

    /**
     * 根据Banner的type跳转到指定页面
     * @param context
     * @param bannerInfo
     */
    public static void jumpForBanner(Context context, BannerInfo bannerInfo) {

        if (bannerInfo == null) {
            return;
        }

        // A null type also takes the web branch; type "APP" differs in case, so it opens the web
        // view too.
        if (bannerInfo.getType() == null || !bannerInfo.getType().equals("app")) {
            //web跳转
            Intent intent = new Intent(context, LeXiuWebViewActivity.class);
            intent.putExtra("url", bannerInfo.getContent());
            context.startActivity(intent);
        } else {
            //跳转到APP 执行跳转
            String[] datas = bannerInfo.getContent().split("\\|");
            // split drops trailing empty parts, so content "|" gives an empty array and returns
            // here, while content "" gives one empty string and matches no action code.
            if (datas == null || datas.length <= 0) {
                return;
            }

            //跳转至充值界面
            if (datas[0].equals(Constanst.BANNER_RECHAREGE)) {
                ActivityUtil.startRechargeActivity(context);
            } else if (datas[0].equals(Constanst.BANNER_PERSON_MAINPAGE)) {
                //跳转至用户主页
                if (datas.length > 1 && StringUtils.isNotEmpty(datas[1])) {
                    //跳到指定用户主页
                    LiveInitService.getInstance().jumpLeXiu().jumpToUserMainActivity(context, datas[1], 0);
                } else {
                    //用户ID为空
                    ToastUtil.showShort(context, "跳转用户ID为空.");
                }
            } else if (datas[0].equals(Constanst.BANNER_LEYAOZHIXING)) {
                //跳转到乐秀之星
                LiveInitService.getInstance().jumpLeXiu().jumpToLeYaoStar();
            }
        }
    }

}
