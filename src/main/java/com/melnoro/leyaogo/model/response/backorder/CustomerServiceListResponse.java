/*
 * Describes one order record: ids, order type, monetary amounts, recipient and address text, and
 * payment, invoice and delivery codes. It holds the order's items twice, as an
 * ApplyServiceOrderItem list and as orderItemJson text, plus screen flags for expand, select-all,
 * item decoration and a cancel button. Accessors store and return values as given, with no checks
 * and no derived values. writeToParcel and the protected Parcel constructor move every field
 * through a Parcel in one fixed order, except orderItem and isAddItemDecoration. Those two are
 * neither written nor read, so an unparcelled copy has a null list and that flag false.
 */
package com.melnoro.leyaogo.model.response.backorder;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Use:售后列表实体类
 */

public class CustomerServiceListResponse implements Parcelable {

    /**
     * orderId : 0
     * associatedOrid : 122
     * orderNo : 00f12fbc-307b-499e-85fd-364850339301
     * orderType : 1
     * supplierId : 1
     * shopId : 1
     * userId : 1
     * totalPrice : 0.01
     * activityPrice : 22.1
     * couponsPrice : 8.1
     * rechargeCardPrice : 2
     * postPrice : 10
     * totalCouponsPrice : 55
     * amountPrice : 55
     * paymentPrice :
     * adName : nncc
     * adPhone : 23xxxxxxxxxxx
     * strAddress : sdfsdfdsfsdf
     * adJson :
     * addressId : 0
     * payType : 1
     * isBack : 3
     * payStatus : 1
     * orderCode : 0
     * packStatus : 2
     * comments :
     * strVal1 :
     * paymentBack :
     * hasInvoice : 0
     * invoiceType : 2
     * invoiceTitle:发票抬头
     * invoiceTitleType:发票抬头类型（1:个人2:公司）
     * intVal1 : 0
     * createdDtm : 2017-02-04
     * orderItemJson :
     * isShowCustomer : 1
     * expressStatus : 2
     * expressCompanyNo : EMS
     * expressCompanyName : EMS
     * expressNo : 123
     */

    private long orderId;
    private long associatedOrid;//原订单ID
    private String orderNo;         //订单编号
    private int orderType;         //订单类型（1:ldp购物车2:ldp直接购买3:兑时惠4:活动，
    //当前只能为1或2，以后根据业务线在这里初始化对应值）
    private int supplierId;         //供应商ID
    /**
     * shopId and userId are longs, while supplierId above is an int. Each type is matched by
     * writeLong or writeInt in the parcel methods, so changing a field's type means changing both
     * its write and its read.
     */
    private long shopId;           //店ID
    private long userId;            //用户ID
    /**
     * Every amount from here to paymentPrice is a double stored exactly as set. Nothing in this
     * class sums or checks them, so, for example, amountPrice is not recomputed when postPrice
     * changes.
     */
    private double totalPrice;     //实付商品金额
    private double activityPrice;  //优惠活动优惠金额
    private double couponsPrice;   //优惠券使用的金额
    private double rechargeCardPrice;  //充值卡使用的金额
    private double postPrice;       //邮费
    private double totalCouponsPrice;   //使用领取的优惠券总金额
    private double amountPrice;     //订单总额
    private double paymentPrice;   //已付金额(因为有分批支付的业务)
    private String adName; //名称
    private String adPhone; //手机号
    private String strAddress; //收货地址
    /**
     * Holds the address as raw JSON text alongside the plain strAddress. This class neither parses
     * it nor keeps the two consistent.
     */
    private String adJson; //收货地址json
    /**
     * An int id, unlike the long orderId, so it is written and read with writeInt and readInt.
     */
    private int addressId;
    private int payType; //支付方式1：在线支付2：到店支付
    private int isBack; //退货标识（0不需退货，1需要退货）
    private int payStatus; //支付状态（1已全部支付，2部分支付，3未支付）
    private int orderCode; //商品编码
    private int packStatus;//接货码
    private String comments; //备注
    /**
     * strVal1 and paymentBack are plain strings with no logic here. They travel through the parcel
     * like the other String fields and may be null.
     */
    private String strVal1;
    private String paymentBack;
    /**
     * hasInvoice, invoiceType and invoiceTitleType are ints passed through unchanged. Nothing here
     * checks them against the values listed in their comments, so any int is stored.
     */
    private int hasInvoice; //是否发票
    private int invoiceType; //发票类型（兼容老发票）
    private String invoiceTitle;//发票抬头
    private int invoiceTitleType;//发票抬头类型（1:个人2:公司）
    private int intVal1;
    /**
     * Kept as text rather than a date type, so any parsing, ordering or formatting of it is left
     * to callers.
     */
    private String createdDtm; //下单时间
    private String orderItemJson; //子订单数据json


    /**
     * The same order's items as objects. This list is not filled from orderItemJson here and is
     * left out of the parcel, so it arrives null in a copy built by the Parcel constructor.
     */
    private ArrayList<ApplyServiceOrderItem> orderItem;
    private int isShowCustomer; //是否有联系方式（1-有，0-无）
    private int expressStatus; //发货状态 (1已发货 2未发货)
    private String expressCompanyNo;
    private String expressCompanyName; //快递公司名
    private String expressNo; //快递单号


    /**
     * expand, isSelectAll, isAddItemDecoration and isShowCancelBtn are screen state, some declared
     * after their accessors. Declaration order has no effect in Java, but the parcel order is
     * fixed as expand, isSelectAll, isShowCancelBtn.
     */
    private boolean expand;

    public boolean isSelectAll() {
        return isSelectAll;
    }

    public void setSelectAll(boolean selectAll) {
        isSelectAll = selectAll;
    }

    /**
     * Nothing here derives this flag from the items' checked flags or applies it to them.
     */
    private boolean isSelectAll;

    public boolean isAddItemDecoration() {
        return isAddItemDecoration;
    }

    public void setAddItemDecoration(boolean addItemDecoration) {
        isAddItemDecoration = addItemDecoration;
    }

    /**
     * Never written to or read from the parcel, so a copy made through CREATOR starts with false
     * here.
     */
    private boolean isAddItemDecoration;

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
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

    public long getShopId() {
        return shopId;
    }

    public void setShopId(long shopId) {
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

    public int getAddressId() {
        return addressId;
    }

    public void setAddressId(int addressId) {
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

    public String getCreatedDtm() {
        return createdDtm;
    }

    public void setCreatedDtm(String createdDtm) {
        this.createdDtm = createdDtm;
    }

    public String getOrderItemJson() {
        return orderItemJson;
    }

    public void setOrderItemJson(String orderItemJson) {
        this.orderItemJson = orderItemJson;
    }

    public int getIsShowCustomer() {
        return isShowCustomer;
    }

    public void setIsShowCustomer(int isShowCustomer) {
        this.isShowCustomer = isShowCustomer;
    }

    public int getExpressStatus() {
        return expressStatus;
    }

    public void setExpressStatus(int expressStatus) {
        this.expressStatus = expressStatus;
    }

    public String getExpressCompanyNo() {
        return expressCompanyNo;
    }

    public void setExpressCompanyNo(String expressCompanyNo) {
        this.expressCompanyNo = expressCompanyNo;
    }

    public String getExpressCompanyName() {
        return expressCompanyName;
    }

    public void setExpressCompanyName(String expressCompanyName) {
        this.expressCompanyName = expressCompanyName;
    }

    public String getExpressNo() {
        return expressNo;
    }

    public void setExpressNo(String expressNo) {
        this.expressNo = expressNo;
    }

    /**
     * Returns the stored list itself, not a copy, so edits through the returned list change this
     * object. It is null if never set, and after unparcelling.
     */
    public ArrayList<ApplyServiceOrderItem> getOrderItem() {
        return orderItem;
    }

    /**
     * Keeps the caller's list reference as is, so later changes to that list show here.
     */
    public void setOrderItem(ArrayList<ApplyServiceOrderItem> orderItem) {
        this.orderItem = orderItem;
    }

    public boolean isShowCancelBtn() {

        return isShowCancelBtn;
    }

    public void setShowCancelBtn(boolean showCancelBtn) {
        isShowCancelBtn = showCancelBtn;
    }

    /**
     * Parcelled last, after isSelectAll, as a 1 or 0 byte.
     */
    private boolean isShowCancelBtn;

    /**
     * Reads fields in exactly the order writeToParcel writes them. A Parcel stores no names, so a
     * one-sided change to either method shifts every later value. orderItem and
     * isAddItemDecoration are skipped here, matching their absence from writeToParcel.
     */
    protected CustomerServiceListResponse(Parcel in) {
        orderId = in.readLong();
        associatedOrid = in.readLong();
        orderNo = in.readString();
        orderType = in.readInt();
        supplierId = in.readInt();
        shopId = in.readLong();
        userId = in.readLong();
        totalPrice = in.readDouble();
        activityPrice = in.readDouble();
        couponsPrice = in.readDouble();
        rechargeCardPrice = in.readDouble();
        postPrice = in.readDouble();
        totalCouponsPrice = in.readDouble();
        amountPrice = in.readDouble();
        paymentPrice = in.readDouble();
        // readString returns null where null was written, so unset text fields stay null.
        adName = in.readString();
        adPhone = in.readString();
        strAddress = in.readString();
        adJson = in.readString();
        addressId = in.readInt();
        payType = in.readInt();
        isBack = in.readInt();
        payStatus = in.readInt();
        orderCode = in.readInt();
        packStatus = in.readInt();
        comments = in.readString();
        strVal1 = in.readString();
        paymentBack = in.readString();
        hasInvoice = in.readInt();
        invoiceType = in.readInt();
        invoiceTitle = in.readString();
        invoiceTitleType = in.readInt();
        intVal1 = in.readInt();
        createdDtm = in.readString();
        orderItemJson = in.readString();
        isShowCustomer = in.readInt();
        expressStatus = in.readInt();
        expressCompanyNo = in.readString();
        expressCompanyName = in.readString();
        expressNo = in.readString();
        // Booleans are single bytes, and a nonzero byte reads as true. This matches the 1 or 0
        // written by writeToParcel.
        expand = in.readByte() != 0;
        isSelectAll = in.readByte() != 0;
        isShowCancelBtn = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        // Zero reports that the parcel holds no file descriptors. Every parcelled field is a
        // primitive or a String.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(orderId);
        dest.writeLong(associatedOrid);
        dest.writeString(orderNo);
        dest.writeInt(orderType);
        dest.writeInt(supplierId);
        dest.writeLong(shopId);
        dest.writeLong(userId);
        dest.writeDouble(totalPrice);
        dest.writeDouble(activityPrice);
        dest.writeDouble(couponsPrice);
        dest.writeDouble(rechargeCardPrice);
        dest.writeDouble(postPrice);
        dest.writeDouble(totalCouponsPrice);
        dest.writeDouble(amountPrice);
        dest.writeDouble(paymentPrice);
        dest.writeString(adName);
        dest.writeString(adPhone);
        dest.writeString(strAddress);
        dest.writeString(adJson);
        dest.writeInt(addressId);
        dest.writeInt(payType);
        dest.writeInt(isBack);
        dest.writeInt(payStatus);
        dest.writeInt(orderCode);
        dest.writeInt(packStatus);
        dest.writeString(comments);
        dest.writeString(strVal1);
        dest.writeString(paymentBack);
        dest.writeInt(hasInvoice);
        dest.writeInt(invoiceType);
        dest.writeString(invoiceTitle);
        dest.writeInt(invoiceTitleType);
        dest.writeInt(intVal1);
        dest.writeString(createdDtm);
        dest.writeString(orderItemJson);
        dest.writeInt(isShowCustomer);
        dest.writeInt(expressStatus);
        dest.writeString(expressCompanyNo);
        dest.writeString(expressCompanyName);
        dest.writeString(expressNo);
        // The three parcelled flags go last as 1 or 0 bytes, in the same order the constructor
        // reads them.
        dest.writeByte((byte) (expand ? 1 : 0));
        dest.writeByte((byte) (isSelectAll ? 1 : 0));
        dest.writeByte((byte) (isShowCancelBtn ? 1 : 0));
    }

    /**
     * Android looks up this public static CREATOR field when rebuilding the object.
     * createFromParcel delegates to the protected constructor, and newArray returns an array of
     * the given size with every slot null.
     */
    public static final Creator<CustomerServiceListResponse> CREATOR = new Creator<CustomerServiceListResponse>() {
        @Override
        public CustomerServiceListResponse createFromParcel(Parcel in) {
            return new CustomerServiceListResponse(in);
        }

        @Override
        public CustomerServiceListResponse[] newArray(int size) {
            return new CustomerServiceListResponse[size];
        }
    };
}
