/*
 * Builds and sends the room-related HTTP requests of the live client. Each static method fills one
 * request object from its arguments and hands it to HttpReq.postReq together with an endpoint from
 * RequestConstant.ROOM, the inherited MEDIA_TYPE, a tag and the expected response class. No method
 * returns a value or keeps state, so replies reach callers outside these methods. Most calls tag
 * the request with a fresh temporary UUID, while loginRoomReq, gagUserReq and queryUserGagReq take
 * the tag from the caller. filterMsgReq differs: it posts JSON with the user's token to a
 * RequestConstant.XIAODAO endpoint and publishes its own FilterMsgResp on the default EventBus.
 */
package com.bratelio.leyaoxiu2.live.logic;

import com.bratelio.leyaoxiu2.live.UserManager;
import com.bratelio.leyaoxiu2.live.common.constant.RequestConstant;
import com.bratelio.leyaoxiu2.live.common.utils.GsonUtil;
import com.bratelio.leyaoxiu2.live.common.utils.UUIDUtil;
import com.bratelio.leyaoxiu2.live.network.http.HttpListener;
import com.bratelio.leyaoxiu2.live.network.http.HttpReq;
import com.bratelio.leyaoxiu2.live.protocol.room.CreateRoomReq;
import com.bratelio.leyaoxiu2.live.protocol.room.CreateRoomResp;
import com.bratelio.leyaoxiu2.live.protocol.room.FilterMsgReq;
import com.bratelio.leyaoxiu2.live.protocol.room.FilterMsgResp;
import com.bratelio.leyaoxiu2.live.protocol.room.FinishCreateRoomReq;
import com.bratelio.leyaoxiu2.live.protocol.room.FinishCreateRoomResp;
import com.bratelio.leyaoxiu2.live.protocol.room.GagUserReq;
import com.bratelio.leyaoxiu2.live.protocol.room.GagUserResp;
import com.bratelio.leyaoxiu2.live.protocol.room.IsStopTalkingReq;
import com.bratelio.leyaoxiu2.live.protocol.room.IsStopTalkingResp;
import com.bratelio.leyaoxiu2.live.protocol.room.LoginRoomReq;
import com.bratelio.leyaoxiu2.live.protocol.room.LoginRoomResp;
import com.bratelio.leyaoxiu2.live.protocol.room.QueryRoomDetailReq;
import com.bratelio.leyaoxiu2.live.protocol.room.QueryRoomDetailResp;
import com.bratelio.leyaoxiu2.live.protocol.room.QueryRoomInfosByIdReq;
import com.bratelio.leyaoxiu2.live.protocol.room.QueryRoomInfosByIdResp;
import com.bratelio.leyaoxiu2.live.protocol.room.QueryRoomRankReq;
import com.bratelio.leyaoxiu2.live.protocol.room.QueryRoomRankResp;
import com.bratelio.leyaoxiu2.live.protocol.room.QueryRoomUserListReq;
import com.bratelio.leyaoxiu2.live.protocol.room.QueryRoomUserListResp;
import com.bratelio.leyaoxiu2.live.protocol.room.QuitRoomReq;
import com.bratelio.leyaoxiu2.live.protocol.room.QuitRoomResp;
import com.bratelio.leyaoxiu2.live.protocol.room.RoomHeartbeatReq;
import com.bratelio.leyaoxiu2.live.protocol.room.RoomHeartbeatResp;
import com.bratelio.leyaoxiu2.live.protocol.room.SensitiveWordsReq;
import com.bratelio.leyaoxiu2.live.protocol.room.SensitiveWordsResp;
import com.bratelio.leyaoxiu2.live.protocol.room.SwitchRoomReq;
import com.bratelio.leyaoxiu2.live.protocol.room.SwitchRoomResp;
import com.bratelio.leyaoxiu2.live.protocol.tcp.RoomMsgNotify;

import org.greenrobot.eventbus.EventBus;

public class RoomLogic extends BaseLogic {

    /**
     * 房主发起创建直播房请求
     *
     * @param roomTitle
     * @param roomTopic
     * @param roomBackground
     * @param userLocation
     */
    public static void createRoomReq(String userId, String roomTitle, String roomTopic, String roomBackground, String userLocation,String roomBackgroundType,String type) {
        // Arguments are copied into the request without checks, so null or empty values go out as
        // given. roomBackgroundType and type are plain strings whose accepted values are not
        // decided here.
        CreateRoomReq req = new CreateRoomReq();
        req.setUserId(userId);
        req.setRoomTitle(roomTitle);
        req.setRoomBackground(roomBackground);
        req.setRoomTopic(roomTopic);
        req.setUserLocation(userLocation);
        req.setType(type);
        req.setRoomBackgroundType(roomBackgroundType);

        // A new temporary UUID is made on every call, so two create requests in a row carry
        // different tags.
        String uuid = UUIDUtil.getTempUUID();
        HttpReq.postReq(RequestConstant.ROOM.CREATE_ROOM, req, MEDIA_TYPE, uuid, CreateRoomResp.class);
    }

    /**
     * 请求房间信息
     *
     * @param roomId
     */
    public static void queryRoomInfo(String userId, String roomId) {
        // userId is sent alongside the roomId being looked up, and the reply type given is
        // QueryRoomDetailResp.
        QueryRoomDetailReq req = new QueryRoomDetailReq();
        req.setUserId(userId);
        req.setRoomId(roomId);

        String uuid = UUIDUtil.getTempUUID();
        HttpReq.postReq(RequestConstant.ROOM.QUERY_ROOM_DETAIL, req, MEDIA_TYPE, uuid, QueryRoomDetailResp.class);
    }

    /**
     * 结束直播
     *
     * @param userId
     * @param roomId
     */
    public static void finishRoomReq(String userId, String roomId) {
        // The body has the same userId/roomId shape as quitRoomReq, but it goes to FINISH_ROOM
        // with a FinishCreateRoomResp reply type, so the two calls are not interchangeable.
        FinishCreateRoomReq req = new FinishCreateRoomReq();
        req.setUserId(userId);
        req.setRoomId(roomId);
        String uuid = UUIDUtil.getTempUUID();
        HttpReq.postReq(RequestConstant.ROOM.FINISH_ROOM, req, MEDIA_TYPE, uuid, FinishCreateRoomResp.class);
    }

    /**
     * 请求房间内用户列表
     *
     * @param userId
     * @param roomId
     * @param pageNo
     * @param pageSize
     */
    public static void queryRoomUserListReq(String userId, String roomId, int pageNo, int pageSize) {
        QueryRoomUserListReq req = new QueryRoomUserListReq();
        req.setUserId(userId);
        req.setRoomId(roomId);
        // pageNo and pageSize are forwarded unchanged. Whether pages start at 0 or 1, and any size
        // limit, are not decided in this method.
        req.setPageNo(pageNo);
        req.setPageSize(pageSize);

        String uuid = UUIDUtil.getTempUUID();
        HttpReq.postReq(RequestConstant.ROOM.QUERY_ROOM_USER_LIST, req, MEDIA_TYPE, uuid, QueryRoomUserListResp.class);
    }

    /**
     * 登陆进入房间
     *
     * @param userId
     * @param roomId
     */
    public static void loginRoomReq(String userId, String roomId, String requestTag) {
        LoginRoomReq req = new LoginRoomReq();
        req.setUserId(userId);
        req.setRoomId(roomId);
        // No UUID is generated here. The caller's requestTag fills the tag slot, so the caller
        // knows the tag this login request carries.
        HttpReq.postReq(RequestConstant.ROOM.LOGIN_ROOM, req, MEDIA_TYPE, requestTag, LoginRoomResp.class);
    }

    /**
     * 退出房间
     *
     * @param userId
     * @param roomId
     */
    public static void quitRoomReq(String userId, String roomId) {
        QuitRoomReq req = new QuitRoomReq();
        req.setUserId(userId);
        req.setRoomId(roomId);
        String uuid = UUIDUtil.getTempUUID();
        HttpReq.postReq(RequestConstant.ROOM.QUIT_ROOM, req, MEDIA_TYPE, uuid, QuitRoomResp.class);
    }


    /**
     * 请求房间内贡献值排行
     *
     * @param userId
     * @param roomId
     * @param pageNo
     * @param pageSize
     */
    public static void queryRoomRankReq(String userId, String roomId, String anchorId, int pageNo, int pageSize) {
        QueryRoomRankReq req = new QueryRoomRankReq();
        // anchorId is sent besides userId and roomId. Paging values pass through unchanged, as in
        // queryRoomUserListReq.
        req.setAnchorId(anchorId);
        req.setUserId(userId);
        req.setRoomId(roomId);
        req.setPageNo(pageNo);
        req.setPageSize(pageSize);

        String uuid = UUIDUtil.getTempUUID();
        HttpReq.postReq(RequestConstant.ROOM.QUERY_ROOM_STAR_RANK, req, MEDIA_TYPE, uuid, QueryRoomRankResp.class);
    }


    /**
     * 房间心跳请求
     *
     * @param userId
     * @param roomId
     * @param isAnthor
     */
    public static void roomHeartbeatReq(String userId, String roomId, int isAnthor) {
        RoomHeartbeatReq req = new RoomHeartbeatReq();
        req.setUserId(userId);
        req.setRoomId(roomId);
        // isAnthor is an int flag sent as given, with no range check. Each heartbeat gets its own
        // fresh UUID tag.
        req.setIsAnthor(isAnthor);

        String uuid = UUIDUtil.getTempUUID();
        HttpReq.postReq(RequestConstant.ROOM.ROOM_HEARTBEAT, req, MEDIA_TYPE, uuid, RoomHeartbeatResp.class);
    }

    /**
     * 禁言用户
     *
     * @param userId
     * @param stopUserId
     * @param roomId
     * @param isStop
     * @param requestTag
     */
    public static void gagUserReq(String userId, String stopUserId, String roomId, boolean isStop, String requestTag) {
        GagUserReq req = new GagUserReq();
        req.setUserId(userId);
        // Both values of isStop go through this same call for stopUserId, while userId is the user
        // making the request. The caller's requestTag is used instead of a generated UUID.
        req.setStop(isStop);
        req.setRoomId(roomId);
        req.setStopUserId(stopUserId);

        HttpReq.postReq(RequestConstant.ROOM.GAG_USER, req, MEDIA_TYPE, requestTag, GagUserResp.class);
    }


    /**
     * 查询用户是否被禁言
     *
     * @param userId
     * @param queryUserId
     * @param roomId
     * @param requestTag
     */
    public static void queryUserGagReq(String userId, String queryUserId, String roomId, String requestTag) {
        IsStopTalkingReq req = new IsStopTalkingReq();
        req.setRoomId(roomId);
        req.setUserId(userId);
        // queryUserId is the user being checked and userId the one asking. Like gagUserReq, this
        // reuses the caller's requestTag.
        req.setQueryUserId(queryUserId);
        HttpReq.postReq(RequestConstant.ROOM.IS_STOPTALKING, req, MEDIA_TYPE, requestTag, IsStopTalkingResp.class);
    }


    /**
     * 根据房间id批量查询房间信息
     *
     * @param userId
     * @param roomIds
     */
    public static void queryRoomInfosById(String userId, String roomIds) {
        QueryRoomInfosByIdReq req = new QueryRoomInfosByIdReq();
        req.setUserId(userId);
        // roomIds is one String sent as given. This method neither splits nor validates it, so the
        // caller sets its format.
        req.setRoomIds(roomIds);

        String uuid = UUIDUtil.getTempUUID();
        HttpReq.postReq(RequestConstant.ROOM.QUERY_ROOMINFOS_BY_ID, req, MEDIA_TYPE, uuid, QueryRoomInfosByIdResp.class);
    }

    /**
     * 请求切换房间，直接传入要切换的房间id
     *
     * @param userId  房间内用户id
     * @param roomId  直播房间id
     */
    public static void switchRoomReq(String userId, String roomId) {
		// Only the target room id and the user are sent. No quit request for a current room is
		// made in this method.
		SwitchRoomReq req = new SwitchRoomReq();
        req.setUserId(userId);
        req.setRoomId(roomId);
        String uuid = UUIDUtil.getTempUUID();
        HttpReq.postReq(RequestConstant.ROOM.SWITCH_ROOM, req, MEDIA_TYPE, uuid, SwitchRoomResp.class);
    }

    /**
     * 检查消息内容，结果通过 EventBus 发出
     */
    public static void filterMsgReq(String requestTag,final RoomMsgNotify notify) {
        FilterMsgReq req = new FilterMsgReq();
        // notify must be non-null, because its content is read here before any request is built.
        // The type field is fixed to Describe on every call.
        req.setComment(notify.getContent());
        req.setType("Describe");
        // Unlike the other methods, the body is serialised to JSON here with GsonUtil and sent
        // with the current token from UserManager through postReqWithHead. The reply goes to the
        // inline listener rather than to a response class.
        HttpReq.postReqWithHead(RequestConstant.XIAODAO.FILTER_MSG, GsonUtil.getInstance().toJson(req), MEDIA_TYPE, UserManager.getInstance().getToken(), new HttpListener() {
            @Override
            public void onResponse(String result, String data, String msg) {
                // The listener wraps result and msg together with the original notify. A
                // subscriber receiving this FilterMsgResp from the default EventBus can therefore
                // tell which message was checked. The data argument is not copied.
                FilterMsgResp resp = new FilterMsgResp();
                resp.setResult(result);
                resp.setMsg(msg);
                resp.setNotify(notify);
                EventBus.getDefault().post(resp);
            }
        });
    }

    /**
     * 请求屏敝字
     */
    public static void sensitiveWordsReq(String content) {
        // Only content is sent, with no user or room id, under a fresh UUID tag.
        SensitiveWordsReq req = new SensitiveWordsReq();
        req.setContent(content);
        String uuid = UUIDUtil.getTempUUID();
        HttpReq.postReq(RequestConstant.ROOM.SENSITIVE_WORDS, req, MEDIA_TYPE, uuid, SensitiveWordsResp.class);
    }
}
