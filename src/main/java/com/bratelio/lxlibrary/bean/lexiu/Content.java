/*
 * Read-only entry pairing a user's profile fields with one video's id, cover image URL,
 * description, like count and sort key, plus an int number.
 */
package com.bratelio.lxlibrary.bean.lexiu;

public class Content {

    private String userID;
    private String nickname;
    private String headImageUrl;
    private String role;
    private String videoID;
    private String imageURL;
    private String videoDescription;
    /**
     * likeCount and sort are Strings, so counting or ordering by them needs parsing first; number
     * is an int and defaults to 0 when never set.
     */
    private String likeCount;
    private String sort;
    private int number;

    public String getUserID() {
        return userID;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public String getRole() {
        return role;
    }

    public String getVideoID() {
        return videoID;
    }

    public String getImageURL() {
        return imageURL;
    }

    public String getVideoDescription() {
        return videoDescription;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public String getSort() {
        return sort;
    }

    public int getNumber() {
        return number;
    }
}
