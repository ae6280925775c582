package com.live.bql.rtmplivecore.gles;

/**
 * Render target for the VR view. Plain stand-in: no frame buffer is made.
 */
public class GLFrameBuffer {

    public void prepareFramebuffer(int width, int height) {
    }

    public int getTextureId() {
        return 0;
    }

    public void bind() {
    }

    public void unbind() {
    }

    public void release() {
    }
}
