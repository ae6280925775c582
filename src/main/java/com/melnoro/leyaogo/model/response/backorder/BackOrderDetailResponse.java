/*
 * Read-only after-sale order detail: refund amount, order numbers, reason and note, four time
 * fields, type and status codes, and nested pickup and express address blocks. All fields are
 * private and have getters only, so they can only be filled by reflection, such as JSON parsing.
 */
package com.melnoro.leyaogo.model.response.backorder;

/**
 * After-sale order detail from backOrder/getBackOrderDetail.
 */
public class BackOrderDetailResponse {
    private double actualRefundAmount;
    private String backOrderNo;
    private String orderNo;
    private String reason;
    private String refundNote;
    /**
     * A millisecond count held as text, so it must be parsed, for example with Long.parseLong,
     * before any date math. Text that is not a number throws NumberFormatException.
     */
    private String createdDtm; //毫秒数的字符串
    private String lastDtm;
    private String nowDtm;
    private String overDtm;
    private int backOrderType; //2 仅退款, 3 退款并退货, 4 换货
    private int backType; //1 上门取件, 2 用户自寄
    private int statusCode;
    /**
     * Nested blocks, null unless they were filled, so check for null before reading them.
     */
    private BackPickupEntity backPickup;
    private BackExpressEntity backExpress;

    public double getActualRefundAmount() {
        return actualRefundAmount;
    }

    public String getBackOrderNo() {
        return backOrderNo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getReason() {
        return reason;
    }

    public String getRefundNote() {
        return refundNote;
    }

    public String getCreatedDtm() {
        return createdDtm;
    }

    public String getLastDtm() {
        return lastDtm;
    }

    public String getNowDtm() {
        return nowDtm;
    }

    public String getOverDtm() {
        return overDtm;
    }

    public int getBackOrderType() {
        return backOrderType;
    }

    public int getBackType() {
        return backType;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public BackPickupEntity getBackPickup() {
        return backPickup;
    }

    public BackExpressEntity getBackExpress() {
        return backExpress;
    }

    /**
     * Pickup contact and address, using the adName and adPhone names from Address.
     */
    public static class BackPickupEntity {
        private String adName;
        private String adPhone;
        private String strProvince;
        private String strCity;
        private String strArea;
        private String strAddress;

        public String getAdName() {
            return adName;
        }

        public String getAdPhone() {
            return adPhone;
        }

        public String getStrProvince() {
            return strProvince;
        }

        public String getStrCity() {
            return strCity;
        }

        public String getStrArea() {
            return strArea;
        }

        public String getStrAddress() {
            return strAddress;
        }
    }

    /**
     * Receiver contact and address plus the express number, using the same field names as
     * BackAddressResponse.
     */
    public static class BackExpressEntity {
        private String receiverUserName;
        private String mobilePhone;
        private String strProvince;
        private String strCity;
        private String strArea;
        private String strAddress;
        private String expressNo;

        public String getReceiverUserName() {
            return receiverUserName;
        }

        public String getMobilePhone() {
            return mobilePhone;
        }

        public String getStrProvince() {
            return strProvince;
        }

        public String getStrCity() {
            return strCity;
        }

        public String getStrArea() {
            return strArea;
        }

        public String getStrAddress() {
            return strAddress;
        }

        public String getExpressNo() {
            return expressNo;
        }
    }
}
