// Stand-in for the Sobot customer-service SDK's chat settings (who asks, which service group).
package com.sobot.chat.api.model;

/**
 * The values set here are never read back: the class has no getters, and SobotApi.startSobotChat
 * in this stub ignores the Information it gets, where the SDK uses it to set up the chat.
 */
public class Information {
    private String appkey;
    private String skillSetId;
    private String uid;
    private String uname;
    private String realname;
    private String phone;
    private String email;
    private int sex;
    private String face;
    private boolean showSatisfaction;
    private boolean artificialIntelligence;
    private int initModeType;

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public void setSkillSetId(String skillSetId) {
        this.skillSetId = skillSetId;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public void setShowSatisfaction(boolean showSatisfaction) {
        this.showSatisfaction = showSatisfaction;
    }

    public void setArtificialIntelligence(boolean artificialIntelligence) {
        this.artificialIntelligence = artificialIntelligence;
    }

    public void setInitModeType(int initModeType) {
        this.initModeType = initModeType;
    }
}
