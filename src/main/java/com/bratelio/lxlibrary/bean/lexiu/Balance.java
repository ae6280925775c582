/*
 * Holds an account's head image address and two integer counts, exposed through plain getters and
 * setters.
 */
package com.bratelio.lxlibrary.bean.lexiu;

public class Balance {
    private String headImageUrl;
    /**
     * Both int fields default to 0, so a value that was never set cannot be told apart from a real
     * zero.
     */
    private int number;
    private int leDouCount;//账号可用乐豆数

    public int getLeDouCount() {
        return leDouCount;
    }

    public void setLeDouCount(int leDouCount) {
        this.leDouCount = leDouCount;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
