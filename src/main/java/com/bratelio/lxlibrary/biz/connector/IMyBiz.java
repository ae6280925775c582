/*
 * Groups the personal-centre requests behind one interface. Each get or post method takes its own
 * listener and returns void, so every result reaches the caller only through that listener. Most
 * listeners report failure with a status and an info string, but OnMyAssetsReportListener,
 * OnTheDailyTaskFinishedListener, OnStrategyFinishedListener, OnAchievementTaskFinishedListener
 * and OnFeedbackListener fail without detail. Several calls take no user id or token parameter:
 * the achievement task calls, private messages, news, common problems, the daily task calls,
 * exchange and assets.
 */
package com.bratelio.lxlibrary.biz.connector;

import com.bratelio.lxlibrary.bean.mine.AchievementTaskList;
import com.bratelio.lxlibrary.bean.mine.Comment;
import com.bratelio.lxlibrary.bean.mine.CommonProblem;
import com.bratelio.lxlibrary.bean.mine.DailyListProgress;
import com.bratelio.lxlibrary.bean.mine.Exchange;
import com.bratelio.lxlibrary.bean.mine.FlowTwo;
import com.bratelio.lxlibrary.bean.mine.Like;
import com.bratelio.lxlibrary.bean.mine.LyStrategy;
import com.bratelio.lxlibrary.bean.mine.MineGift;
import com.bratelio.lxlibrary.bean.mine.News;
import com.bratelio.lxlibrary.bean.mine.PrivateMessage;
import com.bratelio.lxlibrary.bean.mine.Reward;
import com.bratelio.lxlibrary.bean.mine.UserAsset;

import java.util.List;

public interface IMyBiz {


    /**
     * Result of getMyAssets: the asset list, or a status and info pair on failure.
     */
    interface OnGetUserAssetFinishedListener {
        void onSuccess(List<UserAsset> userAssetList);

        void onFailed(String status, String info);
    }

  /*兑换记录*/

    interface OnGetExchangeFinishedListener {
        /**
         * Delivers the exchange list requested by getExchange.
         */
        void onSuccess(List<Exchange> exchangelist);

        void onFailed(String status, String info);
    }

    interface OnMyAssetsReportListener {
        /**
         * Result of postMyAssetsReport. Entries are the nested FlowTwo.ContentBean type, not
         * FlowTwo itself.
         */
        void onSuccess(List<FlowTwo.ContentBean> flowList);

        void onFailed();
    }


    /**
     * Completion of postTheDailyTask; neither callback carries data.
     */
    interface OnTheDailyTaskFinishedListener {
        void onSuccess();

        void onFailed();
    }

    /**
     * Result of getTheDailyTask. Its methods are named onTheDailyTaskSuccess and
     * onTheDailyTaskFailed instead of onSuccess and onFailed. With the usual names,
     * onSuccess(List) would share an erased signature with the other listeners and could not be
     * implemented by the same class.
     */
    interface OnGetTheDailyTaskFinishedListener {
        void onTheDailyTaskSuccess(List<DailyListProgress> dailyList);

        void onTheDailyTaskFailed(String status, String info);
    }


    interface OnLikeFinishedListener {
        void onSuccess(List<Like> likeList);

        void onFailed(String status, String info);
    }

    /**
     * Result of getCommentList. getCommentList, getLikeList, getRewardList and getGiftList all
     * take userId and token.
     */
    interface OnCommentFinishedListener {
        void onSuccess(List<Comment> commentList);

        void onFailed(String status, String info);
    }

    interface OnGiftFinishedListener {
        void onSuccess(List<MineGift> mineGiftList);

        void onFailed(String status, String info);
    }

    interface OnRewardFinishedListener {
        void onSuccess(List<Reward> rewardList);

        void onFailed(String status, String info);
    }


    /**
     * Result of getStrategyList, which takes only a userId; failure has no detail.
     */
    interface OnStrategyFinishedListener {
        void onSuccess(List<LyStrategy> strategyList);

        void onFailed();
    }

    /**
     * Completion of postAchievementTask; no data is passed either way.
     */
    interface OnAchievementTaskFinishedListener {
        void onSuccess();

        void onFailed();
    }

    /**
     * Result of getAchievementTask, which takes no arguments besides the listener.
     */
    interface OnGetAchievementTaskFinishedListener {
        void onSuccess(List<AchievementTaskList> achievementTaskList);

        void onFailed(String status, String info);
    }


    interface OnPrivateMessageFinishedListener {
        void onSuccess(List<PrivateMessage> privateMessageList);

        void onFailed(String status, String info);
    }


    interface OnNewsFinishedListener {
        void onSuccess(List<News> newsList);

        void onFailed(String status, String info);
    }

    interface OnCommonProblemFinishedListener {
        void onSuccess(List<CommonProblem> commonProblemlList);

        void onFailed(String status, String info);
    }

    /**
     * Completion of postFeedback, which sends a userId and content string.
     */
    interface OnFeedbackListener {
        void onSuccess();

        void onFailed();
    }

    void getCommentList(String userId, String token, OnCommentFinishedListener listener);

    void getLikeList(String userId, String token, OnLikeFinishedListener listener);

    void getRewardList(String userId, String token, OnRewardFinishedListener listener);

    void getGiftList(String userId, String token, OnGiftFinishedListener listener);

    void getStrategyList(String userId, OnStrategyFinishedListener listener);

    void getAchievementTask(OnGetAchievementTaskFinishedListener listener);

    /**
     * taskId, groupId and isComplete are plain ints, the same shape that postTheDailyTask takes.
     */
    void postAchievementTask(int taskId, int groupId, int isComplete, OnAchievementTaskFinishedListener listener);

    void getPrivateMessageList(OnPrivateMessageFinishedListener listener);

    void getNewsList(OnNewsFinishedListener listener);

    void getCommonProblemList(OnCommonProblemFinishedListener listener);

    void postFeedback(String userId, String content, OnFeedbackListener listener);

    void getTheDailyTask(OnGetTheDailyTaskFinishedListener listener);

    void postTheDailyTask(int taskId, int groupId, int isComplete, OnTheDailyTaskFinishedListener listener);

    void postMyAssetsReport(String userId, String accessToken, OnMyAssetsReportListener listener);

    void getExchange(OnGetExchangeFinishedListener listener);

    void getMyAssets(OnGetUserAssetFinishedListener listener);
}
