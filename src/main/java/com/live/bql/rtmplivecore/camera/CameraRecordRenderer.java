/*
 * Renderer for the camera preview surface. When the GL surface is created, it makes a
 * SurfaceTexture over a new external OES texture. Each time the surface changes size, it posts
 * MSG_SETUP_CAMERA to the camera handler with the width, the height and that texture, so camera
 * setup runs on the handler's looper thread and not in the GL callback.
 */
package com.live.bql.rtmplivecore.camera;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLSurfaceView;

import com.live.bql.rtmplivecore.CameraSurfaceView;
import com.live.bql.rtmplivecore.filter.FilterManager;
import com.live.bql.rtmplivecore.gles.GlUtil;
import com.live.bql.rtmplivecore.video.EncoderConfig;
import com.live.bql.rtmpvrcore.VRNavigatorCtrl;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Renderer of the push preview. Plain stand-in: it hands the camera a SurfaceTexture once the
 * surface has a size (MSG_SETUP_CAMERA), and neither draws, filters nor encodes.
 */
public class CameraRecordRenderer implements GLSurfaceView.Renderer {

    /**
     * Receives MSG_SETUP_CAMERA; its messages run on its looper's thread.
     */
    private final CameraSurfaceView.CameraHandler mHandler;
    private SurfaceTexture mSurfaceTexture;

    /** True while the video encoder runs; the stand-in has none. */
    public volatile boolean mEnableRun = false;

    public CameraRecordRenderer(Context context, CameraSurfaceView.CameraHandler handler, VRNavigatorCtrl navigatorCtrl) {
        mHandler = handler;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // Created in this callback because it runs with the GL context current, which creating a
        // texture name needs.
        mSurfaceTexture = new SurfaceTexture(GlUtil.createTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES));
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        // Sent on every size change, so camera setup can run more than once; the texture travels
        // as the message's obj.
        mHandler.sendMessage(mHandler.obtainMessage(CameraSurfaceView.CameraHandler.MSG_SETUP_CAMERA, width, height, mSurfaceTexture));
    }

    @Override
    public void onDrawFrame(GL10 gl) {
    }

    public void setVRLive(boolean vrLive) {
    }

    public void setCameraPreviewSize(int width, int height) {
    }

    public void updataRender() {
    }

    public void requestRender(float angleX, float angleY, float rate) {
    }

    public void changeFilter(FilterManager.FilterType type) {
    }

    public void setBeautyLevel(float level) {
    }

    public void setEncoderConfig(EncoderConfig config) {
    }

    public void setPushingEnabled(boolean enabled) {
    }

    public void setBitrate(int bitrate) {
    }

    public void notifyPausing() {
        if (mSurfaceTexture != null) {
            // Released and cleared so it is not reused; the next onSurfaceCreated makes a new one.
            mSurfaceTexture.release();
            mSurfaceTexture = null;
        }
    }

    public void setRenderExit() {
        // The field is volatile, so a clear made on one thread is seen by threads that read the
        // flag.
        mEnableRun = false;
    }
}
