/*
 * Renders a played stream without VR, either through native draw calls or by sampling a
 * caller-supplied SurfaceTexture through a filter FBO scaled to the window. The caller supplies
 * the SurfaceTexture with registerTexture and the video size and mode with setRenderSize or
 * DrawRender. onDrawFrame does nothing until a SurfaceTexture is present, then builds its GL
 * objects on the first frame with a nonzero size. Destory stops drawing and queues GL cleanup onto
 * the render thread.
 */
package com.live.bql.rtmpplaycore.render;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.util.AttributeSet;
import android.util.Log;

import com.live.bql.rtmplivecore.filter.FilterManager;
import com.live.bql.rtmplivecore.gles.FBO;
import com.live.bql.rtmplivecore.gles.GlUtil;
import com.live.bql.rtmpplaycore.jni.PlayRenderListener;
import com.live.bql.rtmpplaycore.jni.PlayRenderNatvie;
import com.live.bql.rtmpvrcore.vrview.VideoDrawer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class VideoPlayChildView extends GLSurfaceView implements
        SurfaceTexture.OnFrameAvailableListener,
        GLSurfaceView.Renderer,PlayRenderListener {
    private String TAG = "VideoPlayChildView";
    private VideoDrawer mDirectDrawer;
    private int mWindowWidth;
    private int mWindowHeight;
    private int mRenderWidth;
    private int mRenderHeight;
    private FBO mFBO;
    float[] mSTMatrix = new float[16];
    private int mTextureId;
    private SurfaceTexture mSurfaceTexture;
    private boolean mInitDraw = false;
    private boolean mDecodeShow = false;
    private boolean mPause = false;

    public VideoPlayChildView(Context context) {
        super(context);
        init(context);
    }


    public VideoPlayChildView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void init(Context context) {
        setEGLContextClientVersion(2);
        setRenderer(this);
        setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        PlayRenderNatvie.RegsterPlayRenderListener(this);
    }


    /**
     * Creates this view's own external texture; the supplied SurfaceTexture is attached to it
     * during each draw and detached afterwards.
     */
    public void registerTexture(int textureId, SurfaceTexture surfaceTexture) {
        mSurfaceTexture = surfaceTexture;
        mTextureId = GlUtil.createTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES);
        mSurfaceTexture.setOnFrameAvailableListener(this);
        requestRender();
    }


    /**
     * decodeShow selects the SurfaceTexture path over native drawing; it only takes effect before
     * the first setup, since setup runs once until Destory.
     */
    public void setRenderSize(int renderWidth, int renderHeight, boolean decodeShow) {
        mRenderWidth = renderWidth;
        mRenderHeight = renderHeight;
        mDecodeShow = decodeShow;
    }


    /**
     * Deleting GL objects needs the view's context, so that work is queued to the GL thread.
     * Clearing mInitDraw forces setup again after onResume.
     */
    public void Destory() {
        mInitDraw = false;
        mPause = true;
        queueEvent(new Runnable() {
            @Override
            public void run() {
                if (mFBO != null) {
                    mFBO.release(true);
                }
                int[] texture = new int[1];
                texture[0] = mTextureId;
                GLES20.glDeleteTextures(1, texture, 0);
            }
        });
    }


    public void onResume() {
        Log.d(TAG, "GLSurfaceView onResume");
        super.onResume();
        mPause = false;
    }

    public void onPause() {
        Log.d(TAG, "GLSurfaceView onPause Called" + ", onSurfaceCreated will callback again");
        super.onPause();
        mPause = true;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        Log.i(TAG, "onSurfaceCreated...");
        Matrix.setIdentityM(mSTMatrix, 0);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        if (mPause) {
            return;
        }

        // Without a registered SurfaceTexture nothing is drawn, even in native mode.
        if (mSurfaceTexture == null) {
            return;
        }

        // Setup runs once, on the first frame after a nonzero video size is known.
        if (!mInitDraw && mRenderWidth != 0 && mRenderHeight != 0) {
            if (!mDecodeShow) {
                PlayRenderNatvie.InitGl(0, 0, mWindowWidth, mWindowHeight);
                PlayRenderNatvie.ChangedGl(0, 0, mWindowWidth, mWindowHeight);
            } else {
                mFBO = new FBO(FilterManager.getCameraFilter(FilterManager.FilterType.Normal, null, true));
                scaleFbo(mWindowWidth, mWindowHeight, mRenderWidth, mRenderHeight);
            }
            mInitDraw = true;
        }

        if (mInitDraw) {
            if (mDecodeShow) {
                // The SurfaceTexture is attached only for the length of this draw and detached
                // afterwards.
                mSurfaceTexture.attachToGLContext(mTextureId);
                mSurfaceTexture.updateTexImage();
                mSurfaceTexture.getTransformMatrix(mSTMatrix);
                mFBO.drawFrameDisplay(mTextureId, mSTMatrix, mWindowWidth, mWindowHeight);
                mSurfaceTexture.detachFromGLContext();
            } else {
                PlayRenderNatvie.Draw(0, 0, mWindowWidth, mWindowHeight);
            }
        }
    }


    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        Log.i(TAG, "onSurfaceChanged... width " + width + " height " + height);
        mWindowWidth = width;
        mWindowHeight = height;
        // Native rendering is always told the new window size, whichever mode is in use.
        PlayRenderNatvie.ChangedGl(0, 0, width, height);
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        requestRender();
    }

    public void updataRender() {
        requestRender();
    }

    /**
     * Same fit as the play view: vertical scale = (surfaceWidth / surfaceHeight) / (imageWidth /
     * imageHeight), so matching aspect ratios give 1.
     */
    public void scaleFbo(int surfaceWidth, int surfaceHeight, int imageWidth, int imageHeight) {
        mFBO.scaleMVPMatrix(1.0f, surfaceWidth / (imageWidth * 1.0f / imageHeight * 1.0f) / surfaceHeight);
    }


    /**
     * Native callback with the frame size; it unblocks setup in onDrawFrame.
     */
    @Override
    public void DrawRender(int width, int height) {
        mRenderWidth = width;
        mRenderHeight = height;
        requestRender();
    }

}
