/*
 * Declares, as abstract protected hooks, the steps a concrete filter supplies to render with a GL
 * program: building it from a Context, fetching shader variable locations, binding texture,
 * program and vertex data, drawing a vertex range, then releasing each binding.
 */
package com.live.bql.rtmplivecore.filter;

import android.content.Context;

import java.nio.FloatBuffer;

/**
 * Filter抽象类
 */
public abstract class AbstractFilter {
    abstract protected int createProgram(Context context);

    abstract protected void getGLSLValues();

    abstract protected void bindTexture(int textureId);

    abstract protected void useProgram();

    abstract protected void bindGLSLValues(float[] cubeBuffer, FloatBuffer cubeParams, int cubeStride,
                                           int cubeOffset, float[] cameraBuffer, FloatBuffer cameraParams, int cameraStride);

    abstract protected void unbindGLSLValues();

    abstract protected void unbindTexture();

    abstract protected void disuseProgram();

    abstract protected void drawArrays(int firstVertex, int vertexCount);
}
