/*
 * Carries four counts for tab labels: uploads, relays, fans and follows, each a package-private
 * int with a getter and a setter. The only constructor takes all four, so an empty instance cannot
 * be made, and toString lists the counts for logging.
 */
package com.bratelio.lxlibrary.bean.personal;

/**
 * 设置导航栏的实体类
 */
public class TabNumBean {

    int uploadCount;// 发布量
    int relayCount;// 转发量
    int fansCount;// 粉丝数
    int followCount;// 关注数量

    public int getUploadCount() {
        return uploadCount;
    }

    public void setUploadCount(int uploadCount) {
        this.uploadCount = uploadCount;
    }

    public int getRelayCount() {
        return relayCount;
    }

    public void setRelayCount(int relayCount) {
        this.relayCount = relayCount;
    }

    public int getFansCount() {
        return fansCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public int getFollowCount() {
        return followCount;
    }

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }

    /**
     * All four parameters are ints, so their order matters and is not checked: new TabNumBean(3,
     * 0, 12, 5) means 3 uploads, 0 relays, 12 fans and 5 follows, and swapping the fans and
     * follows arguments would still compile.
     */
    public TabNumBean(int uploadCount, int relayCount, int fansCount, int followCount) {
        this.uploadCount = uploadCount;
        this.relayCount = relayCount;
        this.fansCount = fansCount;
        this.followCount = followCount;
    }

    @Override
    public String toString() {
        return "TabNumBean{" +
                "uploadCount=" + uploadCount +
                ", relayCount=" + relayCount +
                ", fansCount=" + fansCount +
                ", followCount=" + followCount +
                '}';
    }
}
