/*
 * Sends forward and delete requests for a video through the operate biz and reports each outcome
 * to the view. Both methods use the same listener type, and callbacks reach the view directly,
 * without a handler.
 */
package com.bratelio.lxlibrary.presenter.lexiu;

import com.bratelio.lxlibrary.biz.VideoOperateBiz;
import com.bratelio.lxlibrary.biz.connector.IVideoOperateBiz;
import com.bratelio.lxlibrary.view.IVideoMoreView;

public class VideoMorePresenter {

    private IVideoOperateBiz mVideoOperateBiz;
    private IVideoMoreView mIVideoMoreView;

    public VideoMorePresenter(IVideoMoreView iVideoMoreView) {
        mIVideoMoreView = iVideoMoreView;
        mVideoOperateBiz = new VideoOperateBiz();
    }

    /**
     * 转发视频
     *
     * @param videoId 视频id
     */
    public void postTransmit(String videoId) {
        // Success and failure go to separate view methods, and the failure carries the server's
        // code and message.
        mVideoOperateBiz.postTransmit(videoId, new IVideoOperateBiz
                .OnTransmitListener() {
            @Override
            public void onSuccess() {
                mIVideoMoreView.showTransmitSuccess();
            }

            @Override
            public void onFailed(String responseCode, String responseMessage) {
                mIVideoMoreView.showTransmitFailed(responseCode, responseMessage);
            }
        });
    }

    /**
     * 删除当前用户的视频
     *
     * @param userId  用户id
     * @param bundleId 视频id
     */
    public void deleteVideo(String userId, String bundleId) {
        // Deletion reuses the transmit listener type, so its callbacks have the same shape as a
        // forward's.
        mVideoOperateBiz.postDelete(userId, bundleId, new IVideoOperateBiz.OnTransmitListener() {
            @Override
            public void onSuccess() {
                // A success is reported as two nulls, so deleteResult treats a null code as a
                // deleted video.
                mIVideoMoreView.deleteResult(null, null);
            }

            @Override
            public void onFailed(String delCode, String delMessage) {
                mIVideoMoreView.deleteResult(delCode, delMessage);
            }
        });
    }
}
