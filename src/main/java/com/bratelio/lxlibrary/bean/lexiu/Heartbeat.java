/*
 * Status record of five Strings (user id, operator id, app type, state and mobile system), filled
 * only through setters.
 */
package com.bratelio.lxlibrary.bean.lexiu;

public class Heartbeat {

    private String userId;
    private String operatorId;
    /**
     * The field and its setter are both spelled appTpye, so anything that maps by name sees that
     * spelling, not appType.
     */
    private String appTpye;
    private String qhState;
    private String mobileSystem;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public void setAppTpye(String appTpye) {
        this.appTpye = appTpye;
    }

    public void setQhState(String qhState) {
        this.qhState = qhState;
    }

    public void setMobileSystem(String mobileSystem) {
        this.mobileSystem = mobileSystem;
    }
}
