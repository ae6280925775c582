/*
 * Data holder for one live broadcast entry: the anchor's id and nickname, a viewer count,
 * background and head images, a description, a room id and type, a shopping mall URL, a list of
 * goods and an RTMP stream URL. QueryCompanyLiveInfoResp holds a list of these. The getters and
 * setters let Gson or callers read and write each field by name. toString prints every field, and
 * it prints the goods list through each CompanyGoodsInfo's own toString.
 */
package com.bratelio.leyaoxiu2.live.protocol.company;

import java.util.List;

//企业直播相关信息
public class CompanyLiveInfo {
    private String anchorId;
    private String anchorNickName;
    /**
     * Boxed Integer, so it is null when not set; unbox it only after a null check.
     */
    private Integer peoples;
    private String bgUrl;
    private String headIcon;
    private String liveDes;
    private String roomId;
    /**
     * Kept as a nullable Integer with no fixed range, so callers comparing it to type codes must
     * check for null first.
     */
    private Integer roomType;
    private String shoppingMallUrl;
    /**
     * May be null when no goods are set. The getter hands back the stored list itself, so changes
     * made through it change this object.
     */
    private List<CompanyGoodsInfo> companyGoodsInfos;
    /**
     * Holds the stream address as a plain string, and nothing in this class checks its form.
     */
    private String rtmpUrl;

    @Override
    public String toString() {
        // Concatenation calls toString on the goods list, which prints each element in turn, so a
        // long goods list makes a long log line.
        return "CompanyLiveInfo{" +
                "anchorId='" + anchorId + '\'' +
                ", anchorNickName='" + anchorNickName + '\'' +
                ", peoples=" + peoples +
                ", bgUrl='" + bgUrl + '\'' +
                ", headIcon='" + headIcon + '\'' +
                ", liveDes='" + liveDes + '\'' +
                ", roomId='" + roomId + '\'' +
                ", roomType=" + roomType +
                ", shoppingMallUrl='" + shoppingMallUrl + '\'' +
                ", companyGoodsInfos=" + companyGoodsInfos +
                ", rtmpUrl='" + rtmpUrl + '\'' +
                '}';
    }

    public String getRtmpUrl() {
        return rtmpUrl;
    }

    public void setRtmpUrl(String rtmpUrl) {
        this.rtmpUrl = rtmpUrl;
    }

    public String getShoppingMallUrl() {
        return shoppingMallUrl;
    }

    public void setShoppingMallUrl(String shoppingMallUrl) {
        this.shoppingMallUrl = shoppingMallUrl;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public Integer getRoomType() {
        return roomType;
    }

    public void setRoomType(Integer roomType) {
        this.roomType = roomType;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public String getAnchorNickName() {
        return anchorNickName;
    }

    public void setAnchorNickName(String anchorNickName) {
        this.anchorNickName = anchorNickName;
    }

    public Integer getPeoples() {
        return peoples;
    }

    public void setPeoples(Integer peoples) {
        this.peoples = peoples;
    }

    public String getBgUrl() {
        return bgUrl;
    }

    public void setBgUrl(String bgUrl) {
        this.bgUrl = bgUrl;
    }

    public String getHeadIcon() {
        return headIcon;
    }

    public void setHeadIcon(String headIcon) {
        this.headIcon = headIcon;
    }

    public String getLiveDes() {
        return liveDes;
    }

    public void setLiveDes(String liveDes) {
        this.liveDes = liveDes;
    }

    public List<CompanyGoodsInfo> getCompanyGoodsInfos() {
        return companyGoodsInfos;
    }

    public void setCompanyGoodsInfos(List<CompanyGoodsInfo> companyGoodsInfos) {
        this.companyGoodsInfos = companyGoodsInfos;
    }
}
