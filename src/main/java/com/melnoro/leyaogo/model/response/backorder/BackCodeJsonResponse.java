/*
 * Holds three int values (backOrderType, backOrderStatus and backNumber). Each has a plain getter
 * and a setter that stores what it is given, unchecked. There is no Parcelable support and no
 * logic, and an unset field reads as zero.
 */
package com.melnoro.leyaogo.model.response.backorder;

public class BackCodeJsonResponse {
    /**
     * backOrderType : 0
     * backOrderStatus : 111
     * backNumber : 33
     */

    private int backOrderType;
    private int backOrderStatus;
    private int backNumber;

    public int getBackOrderType() {
        return backOrderType;
    }

    public void setBackOrderType(int backOrderType) {
        this.backOrderType = backOrderType;
    }

    public int getBackOrderStatus() {
        return backOrderStatus;
    }

    public void setBackOrderStatus(int backOrderStatus) {
        this.backOrderStatus = backOrderStatus;
    }

    public int getBackNumber() {
        return backNumber;
    }

    public void setBackNumber(int backNumber) {
        this.backNumber = backNumber;
    }
}
