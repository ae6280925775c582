/*
 * Holds one opened group-buy: its leader, the goods, the place count and joined count, the status,
 * a time pair and the leader and member prices, plus one GrouponOpenItemBean per list entry.
 * Because the current time comes with the data, the time left can be taken as expireDateTime minus
 * curDateTime without the device clock, e.g. 1000 and 1600 leave 600 in the same unit.
 */
package com.melnoro.leyaogo.model.response.group;

import java.util.List;

/**
 * An opened group with its members (groupon/getGrouponOpenDetail).
 */
public class SpellGroupDetails {
    private long grouponId;
    /**
     * Compare this with each entry's memberUserId to find the leader among the members.
     */
    private long leaderUserId;
    private String activityName;
    private String goodsName;
    private String goodsDesc;
    private String goodsPic;
    private int buyNumber;
    private int grouponType;
    /**
     * memberCount and joinCount come from the data; neither is derived from the size of
     * grouponOpenItemList.
     */
    private int memberCount;
    private int joinCount;
    private int statusCode;
    private long curDateTime;
    private long expireDateTime;
    private double leaderPrice;
    private double memberPrice;
    private List<GrouponOpenItemBean> grouponOpenItemList;

    public long getGrouponId() {
        return grouponId;
    }

    public long getLeaderUserId() {
        return leaderUserId;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public String getGoodsPic() {
        return goodsPic;
    }

    public int getBuyNumber() {
        return buyNumber;
    }

    public int getGrouponType() {
        return grouponType;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public int getJoinCount() {
        return joinCount;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public long getCurDateTime() {
        return curDateTime;
    }

    public long getExpireDateTime() {
        return expireDateTime;
    }

    public double getLeaderPrice() {
        return leaderPrice;
    }

    public double getMemberPrice() {
        return memberPrice;
    }

    public List<GrouponOpenItemBean> getGrouponOpenItemList() {
        return grouponOpenItemList;
    }

    /**
     * A member of the group. An empty bean stands for a free place.
     */
    public static class GrouponOpenItemBean {
        /**
         * Reads 0 in an empty bean, as a primitive long given no value, which helps tell a free
         * place from a member.
         */
        private long memberUserId;
        private long orderId;
        private String userPic;
        private String userAlias;
        private long createdDtm;

        public long getMemberUserId() {
            return memberUserId;
        }

        public long getOrderId() {
            return orderId;
        }

        public String getUserPic() {
            return userPic;
        }

        public String getUserAlias() {
            return userAlias;
        }

        public long getCreatedDtm() {
            return createdDtm;
        }
    }
}
