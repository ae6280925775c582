/*
 * Named folder with a photo list; getPhotoList returns the live list itself, and callers add to it
 * directly.
 */
package com.bratelio.leyaoxiu2.live.common.photo;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个相册目录及其图片
 */
public class PhotoFolderInfo {

    private String folderName;

    /**
     * Starts empty and is never null.
     */
    private List<PhotoInfo> photoList = new ArrayList<>();

    public PhotoFolderInfo(String folderName) {
        this.folderName = folderName;
    }

    public String getFolderName() {
        return folderName;
    }

    public List<PhotoInfo> getPhotoList() {
        return photoList;
    }
}
