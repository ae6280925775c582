/*
 * Actions on a video: reading a Balance list for awards, sending an award, setting attention on a
 * target, liking, transmitting and deleting. Each method returns void and reports through a
 * listener.
 */
package com.bratelio.lxlibrary.biz.connector;

import com.bratelio.lxlibrary.bean.lexiu.Balance;
import com.bratelio.lxlibrary.bean.lexiu.LikeData;

import java.util.List;

public interface IVideoOperateBiz {
    interface OnGetVideoAwardlListener {
        void onSuccess(List<Balance> balanceList);

        void onFailed();
    }

    void getVideoAward(String userId, OnGetVideoAwardlListener listener);

    interface OnVideoAwardlListener {
        void onSuccess();

        void onFailed();
    }

    /**
     * The award amount is passed as a String, and failure carries no detail.
     */
    void postVideoAward(String videoId, String money, OnVideoAwardlListener listener);

    interface OnVideoAttentionListener {
        void onSuccess();

        void onFailed(String status, String info);
    }

    /**
     * status is an int here; failure returns status and info strings.
     */
    void postVideoAttention(String targetId, int status, OnVideoAttentionListener listener);

    interface OnVideoLikeListener {
        void onSuccess(List<LikeData> likeDataList);

        void onFailed(String status, String info);
    }

    /**
     * Success returns a LikeData list, not just a confirmation.
     */
    void postVideoLike(String videoId, OnVideoLikeListener listener);

    interface OnTransmitListener {
        void onSuccess();

        void onFailed(String status, String info);
    }

    void postTransmit(String videoId, OnTransmitListener listener);

    interface OnDeleteListener {
        void onSuccess();

        /**
         * onFailed takes a single status string.
         */
        void onFailed(String status);
    }


    /**
     * postDelete reports through OnTransmitListener, so its failures carry a status and an info
     * string.
     */
    void postDelete(String videoId, String time, OnTransmitListener listener);

}
