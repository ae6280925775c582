/*
 * Holds one order item (ids, goods and SKU text, unit and total prices, activity and coupon
 * amounts) together with screen state used when picking items: expanded, checked, whether it may
 * be applied for, whether only its checkbox needs redrawing, and a chosen count. Every getter and
 * setter returns or stores the value as given, with no checks. For Android Parcelable,
 * writeToParcel writes every field in one fixed order, and the protected Parcel constructor,
 * reached through CREATOR, reads them back in that same order. A copy passed between components
 * therefore keeps its screen state as well as its data.
 */
package com.melnoro.leyaogo.model.response.backorder;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Use:申请售后订单item
 */

public class ApplyServiceOrderItem implements Parcelable {

    /**
     * orderItemId : 0
     * orderId : 0
     * goodsId : 0
     * goodsSkuId : 0
     * unitPrice : 22
     * number : 22
     * totalPrice : 22
     * activityId : 2
     * activityNote :
     * amountPrice : 22
     * orderAllotPrice : 22
     * isBack : 0
     * isComment : 0
     * comments :
     * goodsName : sdf
     * goodsFullName : eeee
     * goodsPic :
     * goodsSkuName : gowbad
     * goodsSkuFullName : cuwjd
     * itemIds :
     * itemVals :
     * goodsDesc :
     * unit : 電視
     * backCodeJson :
     * intVal1 : 22
     * intVal2 : 22
     * activityPrice : 22
     * couponsPrice : 22
     */

    private long orderItemId;
    private long orderId;
    private long goodsId;
    private long goodsSkuId;
    /**
     * Money values are doubles, each stored exactly as set. The class computes none of them from
     * another, so nothing here checks unitPrice times number against totalPrice.
     */
    private double unitPrice;
    private int number;
    private double totalPrice;
    private long activityId;
    private String activityNote;
    private double amountPrice;//退款金额
    private double orderAllotPrice;
    /**
     * isBack and isComment are int flags rather than booleans. Any int value, not only 0 or 1,
     * passes through writeInt and readInt unchanged.
     */
    private int isBack;
    private int isComment;
    private String comments;
    private String goodsName;
    private String goodsFullName;
    private String goodsPic;
    private String goodsSkuName;
    private String goodsSkuFullName;
    private String itemIds;
    private String itemVals;
    private String goodsDesc;
    private String unit;
    /**
     * Kept as raw text, and this class never parses it. Callers that need its contents must decode
     * it themselves.
     */
    private String backCodeJson;
    private int intVal1;
    private int intVal2;
    private double activityPrice; //已经使用的优惠活动价格
    private double couponsPrice; //已经使用过的红包价格
    private int backOrderStatus; //申请状态
    /**
     * From here on the fields are screen state rather than order data, yet they are still written
     * to the parcel. An item rebuilt from a Parcel comes back expanded, checked or disabled just
     * as it was sent.
     */
    private boolean expand; //是否展开
    private boolean checked;//是否选中
    /**
     * The Parcel constructor replaces this initial true with the parcelled byte, so the initial
     * value never survives unparcelling. A zero byte there yields false.
     */
    private boolean canApplyService = true;//是否可以申请
    private boolean onlyRefreshCheckBox; //是否只是刷新checkBox
    /**
     * No code here ties selectNum to number. The setter takes any int, so zero, a negative value
     * or a count above number is stored as given.
     */
    private int selectNum; //选中的数量

    public boolean isOnlyRefreshCheckBox() {
        return onlyRefreshCheckBox;
    }

    public void setOnlyRefreshCheckBox(boolean onlyRefreshCheckBox) {
        this.onlyRefreshCheckBox = onlyRefreshCheckBox;
    }

    public int getSelectNum() {
        return selectNum;
    }

    public void setSelectNum(int selectNum) {
        this.selectNum = selectNum;
    }

    public boolean isCanApplyService() {
        return canApplyService;
    }

    public void setCanApplyService(boolean canApplyService) {
        this.canApplyService = canApplyService;
    }

    public int getBackOrderStatus() {
        return backOrderStatus;
    }

    public void setBackOrderStatus(int backOrderStatus) {
        this.backOrderStatus = backOrderStatus;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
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

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getBackCodeJson() {
        return backCodeJson;
    }

    public void setBackCodeJson(String backCodeJson) {
        this.backCodeJson = backCodeJson;
    }

    public int getIntVal1() {
        return intVal1;
    }

    public void setIntVal1(int intVal1) {
        this.intVal1 = intVal1;
    }

    public int getIntVal2() {
        return intVal2;
    }

    public void setIntVal2(int intVal2) {
        this.intVal2 = intVal2;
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

    /**
     * Reads each field in exactly the order writeToParcel writes it. A Parcel carries no field
     * names, so inserting, removing or reordering one read without the matching write shifts every
     * later value. For example, a long could then be read where an int was written.
     */
    protected ApplyServiceOrderItem(Parcel in) {
        orderItemId = in.readLong();
        orderId = in.readLong();
        goodsId = in.readLong();
        goodsSkuId = in.readLong();
        unitPrice = in.readDouble();
        number = in.readInt();
        totalPrice = in.readDouble();
        activityId = in.readLong();
        // readString gives back null where null was written, so String fields that were never set
        // stay null after the round trip.
        activityNote = in.readString();
        amountPrice = in.readDouble();
        orderAllotPrice = in.readDouble();
        isBack = in.readInt();
        isComment = in.readInt();
        comments = in.readString();
        goodsName = in.readString();
        goodsFullName = in.readString();
        goodsPic = in.readString();
        goodsSkuName = in.readString();
        goodsSkuFullName = in.readString();
        itemIds = in.readString();
        itemVals = in.readString();
        goodsDesc = in.readString();
        unit = in.readString();
        backCodeJson = in.readString();
        intVal1 = in.readInt();
        intVal2 = in.readInt();
        activityPrice = in.readDouble();
        couponsPrice = in.readDouble();
        backOrderStatus = in.readInt();
        // Each boolean arrives as one byte, and any nonzero byte counts as true. This matches the
        // 1 or 0 that writeToParcel stores.
        expand = in.readByte() != 0;
        checked = in.readByte() != 0;
        canApplyService = in.readByte() != 0;
        onlyRefreshCheckBox = in.readByte() != 0;
        selectNum = in.readInt();
    }

    @Override
    public int describeContents() {
        // Zero reports that the parcel holds no file descriptors. Every field here is a primitive
        // or a String.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(orderItemId);
        dest.writeLong(orderId);
        dest.writeLong(goodsId);
        dest.writeLong(goodsSkuId);
        dest.writeDouble(unitPrice);
        dest.writeInt(number);
        dest.writeDouble(totalPrice);
        dest.writeLong(activityId);
        dest.writeString(activityNote);
        dest.writeDouble(amountPrice);
        dest.writeDouble(orderAllotPrice);
        dest.writeInt(isBack);
        dest.writeInt(isComment);
        dest.writeString(comments);
        dest.writeString(goodsName);
        dest.writeString(goodsFullName);
        dest.writeString(goodsPic);
        dest.writeString(goodsSkuName);
        dest.writeString(goodsSkuFullName);
        dest.writeString(itemIds);
        dest.writeString(itemVals);
        dest.writeString(goodsDesc);
        dest.writeString(unit);
        dest.writeString(backCodeJson);
        dest.writeInt(intVal1);
        dest.writeInt(intVal2);
        dest.writeDouble(activityPrice);
        dest.writeDouble(couponsPrice);
        dest.writeInt(backOrderStatus);
        // The four booleans are written as 1 or 0 bytes with writeByte. They sit between
        // backOrderStatus and selectNum, which is the last value written and must stay the last
        // value read.
        dest.writeByte((byte) (expand ? 1 : 0));
        dest.writeByte((byte) (checked ? 1 : 0));
        dest.writeByte((byte) (canApplyService ? 1 : 0));
        dest.writeByte((byte) (onlyRefreshCheckBox ? 1 : 0));
        dest.writeInt(selectNum);
    }

    /**
     * Android looks up this public static CREATOR field when rebuilding the object.
     * createFromParcel hands the Parcel to the protected constructor, and newArray returns an
     * array of the given size with every slot null, for the framework to fill.
     */
    public static final Creator<ApplyServiceOrderItem> CREATOR = new Creator<ApplyServiceOrderItem>() {
        @Override
        public ApplyServiceOrderItem createFromParcel(Parcel in) {
            return new ApplyServiceOrderItem(in);
        }

        @Override
        public ApplyServiceOrderItem[] newArray(int size) {
            return new ApplyServiceOrderItem[size];
        }
    };
}
