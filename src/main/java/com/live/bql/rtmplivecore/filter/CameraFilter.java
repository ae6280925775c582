/*
 * Camera filter base that stores the incoming texture size from setTextureSize in protected fields
 * that subclasses can read, and returns 0 as its program from createProgram.
 */
package com.live.bql.rtmplivecore.filter;

import android.content.Context;

import java.nio.FloatBuffer;

/**
 * Base of the camera filters. Plain stand-in of the renderer: it keeps the texture size and
 * issues no GL calls.
 */
public class CameraFilter extends AbstractFilter {

    protected int mProgramHandle;
    protected int mIncomingWidth;
    protected int mIncomingHeight;

    public CameraFilter(Context context) {
    }

    public void setTextureSize(int width, int height) {
        // Both values are stored as given, with no check for zero or negative sizes.
        mIncomingWidth = width;
        mIncomingHeight = height;
    }

    @Override
    protected int createProgram(Context context) {
        // GL never hands out 0 as a program object, so this return names no program.
        return 0;
    }

    @Override
    protected void getGLSLValues() {
    }

    @Override
    protected void bindTexture(int textureId) {
    }

    @Override
    protected void useProgram() {
    }

    @Override
    protected void bindGLSLValues(float[] cubeBuffer, FloatBuffer cubeParams, int cubeStride,
                                  int cubeOffset, float[] cameraBuffer, FloatBuffer cameraParams, int cameraStride) {
    }

    @Override
    protected void unbindGLSLValues() {
    }

    @Override
    protected void unbindTexture() {
    }

    @Override
    protected void disuseProgram() {
    }

    @Override
    protected void drawArrays(int firstVertex, int vertexCount) {
    }
}
