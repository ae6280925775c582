/*
 * Carries one order's data as a mutable bean. Each value sits in a private field that is read and
 * written only through its own getter and setter, with no validation, defaults or cross-field
 * logic. The nested OrderItemBean is the element type of the orderItem list and works the same way
 * for a single line of the order. Several values are held twice, once as a String field and once
 * as a List field, and the class never converts between the two, so whoever fills the object must
 * set both forms. No call order is needed, since every setter just overwrites one field.
 */
package com.melnoro.leyaogo.model.response.me;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class's shape. Adding,
 * removing or retyping a field therefore changes that value, and bytes written by the earlier
 * shape then fail to deserialize with InvalidClassException.
 */
public class MyOrderResponse implements Serializable {

    /**
     * The class has no constructor or field initializers, so unset long and int fields read as 0
     * and unset String and List fields read as null. A caller cannot tell an associatedOrid that
     * was never set from one set to 0.
     */
    private long associatedOrid;
    /**
     * nowDtm, createdDtm and overDtm are plain longs that the class neither fills from a clock nor
     * compares. Any ordering or unit among them comes only from the code that sets them.
     */
    private long nowDtm;
    private String orderNo;
    private long orderId;
    private int orderType;
    /**
     * supplierId and shopId are int, while userId and orderId are long, so the two int fields hold
     * at most 2,147,483,647. A long narrowed into them with a cast wraps: (int) 2147483648L gives
     * -2147483648.
     */
    private int supplierId;
    private int shopId;
    private long userId;
    /**
     * No price field is derived from another; totalPrice, the discount fields, postPrice and
     * paymentPrice are each stored exactly as set. A caller that changes one must update any
     * related totals itself, because nothing here recalculates them.
     */
    private double totalPrice;
    private double activityPrice;
    private double couponsPrice;
    private double rechargeCardPrice;
    private double postPrice;
    private double totalCouponsPrice;
    private double amountPrice;
    private double paymentPrice;
    /**
     * The address strings are stored as given. A null or empty value passes through unchecked and
     * comes back unchanged from its getter.
     */
    private String adName;
    private String adPhone;
    private String strAddress;
    private long addressId;
    /**
     * These int codes have no enum or range check. Any int, including a negative one, is accepted
     * and returned unchanged, so the meaning of each value lives entirely with the code that reads
     * it.
     */
    private int payType;
    private int orderCode;
    private int isBack;
    private int packStatus;
    private int deleteFlag;
    private int payStatus;
    private int hasInvoice;
    private int invoiceType;
    private String invoiceTitle;
    private int invoiceTitleType;
    private long createdDtm;
    private long overDtm;
    private String comments;
    private String strVal1;
    private String paymentBack;
    private int intVal1;
    private int isShowLogistics;
    private int isShowComment;
    /**
     * The four String fields ending in Json sit beside orderItem, orderVoucher and
     * orderCouponsActivity. Setting a String does not fill or change the matching list, and the
     * reverse is also true, so the two forms can drift apart unless both are set.
     */
    private String orderItemJson;
    private String voucherJson;
    private String orderCouponsActivityJson;
    private String adJson;
    /**
     * orderItem is typed to OrderItemBean. orderCouponsActivity and orderVoucher take plain Object
     * elements, so readers must cast each element and can fail at runtime with ClassCastException
     * if the filler used a different type.
     */
    private List<OrderItemBean> orderItem;
    private List<Object> orderCouponsActivity;
    private List<Object> orderVoucher;

    public int getDeleteFlag() {
        return deleteFlag;
    }

    public void setDeleteFlag(int deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public long getNowDtm() {
        return nowDtm;
    }

    public void setNowDtm(long nowDtm) {
        this.nowDtm = nowDtm;
    }

    public long getOverDtm() {
        return overDtm;
    }

    public void setOverDtm(long overDtm) {
        this.overDtm = overDtm;
    }

    public int getIsShowLogistics() {
        return isShowLogistics;
    }

    public void setIsShowLogistics(int isShowLogistics) {
        this.isShowLogistics = isShowLogistics;
    }

    public int getIsShowComment() {
        return isShowComment;
    }

    public void setIsShowComment(int isShowComment) {
        this.isShowComment = isShowComment;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public long getAssociatedOrid() {
        return associatedOrid;
    }

    public void setAssociatedOrid(long associatedOrid) {
        this.associatedOrid = associatedOrid;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(int supplierId) {
        this.supplierId = supplierId;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public double getActivityPrice() {
        return activityPrice;
    }

    public void setActivityPrice(double activityPrice) {
        this.activityPrice = activityPrice;
    }

    public double getCouponsPrice() {
        return couponsPrice;
    }

    public void setCouponsPrice(double couponsPrice) {
        this.couponsPrice = couponsPrice;
    }

    public double getRechargeCardPrice() {
        return rechargeCardPrice;
    }

    public void setRechargeCardPrice(double rechargeCardPrice) {
        this.rechargeCardPrice = rechargeCardPrice;
    }

    public double getPostPrice() {
        return postPrice;
    }

    public void setPostPrice(double postPrice) {
        this.postPrice = postPrice;
    }

    public double getTotalCouponsPrice() {
        return totalCouponsPrice;
    }

    public void setTotalCouponsPrice(double totalCouponsPrice) {
        this.totalCouponsPrice = totalCouponsPrice;
    }

    public double getAmountPrice() {
        return amountPrice;
    }

    public void setAmountPrice(double amountPrice) {
        this.amountPrice = amountPrice;
    }

    public double getPaymentPrice() {
        return paymentPrice;
    }

    public void setPaymentPrice(double paymentPrice) {
        this.paymentPrice = paymentPrice;
    }

    public String getAdName() {
        return adName;
    }

    public void setAdName(String adName) {
        this.adName = adName;
    }

    public String getAdPhone() {
        return adPhone;
    }

    public void setAdPhone(String adPhone) {
        this.adPhone = adPhone;
    }

    public String getStrAddress() {
        return strAddress;
    }

    public void setStrAddress(String strAddress) {
        this.strAddress = strAddress;
    }

    public String getAdJson() {
        return adJson;
    }

    public void setAdJson(String adJson) {
        this.adJson = adJson;
    }

    public long getAddressId() {
        return addressId;
    }

    public void setAddressId(long addressId) {
        this.addressId = addressId;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public int getIsBack() {
        return isBack;
    }

    public void setIsBack(int isBack) {
        this.isBack = isBack;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public int getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(int orderCode) {
        this.orderCode = orderCode;
    }

    public int getPackStatus() {
        return packStatus;
    }

    public void setPackStatus(int packStatus) {
        this.packStatus = packStatus;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getStrVal1() {
        return strVal1;
    }

    public void setStrVal1(String strVal1) {
        this.strVal1 = strVal1;
    }

    public String getPaymentBack() {
        return paymentBack;
    }

    public void setPaymentBack(String paymentBack) {
        this.paymentBack = paymentBack;
    }

    public int getHasInvoice() {
        return hasInvoice;
    }

    public void setHasInvoice(int hasInvoice) {
        this.hasInvoice = hasInvoice;
    }

    public int getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(int invoiceType) {
        this.invoiceType = invoiceType;
    }

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public void setInvoiceTitle(String invoiceTitle) {
        this.invoiceTitle = invoiceTitle;
    }

    public int getInvoiceTitleType() {
        return invoiceTitleType;
    }

    public void setInvoiceTitleType(int invoiceTitleType) {
        this.invoiceTitleType = invoiceTitleType;
    }

    public int getIntVal1() {
        return intVal1;
    }

    public void setIntVal1(int intVal1) {
        this.intVal1 = intVal1;
    }

    public long getCreatedDtm() {
        return createdDtm;
    }

    public void setCreatedDtm(long createdDtm) {
        this.createdDtm = createdDtm;
    }

    public String getVoucherJson() {
        return voucherJson;
    }

    public void setVoucherJson(String voucherJson) {
        this.voucherJson = voucherJson;
    }

    public String getOrderItemJson() {
        return orderItemJson;
    }

    public void setOrderItemJson(String orderItemJson) {
        this.orderItemJson = orderItemJson;
    }

    public String getOrderCouponsActivityJson() {
        return orderCouponsActivityJson;
    }

    public void setOrderCouponsActivityJson(String orderCouponsActivityJson) {
        this.orderCouponsActivityJson = orderCouponsActivityJson;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or removing from the result changes
     * this object's contents. The result is null until setOrderItem has been called.
     */
    public List<OrderItemBean> getOrderItem() {
        return orderItem;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * here. Java serialization of this object also succeeds only if the list's runtime class and
     * every element are Serializable.
     */
    public void setOrderItem(List<OrderItemBean> orderItem) {
        this.orderItem = orderItem;
    }

    public List<Object> getOrderCouponsActivity() {
        return orderCouponsActivity;
    }

    /**
     * Accepts elements of any type. If this object is serialized, each element must itself be
     * Serializable, or writeObject throws NotSerializableException partway through.
     */
    public void setOrderCouponsActivity(List<Object> orderCouponsActivity) {
        this.orderCouponsActivity = orderCouponsActivity;
    }

    public List<Object> getOrderVoucher() {
        return orderVoucher;
    }

    public void setOrderVoucher(List<Object> orderVoucher) {
        this.orderVoucher = orderVoucher;
    }

    /**
     * Declared static, so an item holds no hidden reference to an enclosing MyOrderResponse. It is
     * created with new MyOrderResponse.OrderItemBean() and serializes on its own without pulling
     * in an order.
     */
    public static class OrderItemBean implements Serializable {

        /**
         * These fields are separate from the outer fields of the same name, such as couponsPrice,
         * totalPrice, amountPrice, isBack and comments. Setting an item's value leaves the order's
         * value untouched, and nothing here sums item values into the order.
         */
        private double couponsPrice;
        private String goodsDesc;
        private long orderItemId;
        private long orderId;
        private long goodsId;
        private long goodsSkuId;
        private long activityId;
        private String activityNote;
        /**
         * unitPrice, number and totalPrice are independent. Setting unitPrice to 2.5 and number to
         * 4 does not make totalPrice 10; it keeps whatever value was last set, or 0.0 if none was.
         */
        private double unitPrice;
        private int number;
        private double totalPrice;
        private double orderAllotPrice;
        private double amountPrice;
        private int isComment;
        private int isBack;
        private String comments;
        private String goodsName;
        private String goodsFullName;
        private String goodsPic;
        private String goodsSkuName;
        private String goodsSkuFullName;
        /**
         * itemIds and itemVals are kept as raw strings. The class does not split them, count them
         * or check that their parts line up.
         */
        private String itemIds;
        private String itemVals;
        private String unit;

        public double getCouponsPrice() {
            return couponsPrice;
        }

        public void setCouponsPrice(double couponsPrice) {
            this.couponsPrice = couponsPrice;
        }

        public String getGoodsDesc() {
            return goodsDesc;
        }

        public void setGoodsDesc(String goodsDesc) {
            this.goodsDesc = goodsDesc;
        }

        public long getOrderItemId() {
            return orderItemId;
        }

        public void setOrderItemId(long orderItemId) {
            this.orderItemId = orderItemId;
        }

        public long getOrderId() {
            return orderId;
        }

        public void setOrderId(long orderId) {
            this.orderId = orderId;
        }

        public long getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(long goodsId) {
            this.goodsId = goodsId;
        }

        public long getGoodsSkuId() {
            return goodsSkuId;
        }

        public void setGoodsSkuId(long goodsSkuId) {
            this.goodsSkuId = goodsSkuId;
        }

        public double getUnitPrice() {
            return unitPrice;
        }

        public void setUnitPrice(double unitPrice) {
            this.unitPrice = unitPrice;
        }

        /**
         * number is an int with no lower bound, so zero and negative quantities are accepted as
         * they are.
         */
        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public double getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(double totalPrice) {
            this.totalPrice = totalPrice;
        }

        public long getActivityId() {
            return activityId;
        }

        public void setActivityId(long activityId) {
            this.activityId = activityId;
        }

        public String getActivityNote() {
            return activityNote;
        }

        public void setActivityNote(String activityNote) {
            this.activityNote = activityNote;
        }

        public double getAmountPrice() {
            return amountPrice;
        }

        public void setAmountPrice(double amountPrice) {
            this.amountPrice = amountPrice;
        }

        public double getOrderAllotPrice() {
            return orderAllotPrice;
        }

        public void setOrderAllotPrice(double orderAllotPrice) {
            this.orderAllotPrice = orderAllotPrice;
        }

        /**
         * isBack and isComment are ints rather than booleans, so values other than 0 and 1 are
         * stored without complaint.
         */
        public int getIsBack() {
            return isBack;
        }

        public void setIsBack(int isBack) {
            this.isBack = isBack;
        }

        public int getIsComment() {
            return isComment;
        }

        public void setIsComment(int isComment) {
            this.isComment = isComment;
        }

        public String getComments() {
            return comments;
        }

        public void setComments(String comments) {
            this.comments = comments;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getGoodsFullName() {
            return goodsFullName;
        }

        public void setGoodsFullName(String goodsFullName) {
            this.goodsFullName = goodsFullName;
        }

        public String getGoodsPic() {
            return goodsPic;
        }

        public void setGoodsPic(String goodsPic) {
            this.goodsPic = goodsPic;
        }

        public String getGoodsSkuName() {
            return goodsSkuName;
        }

        public void setGoodsSkuName(String goodsSkuName) {
            this.goodsSkuName = goodsSkuName;
        }

        public String getGoodsSkuFullName() {
            return goodsSkuFullName;
        }

        public void setGoodsSkuFullName(String goodsSkuFullName) {
            this.goodsSkuFullName = goodsSkuFullName;
        }

        public String getItemIds() {
            return itemIds;
        }

        public void setItemIds(String itemIds) {
            this.itemIds = itemIds;
        }

        public String getItemVals() {
            return itemVals;
        }

        public void setItemVals(String itemVals) {
            this.itemVals = itemVals;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }
}
