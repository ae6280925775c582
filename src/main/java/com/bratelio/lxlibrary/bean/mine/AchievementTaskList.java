/*
 * Holds one achievement task row as plain state: task ids, a description, an action identifier
 * with its name and one parameter, two reward item slots, finish and receive flags, a list
 * position and a file URL. Nothing is computed or checked. Each setter overwrites its field and
 * each getter returns it, so an unset String reads null, an unset int reads 0 and an unset flag
 * reads false. The fields match DailyListProgress one for one, except that here isFinish is a
 * boolean rather than an int.
 */
package com.bratelio.lxlibrary.bean.mine;

public class AchievementTaskList {

    private int taskId;//任务id
    private int manageTaskId;// 管理任务表id
    private String udescription;//描述
    /**
     * Rewards come as two parallel slots, each a rewardProp value plus an id, a name and a number
     * for that item; the two slots are set and read independently, and nothing links one to the
     * other.
     */
    private String rewardProp1;
    private String prop1name;
    private String prop2name;
    private String prop2id;
    private String actionNumber;//该功能标识符
    private String rewardProp2;
    /**
     * Item quantities are kept as text, so a caller that adds or compares them must parse them
     * itself and handle null or non-numeric values.
     */
    private String prop2number;//道具二数量
    private String prop1number;//道具一数量
    private String prop1id;
    /**
     * Both flags stay false until their setters are called, so an object whose finish or receive
     * state was never supplied reads as unfinished and not received.
     */
    private boolean isFinish;
    private boolean isReceive;
    private String actionName;
    private String parameter1;
    private int position;
    private String fileUrl;


    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * The reader for isReceive is isReceive() while its writer is setIsReceive, and isFinish is
     * read through getIsFinish; renaming either pair means updating callers of both forms.
     */
    public boolean isReceive() {
        return isReceive;
    }

    public void setIsReceive(boolean isReceive) {
        this.isReceive = isReceive;
    }

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public int getManageTaskId() {
        return manageTaskId;
    }

    public void setManageTaskId(int manageTaskId) {
        this.manageTaskId = manageTaskId;
    }

    public void setUdescription(String udescription) {
        this.udescription = udescription;
    }

    public void setRewardProp1(String rewardProp1) {
        this.rewardProp1 = rewardProp1;
    }

    public void setProp1name(String prop1name) {
        this.prop1name = prop1name;
    }

    public void setProp2name(String prop2name) {
        this.prop2name = prop2name;
    }

    public void setProp2id(String prop2id) {
        this.prop2id = prop2id;
    }

    public void setActionNumber(String actionNumber) {
        this.actionNumber = actionNumber;
    }

    public void setRewardProp2(String rewardProp2) {
        this.rewardProp2 = rewardProp2;
    }

    public void setProp2number(String prop2number) {
        this.prop2number = prop2number;
    }

    public void setProp1number(String prop1number) {
        this.prop1number = prop1number;
    }

    public void setProp1id(String prop1id) {
        this.prop1id = prop1id;
    }

    public void setIsFinish(boolean isFinish) {
        this.isFinish = isFinish;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public void setParameter1(String parameter1) {
        this.parameter1 = parameter1;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getUdescription() {
        return udescription;
    }

    public String getRewardProp1() {
        return rewardProp1;
    }

    public String getProp1name() {
        return prop1name;
    }

    public String getProp2name() {
        return prop2name;
    }

    public String getProp2id() {
        return prop2id;
    }

    public String getActionNumber() {
        return actionNumber;
    }

    public String getRewardProp2() {
        return rewardProp2;
    }

    public String getProp2number() {
        return prop2number;
    }

    public String getProp1number() {
        return prop1number;
    }

    public String getProp1id() {
        return prop1id;
    }

    public boolean getIsFinish() {
        return isFinish;
    }

    public String getActionName() {
        return actionName;
    }

    public String getParameter1() {
        return parameter1;
    }

    public String getFileUrl() {
        return fileUrl;
    }
}
