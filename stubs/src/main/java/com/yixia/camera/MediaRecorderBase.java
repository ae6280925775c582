// Stand-in for the yixia recorder SDK's recorder (a camera device and video encoder). It keeps the
// recording's parts by time, the chosen camera, flash and filter, and "encodes" by writing an empty
// video file, answering through the listeners on the main thread; no frame is captured.
package com.yixia.camera;

import android.content.Context;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceHolder;

import com.seu.magicfilter.filter.base.gpuimage.GPUImageFilter;
import com.seu.magicfilter.filter.factory.MagicFilterFactory;
import com.yixia.camera.model.MediaObject;

import java.io.File;
import java.io.IOException;
import java.util.List;

public abstract class MediaRecorderBase {
    /** The filter in use, null before one is set. */
    public GPUImageFilter mFilters;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaObject mediaObject;
    private MediaObject.MediaPart recordingPart;
    private GLSurfaceView surfaceView;
    private OnErrorListener onErrorListener;
    private OnEncodeListener onEncodeListener;
    private boolean surfaceCreated;
    private boolean frontCamera;
    private boolean flashOn;

    public interface OnErrorListener {
        void onVideoError(int what, int extra);

        void onAudioError(int what, String message);
    }

    public interface OnEncodeListener {
        void onEncodeStart();

        void onEncodeProgress(int progress);

        void onEncodeComplete();

        void onEncodeError();
    }

    public interface OnPreparedListener {
        void onPrepared();
    }

    /** Asks Android how many cameras the device has. */
    public static boolean isSupportFrontCamera() {
        return Camera.getNumberOfCameras() >= 2;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnEncodeListener(OnEncodeListener listener) {
        onEncodeListener = listener;
    }

    public MediaObject setOutputDirectory(String key, String path) {
        new File(path).mkdirs();
        mediaObject = new MediaObject(key, path);
        return mediaObject;
    }

    public void setGLSurface(GLSurfaceView view) {
        surfaceView = view;
    }

    /**
     * Does nothing in this stub: no camera is opened, no preview starts and no OnPreparedListener
     * is called.
     */
    public void prepare() {
    }

    public boolean getSurfaceCreated() {
        return surfaceCreated;
    }

    public void surfaceCreated(SurfaceHolder holder) {
        surfaceCreated = true;
    }

    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceCreated = false;
    }

    /** Starts a new part; null while one is recording or before setOutputDirectory. */
    public MediaObject.MediaPart startRecord() {
        if (mediaObject == null || recordingPart != null) {
            return null;
        }
        recordingPart = new MediaObject.MediaPart();
        mediaObject.getMedaParts().add(recordingPart);
        return recordingPart;
    }

    public void stopRecord() {
        if (recordingPart != null) {
            recordingPart.endTime = SystemClock.uptimeMillis();
            recordingPart = null;
        }
    }

    /** There is no lens to focus. */
    public boolean manualFocus(Camera.AutoFocusCallback callback, List<Camera.Area> focusAreas) {
        return false;
    }

    public void startEncoding() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (onEncodeListener == null) {
                    return;
                }
                onEncodeListener.onEncodeStart();
                try {
                    // The output is an empty file made at once, with progress jumping straight to
                    // 100, where the SDK's encoder writes the recorded video.
                    new File(mediaObject.getOutputTempVideoPath()).createNewFile();
                } catch (IOException e) {
                    onEncodeListener.onEncodeError();
                    return;
                }
                onEncodeListener.onEncodeProgress(100);
                onEncodeListener.onEncodeComplete();
            }
        });
    }

    public boolean isFrontCamera() {
        return frontCamera;
    }

    /**
     * Only flips the flag and clears the flash flag; no camera is reopened in this stub.
     */
    public void switchCamera() {
        frontCamera = !frontCamera;
        flashOn = false;
    }

    public boolean isFlashModeOn() {
        return flashOn;
    }

    /**
     * Only sets a flag; no camera flash is switched on in this stub.
     */
    public void flashModeOn() {
        flashOn = true;
    }

    public void flashModeOff() {
        flashOn = false;
    }

    public void setFilter(int type) {
        Context context = surfaceView == null ? null : surfaceView.getContext();
        mFilters = MagicFilterFactory.getFilter(type, context);
    }

    public void release() {
        stopRecord();
        surfaceCreated = false;
    }
}
