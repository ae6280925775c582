/*
 * Picks rank badge backgrounds for rank strings: "V0" to "V3", "V4" to "V6" and "V7" to "V9" each
 * share one mipmap, and "V" and "P" share a fourth. setRank works on a TextView directly, while
 * getRankIconByLevel only returns a drawable id for the caller to apply.
 */
package com.bratelio.leyaoxiu2.live.common.utils;

import android.view.View;
import android.widget.TextView;

import com.bratelio.leyaoxiu2.R;

public class RankUtil {
    /**
     * 设置等级样式
     * @param rank
     * @param iv_rank
     */
    public static void setRank(String rank, TextView iv_rank) {
        // A non-null view is hidden with GONE, and no text or background is set on it.
        if (iv_rank != null) {
            iv_rank.setVisibility(View.GONE);
        } else if (iv_rank != null && rank != null) {
            iv_rank.setText(rank);
            switch (rank){
                case "V0":
                case "V1":
                case "V2":
                case "V3":
                    iv_rank.setBackgroundResource(R.mipmap.ic_live_rank_v1_3);
                    break;
                case "V4":
                case "V5":
                case "V6":
                    iv_rank.setBackgroundResource(R.mipmap.ic_live_rank_v4_6);
                    break;
                case "V7":
                case "V8":
                case "V9":
                    iv_rank.setBackgroundResource(R.mipmap.ic_live_rank_v7_9);
                    break;
                case "V":
                case "P":
                    iv_rank.setBackgroundResource(R.mipmap.ic_live_rank_v_p);
                    break;
                default:
                    iv_rank.setText("T");
                    iv_rank.setBackgroundResource(R.mipmap.ic_live_rank_v1_3);
                    break;
            }
        }
    }

    public static int getRankIconByLevel(String rank){

        // The v1_3 icon is the fallback for a null rank, so null gives the same id as "V0" to
        // "V3".
        int iconId = R.mipmap.ic_live_rank_v1_3;
        if(null == rank){
            return  iconId;
        }

        switch (rank){
            case "V0":
            case "V1":
            case "V2":
            case "V3":
                iconId = R.mipmap.ic_live_rank_v1_3;
                break;
            case "V4":
            case "V5":
            case "V6":
                iconId = R.mipmap.ic_live_rank_v4_6;
                break;
            case "V7":
            case "V8":
            case "V9":
                iconId = R.mipmap.ic_live_rank_v7_9;
                break;
            case "V":
            case "P":
            // Any string outside the listed cases falls into the "V"/"P" group: "X" or lowercase
            // "v5" returns ic_live_rank_v_p, while "V5" returns ic_live_rank_v4_6.
            default:
                iconId = R.mipmap.ic_live_rank_v_p;
                break;
        }

        return iconId;
    }
}
