/*
 * Carries one shopping-cart goods entry, with its product, stock, pricing and activity fields and
 * its list of GoodsSKU, so it can be passed between Android components as a Parcelable.
 * writeToParcel flattens every field into a Parcel, and the protected Parcel constructor, reached
 * through CREATOR, rebuilds an instance by reading the same values back. The two methods share one
 * positional layout, so they must be changed together. The no-argument constructor and the plain
 * getters and setters serve code that fills the object field by field.
 */
package com.melnoro.leyaogo.model.response.shoppingcart;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ShoppingCartGood implements Parcelable {


    /**
     * Leaves every field at its Java default: 0 or 0.0 for numbers, false for the flags, and null
     * for the strings and for sku. Callers must set whatever they later read.
     */
    public ShoppingCartGood() {
    }
    /**
     * Declaration order does not define the parcel layout. The layout is the read order in the
     * Parcel constructor and the write order in writeToParcel, and sku and the last two doubles
     * sit in a different place there.
     */
    private long goodsId;
    private long supplierId;
    private long shopId;
    private long classifyId;
    private long customClassifyId;
    private long brandId;
    private int goodsClassify;
    private int goodsType;
    private String goodsSn;
    private String goodsName;
    private String goodsFullName;
    private String goodsPic;
    private String goodsDesc;
    private String unit;
    private int stockType;
    private int stockNumber;
    private int stockWarn;
    private double getmPrice;
    private double price;
    private double fixedPrice;
    private int limitNumber;
    private int sortIndex;
    private int isHot;
    private int enshrineNumber;
    private int saleNumber;
    private int voucherNumber;
    private int saleTimeType;
    private String saleDtm;
    private String comments;
    private String goodsSign;
    private int statusCode;
    private int stockStatus;
    private int deleteFlag;
    private int number;
    /**
     * The three boolean fields here and below (isChecked, isActivity, isMatch) each travel through
     * the parcel as a single byte. The int fields such as state and type carry no meaning that
     * this class checks.
     */
    private boolean isChecked;
    private int state;
    private boolean isActivity;
    private int type;


    private long activityId;
    private int activityType;
    private boolean isMatch;
    private String title;
    private String titleDes;
    private int limitCount;
    private double discountPrice;
    private int priceType;
    private double cutPrice;
    private double amountPrice;
    private double orderAllotPrice;
    private double cutFullPrice;
    private double differ;
    private int nPriceNumber;
    private int goodsSourcesType;
    /**
     * Parcelled with writeTypedList and createTypedArrayList, so GoodsSKU must itself be
     * Parcelable and expose a CREATOR. A null list stays null after the round trip, while an empty
     * list comes back as an empty list.
     */
    private List<GoodsSKU> sku;
    private double exchangePrice;
    private double sendPrice;


    /**
     * Reads each value in exactly the order writeToParcel wrote it. A Parcel has no field names,
     * only positions, so reading one value out of turn shifts every value after it. For example,
     * reading an int where a long was written misaligns all the following reads.
     */
    protected ShoppingCartGood(Parcel in) {
        goodsId = in.readLong();
        supplierId = in.readLong();
        shopId = in.readLong();
        classifyId = in.readLong();
        customClassifyId = in.readLong();
        brandId = in.readLong();
        goodsClassify = in.readInt();
        goodsType = in.readInt();
        goodsSn = in.readString();
        goodsName = in.readString();
        goodsFullName = in.readString();
        goodsPic = in.readString();
        goodsDesc = in.readString();
        unit = in.readString();
        stockType = in.readInt();
        stockNumber = in.readInt();
        stockWarn = in.readInt();
        getmPrice = in.readDouble();
        price = in.readDouble();
        fixedPrice = in.readDouble();
        limitNumber = in.readInt();
        sortIndex = in.readInt();
        isHot = in.readInt();
        enshrineNumber = in.readInt();
        saleNumber = in.readInt();
        voucherNumber = in.readInt();
        saleTimeType = in.readInt();
        saleDtm = in.readString();
        comments = in.readString();
        goodsSign = in.readString();
        statusCode = in.readInt();
        stockStatus = in.readInt();
        deleteFlag = in.readInt();
        number = in.readInt();
        // Read between number and isChecked, matching where writeToParcel writes it, not where the
        // field is declared. createTypedArrayList returns null when the writer stored a null list,
        // and otherwise builds each GoodsSKU through its CREATOR.
        sku = in.createTypedArrayList(GoodsSKU.CREATOR);
        // Treats any nonzero byte as true. This mirrors the 1 or 0 byte written for isChecked, and
        // the same pattern holds for isActivity and isMatch below.
        isChecked = in.readByte() != 0;
        state = in.readInt();
        isActivity = in.readByte() != 0;
        type = in.readInt();
        activityId = in.readLong();
        activityType = in.readInt();
        isMatch = in.readByte() != 0;
        title = in.readString();
        titleDes = in.readString();
        limitCount = in.readInt();
        discountPrice = in.readDouble();
        priceType = in.readInt();
        cutPrice = in.readDouble();
        amountPrice = in.readDouble();
        orderAllotPrice = in.readDouble();
        cutFullPrice = in.readDouble();
        differ = in.readDouble();
        nPriceNumber = in.readInt();
        goodsSourcesType = in.readInt();
        // sendPrice comes before exchangePrice, the reverse of their declaration order, and
        // writeToParcel uses the same order. Because both are doubles, swapping them on one side
        // only would not fail. A send price of 5.0 and an exchange price of 2.0 would simply come
        // back as 2.0 and 5.0.
        sendPrice = in.readDouble();
        exchangePrice = in.readDouble();
    }

    /**
     * Writes all fields in the fixed order the Parcel constructor expects. The flags argument is
     * ignored, so the output is the same whether or not the parcel is for a return value. Any new
     * field must be added here and in the constructor at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(goodsId);
        dest.writeLong(supplierId);
        dest.writeLong(shopId);
        dest.writeLong(classifyId);
        dest.writeLong(customClassifyId);
        dest.writeLong(brandId);
        dest.writeInt(goodsClassify);
        dest.writeInt(goodsType);
        dest.writeString(goodsSn);
        dest.writeString(goodsName);
        dest.writeString(goodsFullName);
        dest.writeString(goodsPic);
        dest.writeString(goodsDesc);
        dest.writeString(unit);
        dest.writeInt(stockType);
        dest.writeInt(stockNumber);
        dest.writeInt(stockWarn);
        dest.writeDouble(getmPrice);
        dest.writeDouble(price);
        dest.writeDouble(fixedPrice);
        dest.writeInt(limitNumber);
        dest.writeInt(sortIndex);
        dest.writeInt(isHot);
        dest.writeInt(enshrineNumber);
        dest.writeInt(saleNumber);
        dest.writeInt(voucherNumber);
        dest.writeInt(saleTimeType);
        dest.writeString(saleDtm);
        dest.writeString(comments);
        dest.writeString(goodsSign);
        dest.writeInt(statusCode);
        dest.writeInt(stockStatus);
        dest.writeInt(deleteFlag);
        dest.writeInt(number);
        // Writes the list length followed by each GoodsSKU. For a null list it writes only a
        // negative length marker, which the reading side turns back into null.
        dest.writeTypedList(sku);
        // Encodes true as 1 and false as 0 because the value is stored as a byte. The reader
        // accepts any nonzero byte as true.
        dest.writeByte((byte) (isChecked ? 1 : 0));
        dest.writeInt(state);
        dest.writeByte((byte) (isActivity ? 1 : 0));
        dest.writeInt(type);
        dest.writeLong(activityId);
        dest.writeInt(activityType);
        dest.writeByte((byte) (isMatch ? 1 : 0));
        dest.writeString(title);
        dest.writeString(titleDes);
        dest.writeInt(limitCount);
        dest.writeDouble(discountPrice);
        dest.writeInt(priceType);
        dest.writeDouble(cutPrice);
        dest.writeDouble(amountPrice);
        dest.writeDouble(orderAllotPrice);
        dest.writeDouble(cutFullPrice);
        dest.writeDouble(differ);
        dest.writeInt(nPriceNumber);
        dest.writeInt(goodsSourcesType);
        dest.writeDouble(sendPrice);
        dest.writeDouble(exchangePrice);
    }

    /**
     * Returns 0 to declare that the flattened data contains no file descriptors. No field of this
     * class holds one.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild parcelled instances. It
     * must stay public static final for unparcelling to find it.
     */
    public static final Creator<ShoppingCartGood> CREATOR = new Creator<ShoppingCartGood>() {
        @Override
        public ShoppingCartGood createFromParcel(Parcel in) {
            // Hands the parcel, positioned at this object's data, to the protected constructor,
            // which consumes exactly the values writeToParcel produced.
            return new ShoppingCartGood(in);
        }

        @Override
        public ShoppingCartGood[] newArray(int size) {
            // Returns an array of the requested size with every slot null. The framework fills the
            // slots when it unparcels arrays of this type.
            return new ShoppingCartGood[size];
        }
    };
    /**
     * Like every accessor below, this reads or assigns the field directly, with no validation,
     * rounding or range check. A negative quantity or price passed to a setter is stored as given.
     */
    public double getCutFullPrice() {
        return cutFullPrice;
    }

    public void setCutFullPrice(double cutFullPrice) {
        this.cutFullPrice = cutFullPrice;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public long getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(long supplierId) {
        this.supplierId = supplierId;
    }

    public long getShopId() {
        return shopId;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public double getDiffer() {
        return differ;
    }

    public void setDiffer(double differ) {
        this.differ = differ;
    }

    public long getClassifyId() {
        return classifyId;
    }

    public void setClassifyId(long classifyId) {
        this.classifyId = classifyId;
    }

    public long getCustomClassifyId() {
        return customClassifyId;
    }

    public void setCustomClassifyId(long customClassifyId) {
        this.customClassifyId = customClassifyId;
    }

    public long getBrandId() {
        return brandId;
    }

    public void setBrandId(long brandId) {
        this.brandId = brandId;
    }

    public int getGoodsClassify() {
        return goodsClassify;
    }

    public void setGoodsClassify(int goodsClassify) {
        this.goodsClassify = goodsClassify;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public String getGoodsSn() {
        return goodsSn;
    }

    public void setGoodsSn(String goodsSn) {
        this.goodsSn = goodsSn;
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

    public int getStockType() {
        return stockType;
    }

    public void setStockType(int stockType) {
        this.stockType = stockType;
    }

    public int getStockNumber() {
        return stockNumber;
    }

    public void setStockNumber(int stockNumber) {
        this.stockNumber = stockNumber;
    }

    public int getStockWarn() {
        return stockWarn;
    }

    public void setStockWarn(int stockWarn) {
        this.stockWarn = stockWarn;
    }

    /**
     * The getter name follows the field name getmPrice as it stands, which gives the doubled get
     * prefix.
     */
    public double getGetmPrice() {
        return getmPrice;
    }

    public void setGetmPrice(double getmPrice) {
        this.getmPrice = getmPrice;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getFixedPrice() {
        return fixedPrice;
    }

    public void setFixedPrice(double fixedPrice) {
        this.fixedPrice = fixedPrice;
    }

    public int getLimitNumber() {
        return limitNumber;
    }

    public void setLimitNumber(int limitNumber) {
        this.limitNumber = limitNumber;
    }

    public int getSortIndex() {
        return sortIndex;
    }

    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }

    public int getIsHot() {
        return isHot;
    }

    public void setIsHot(int isHot) {
        this.isHot = isHot;
    }

    public int getEnshrineNumber() {
        return enshrineNumber;
    }

    public void setEnshrineNumber(int enshrineNumber) {
        this.enshrineNumber = enshrineNumber;
    }

    public int getSaleNumber() {
        return saleNumber;
    }

    public void setSaleNumber(int saleNumber) {
        this.saleNumber = saleNumber;
    }

    public int getVoucherNumber() {
        return voucherNumber;
    }

    public void setVoucherNumber(int voucherNumber) {
        this.voucherNumber = voucherNumber;
    }

    public int getSaleTimeType() {
        return saleTimeType;
    }

    public void setSaleTimeType(int saleTimeType) {
        this.saleTimeType = saleTimeType;
    }

    public String getSaleDtm() {
        return saleDtm;
    }

    public void setSaleDtm(String saleDtm) {
        this.saleDtm = saleDtm;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getGoodsSign() {
        return goodsSign;
    }

    public void setGoodsSign(String goodsSign) {
        this.goodsSign = goodsSign;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStockStatus() {
        return stockStatus;
    }

    public void setStockStatus(int stockStatus) {
        this.stockStatus = stockStatus;
    }

    public int getDeleteFlag() {
        return deleteFlag;
    }

    public void setDeleteFlag(int deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public List<GoodsSKU> getSku() {
        return sku;
    }

    /**
     * Stores the caller's list reference itself rather than a copy. Later changes to that list are
     * visible through getSku and are included when the object is next written to a parcel.
     */
    public void setSku(List<GoodsSKU> sku) {
        this.sku = sku;
    }

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * Uses the bean naming isChecked/setChecked for the boolean, so the field is set through the
     * unqualified name isChecked rather than this.isChecked. The same form is used by setActivity
     * and setMatch.
     */
    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public boolean isActivity() {
        return isActivity;
    }

    public void setActivity(boolean activity) {
        isActivity = activity;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getActivityId() {
        return activityId;
    }

    public void setActivityId(long activityId) {
        this.activityId = activityId;
    }

    public int getActivityType() {
        return activityType;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public boolean isMatch() {
        return isMatch;
    }

    public void setMatch(boolean match) {
        isMatch = match;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitleDes() {
        return titleDes;
    }

    public void setTitleDes(String titleDes) {
        this.titleDes = titleDes;
    }

    public int getLimitCount() {
        return limitCount;
    }

    public void setLimitCount(int limitCount) {
        this.limitCount = limitCount;
    }

    public double getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(double discountPrice) {
        this.discountPrice = discountPrice;
    }

    public int getPriceType() {
        return priceType;
    }

    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }

    public double getCutPrice() {
        return cutPrice;
    }

    public void setCutPrice(double cutPrice) {
        this.cutPrice = cutPrice;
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
     * The accessor names keep the field name nPriceNumber with its lower-case n after get and set,
     * so any name-based mapping must use getnPriceNumber and setnPriceNumber exactly.
     */
    public int getnPriceNumber() {
        return nPriceNumber;
    }

    public void setnPriceNumber(int nPriceNumber) {
        this.nPriceNumber = nPriceNumber;
    }

    public int getGoodsSourcesType() {
        return goodsSourcesType;
    }

    public void setGoodsSourcesType(int goodsSourcesType) {
        this.goodsSourcesType = goodsSourcesType;
    }

    public double getSendPrice() {
        return sendPrice;
    }

    public void setSendPrice(double sendPrice) {
        this.sendPrice = sendPrice;
    }

    public double getExchangePrice() {
        return exchangePrice;
    }

    /**
     * This is the last field of the parcel layout. A field added after it must be written after
     * exchangePrice in writeToParcel and read after it in the Parcel constructor.
     */
    public void setExchangePrice(double exchangePrice) {
        this.exchangePrice = exchangePrice;
    }

}
