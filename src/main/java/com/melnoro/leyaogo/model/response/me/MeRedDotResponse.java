/*
 * Carries a set of counters and one balance for a single screen, as a Serializable bean with plain
 * getters and setters and no logic between them.
 */
package com.melnoro.leyaogo.model.response.me;

import java.io.Serializable;

public class MeRedDotResponse implements Serializable {

    /**
     * Every int field starts at 0, so a field the producer never filled reads the same as a real
     * zero.
     */
    private int customerService;
    /**
     * availableBalance is the only double here. The other seven fields are ints and hold whole
     * numbers only.
     */
    private double availableBalance;
    private int coupons;
    private int rechargeCard;
    private int pendingPayment;
    private int toBeShipped;
    private int distributionIn;
    private int completed;

    public int getCustomerService() {
        return customerService;
    }

    public void setCustomerService(int customerService) {
        this.customerService = customerService;
    }

    public double getAvailableBalance() {
        return availableBalance;
    }

    public void setAvailableBalance(double availableBalance) {
        this.availableBalance = availableBalance;
    }

    public int getCoupons() {
        return coupons;
    }

    public void setCoupons(int coupons) {
        this.coupons = coupons;
    }

    public int getRechargeCard() {
        return rechargeCard;
    }

    public void setRechargeCard(int rechargeCard) {
        this.rechargeCard = rechargeCard;
    }

    public int getPendingPayment() {
        return pendingPayment;
    }

    public void setPendingPayment(int pendingPayment) {
        this.pendingPayment = pendingPayment;
    }

    public int getToBeShipped() {
        return toBeShipped;
    }

    public void setToBeShipped(int toBeShipped) {
        this.toBeShipped = toBeShipped;
    }

    public int getDistributionIn() {
        return distributionIn;
    }

    public void setDistributionIn(int distributionIn) {
        this.distributionIn = distributionIn;
    }

    public int getCompleted() {
        return completed;
    }

    public void setCompleted(int completed) {
        this.completed = completed;
    }
}
