/*
 * Describes one user row in a fans or follow list: age, sex, rank, nickname, an image string, a
 * user id and four flags, including whether this user is followed. It can be built empty and
 * filled through setters, or filled in one step by the ten-argument constructor. toString renders
 * every field for logging. Each flag is read with an isX method and written with a setIsX method.
 */
package com.bratelio.lxlibrary.bean.personal;

/**
 * 用于粉丝关注列表的实体类
 */
public class FansAndFollowListEntity {
    private int age;
    private boolean isCompanyUser;
    private boolean isPgcUser;
    private boolean isVipUser;
    private boolean isFollow;
    private String nickname;
    private String rank;
    private String sex;
    private String nicknameImg;
    private String uId;

    /**
     * Leaves every String null, age 0 and every flag false, so a caller that fills the object
     * field by field must set each field it later reads.
     */
    public FansAndFollowListEntity() {
    }

    /**
     * The arguments follow the field order exactly, and the four booleans sit side by side, so
     * swapping isCompanyUser and isVipUser still compiles but silently stores the wrong flags.
     */
    public FansAndFollowListEntity(int age, boolean isCompanyUser, boolean isPgcUser, boolean isVipUser, boolean isFollow, String nickname, String rank, String sex, String nicknameImg, String uId) {
        this.age = age;
        this.isCompanyUser = isCompanyUser;
        this.isPgcUser = isPgcUser;
        this.isVipUser = isVipUser;
        this.isFollow = isFollow;
        this.nickname = nickname;
        this.rank = rank;
        this.sex = sex;
        this.nicknameImg = nicknameImg;
        this.uId = uId;
    }

    public int getAge() {
        return age;
    }

    public void setAge( int age ) {
        this.age = age;
    }

    public boolean isCompanyUser() {
        return isCompanyUser;
    }

    public void setIsCompanyUser( boolean isCompanyUser ) {
        this.isCompanyUser = isCompanyUser;
    }

    public boolean isPgcUser() {
        return isPgcUser;
    }

    public void setIsPgcUser( boolean isPgcUser ) {
        this.isPgcUser = isPgcUser;
    }

    public boolean isVipUser() {
        return isVipUser;
    }

    public void setIsVipUser( boolean isVipUser ) {
        this.isVipUser = isVipUser;
    }

    public boolean isFollow() {
        return isFollow;
    }

    public void setIsFollow( boolean isFollow ) {
        this.isFollow = isFollow;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname( String nickname ) {
        this.nickname = nickname;
    }

    public String getRank() {
        return rank;
    }

    public void setRank( String rank ) {
        this.rank = rank;
    }

    public String getSex() {
        return sex;
    }

    public void setSex( String sex ) {
        this.sex = sex;
    }

    public String getNicknameImg() {
        return nicknameImg;
    }

    public void setNicknameImg( String nicknameImg) {
        this.nicknameImg = nicknameImg;
    }

    /**
     * The accessor pair for uId is getuId and setuId, which keep the field's lowercase first
     * letter.
     */
    public String getuId() {
        return uId;
    }

    public void setuId( String uId ) {
        this.uId = uId;
    }

    @Override
    public String toString() {
        return "FansAndFollowListEntity{" +
                "age=" + age +
                ", isCompanyUser=" + isCompanyUser +
                ", isPgcUser=" + isPgcUser +
                ", isVipUser=" + isVipUser +
                ", isFollow=" + isFollow +
                ", nickname='" + nickname + '\'' +
                ", rank='" + rank + '\'' +
                ", sex='" + sex + '\'' +
                ", nicknameImg='" + nicknameImg  + '\'' +
                ", uId='" + uId + '\'' +
                '}';
    }
}
