/*
 * Holds one flow record: the prop name and amount, a sign, a title string named titil and a
 * creation time, all Strings with plain accessors. The class is Serializable but declares no
 * serialVersionUID, so the JVM derives one from the class shape, and adding or renaming a field
 * stops older serialized copies from being read.
 */
package com.bratelio.lxlibrary.bean.mine;

import java.io.Serializable;

/**
 * 消费和储存流水
 */
public class Flow implements Serializable {

    private String propName;
    private String propNum;
    private String sign;
    private String titil;
    private String createTime;

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getPropNum() {
        return propNum;
    }

    public void setPropNum( String propNum ) {
        this.propNum = propNum;
    }

    public String getTitil() {
        return titil;
    }

    public void setTitil( String titil ) {
        this.titil = titil;
    }

    public String getPropName() {
        return propName;
    }

    public void setPropName( String propName ) {
        this.propName = propName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime( String createTime ) {
        this.createTime = createTime;
    }

}
