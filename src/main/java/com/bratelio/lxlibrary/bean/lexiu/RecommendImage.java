/*
 * A recommended user given by id, nickname and avatar URL, with a selected flag that starts false
 * and changes only through setIsSelected.
 */
package com.bratelio.lxlibrary.bean.lexiu;

public class RecommendImage {

    private String userID;
    private String nickname;
    private String headImageUrl;
    private boolean selected;

    public String getUserID() {
        return userID;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setIsSelected(boolean selected) {
        this.selected = selected;
    }
}
