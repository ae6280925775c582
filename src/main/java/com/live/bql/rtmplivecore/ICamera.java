/*
 * Camera operations the view drives from its handler: attach a SurfaceTexture, open, size, start
 * or stop preview, switch lens, torch, frame rate and release.
 */
package com.live.bql.rtmplivecore;

import android.content.Context;
import android.graphics.SurfaceTexture;

public interface ICamera {
    void setupCamera(SurfaceTexture texture, Context ctx, int width);
    boolean openCamera();
    void configureCameraParameters(int PreferWidth,int PreferHeight);
    boolean startCameraPreview();
    boolean stopCameraPreview();
    boolean switchCamera(boolean useFront);
    void TorchCamera(boolean isTorch);
    void setPerViewFps(int fps);
    void setCameraIndex(boolean useFront);
    void release();
}
