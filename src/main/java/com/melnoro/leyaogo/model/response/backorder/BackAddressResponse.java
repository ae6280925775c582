/*
 * Carries a return address between components as a Parcelable. writeToParcel flattens the id and
 * six strings, and CREATOR rebuilds the object through the Parcel constructor, which reads them
 * back in the same order.
 */
package com.melnoro.leyaogo.model.response.backorder;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Return address of a shop for an after-sale order. Passed to the address list page as a
 * Parcelable; selected is a list state and does not go through the parcel.
 */
public class BackAddressResponse implements Parcelable {
    private long backAddressId;
    private String receiverUserName;
    private String mobilePhone;
    private String strProvince;
    private String strCity;
    private String strArea;
    private String strAddress;
    /**
     * Not written to the parcel, so a copy rebuilt from a Parcel always starts unselected.
     */
    private boolean selected;

    /**
     * The only constructor, and it reads from a Parcel. The reads must match writeToParcel
     * exactly, a long then six strings in the same order, or values land in the wrong fields.
     */
    protected BackAddressResponse(Parcel in) {
        backAddressId = in.readLong();
        receiverUserName = in.readString();
        mobilePhone = in.readString();
        strProvince = in.readString();
        strCity = in.readString();
        strArea = in.readString();
        strAddress = in.readString();
    }

    public long getBackAddressId() {
        return backAddressId;
    }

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

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(backAddressId);
        dest.writeString(receiverUserName);
        dest.writeString(mobilePhone);
        dest.writeString(strProvince);
        dest.writeString(strCity);
        dest.writeString(strArea);
        dest.writeString(strAddress);
    }

    /**
     * Android finds this field by name when unparcelling, so it must stay public, static and named
     * CREATOR. newArray lets the framework build arrays of this type.
     */
    public static final Parcelable.Creator<BackAddressResponse> CREATOR = new Parcelable.Creator<BackAddressResponse>() {
        @Override
        public BackAddressResponse createFromParcel(Parcel source) {
            return new BackAddressResponse(source);
        }

        @Override
        public BackAddressResponse[] newArray(int size) {
            return new BackAddressResponse[size];
        }
    };
}
