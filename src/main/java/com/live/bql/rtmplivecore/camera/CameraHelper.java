package com.live.bql.rtmplivecore.camera;

import android.hardware.Camera;

import java.util.List;

public class CameraHelper {

    /**
     * The preview size with the picture size's aspect ratio (height/width within 0.05) whose
     * width is closest to targetWidth; without such a size, the one closest in width.
     */
    public static Camera.Size getOptimalPreviewSize(Camera.Parameters parameters, Camera.Size pictureSize, int targetWidth) {
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        Camera.Size best = null;
        Camera.Size closest = null;
        for (Camera.Size size : sizes) {
            if (closest == null || Math.abs(size.width - targetWidth) < Math.abs(closest.width - targetWidth)) {
                closest = size;
            }
            boolean sameRatio = pictureSize == null || Math.abs((double) size.height / size.width
                    - (double) pictureSize.height / pictureSize.width) <= 0.05;
            if (sameRatio && (best == null || Math.abs(size.width - targetWidth) < Math.abs(best.width - targetWidth))) {
                best = size;
            }
        }
        return best != null ? best : closest;
    }
}
