/*
 * Sends the user-account requests of the live client in the same way as the room requests. Each
 * static method fills one request object from its arguments and passes it to HttpReq.postReq with
 * an endpoint from RequestConstant.USER, the inherited MEDIA_TYPE, a tag and the expected response
 * class. No method returns a value or holds state. queryUserInfo and attentionUser take the tag
 * from the caller, and every other method makes a fresh temporary UUID. loginOutReq,
 * checkAnchorJurisdictionReq and updateUserInfoReq set no request fields in this class.
 */
package com.bratelio.leyaoxiu2.live.logic;

import com.bratelio.leyaoxiu2.live.common.constant.RequestConstant;
import com.bratelio.leyaoxiu2.live.common.utils.UUIDUtil;
import com.bratelio.leyaoxiu2.live.network.http.HttpReq;
import com.bratelio.leyaoxiu2.live.protocol.user.AttentionReq;
import com.bratelio.leyaoxiu2.live.protocol.user.AttentionResp;
import com.bratelio.leyaoxiu2.live.protocol.user.CheckAnchorJurisdictionReq;
import com.bratelio.leyaoxiu2.live.protocol.user.CheckAnchorJurisdictionResp;
import com.bratelio.leyaoxiu2.live.protocol.user.CheckUserAuthReq;
import com.bratelio.leyaoxiu2.live.protocol.user.CheckUserAuthResp;
import com.bratelio.leyaoxiu2.live.protocol.user.GetValidCodeReq;
import com.bratelio.leyaoxiu2.live.protocol.user.GetValidCodeResp;
import com.bratelio.leyaoxiu2.live.protocol.user.LoginOutReq;
import com.bratelio.leyaoxiu2.live.protocol.user.LoginOutResp;
import com.bratelio.leyaoxiu2.live.protocol.user.QueryUserInfoReq;
import com.bratelio.leyaoxiu2.live.protocol.user.QueryUserInfoResp;
import com.bratelio.leyaoxiu2.live.protocol.user.QueryUserLedouReq;
import com.bratelio.leyaoxiu2.live.protocol.user.QueryUserLedouResp;
import com.bratelio.leyaoxiu2.live.protocol.user.ReportUserReq;
import com.bratelio.leyaoxiu2.live.protocol.user.ReportUserResp;
import com.bratelio.leyaoxiu2.live.protocol.user.UpdateUserInfoReq;
import com.bratelio.leyaoxiu2.live.protocol.user.UpdateUserInfoResp;
import com.bratelio.leyaoxiu2.live.protocol.user.UserLiveAuthReq;
import com.bratelio.leyaoxiu2.live.protocol.user.UserLiveAuthResp;

public class UserLogic extends BaseLogic {

    /**
     * 请求用户信息
     *
     * @param userId       请求用户的id
     * @param queryUserId  要查询的用户id
     */
    public static void queryUserInfo(String userId, String queryUserId, String requestTag) {
        // userId is the user asking and queryUserId the user looked up. The caller's requestTag
        // replaces a generated UUID, so the caller knows this request's tag.
        QueryUserInfoReq req = new QueryUserInfoReq();
        req.setUserId(userId);
        req.setQueryUserId(queryUserId);
        HttpReq.postReq(RequestConstant.USER.QUERY_USER_INFO, req, MEDIA_TYPE, requestTag, QueryUserInfoResp.class);
    }

    /**
     * 请求乐豆数量
     *
     * @param userId
     */
    public static void queryUserLedou(String userId) {
        // Only userId is sent, under a fresh UUID tag created per call.
        QueryUserLedouReq req = new QueryUserLedouReq();
        req.setUserId(userId);

        String uuid = UUIDUtil.getTempUUID();
        HttpReq.postReq(RequestConstant.USER.QUERY_USER_LEDOU, req, MEDIA_TYPE, uuid, QueryUserLedouResp.class);
    }

    /**
     * 请求关注用户
     *
     * @param userId
     */
    public static void attentionUser(String userId, String operateId, boolean isFocus, String uuid) {
        AttentionReq req = new AttentionReq();
        req.setUserId(userId);
        req.setOperateId(operateId);
        // The conditional yields isFocus itself, so one call covers both values. operateId is sent
        // as given, and the tag is the caller's uuid rather than a new one.
        req.setFocus(isFocus ? true : false);

        HttpReq.postReq(RequestConstant.USER.ATTENTION_USER, req, MEDIA_TYPE, uuid, AttentionResp.class);
    }


    /**
     * 请求举报用户
     */
    public static void reportUser(String userId, String reportId, String roomId) {
        ReportUserReq req = new ReportUserReq();
        // roomId goes into setReportRoomId and reportId into setReportUserId. The parameter order
        // (reportId before roomId) therefore differs from the order of the fields set here.
        req.setUserId(userId);
        req.setReportRoomId(roomId);
        req.setReportUserId(reportId);
        String uuid = UUIDUtil.getTempUUID();
        HttpReq.postReq(RequestConstant.USER.REPORT_USER, req, MEDIA_TYPE, uuid, ReportUserResp.class);
    }


    /**
     * 用户开始直播认证
     */
    public static void userLiveAuthReq(String userId, String realName, String idCard, String mobileNo, String mobileCode, String idCardPic) {
        UserLiveAuthReq req = new UserLiveAuthReq();
        // All six values, including the ID card data, picture and mobile code, are copied without
        // any check or trimming. Empty or null input is sent as given.
        req.setUserId(userId);
        req.setRealName(realName);
        req.setIdCard(idCard);
        req.setIdCardPic(idCardPic);
        req.setMobileCode(mobileCode);
        req.setMobileNo(mobileNo);

        String uuid = UUIDUtil.getTempUUID();
        HttpReq.postReq(RequestConstant.USER.USER_LIVE_AUTH, req, MEDIA_TYPE, uuid, UserLiveAuthResp.class);
    }

    /**
     *  用户获取验证码
     */
    public static void getValidCodeReq(String mobileNo) {
        GetValidCodeReq req = new GetValidCodeReq();
        // mobileNo is stored as userMobile. No userId is sent, so the caller needs only the phone
        // number.
        req.setUserMobile(mobileNo);
        String uuid = UUIDUtil.getTempUUID();
        HttpReq.postReq(RequestConstant.USER.GET_VALID_CODE, req, MEDIA_TYPE, uuid, GetValidCodeResp.class);
    }

    /**
     *  查询用户是否有开通直播权限
     */
    public static void checkUserAuthReq(String userId) {
        CheckUserAuthReq req = new CheckUserAuthReq();
        // Only userId goes into the request, tagged with a new temporary UUID.
        req.setUserId(userId);
        String uuid = UUIDUtil.getTempUUID();
        HttpReq.postReq(RequestConstant.USER.CHECK_USER_AUTH, req, MEDIA_TYPE, uuid, CheckUserAuthResp.class);
    }


    /**
     *  退出登陆
     */
    public static void loginOutReq() {
        // The request object is sent with no fields set in this method, tagged with a fresh UUID.
        LoginOutReq req = new LoginOutReq();
        String uuid = UUIDUtil.getTempUUID();
        HttpReq.postReq(RequestConstant.USER.USER_LOGIN_OUT, req, MEDIA_TYPE, uuid, LoginOutResp.class);
    }


    /**
     *  校验主播权限
     */
    public static void checkAnchorJurisdictionReq() {
        // As with loginOutReq, no fields are set on this request before it is posted.
        CheckAnchorJurisdictionReq req = new CheckAnchorJurisdictionReq();
        String uuid = UUIDUtil.getTempUUID();
        HttpReq.postReq(RequestConstant.USER.CHECK_ANCHOR, req, MEDIA_TYPE, uuid, CheckAnchorJurisdictionResp.class);
    }


    /**
     *  更新用户信息
     */
    public static void updateUserInfoReq() {
        // No user data is set on the update request here, so the arguments-free call sends the
        // request object as constructed.
        UpdateUserInfoReq req = new UpdateUserInfoReq();
        String uuid = UUIDUtil.getTempUUID();
        HttpReq.postReq(RequestConstant.USER.UPDATE_USERINFO, req, MEDIA_TYPE, uuid, UpdateUserInfoResp.class);
    }
}
