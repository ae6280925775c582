/*
 * Serializable image entry holding the media store id and file path that PhotoTools sets while
 * scanning.
 */
package com.bratelio.leyaoxiu2.live.common.photo;

import java.io.Serializable;

/**
 * 一张图片
 */
public class PhotoInfo implements Serializable {

    private int photoId;

    private String photoPath;

    public int getPhotoId() {
        return photoId;
    }

    public void setPhotoId(int photoId) {
        this.photoId = photoId;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }
}
