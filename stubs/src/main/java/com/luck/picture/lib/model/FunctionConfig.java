// Stands in for the FunctionConfig of the PictureSelector library (com.luck.picture.lib.model), which
// Maven Central does not serve: the options of the next pick.
package com.luck.picture.lib.model;

import com.yalantis.ucrop.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class FunctionConfig {
    public static final int SELECT_MODE_MULTIPLE = 1;

    int selectMode = SELECT_MODE_MULTIPLE;
    int maxSelectNum = 9;
    boolean showCamera = true;
    List<LocalMedia> selectMedia = new ArrayList<>();
    String outputCameraPath = "";
    String fileNamePrefix = "IMG_";

    /** SELECT_MODE_MULTIPLE, or any other value for a single picture. */
    public void setSelectMode(int selectMode) {
        this.selectMode = selectMode;
    }

    public void setMaxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
    }

    /** Offers the camera next to the gallery. */
    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    /** The current selection; a multiple pick adds to it. */
    public void setSelectMedia(List<LocalMedia> selectMedia) {
        this.selectMedia = selectMedia;
    }

    /** Folder, under the app's cache, of the compressed copies. */
    public void setOutputCameraPath(String outputCameraPath) {
        this.outputCameraPath = outputCameraPath;
    }

    public void setFileNamePrefix(String fileNamePrefix) {
        this.fileNamePrefix = fileNamePrefix;
    }

    /** 1 = images; only images are picked here. */
    public void setType(int type) {
    }

    /** Crop ratio; this picker has no crop step. */
    public void setCopyMode(int copyMode) {
    }

    /** This picker has no crop step. */
    public void setEnableCrop(boolean enableCrop) {
    }

    /** The system gallery shows its own preview. */
    public void setEnablePreview(boolean enablePreview) {
    }

    /** The system gallery draws its own check marks. */
    public void setCheckedBoxDrawable(int checkedBoxDrawable) {
    }
}
