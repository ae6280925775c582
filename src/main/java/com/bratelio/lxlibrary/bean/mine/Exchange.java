/*
 * Carries the data for one exchange entry: two image slots, each described by a name, a length, a
 * path and a URL, plus a card number, a card name and an upper limit. Every field is a String with
 * a plain getter and setter and no checks, and every field starts null.
 */
package com.bratelio.lxlibrary.bean.mine;

/**
 * 兑换界面实体类
 */
public class Exchange {
    private String imgName1;
    /**
     * The length is kept as text, not a number, so a caller that needs it as a size must parse it;
     * a null value stays null.
     */
    private String imgLength1;
    private String imgPath1;
    private String imgUrl1;
    private String imgName2;
    private String imgLength2;
    private String imgPath2;
    private String imgUrl2;
    private String cardNum;
    private String cardName;
    /**
     * upperLimit is also text, so comparing it with cardNum or any count requires parsing both; a
     * plain string comparison would order "10" before "9".
     */
    private String upperLimit;

    public String getImgName1() {
        return imgName1;
    }

    public String getImgLength1() {
        return imgLength1;
    }

    public String getImgPath1() {
        return imgPath1;
    }

    public String getImgUrl1() {
        return imgUrl1;
    }

    public String getImgName2() {
        return imgName2;
    }

    public String getImgLength2() {
        return imgLength2;
    }

    public String getImgPath2() {
        return imgPath2;
    }

    public String getImgUrl2() {
        return imgUrl2;
    }

    public String getCardNum() {
        return cardNum;
    }

    public String getCardName() {
        return cardName;
    }

    public String getUpperLimit() {
        return upperLimit;
    }

    public void setImgName1(String imgName1) {
        this.imgName1 = imgName1;
    }

    public void setImgLength1(String imgLength1) {
        this.imgLength1 = imgLength1;
    }

    public void setImgPath1(String imgPath1) {
        this.imgPath1 = imgPath1;
    }

    public void setImgUrl1(String imgUrl1) {
        this.imgUrl1 = imgUrl1;
    }

    public void setImgName2(String imgName2) {
        this.imgName2 = imgName2;
    }

    public void setImgLength2(String imgLength2) {
        this.imgLength2 = imgLength2;
    }

    public void setImgPath2(String imgPath2) {
        this.imgPath2 = imgPath2;
    }

    public void setImgUrl2(String imgUrl2) {
        this.imgUrl2 = imgUrl2;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public void setUpperLimit(String upperLimit) {
        this.upperLimit = upperLimit;
    }
}
