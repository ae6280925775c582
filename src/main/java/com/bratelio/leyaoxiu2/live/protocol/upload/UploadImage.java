/*
 * Holds the single file URL returned after an image upload.
 */
package com.bratelio.leyaoxiu2.live.protocol.upload;

/**
 * 上传图片结果
 */
public class UploadImage {

    private String fileUrl;

    @Override
    public String toString() {
        return "UploadImage{fileUrl=" + fileUrl + "}";
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }
}
