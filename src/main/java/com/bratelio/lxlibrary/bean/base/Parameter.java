/*
 * Flat bag of request fields, mostly Strings, filled through setters; only page, countPage and
 * leaderboardName can be read back through getters. Some ideas appear twice with different types:
 * page and number as Strings, and pageNo and pageSize as Integers. The two pairs are independent,
 * so setting one never fills the other. Any field left unset stays null, and that includes the
 * Integer fields.
 */
package com.bratelio.lxlibrary.bean.base;

/**
 * 请求参数；返回里的分页信息（page、countPage）也用它。
 */
public class Parameter {

    /**
     * Held as text, so any paging arithmetic must parse it first; getPage returns exactly what was
     * stored, or null.
     */
    private String page;
    private String number;
    /**
     * Nothing in this class assigns countPage, so for an instance built and filled here
     * getCountPage returns null.
     */
    private String countPage;
    /**
     * Like countPage, this has a getter but no setter in this class, so it stays null unless
     * written some other way.
     */
    private String leaderboardName;
    private String amounts;
    private String appVersion;
    private String centerTokenId;
    private String centerUserId;
    private String comment;
    private String contact;
    private String content;
    private String followUserID;
    /**
     * A StringBuffer rather than a String: setFollowUserIDList stores the caller's buffer itself,
     * so appending to that buffer afterwards changes what this object holds.
     */
    private StringBuffer followUserIDList;
    private Integer manageTaskId;
    private Integer messageType;
    private String operatorId;
    private String opinion;
    private String otherUserID;
    /**
     * Integer, not int, so an unset page number stays null instead of defaulting to 0; the same
     * holds for pageSize, status, messageType, taskType, taskId and manageTaskId.
     */
    private Integer pageNo;
    private Integer pageSize;
    private String queryKey;
    private String rankingName;
    private String reportContent;
    private String senderID;
    private Integer status;
    private Integer taskId;
    private Integer taskType;
    private String token;
    private String type;
    private String typeName;
    private String userId;
    private String videoId;
    private String uCenterId;

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getCountPage() {
        return countPage;
    }

    public String getLeaderboardName() {
        return leaderboardName;
    }

    public void setAmounts(String amounts) {
        this.amounts = amounts;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setCenterTokenId(String centerTokenId) {
        this.centerTokenId = centerTokenId;
    }

    public void setCenterUserId(String centerUserId) {
        this.centerUserId = centerUserId;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFollowUserID(String followUserID) {
        this.followUserID = followUserID;
    }

    public void setFollowUserIDList(StringBuffer followUserIDList) {
        this.followUserIDList = followUserIDList;
    }

    public void setManageTaskId(Integer manageTaskId) {
        this.manageTaskId = manageTaskId;
    }

    public void setMessageType(Integer messageType) {
        this.messageType = messageType;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public void setOpinion(String opinion) {
        this.opinion = opinion;
    }

    public void setOtherUserID(String otherUserID) {
        this.otherUserID = otherUserID;
    }

    public void setPageNo(Integer pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public void setQueryKey(String queryKey) {
        this.queryKey = queryKey;
    }

    public void setRankingName(String rankingName) {
        this.rankingName = rankingName;
    }

    public void setReportContent(String reportContent) {
        this.reportContent = reportContent;
    }

    public void setSenderID(String senderID) {
        this.senderID = senderID;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setTaskId(Integer taskId) {
        this.taskId = taskId;
    }

    public void setTaskType(Integer taskType) {
        this.taskType = taskType;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    /**
     * The setter keeps the field's lower-case u, so it is setuCenterId and not setUCenterId.
     */
    public void setuCenterId(String uCenterId) {
        this.uCenterId = uCenterId;
    }
}
