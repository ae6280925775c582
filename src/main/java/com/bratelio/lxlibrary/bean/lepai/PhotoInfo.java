/*
 * One photo identified by path, folder name and file id, with a selected flag as its only mutable
 * part. The class parcels all four values so instances can be put into an Intent or Bundle. The
 * write and read sides must keep the same order: path, folder, fileId, selected.
 */
package com.bratelio.lxlibrary.bean.lepai;

import android.os.Parcel;
import android.os.Parcelable;

public class PhotoInfo implements Parcelable {

    private String path;
    private String folder;
    private long fileId;
    private boolean selected;

    public String getPath() {
        return path;
    }

    public String getFolder() {
        return folder;
    }

    public long getFileId() {
        return fileId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setIsSelected(boolean selected) {
        this.selected = selected;
    }

    public PhotoInfo(String path, String folder, long fileId) {
        this.path = path;
        this.folder = folder;
        this.fileId = fileId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(folder);
        dest.writeLong(fileId);
        // selected is stored as the int 1 or 0; createFromParcel treats only 1 as true, so any
        // other value reads back as false.
        dest.writeInt(selected ? 1 : 0);
    }

    public static final Creator<PhotoInfo> CREATOR = new Creator<PhotoInfo>() {
        @Override
        public PhotoInfo createFromParcel(Parcel in) {
            // The constructor takes only the three fixed fields, so selected is read afterwards
            // and set directly on the new object, still matching the write order.
            PhotoInfo info = new PhotoInfo(in.readString(), in.readString(), in.readLong());
            info.selected = in.readInt() == 1;
            return info;
        }

        @Override
        public PhotoInfo[] newArray(int size) {
            return new PhotoInfo[size];
        }
    };
}
