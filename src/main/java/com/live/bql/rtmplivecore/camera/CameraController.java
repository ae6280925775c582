/*
 * Drives one android.hardware.Camera at a time. openCamera releases any open camera, opens the
 * first camera facing the chosen side, records its picture size and attaches the stored preview
 * texture. A failure to open broadcasts BROADCAST_ACTION_OPEN_CAMERA_ERROR and returns false.
 * setupCamera and openCamera both try to attach the texture, so either may be called first. The
 * parameter methods act on the open camera and return quietly when none is open, and switchCamera
 * reopens the camera and applies the last requested fps again.
 */
package com.live.bql.rtmplivecore.camera;

import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.util.Log;

import com.live.bql.rtmplivecore.ICamera;

import java.io.IOException;
import java.util.List;

/**
 * The phone camera through android.hardware.Camera. An open failure is broadcast as
 * BROADCAST_ACTION_OPEN_CAMERA_ERROR.
 */
public class CameraController implements ICamera {

    private static final String TAG = "CameraController";

    public static final String BROADCAST_ACTION_OPEN_CAMERA_ERROR = "CameraController.BROADCAST_ACTION_OPEN_CAMERA_ERROR";

    /**
     * Null whenever no camera is open; each method that uses it checks for null first.
     */
    private Camera mCamera;
    private Context mContext;
    private SurfaceTexture mSurfaceTexture;
    private boolean mUseFront = true;
    /**
     * The last fps given to setPerViewFps, kept even while no camera is open so switchCamera can
     * apply it to the new camera.
     */
    private int mFps;

    /** 当前相机的拍照尺寸，决定预览尺寸的宽高比 */
    public Camera.Size mCameraPictureSize;

    @Override
    public void setupCamera(SurfaceTexture texture, Context ctx, int width) {
        mSurfaceTexture = texture;
        mContext = ctx;
        setPreviewTexture();
    }

    @Override
    public boolean openCamera() {
        // Releasing first means a reopen, as switchCamera does, never holds two cameras at once.
        release();
        try {
            mCamera = Camera.open(findCameraId(mUseFront));
        } catch (RuntimeException e) {
            Log.w(TAG, "open camera failed: " + e);
            mCamera = null;
        }
        if (mCamera == null) {
            // Without a context from setupCamera, the failure shows only in the return value.
            if (mContext != null) {
                mContext.sendBroadcast(new Intent(BROADCAST_ACTION_OPEN_CAMERA_ERROR));
            }
            return false;
        }
        mCameraPictureSize = mCamera.getParameters().getPictureSize();
        setPreviewTexture();
        return true;
    }

    public Camera.Parameters getCameraParameters() {
        return mCamera == null ? null : mCamera.getParameters();
    }

    @Override
    public void configureCameraParameters(int preferWidth, int preferHeight) {
        if (mCamera == null) {
            return;
        }
        Camera.Parameters params = mCamera.getParameters();
        params.setPreviewSize(preferWidth, preferHeight);
        List<String> focusModes = params.getSupportedFocusModes();
        // Continuous video focus is set only when the camera lists it; otherwise the focus mode
        // stays as it was.
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
            params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
        }
        mCamera.setParameters(params);
    }

    @Override
    public boolean startCameraPreview() {
        if (mCamera == null) {
            return false;
        }
        mCamera.startPreview();
        return true;
    }

    @Override
    public boolean stopCameraPreview() {
        if (mCamera == null) {
            return false;
        }
        mCamera.stopPreview();
        return true;
    }

    @Override
    public boolean switchCamera(boolean useFront) {
        setCameraIndex(useFront);
        boolean opened = openCamera();
        if (opened) {
            // A newly opened camera starts from its own default parameters, so the stored fps is
            // applied again.
            setPerViewFps(mFps);
        }
        return opened;
    }

    @Override
    public void TorchCamera(boolean isTorch) {
        if (mCamera == null) {
            return;
        }
        Camera.Parameters params = mCamera.getParameters();
        List<String> modes = params.getSupportedFlashModes();
        String mode = isTorch ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
        // A flash mode the camera does not list is skipped, so on a camera without a torch this
        // does nothing.
        if (modes != null && modes.contains(mode)) {
            params.setFlashMode(mode);
            mCamera.setParameters(params);
        }
    }

    /**
     * Uses the supported fps range that contains fps, when there is one.
     */
    @Override
    public void setPerViewFps(int fps) {
        mFps = fps;
        // An fps of 0 or below is only recorded.
        if (mCamera == null || fps <= 0) {
            return;
        }
        Camera.Parameters params = mCamera.getParameters();
        List<int[]> ranges = params.getSupportedPreviewFpsRange();
        if (ranges == null) {
            return;
        }
        for (int[] range : ranges) {
            // Ranges are frames per second times 1000: fps 30 becomes 30000, which [15000, 30000]
            // contains. The first matching range in the camera's order wins, and if no range
            // matches, the setting is left unchanged.
            if (range[0] <= fps * 1000 && fps * 1000 <= range[1]) {
                params.setPreviewFpsRange(range[0], range[1]);
                mCamera.setParameters(params);
                return;
            }
        }
    }

    @Override
    public void setCameraIndex(boolean useFront) {
        mUseFront = useFront;
    }

    @Override
    public void release() {
        if (mCamera != null) {
            // Preview stops before the release, and the field is cleared so later calls see no
            // camera.
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    private void setPreviewTexture() {
        if (mCamera != null && mSurfaceTexture != null) {
            try {
                mCamera.setPreviewTexture(mSurfaceTexture);
            } catch (IOException e) {
                Log.w(TAG, "setPreviewTexture failed: " + e);
            }
        }
    }

    private static int findCameraId(boolean front) {
        int facing = front ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return i;
            }
        }
        // With no camera facing the wanted side, camera 0 is used, which may face the other way.
        return 0;
    }
}
