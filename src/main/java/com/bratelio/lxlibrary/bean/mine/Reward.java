/*
 * Holds one reward entry as read-only strings: nickname, avatar URL, image URL, reward value and
 * video time; the reward stays a string, so totals need parsing.
 */
package com.bratelio.lxlibrary.bean.mine;

public class Reward {

    private String nickname;
    private String headImageUrl;
    private String imageURL;
    private String reward;
    private String videoTime;

    public String getNickname() {
        return nickname;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public String getImageURL() {
        return imageURL;
    }

    public String getReward() {
        return reward;
    }

    public String getVideoTime() {
        return videoTime;
    }
}
