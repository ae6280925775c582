/*
 * Helpers shared by UI screens. setItemBanner turns a tapped banner advertisement into navigation:
 * it starts an activity for a video, a user page or a web view, or it switches the home fragment's
 * channel tab by matching names in the application-wide channel list. changeTo shortens long
 * numeric strings into counts of ten-thousands.
 */
package com.bratelio.lxlibrary.common.constant;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.bratelio.lxlibrary.application.LeXiuApplication;
import com.bratelio.lxlibrary.bean.base.Advertiment;
import com.bratelio.lxlibrary.common.utils.StringUtils;
import com.bratelio.lxlibrary.ui.activity.PersonalPageActivity;
import com.bratelio.lxlibrary.ui.activity.WbActivity;
import com.bratelio.lxlibrary.ui.activity.lexiu.LeXiuVideoDetailActivity;
import com.bratelio.lxlibrary.ui.fragment.lexiu.LeXiuFragment;

import java.text.DecimalFormat;
import java.util.List;

public class CommonalityBL {

    /**
     * 设置头像等级
     *
     * @param grade
     * @param rank
     */
    public static void setHeadRank(String grade, ImageView rank) {
    }


    /**
     * 处理Banner点击事件
     *
     * @param context
     * @param banner
     * @param position
     */
    public static void setItemBanner(Context context, List<Advertiment> banner, int position) {
        Intent intent = null;

        // position must be a valid index into banner, or List.get throws
        // IndexOutOfBoundsException. When the link mode is empty nothing happens, because the
        // outer check guards both branches.
        Advertiment ad = banner.get(position);

        if (!StringUtils.stringEmpty(ad.getLinkMode())) {
            // Only the exact link mode "app" is resolved in the app by its target code. Any other
            // non-empty mode opens the web activity with the whole advertisement and isCompanyAd
            // set to false.
            if (ad.getLinkMode().equals("app")) {
                // Switching on a String calls its hashCode, so a null target throws
                // NullPointerException. Codes 5, 6 and 7, and any unknown code, reach the empty
                // default and do nothing.
                switch (ad.getTarget()) {
                    case "1":
                        if (!StringUtils.stringEmpty(ad.getValue())) {
                            intent = new Intent(context, LeXiuVideoDetailActivity.class);
                            intent.putExtra("videoID", ad.getValue());
                            context.startActivity(intent);
                        }
                        break;
                    case "2":
                        if (!StringUtils.stringEmpty(ad.getValue())) {
                            // The loop does not stop at a match, so if two channels share the
                            // name, the later index is the tab left selected. No match leaves the
                            // tab unchanged.
                            for (int i = 0; i < LeXiuApplication.channels.size(); i++) {
                                if (LeXiuApplication.channels.get(i).getChannelName().equals(ad.getValue())) {
                                    LeXiuFragment.instance().tabChannel.setCurrentTab(i);
                                }
                            }
                        }
                        break;
                    case "3":
                        if (!StringUtils.stringEmpty(ad.getValue())) {
                            ad.getValue().split("[,]");
                        }
                        break;
                    case "4":
                        if (!StringUtils.stringEmpty(ad.getValue())) {
                            intent = new Intent(context, PersonalPageActivity.class);
                            intent.putExtra("userID", ad.getValue());
                            context.startActivity(intent);
                        }
                        break;
                    case "8":
                        for (int i = 0; i < LeXiuApplication.channels.size(); i++) {
                            if (LeXiuApplication.channels.get(i).getChannelName().equals("乐摇之星")) {
                                LeXiuFragment.instance().tabChannel.setCurrentTab(i);
                            }
                        }
                        break;
                    case "5":
                    case "6":
                    case "7":
                    default:
                        break;
                }
            } else {
                //定向跳转
                intent = new Intent(context, WbActivity.class);
                if (ad != null) {
                    intent.putExtra("advertiment", ad);
                    intent.putExtra("isCompanyAd", false);
                    context.startActivity(intent);
                }
            }
        }
    }

    /**
     * 数字转换
     *
     * @param value
     * @return
     */
    public static String changeTo(String value) {
        if (!StringUtils.stringEmpty(value)) {
            // Strings of up to four characters come back unchanged. For "12345", the value 1.2345
            // is formatted as "1.2万". For "150000", the value 15.0 becomes "15万", because # drops
            // a zero digit. A non-numeric string this long makes parseDouble throw
            // NumberFormatException.
            if (value.length() > 4) {
                double result = Double.parseDouble(value) / 10000;
                DecimalFormat df = new DecimalFormat("#.#");
                value = df.format(result) + "万";
            }
        } else {
            // Empty input, as judged by StringUtils.stringEmpty, yields null rather than the input
            // string.
            value = null;
        }
        return value;
    }
}
