/*
 * Plays a video stream in a GL view, either by calling native draw routines or by sampling decoder
 * frames from a SurfaceTexture through a filter FBO, and can show either result through a VR
 * drawer steered by the navigation controller's angles and rate. Drawing happens only on request:
 * native callbacks (DrawRender, onUpdataRender), frame-available notifications and start/resInit
 * set flags and call requestRender, and the GL thread then runs onDrawFrame. onDrawFrame builds
 * its GL objects lazily once a nonzero render size is known and the mode is chosen. Calling
 * getRenderSurface before the first draw selects the decoder path. Destory/stop/exit only set
 * flags, so the clear and GlRelease run on the GL thread during the next frame.
 */
package com.live.bql.rtmpplaycore.render;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;

import com.live.bql.rtmplivecore.filter.FilterManager;
import com.live.bql.rtmplivecore.gles.FBO;
import com.live.bql.rtmplivecore.gles.GLFrameBuffer;
import com.live.bql.rtmplivecore.gles.GlUtil;
import com.live.bql.rtmpplaycore.jni.PlayRenderListener;
import com.live.bql.rtmpplaycore.jni.PlayRenderNatvie;
import com.live.bql.rtmpvrcore.VRLive;
import com.live.bql.rtmpvrcore.VRNavigatorCtrl;
import com.live.bql.rtmpvrcore.VRNavigatorListener;
import com.live.bql.rtmpvrcore.vrview.IBQLViewCallback;
import com.live.bql.rtmpvrcore.vrview.VideoDrawer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

@SuppressLint("ViewConstructor")
public class BQLVideoPlayView extends GLSurfaceView implements
        SurfaceTexture.OnFrameAvailableListener,
        GLSurfaceView.Renderer,
        PlayRenderListener, VRNavigatorListener {

    private static String TAG = "BQLVideoView";

    /**
     * Offscreen target the native renderer draws into in VR mode without decoder frames; its
     * texture is what the VR drawer samples.
     */
    private GLFrameBuffer mFrameBuffer;
    private VideoDrawer mDirectDrawer;

    /**
     * Wraps mSurfaceTexture and is handed to the decoder by getRenderSurface, so it must outlive
     * stop; only exit releases it.
     */
    private Surface mSurface;
    public SurfaceTexture mSurfaceTexture;
    /**
     * External OES texture the SurfaceTexture is attached to for each draw and detached from after
     * it.
     */
    public int mTextureId;

    private FBO mFBO;

    private int mWindowWidth;
    private int mWindowHeight;

    /**
     * Video frame size reported by native DrawRender or passed to getRenderSurface; while either
     * value is zero, onDrawFrame skips GL setup.
     */
    public int mRenderWidth;
    public int mRenderHeight;

    /**
     * True once the GL objects for the current mode exist; clearing it makes the next frame
     * rebuild them.
     */
    private boolean mInitDraw = false;

    private VRNavigatorCtrl mVRNavigatorCtrl;

    private boolean mVRLive = false;
    /**
     * Marks that new content is waiting for the VR offscreen pass; without it, VR frames only
     * redraw the last texture with new angles.
     */
    private boolean mRenderState = false;
    /**
     * Coalesces updataRender calls so only one render request is outstanding until a frame has
     * been drawn.
     */
    private boolean mRenderReq = false;

    /**
     * Texture transform from the SurfaceTexture, reset to identity in onSurfaceCreated.
     */
    float[] mSTMatrix = new float[16];
    private IBQLViewCallback mCallback = null;
    /**
     * Set by Destory so the next frame clears the screen and releases GL resources instead of
     * drawing.
     */
    private boolean mEndRender = false;
    private boolean mPause = false;
    private boolean mExit = false;
    public boolean mDecodeShow = false;
    private boolean mUpdataSize = false;

    private VRLive.VRLiveViewType mNavType = VRLive.VRLiveViewType.VRLiveViewNone;

    public BQLVideoPlayView(Context context) {
        super(context);
        init(context);
    }


    public BQLVideoPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Called from both constructors; renders only on requestRender and registers with the native
     * side so size and update callbacks reach this view.
     */
    public void init(Context context) {
        setEGLContextClientVersion(2);
        setRenderer(this);
        setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        PlayRenderNatvie.RegsterPlayRenderListener(this);
        mVRNavigatorCtrl = new VRNavigatorCtrl(context, this);
        mVRNavigatorCtrl.setView(this);
    }

    /**
     * Reattaches the frame listener and sets mUpdataSize so the next frame pushes the render size
     * to native code before drawing.
     */
    public void resInit() {
        if (mSurfaceTexture != null) {
            mSurfaceTexture.setOnFrameAvailableListener(this);
        }
        PlayRenderNatvie.RegsterPlayRenderListener(this);

        mRenderState = true;
        mUpdataSize = true;
        mPause = false;
        requestRender();
    }

    public void pause() {
        mPause = true;
    }


    public void start() {
        mEndRender = false;
        mPause = false;
        requestRender();
    }

    public void stop() {
        Destory();
    }

    /**
     * Unlike stop, sets mExit so GlRelease also releases the Surface and SurfaceTexture the
     * decoder writes into.
     */
    public void exit() {
        mExit = true;
        Destory();
    }

    public void setTouchView(View view) {
        mVRNavigatorCtrl.setView(view);
    }


    /**
     * Turning VR on from off clears mInitDraw so the next frame builds the VR drawer; turning it
     * off only pauses navigation.
     */
    public void setVREnabled(boolean enable) {
        boolean wasVRLive = mVRLive;
        if (!enable) {
            mVRNavigatorCtrl.onPause();
        } else {
            if (mNavType != VRLive.VRLiveViewType.VRLiveViewNone) {
                mVRNavigatorCtrl.setType(mNavType);
            }
        }
        mVRLive = enable;
        if (enable && !wasVRLive) {
            mInitDraw = false;
        }
    }

    /**
     * The type is stored even with VR off and applied by setVREnabled when VR is switched on.
     */
    public void setVRViewType(VRLive.VRLiveViewType type) {
        mNavType = type;
        if (mVRLive) {
            mVRNavigatorCtrl.setType(type);
        }
    }

    /**
     * Only one callback is kept; a second call replaces the first after logging a warning.
     */
    public void addCallback(IBQLViewCallback callback) {
        if (mCallback != null) {
            Log.w(TAG, "addCallback twice! last one is " + callback);
        }
        mCallback = callback;
    }


    public void onResume() {
        Log.d(TAG, "GLSurfaceView onResume");
        super.onResume();
        if (mVRLive) {
            mVRNavigatorCtrl.onResume();
        }
        mPause = false;
    }

    public void onPause() {
        Log.d(TAG, "GLSurfaceView onPause Called" + ", onSurfaceCreated will callback again");
        super.onPause();
        if (mVRLive) {
            mVRNavigatorCtrl.onPause();
        }
        mPause = true;
    }

    /**
     * The GL context is new here, so an existing SurfaceTexture gets a fresh OES texture id in
     * this context; createSurface only builds one when none exists. mInitDraw is cleared so
     * drawers and FBOs are recreated.
     */
    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        Log.i(TAG, "onSurfaceCreated...");
        Matrix.setIdentityM(mSTMatrix, 0);
        if (mSurfaceTexture != null) {
            mTextureId = GlUtil.createTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES);
        }
        createSurface();
        mInitDraw = false;
        mRenderState = true;
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // Teardown path: clear to black, then GlRelease, which leaves mPause set so later frames
        // return early until start, resInit or onResume.
        if (mEndRender) {
            GLES20.glViewport(0, 0, mWindowWidth, mWindowHeight);
            GLES20.glClearColor(0f, 0f, 0f, 1f);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            GlRelease();
            return;
        }

        if (mPause) {
            return;
        }

        if (mUpdataSize) {
            PlayRenderNatvie.ChangedGl(0, 0, mRenderWidth, mRenderHeight);
            mUpdataSize = false;
        }

        // Setup waits for a known video size; in VR the offscreen pass runs at video size and the
        // drawer fills the window.
        if (!mInitDraw && mRenderWidth != 0 && mRenderHeight != 0) {
            if (mVRLive) {
                mDirectDrawer = new VideoDrawer();
                mDirectDrawer.init();
                mDirectDrawer.resetSurface(mWindowWidth, mWindowHeight, mVRNavigatorCtrl.mRate);

                // Native path: native code draws into a framebuffer sized to the video, and that
                // texture feeds the VR drawer.
                if (!mDecodeShow) {
                    mFrameBuffer = new GLFrameBuffer();
                    mFrameBuffer.prepareFramebuffer(mRenderWidth, mRenderHeight);
                    mDirectDrawer.setTexture(mFrameBuffer.getTextureId());
                    PlayRenderNatvie.InitGl(0, 0, mRenderWidth, mRenderHeight);
                    PlayRenderNatvie.ChangedGl(0, 0, mRenderWidth, mRenderHeight);
                } else {
                    // Decoder path in VR: the FBO renders at video size with matching sizes, so
                    // scaleFbo gives a scale of 1.
                    mFBO = new FBO(FilterManager.getCameraFilter(FilterManager.FilterType.Normal, null, true));
                    scaleFbo(mRenderWidth, mRenderHeight, mRenderWidth, mRenderHeight);
                }
            } else {
                if (!mDecodeShow) {
                    PlayRenderNatvie.InitGl(0, 0, mWindowWidth, mWindowHeight);
                    PlayRenderNatvie.ChangedGl(0, 0, mWindowWidth, mWindowHeight);
                } else {
                    mFBO = new FBO(FilterManager.getCameraFilter(FilterManager.FilterType.Normal, null, true));
                    // Decoder path on screen: the FBO is scaled to fit the video's aspect ratio
                    // inside the window.
                    scaleFbo(mWindowWidth, mWindowHeight, mRenderWidth, mRenderHeight);
                }
            }
            mInitDraw = true;
        }

        if (mInitDraw) {
            if (mVRLive) {
                // The offscreen pass runs only when new content is flagged; otherwise the existing
                // texture is drawn again with the current navigation angles.
                if (mRenderState) {
                    if (!mDecodeShow) {
                        mFrameBuffer.bind();
                        PlayRenderNatvie.Draw(0, 0, mRenderWidth, mRenderHeight);
                        mFrameBuffer.unbind();
                        mRenderState = false;
                    } else {
                        // The SurfaceTexture is kept detached between frames, so it is attached to
                        // mTextureId in this context, latched, and detached again after sampling.
                        mSurfaceTexture.attachToGLContext(mTextureId);
                        mSurfaceTexture.updateTexImage();
                        mSurfaceTexture.getTransformMatrix(mSTMatrix);
                        mFBO.drawFrameFliter(mTextureId, mSTMatrix, mRenderWidth, mRenderHeight);
                        mDirectDrawer.setTexture(mFBO.mOffscreenTexture);
                        mSurfaceTexture.detachFromGLContext();
                    }
                }
                GLES20.glViewport(0, 0, mWindowWidth, mWindowHeight);
                mDirectDrawer.drawFrame(mVRNavigatorCtrl.mAngleX, mVRNavigatorCtrl.mAngleY, mVRNavigatorCtrl.mRate, mSTMatrix);
            } else {
                if (mDecodeShow) {
                    mSurfaceTexture.attachToGLContext(mTextureId);
                    mSurfaceTexture.updateTexImage();
                    mSurfaceTexture.getTransformMatrix(mSTMatrix);
                    mFBO.drawFrameDisplay(mTextureId, mSTMatrix, mWindowWidth, mWindowHeight);
                    mSurfaceTexture.detachFromGLContext();
                } else {
                    PlayRenderNatvie.Draw(0, 0, mWindowWidth, mWindowHeight);
                }
            }
            // Lets the next updataRender call issue a fresh request.
            mRenderReq = false;
        }
    }


    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        Log.i(TAG, "onSurfaceChanged... width " + width + " height " + height);
        mWindowWidth = width;
        mWindowHeight = height;
        // In VR the drawer adapts to the window; otherwise native code gets the new viewport
        // directly.
        if (mVRLive) {
            if (mDirectDrawer != null) {
                mDirectDrawer.resetSurface(width, height, mVRNavigatorCtrl.mRate);
            }
        } else {
            PlayRenderNatvie.ChangedGl(0, 0, width, height);
        }
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        // Called on whatever thread produces frames; only flags pending content and asks for a
        // redraw.
        mRenderState = true;
        requestRender();
    }

    @Override
    public void DrawRender(int width, int height) {
        mRenderWidth = width;
        mRenderHeight = height;
        mRenderState = true;
        requestRender();
    }

    public void updataRender() {
        if (!mRenderReq) {
            mRenderReq = true;
            requestRender();
        }
    }

    /**
     * Vertical scale = (surfaceWidth / surfaceHeight) / (imageWidth / imageHeight); e.g. a
     * 1080x1920 window and 1920x1080 video gives 1080 / 1.778 / 1920 ≈ 0.316, so the image fills
     * about a third of the height. Equal aspect ratios give 1.
     */
    public void scaleFbo(int surfaceWidth, int surfaceHeight, int
            imageWidth, int imageHeight) {
        mFBO.scaleMVPMatrix(1.0f, surfaceWidth / (imageWidth * 1.0f / imageHeight * 1.0f) / surfaceHeight);
    }


    /**
     * Builds the SurfaceTexture only once and detaches it at once, so each draw can attach it to
     * whichever GL context is current.
     */
    public void createSurface() {
        if (null == mSurfaceTexture) {
            mTextureId = GlUtil.createTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES);
            mSurfaceTexture = new SurfaceTexture(mTextureId);
            mSurfaceTexture.setOnFrameAvailableListener(this);
            mSurface = new Surface(mSurfaceTexture);
            mSurfaceTexture.detachFromGLContext();
        }
    }

    /**
     * Switches the view to decoder mode and returns the Surface that decoder output should be
     * written to.
     */
    public Surface getRenderSurface(int with, int height) {
        mRenderWidth = with;
        mRenderHeight = height;
        mDecodeShow = true;
        createSurface();
        return mSurface;
    }

    /**
     * Only flags teardown for the GL thread. The 30 ms sleep gives that frame a chance to run but
     * does not wait for it to finish.
     */
    public void Destory() {
        if (mVRLive) {
            mVRNavigatorCtrl.onPause();
        }
        mEndRender = true;
        mPause = true;
        requestRender();

        try {
            Thread.sleep(30);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * Runs on the GL thread from onDrawFrame. Clearing mInitDraw makes a later start rebuild
     * everything, and mPause stays set until drawing is resumed.
     */
    public void GlRelease() {
        if (mDirectDrawer != null) {
            mDirectDrawer.release();
            mDirectDrawer = null;
        }
        if (mFrameBuffer != null) {
            mFrameBuffer.release();
            mFrameBuffer = null;
        }

        if (mExit && mSurfaceTexture != null) {
            if (mSurface != null) {
                mSurface.release();
                mSurface = null;
            }
            mSurfaceTexture.release();
            mSurfaceTexture = null;
        }

        if (mFBO != null) {
            mFBO.release(true);
            mFBO = null;
        }


        PlayRenderNatvie.Release();
        mPause = true;
        mEndRender = false;
        mInitDraw = false;
        Log.d(TAG, "rmptplayer GlRelease");
    }

    @Override
    public void onUpdataRender() {
        updataRender();
    }

    /**
     * Touches go to the navigation controller, which updates the angles used by the VR drawer.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mVRNavigatorCtrl.onTouchEvent(event);
        return super.onTouchEvent(event);
    }
}
