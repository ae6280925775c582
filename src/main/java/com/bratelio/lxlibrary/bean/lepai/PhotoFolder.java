/*
 * Read-only record of a photo folder (id, name, item count, thumbnail bitmap and path) that
 * Android can pass between components as a Parcelable. writeToParcel and CREATOR must use the same
 * field order: the id and folder strings, the int count, the bitmap, then path. Adding a field
 * means changing both in step, or every later read shifts.
 */
package com.bratelio.lxlibrary.bean.lepai;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public class PhotoFolder implements Parcelable {

    private String folderId;
    private String folder;
    private int count;
    private Bitmap thumbnail;
    private String path;

    public String getFolderId() {
        return folderId;
    }

    public String getFolder() {
        return folder;
    }

    public int getCount() {
        return count;
    }

    public Bitmap getThumbnail() {
        return thumbnail;
    }

    public String getPath() {
        return path;
    }

    public PhotoFolder(String folderId, String folder, int count, Bitmap thumbnail, String path) {
        this.folderId = folderId;
        this.folder = folder;
        this.count = count;
        this.thumbnail = thumbnail;
        this.path = path;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(folderId);
        dest.writeString(folder);
        dest.writeInt(count);
        // The Bitmap is written as a nested Parcelable; a null thumbnail is allowed and comes back
        // as null from readParcelable.
        dest.writeParcelable(thumbnail, flags);
        dest.writeString(path);
    }

    public static final Creator<PhotoFolder> CREATOR = new Creator<PhotoFolder>() {
        @Override
        public PhotoFolder createFromParcel(Parcel in) {
            // Reads in write order. Java evaluates constructor arguments left to right, so the
            // three readString calls land in folderId, folder and path as they were written.
            return new PhotoFolder(in.readString(), in.readString(), in.readInt(),
                    (Bitmap) in.readParcelable(Bitmap.class.getClassLoader()), in.readString());
        }

        @Override
        public PhotoFolder[] newArray(int size) {
            return new PhotoFolder[size];
        }
    };
}
