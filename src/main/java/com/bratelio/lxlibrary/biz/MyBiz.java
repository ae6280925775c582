/*
 * Backs the user's own pages (assets, tasks, activity lists, messages and feedback) over HTTP.
 * Each method builds a URL from Constant.My and sends either a GET or a JSON POST whose body is a
 * Parameter with only the needed fields set. In the HttpListener callback, code "0000" means
 * success: the body is parsed with Gson and handed to a listener, and any other code is reported
 * as a failure. Task lists are sorted so unclaimed tasks come first. The class keeps no fields, so
 * calls share no state.
 */
package com.bratelio.lxlibrary.biz;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bratelio.lxlibrary.bean.base.Parameter;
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
import com.bratelio.lxlibrary.biz.connector.IMyBiz;
import com.bratelio.lxlibrary.common.constant.Constant;
import com.bratelio.lxlibrary.common.utils.LogUtils;
import com.bratelio.lxlibrary.network.http.HttpListener;
import com.bratelio.lxlibrary.network.http.HttpUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import okhttp3.MediaType;

public class MyBiz implements IMyBiz {

    /**
     * A GET with no parameters. Gson returns null for an empty body, so the listener can receive
     * null instead of an empty list.
     */
    @Override
    public void getMyAssets(final IMyBiz.OnGetUserAssetFinishedListener listener) {
        String url = Constant.My.USERASSET;
        HttpUtils.getReq(url, new HttpListener() {
            @Override
            public void onResponse(String result, String body, String msg) {
                LogUtils.d("dai", "获取我的资产列表，result=" + result + ", msg=" + msg + ", body=" + body);

                //成功
                if (result.equals("0000")) {
                    List<UserAsset> UserAssetList = new Gson().fromJson(body, new TypeToken<List<UserAsset>>() {
                    }.getType());
                    listener.onSuccess(UserAssetList);
                } else {
                    // result + "" gives the same text, since result is already a non-null String
                    // here. Both code and message reach the listener, while some methods below
                    // report failure with no arguments.
                    listener.onFailed(result + "", msg);
                }
            }
        });

    }

    /**
     * Same shape as getMyAssets, parsing Exchange records from a different endpoint.
     */
    @Override
    public void getExchange(final IMyBiz.OnGetExchangeFinishedListener listener) {
        String url = Constant.My.EXCHARGEGIFTLIST;
        HttpUtils.getReq(url, new HttpListener() {
            @Override
            public void onResponse(String result, String body, String msg) {
                LogUtils.d("dai", "获取我的资产的礼物列表，result=" + result + ", msg=" + msg + ", body=" + body);

                //成功
                if (result.equals("0000")) {
                    List<Exchange> exchangeList = new Gson().fromJson(body, new TypeToken<List<Exchange>>() {
                    }.getType());
                    listener.onSuccess(exchangeList);
                } else {
                    listener.onFailed(result + "", msg);
                }
            }
        });

    }

    /**
     * Only page and typeName are set on the Parameter. The listener receives the content list of
     * the parsed FlowTwo, not the FlowTwo itself, and on failure it gets no code or message.
     */
    @Override
    public void postMyAssetsReport(String page, String typeName, final OnMyAssetsReportListener listener) {
        String url = Constant.My.FLOW;
        Parameter parameter = new Parameter();
        parameter.setPage(page);
        parameter.setTypeName(typeName);
        HttpUtils.postReq(url, new Gson().toJson(parameter), MediaType.parse("application/json; charset=utf-8"), new HttpListener() {
            @Override
            public void onResponse(String result, String body, String msg) {
                LogUtils.d("资产明细", "结果，result=" + result + ", msg=" + msg + ", body=" + body);

                //成功
                if (result.equals("0000")) {
                    System.out.println("body>>>" + body);
                    // The first and last characters of the body are cut off before parsing. For
                    // example, a body of [{"content":[...]}] becomes {"content":[...]}, read as
                    // one FlowTwo. So the body must be a one-element array or an empty array (read
                    // as no records), and a body shorter than two characters makes substring throw.
                    FlowTwo flowTwo = new Gson().fromJson(body.substring(1, body.length() - 1),FlowTwo.class);
                    List<FlowTwo.ContentBean> list = flowTwo == null ? new ArrayList<FlowTwo.ContentBean>() : flowTwo.getContent();
                    listener.onSuccess(list);
                } else {
                    listener.onFailed();
                }
            }

        });
    }


    /**
     * Orders tasks by their received flag. Equal flags compare as 0, and a received task sorts
     * after an unreceived one. Flags [true, false, true] sort to [false, true, true].
     * Collections.sort is stable, so tasks with the same flag keep the order the server sent.
     */
    class CompareUnitDailyListProgress implements Comparator<DailyListProgress> {

        @Override
        public int compare(DailyListProgress o1, DailyListProgress o2) {
            Boolean received1 = o1.isReceive();
            Boolean received2 = o2.isReceive();

            // 未领取的排在前面
            if (received1.equals(received2)) {
                return 0;
            } else if (received1) {

                return 1;

            } else {
                return -1;
            }
        }
    }


    /**
     * A GET with no parameters. The reply is parsed, sorted, and passed to the listener's
     * daily-task callbacks, which take the code and message on failure.
     */
    @Override
    public void getTheDailyTask(final OnGetTheDailyTaskFinishedListener listener) {

        // 每日任务
        String url = Constant.My.DAILYLISTPROGRESS;
        HttpUtils.getReq(url, new HttpListener() {
            @Override
            public void onResponse(String result, String body, String msg) {
                LogUtils.d("dai", "获取每日任务列表，result=" + result + ", msg=" + msg + ", body=" + body);

                //成功
                if (result.equals("0000")) {
                    List<DailyListProgress> list = new Gson().fromJson(body, new TypeToken<List<DailyListProgress>>() {
                    }.getType());
                    // The list is sorted in place before the listener sees it, so the listener
                    // always gets unclaimed tasks first.
                    Collections.sort(list, new CompareUnitDailyListProgress());
                    listener.onTheDailyTaskSuccess(list);
                } else {
                    listener.onTheDailyTaskFailed(result + "", msg);
                }
            }
        });
    }

    /**
     * Same ordering as CompareUnitDailyListProgress, applied to achievement tasks.
     */
    class CompareUnitAchievementTask implements Comparator<AchievementTaskList> {

        @Override
        public int compare(AchievementTaskList o1, AchievementTaskList o2) {
            Boolean received1 = o1.isReceive();
            Boolean received2 = o2.isReceive();

            // 未领取的排在前面
            if (received1.equals(received2)) {
                return 0;
            } else if (received1) {

                return 1;

            } else {
                return -1;
            }
        }
    }

    @Override
    public void getAchievementTask(final IMyBiz.OnGetAchievementTaskFinishedListener listener) {
        String url = Constant.My.ACHIEVEMENTTASKLIST;
        HttpUtils.getReq(url, new HttpListener() {
            @Override
            public void onResponse(String result, String body, String msg) {
                LogUtils.d("dai", "获取成就任务列表，result=" + result + ", msg=" + msg + ", body=" + body);

                //成功
                if (result.equals("0000")) {
                    List<AchievementTaskList> AchievementTaskLists = new Gson().fromJson(body, new TypeToken<List<AchievementTaskList>>() {
                    }.getType());

                    // As with daily tasks, the sort runs before the listener is called.
                    Collections.sort(AchievementTaskLists, new CompareUnitAchievementTask());
                    listener.onSuccess(AchievementTaskLists);
                } else {
                    listener.onFailed(result + "", msg);
                }
            }
        });
    }

    /**
     * Claims a reward by posting manageTaskId, taskId and taskType. The reply body is ignored, and
     * only success or failure reaches the listener.
     */
    @Override
    public void postTheDailyTask(int manageTaskId, int taskId, int taskType, final OnTheDailyTaskFinishedListener listener) {
        String url = Constant.My.RECEIVEREWARD;
        Parameter parameter = new Parameter();
        parameter.setManageTaskId(manageTaskId);
        parameter.setTaskId(taskId);
        parameter.setTaskType(taskType);
        HttpUtils.postReq(url, new Gson().toJson(parameter), MediaType.parse("application/json; charset=utf-8"), new HttpListener() {
            @Override
            public void onResponse(String result, String body, String msg) {
                LogUtils.d("领取每日任务", "dddd，result=" + result + ", msg=" + msg + ", body=" + body);

                //成功
                if (result.equals("0000")) {
                    listener.onSuccess();
                } else {
                    listener.onFailed();
                }
            }
        });
    }

    /**
     * Posts to the same reward endpoint with the same three fields as postTheDailyTask. Only the
     * listener type and log tag differ, so equal arguments produce the same request.
     */
    @Override
    public void postAchievementTask(int manageTaskId, int taskId, int taskType, final OnAchievementTaskFinishedListener listener) {
        String url = Constant.My.RECEIVEREWARD;
        Parameter parameter = new Parameter();
        parameter.setManageTaskId(manageTaskId);
        parameter.setTaskId(taskId);
        parameter.setTaskType(taskType);
        HttpUtils.postReq(url, new Gson().toJson(parameter), MediaType.parse("application/json; charset=utf-8"), new HttpListener() {
            @Override
            public void onResponse(String result, String body, String msg) {
                LogUtils.d("领取成就任务", "dddd，result=" + result + ", msg=" + msg + ", body=" + body);

                //成功
                if (result.equals("0000")) {
                    listener.onSuccess();
                } else {
                    listener.onFailed();
                }
            }
        });
    }


    /**
     * Posts only queryKey and parses LyStrategy records. The raw reply is printed to standard
     * output rather than through LogUtils.
     */
    @Override
    public void getStrategyList(String queryKey, final OnStrategyFinishedListener listener) {
        String url = Constant.My.ACTIVERAIDERS;
        Parameter parameter = new Parameter();
        parameter.setQueryKey(queryKey);
        HttpUtils.postReq(url, new Gson().toJson(parameter), MediaType.parse("application/json; charset=utf-8"), new HttpListener() {
            @Override
            public void onResponse(String result, String body, String msg) {
                System.out.println("result----" + result + "----body----" + body + "----msg" + msg);

                //成功
                if (result.equals("0000")) {
                    List<LyStrategy> nearbyList = new Gson().fromJson(body, new TypeToken<List<LyStrategy>>() {
                    }.getType());
                    listener.onSuccess(nearbyList);
                } else {
                    listener.onFailed();
                }
            }

        });

    }

    /**
     * A paged list: page and number are sent as given in the JSON body, and nothing here checks or
     * converts them. Failure passes the code and message on.
     */
    @Override
    public void getLikeList(String page, String number, final OnLikeFinishedListener listener) {
        String url = Constant.My.LIKELIST;
        Parameter parameter = new Parameter();
        parameter.setPage(page);
        parameter.setNumber(number);

        HttpUtils.postReq(url, new Gson().toJson(parameter), MediaType.parse("application/json; charset=utf-8"), new HttpListener() {
            @Override
            public void onResponse(String result, String body, String msg) {

                //成功
                if (result.equals("0000")) {
                    List<Like> likeList = new Gson().fromJson(body, new TypeToken<List<Like>>() {
                    }.getType());
                    listener.onSuccess(likeList);
                } else {
                    listener.onFailed(result, msg);
                }
            }
        });
    }

    /**
     * Same paging request as getLikeList, parsing Comment records from the comment endpoint.
     */
    @Override
    public void getCommentList(String page, String number, final OnCommentFinishedListener listener) {
        String url = Constant.My.COMMENTLIST;
        Parameter parameter = new Parameter();
        parameter.setPage(page);
        parameter.setNumber(number);
        HttpUtils.postReq(url, new Gson().toJson(parameter), MediaType.parse("application/json; charset=utf-8"), new HttpListener() {
            @Override
            public void onResponse(String result, String body, String msg) {

                //成功
                if (result.equals("0000")) {
                    List<Comment> commentList = new Gson().fromJson(body, new TypeToken<List<Comment>>() {
                    }.getType());
                    listener.onSuccess(commentList);
                } else {
                    listener.onFailed(result, msg);
                }
            }
        });
    }

    /**
     * Same paging request as getLikeList, parsing Reward records.
     */
    @Override
    public void getRewardList(String page, String number, final OnRewardFinishedListener listener) {
        String url = Constant.My.GETREWARDNEWS;
        Parameter parameter = new Parameter();
        parameter.setPage(page);
        parameter.setNumber(number);
        HttpUtils.postReq(url, new Gson().toJson(parameter), MediaType.parse("application/json; charset=utf-8"), new HttpListener() {
            @Override
            public void onResponse(String result, String body, String msg) {

                //成功
                if (result.equals("0000")) {
                    List<Reward> rewardList = new Gson().fromJson(body, new TypeToken<List<Reward>>() {
                    }.getType());
                    listener.onSuccess(rewardList);
                } else {
                    listener.onFailed(result, msg);
                }
            }
        });
    }

    /**
     * Same paging request as getLikeList, parsing MineGift records.
     */
    @Override
    public void getGiftList(String page, String number, final OnGiftFinishedListener listener) {
        String url = Constant.My.GETGIFTNEWS;
        Parameter parameter = new Parameter();
        parameter.setPage(page);
        parameter.setNumber(number);
        HttpUtils.postReq(url, new Gson().toJson(parameter), MediaType.parse("application/json; charset=utf-8"), new HttpListener() {
            @Override
            public void onResponse(String result, String body, String msg) {

                //成功
                if (result.equals("0000")) {
                    List<MineGift> giftList = new Gson().fromJson(body, new TypeToken<List<MineGift>>() {
                    }.getType());
                    listener.onSuccess(giftList);
                } else {
                    listener.onFailed(result, msg);
                }
            }
        });
    }


    /**
     * A GET with no parameters, parsing News records. Failure passes the code and message on.
     */
    @Override
    public void getNewsList(final OnNewsFinishedListener listener) {
        String url = Constant.My.GET_NOTFICATION;
        HttpUtils.getReq(url, new HttpListener() {
            @Override
            public void onResponse(String result, String body, String msg) {
                LogUtils.d("dai", "获取消息列表，result=" + result + ", msg=" + msg + ", body=" + body);

                //成功
                if (result.equals("0000")) {
                    List<News> newsList = new Gson().fromJson(body, new TypeToken<List<News>>() {
                    }.getType());
                    listener.onSuccess(newsList);
                } else {
                    listener.onFailed(result, msg);
                }
            }
        });

    }

    /**
     * A GET with no parameters, parsing PrivateMessage records.
     */
    @Override
    public void getPrivateMessageList(final OnPrivateMessageFinishedListener listener) {
        String url = Constant.My.GET_MESSAGE;

        HttpUtils.getReq(url, new HttpListener() {
            @Override
            public void onResponse(String result, String body, String msg) {
                LogUtils.d("dai", "获取私信列表，result=" + result + ", msg=" + msg + ", body=" + body);

                //成功
                if (result.equals("0000")) {
                    List<PrivateMessage> privateMessageList = new Gson().fromJson(body, new TypeToken<List<PrivateMessage>>() {
                    }.getType());
                    listener.onSuccess(privateMessageList);
                } else {
                    listener.onFailed(result, msg);
                }
            }
        });
    }

    /**
     * A GET with no parameters, parsing CommonProblem records.
     */
    @Override
    public void getCommonProblemList(final OnCommonProblemFinishedListener listener) {
        String url = Constant.My.GETCOMMONPROBLEM;
        HttpUtils.getReq(url, new HttpListener() {
            @Override
            public void onResponse(String result, String body, String msg) {
                LogUtils.d("dai", "获取常见问题列表，result=" + result + ", msg=" + msg + ", body=" + body);

                //成功
                if (result.equals("0000")) {
                    List<CommonProblem> commonProblemList = new Gson().fromJson(body, new TypeToken<List<CommonProblem>>() {
                    }.getType());
                    listener.onSuccess(commonProblemList);
                } else {
                    listener.onFailed(result, msg);
                }
            }
        });
    }

    /**
     * Sends the opinion text and contact details in the Parameter's opinion and contact fields.
     * The reply body is ignored, and failure carries no detail.
     */
    @Override
    public void postFeedback(String opinion, String contactWay, final OnFeedbackListener listener) {
        String url = Constant.My.SETOPINION;
        Parameter parameter = new Parameter();
        parameter.setOpinion(opinion);
        parameter.setContact(contactWay);
        HttpUtils.postReq(url, new Gson().toJson(parameter), MediaType.parse("application/json; charset=utf-8"), new HttpListener() {
            @Override
            public void onResponse(String result, String body, String msg) {
                LogUtils.d("意见反馈", "结果，result=" + result + ", msg=" + msg + ", body=" + body);

                //成功
                if (result.equals("0000")) {
                    listener.onSuccess();
                } else {
                    listener.onFailed();
                }
            }
        });
    }


}
