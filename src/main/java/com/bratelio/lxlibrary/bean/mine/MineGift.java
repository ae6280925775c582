/*
 * Holds one gift entry as read-only strings: sender nickname and avatar, gift image and name,
 * count, currency type and amount, and a video time.
 */
package com.bratelio.lxlibrary.bean.mine;

public class MineGift {

    private String nickname;
    private String headImageUrl;
    private String imageURL;
    /**
     * number and currencyNum are strings, so any arithmetic on them needs parsing first.
     */
    private String number;
    private String giftName;
    private String curencyTypeName;
    private String currencyNum;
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

    public String getNumber() {
        return number;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getCurencyTypeName() {
        return curencyTypeName;
    }

    public String getCurrencyNum() {
        return currencyNum;
    }

    public String getVideoTime() {
        return videoTime;
    }
}
