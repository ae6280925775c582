package com.live.bql.rtmplivecore.gles;

import com.live.bql.rtmplivecore.filter.CameraFilter;

/**
 * Offscreen frame buffer drawn through a filter. Plain stand-in: draws nothing.
 */
public class FBO {

    public int mOffscreenTexture;

    public FBO(CameraFilter filter) {
    }

    public void drawFrameDisplay(int textureId, float[] texMatrix, int width, int height) {
    }

    public void drawFrameFliter(int textureId, float[] texMatrix, int width, int height) {
    }

    public void scaleMVPMatrix(float x, float y) {
    }

    public void release(boolean doEglCleanup) {
    }
}
