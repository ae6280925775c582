/*
 * Routes screen launches for the live module. The room and replay openers check whether
 * UserManager holds user info and, if not, send the user to login through LiveInitService.
 * Otherwise they start the activity with the RoomInfo under the extra key "roominfo". Recharge
 * only shows a toast.
 */
package com.bratelio.leyaoxiu2.live.ui;

import android.content.Context;
import android.content.Intent;

import com.bratelio.leyaoxiu2.live.LiveInitService;
import com.bratelio.leyaoxiu2.live.UserManager;
import com.bratelio.leyaoxiu2.live.common.utils.ToastUtil;
import com.bratelio.leyaoxiu2.live.protocol.room.RoomInfo;
import com.bratelio.leyaoxiu2.live.ui.room.LiveReplayActivity;
import com.bratelio.leyaoxiu2.live.ui.room.LiveRoomActivity;

/**
 * 活动跳转工具类
 */
public class ActivityUtil {

    /**
     * 打开直播间
     * @param context
     */
    public static void startLiveRoomActivity(Context context, RoomInfo roomInfo) {

        //如果需要登陆，未登录提示登陆
        if (!UserManager.getInstance().isHasUserInfo()) {
            // Returns after routing to login; this method does not open the room once login
            // finishes.
            LiveInitService.getInstance().jumpLego().jumpToLoginActivity(context);
        } else {
            //如有用户信息，直接打开
            Intent intent = new Intent(context, LiveRoomActivity.class);
            // The key must match what the room screen reads; putExtra accepts RoomInfo only
            // because it is Parcelable or Serializable.
            intent.putExtra("roominfo", roomInfo);
            context.startActivity(intent);
        }

    }

    /**
     * 打开直播回放间
     * @param context
     */
    public static void startLiveReplayActivity(Context context, RoomInfo roomInfo) {

        //如果需要登陆，未登录提示登陆
        if (!UserManager.getInstance().isHasUserInfo()) {
            LiveInitService.getInstance().jumpLego().jumpToLoginActivity(context);
        } else {
            //如有用户信息，直接打开
            Intent intent = new Intent(context, LiveReplayActivity.class);
            // Uses the same "roominfo" key as the live room launch.
            intent.putExtra("roominfo", roomInfo);
            context.startActivity(intent);
        }
    }

    /**
     * 打开充值界面
     * @param context
     */
    public static void startRechargeActivity(Context context) {
        // Opens no screen, only a short notice that recharge is not yet available; the recharge
        // banner in BannerJumpUtil ends here too.
        ToastUtil.showShort(context, "充值功能暂未开放");
    }

}
