package com.live.bql.rtmpvrcore.vrview;

import android.graphics.SurfaceTexture;

import com.live.bql.rtmplivecore.gles.GlUtil;

/**
 * Draws video on the VR sphere. Plain stand-in of the renderer: it gives out a SurfaceTexture for
 * the decoder and draws nothing.
 */
public class VideoDrawer {

    private SurfaceTexture mSurfaceTexture;

    public SurfaceTexture init() {
        mSurfaceTexture = new SurfaceTexture(GlUtil.createTexture(android.opengl.GLES11Ext.GL_TEXTURE_EXTERNAL_OES));
        return mSurfaceTexture;
    }

    public void updateSurface(boolean update) {
    }

    public void setTexture(int textureId) {
    }

    public void resetSurface(int width, int height, float rate) {
    }

    public void drawFrame(float angleX, float angleY, float rate, float[] texMatrix) {
    }

    public void release() {
        if (mSurfaceTexture != null) {
            mSurfaceTexture.release();
            mSurfaceTexture = null;
        }
    }
}
