/*
 * Carries one shop activity's ids, type, names, begin and end times, image strings, sign, raw JSON
 * and counters, and passes it between Android components as a Parcelable. writeToParcel writes all
 * seventeen fields in declaration order and the Parcel constructor, reached through CREATOR, reads
 * them back in the same order; because a Parcel stores values by position only, the two must
 * change together.
 */
package com.melnoro.leyaogo.model.response.shoppingcart;

import android.os.Parcel;
import android.os.Parcelable;

public class ShopActivityInfo implements Parcelable {

    private long activityId;
    private long shopId;
    private int activityType;
    private String activityName;
    private String activityFullName;
    private String beginDtm;
    private String endDtm;
    private String activityIcon;
    private String activityPic;
    private String activitySPic;
    private String activitySign;
    private String activityJson;
    private int isPage;
    private int viewNumber;
    private int orderSaleNumber;
    private int saleGoodsNumber;
    private String comments;

    /**
     * The only declared constructor, so there is no no-argument one; outside this package and
     * subclasses, instances come from CREATOR. Reads mirror writeToParcel type for type: two
     * longs, one int, nine strings, four ints, then one string.
     */
    protected ShopActivityInfo(Parcel in) {
        activityId = in.readLong();
        shopId = in.readLong();
        activityType = in.readInt();
        activityName = in.readString();
        activityFullName = in.readString();
        // beginDtm and endDtm stay strings; nothing here parses them or checks that begin precedes
        // end.
        beginDtm = in.readString();
        endDtm = in.readString();
        activityIcon = in.readString();
        activityPic = in.readString();
        activitySPic = in.readString();
        activitySign = in.readString();
        // activityJson is carried as raw text and is never parsed in this class.
        activityJson = in.readString();
        // If isPage and viewNumber were swapped here only, an activity written with isPage 1 and
        // viewNumber 250 would read back as isPage 250 and viewNumber 1, with no error.
        isPage = in.readInt();
        viewNumber = in.readInt();
        orderSaleNumber = in.readInt();
        saleGoodsNumber = in.readInt();
        comments = in.readString();
    }

    /**
     * Android looks up this public static field by the name CREATOR when unparcelling, so renaming
     * or hiding it breaks reading.
     */
    public static final Creator<ShopActivityInfo> CREATOR = new Creator<ShopActivityInfo>() {
        @Override
        public ShopActivityInfo createFromParcel(Parcel in) {
            return new ShopActivityInfo(in);
        }

        // Gives Parcel an array of the requested size with every slot null.
        @Override
        public ShopActivityInfo[] newArray(int size) {
            return new ShopActivityInfo[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is not used; every field is written unconditionally, and null strings pass through
     * writeString and come back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(activityId);
        dest.writeLong(shopId);
        dest.writeInt(activityType);
        dest.writeString(activityName);
        dest.writeString(activityFullName);
        dest.writeString(beginDtm);
        dest.writeString(endDtm);
        dest.writeString(activityIcon);
        dest.writeString(activityPic);
        dest.writeString(activitySPic);
        dest.writeString(activitySign);
        dest.writeString(activityJson);
        dest.writeInt(isPage);
        dest.writeInt(viewNumber);
        dest.writeInt(orderSaleNumber);
        dest.writeInt(saleGoodsNumber);
        dest.writeString(comments);
    }

    public long getActivityId() {
        return activityId;
    }

    public void setActivityId(long activityId) {
        this.activityId = activityId;
    }

    public long getShopId() {
        return shopId;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public int getActivityType() {
        return activityType;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getActivityFullName() {
        return activityFullName;
    }

    public void setActivityFullName(String activityFullName) {
        this.activityFullName = activityFullName;
    }

    public String getBeginDtm() {
        return beginDtm;
    }

    public void setBeginDtm(String beginDtm) {
        this.beginDtm = beginDtm;
    }

    public String getEndDtm() {
        return endDtm;
    }

    public void setEndDtm(String endDtm) {
        this.endDtm = endDtm;
    }

    public String getActivityIcon() {
        return activityIcon;
    }

    public void setActivityIcon(String activityIcon) {
        this.activityIcon = activityIcon;
    }

    public String getActivityPic() {
        return activityPic;
    }

    public void setActivityPic(String activityPic) {
        this.activityPic = activityPic;
    }

    public String getActivitySPic() {
        return activitySPic;
    }

    public void setActivitySPic(String activitySPic) {
        this.activitySPic = activitySPic;
    }

    public String getActivitySign() {
        return activitySign;
    }

    public void setActivitySign(String activitySign) {
        this.activitySign = activitySign;
    }

    public String getActivityJson() {
        return activityJson;
    }

    public void setActivityJson(String activityJson) {
        this.activityJson = activityJson;
    }

    /**
     * isPage is an int flag; nothing here limits it to particular values.
     */
    public int getIsPage() {
        return isPage;
    }

    public void setIsPage(int isPage) {
        this.isPage = isPage;
    }

    /**
     * viewNumber, orderSaleNumber and saleGoodsNumber are plain stored ints; nothing here
     * increments them.
     */
    public int getViewNumber() {
        return viewNumber;
    }

    public void setViewNumber(int viewNumber) {
        this.viewNumber = viewNumber;
    }

    public int getOrderSaleNumber() {
        return orderSaleNumber;
    }

    public void setOrderSaleNumber(int orderSaleNumber) {
        this.orderSaleNumber = orderSaleNumber;
    }

    public int getSaleGoodsNumber() {
        return saleGoodsNumber;
    }

    public void setSaleGoodsNumber(int saleGoodsNumber) {
        this.saleGoodsNumber = saleGoodsNumber;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }
}
