/*
 * Creates an external OES texture and wraps it in a SurfaceTexture and a Surface, so frames
 * rendered into the Surface land in that texture. The constructor also stores the newest instance
 * in a static field.
 */
package com.live.bql.rtmplivecore.camera;

import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.view.Surface;

import com.live.bql.rtmplivecore.gles.FBO;
import com.live.bql.rtmplivecore.gles.GlUtil;

public class TestTexture implements SurfaceTexture.OnFrameAvailableListener {
    private String TAG = "TestTexture";
    public SurfaceTexture mSurfaceTexture;
    public Surface mSurface;
    public int mTextureId;
    public FBO mFbo;
    public static TestTexture sTestTexture;
    public TestTexture() {
        mTextureId = GlUtil.createTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES);

        mSurfaceTexture = new SurfaceTexture(mTextureId);
        // Producers that set no size of their own get 720 by 1280 buffers.
        mSurfaceTexture.setDefaultBufferSize(720,1280);
        mSurfaceTexture.setOnFrameAvailableListener(this);

        mSurface = new Surface(mSurfaceTexture);
        sTestTexture = this;
    }

    /**
     * Registers this object again, since a SurfaceTexture keeps only one frame listener.
     */
    public void bind() {
        mSurfaceTexture.setOnFrameAvailableListener(this);
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {

    }
}
