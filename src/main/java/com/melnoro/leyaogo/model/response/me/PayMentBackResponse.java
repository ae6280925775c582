/*
 * Holds a payment result: payTime and paymentNo sit on the outer class, and the nested
 * PayItemsBean keeps four String fields. Unlike the order beans beside it, neither class
 * implements Serializable, so Java serialization of an instance throws NotSerializableException.
 */
package com.melnoro.leyaogo.model.response.me;

public class PayMentBackResponse {

    /**
     * payItems is null until set, so callers must check it before reading any of its fields.
     */
    private PayItemsBean payItems;
    private long payTime;
    private String paymentNo;

    public PayItemsBean getPayItems() {
        return payItems;
    }

    public void setPayItems(PayItemsBean payItems) {
        this.payItems = payItems;
    }

    public long getPayTime() {
        return payTime;
    }

    public void setPayTime(long payTime) {
        this.payTime = payTime;
    }

    public String getPaymentNo() {
        return paymentNo;
    }

    public void setPaymentNo(String paymentNo) {
        this.paymentNo = paymentNo;
    }

    public static class PayItemsBean {

        /**
         * The upper-case names are used as they stand. Under JavaBeans naming, a name whose first
         * two letters are capitals is not lower-cased, so the property derived from
         * getRECHARGECARD stays RECHARGECARD.
         */
        private String RECHARGECARD;
        private String WEIXIN;
        private String ALIPAY;
        private String ACCOUNT;

        public String getRECHARGECARD() {
            return RECHARGECARD;
        }

        public void setRECHARGECARD(String RECHARGECARD) {
            this.RECHARGECARD = RECHARGECARD;
        }

        public String getWEIXIN() {
            return WEIXIN;
        }

        public void setWEIXIN(String WEIXIN) {
            this.WEIXIN = WEIXIN;
        }

        public String getALIPAY() {
            return ALIPAY;
        }

        public void setALIPAY(String ALIPAY) {
            this.ALIPAY = ALIPAY;
        }

        public String getACCOUNT() {
            return ACCOUNT;
        }

        public void setACCOUNT(String ACCOUNT) {
            this.ACCOUNT = ACCOUNT;
        }
    }
}
