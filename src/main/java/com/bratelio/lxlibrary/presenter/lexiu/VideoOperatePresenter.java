/*
 * Likes a video and follows or unfollows a user, posting each result to the view on the
 * application-wide handler. Each request reports through a single view method. Which case happened
 * depends on which arguments are empty or null.
 */
package com.bratelio.lxlibrary.presenter.lexiu;

import com.bratelio.lxlibrary.application.LeXiuApplication;
import com.bratelio.lxlibrary.bean.lexiu.LikeData;
import com.bratelio.lxlibrary.biz.VideoOperateBiz;
import com.bratelio.lxlibrary.biz.connector.IVideoOperateBiz;
import com.bratelio.lxlibrary.view.IVideoOperateView;

import java.util.List;

/**
 * title：视频点赞、关注
 */
public class VideoOperatePresenter {

    /**
     * Created in the constructor and shared by both requests.
     */
    private IVideoOperateBiz videoOperateBiz;
    private IVideoOperateView videoOperateView;

    public VideoOperatePresenter(IVideoOperateView videoOperateView) {
        this.videoOperateView = videoOperateView;
        videoOperateBiz = new VideoOperateBiz();
    }

    /**
     * 用户点赞当前视频
     * @param bundleId
     */
    public void executeLike(String bundleId) {
        videoOperateBiz.postVideoLike(bundleId, new IVideoOperateBiz.OnVideoLikeListener() {

            @Override
            public void onSuccess(final  List<LikeData> likeDataList) {
                LeXiuApplication.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        // Success is signalled by empty code and message strings together with the
                        // like list.
                        videoOperateView.executeLike("","",likeDataList);
                    }
                });

            }

            @Override
            public void onFailed(final String responseCode, final String responseMessage) {
                LeXiuApplication.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        // Failure passes the server's code and message with a null list, so a null
                        // list marks a failed like.
                        videoOperateView.executeLike(responseCode,responseMessage,null);
                    }
                });

            }
        });
    }

    /**
     * 关注/取消关注用户
     *
     * @param userId
     * @param state  关注与取消关注的状态
     */
    public void executeAttention(String userId, final int state) {
        // The state is passed to the biz unchanged; here 0 means follow.
        videoOperateBiz.postVideoAttention(userId, state, new IVideoOperateBiz.OnVideoAttentionListener() {
            @Override
            public void onSuccess() {
                LeXiuApplication.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        // State 0 reports true (now following) and any other value reports false.
                        // For example, state 1 gives executeAttention(false, null, null).
                        if(state==0){
                            videoOperateView.executeAttention(true,null,null);
                        }else{
                            videoOperateView.executeAttention(false,null,null);
                        }
                    }
                });

            }

            @Override
            public void onFailed(final String responseCode, final String responseMessage) {
                LeXiuApplication.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        // A null Boolean marks failure, so the view must check for null before
                        // unboxing it.
                        videoOperateView.executeAttention(null,responseCode,responseMessage);
                    }
                });
            }
        });
    }
}
