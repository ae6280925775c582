/*
 * Holds one category entry and lets it cross Android component boundaries as a Parcelable.
 * writeToParcel flattens nine fields in a fixed order, and CREATOR rebuilds an instance by passing
 * the parcel to the protected constructor, which reads them back in that same order. The two
 * Object fields, activityIcon and activitySign, take no part in that round trip, so a copy rebuilt
 * from a parcel has both set to null.
 */
package com.melnoro.leyaogo.model.response.category;

import android.os.Parcel;
import android.os.Parcelable;

public class CategoryInfo implements Parcelable {
    //分类ID
    private int classifyId;
    //上级分类ID
    private int parentId;
    /**
     * Typed as Object, so it holds whatever value is assigned; since it is not parceled, the value
     * only lives on the instance it was set on.
     */
    private Object activityIcon;
    private Object activitySign;
    //分类名称
    private String classifyName;
    //分类图片
    private String classifyPic;
    //小图片
    private String classifySPic;
    private int childNumber;
    private int beClassifyId;
    private int type;
    private int activityId;

    /**
     * The read sequence (two ints, three strings, four ints) must mirror writeToParcel exactly,
     * because a Parcel carries no field names; reading childNumber before classifySPic, for
     * example, would put string data into an int and shift every later value.
     */
    protected CategoryInfo(Parcel in) {
        classifyId = in.readInt();
        parentId = in.readInt();
        classifyName = in.readString();
        classifyPic = in.readString();
        classifySPic = in.readString();
        childNumber = in.readInt();
        beClassifyId = in.readInt();
        type = in.readInt();
        activityId = in.readInt();
    }

    public int getClassifyId() {
        return classifyId;
    }

    public void setClassifyId(int classifyId) {
        this.classifyId = classifyId;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public Object getActivityIcon() {
        return activityIcon;
    }

    public void setActivityIcon(Object activityIcon) {
        this.activityIcon = activityIcon;
    }

    public Object getActivitySign() {
        return activitySign;
    }

    public void setActivitySign(Object activitySign) {
        this.activitySign = activitySign;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }

    public String getClassifyPic() {
        return classifyPic;
    }

    public void setClassifyPic(String classifyPic) {
        this.classifyPic = classifyPic;
    }

    public String getClassifySPic() {
        return classifySPic;
    }

    public void setClassifySPic(String classifySPic) {
        this.classifySPic = classifySPic;
    }

    public int getChildNumber() {
        return childNumber;
    }

    public void setChildNumber(int childNumber) {
        this.childNumber = childNumber;
    }

    public int getBeClassifyId() {
        return beClassifyId;
    }

    public void setBeClassifyId(int beClassifyId) {
        this.beClassifyId = beClassifyId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getActivityId() {
        return activityId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(classifyId);
        dest.writeInt(parentId);
        dest.writeString(classifyName);
        dest.writeString(classifyPic);
        dest.writeString(classifySPic);
        dest.writeInt(childNumber);
        dest.writeInt(beClassifyId);
        dest.writeInt(type);
        dest.writeInt(activityId);
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild instances;
     * createFromParcel delegates to the constructor so the read order is kept in one place.
     */
    public static final Parcelable.Creator<CategoryInfo> CREATOR = new Parcelable.Creator<CategoryInfo>() {
        @Override
        public CategoryInfo createFromParcel(Parcel source) {
            return new CategoryInfo(source);
        }

        @Override
        public CategoryInfo[] newArray(int size) {
            // Only allocates the array; every slot starts as null until filled.
            return new CategoryInfo[size];
        }
    };
}
