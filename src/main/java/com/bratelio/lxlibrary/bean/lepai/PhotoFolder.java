package com.bratelio.lxlibrary.bean.lepai;

import android.graphics.Bitmap;

public class PhotoFolder {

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
}
