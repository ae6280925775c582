package com.bratelio.lxlibrary.bean.lepai;

public class PhotoInfo {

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
}
