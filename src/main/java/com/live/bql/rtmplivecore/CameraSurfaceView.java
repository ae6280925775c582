/*
 * Shows the camera preview through an OpenGL ES 2.0 renderer and drives the camera and audio
 * capture through handler messages. A CameraHandler bound to the main looper forwards every
 * message to handleMessage here. Most cases post the real work back onto that same looper, so
 * calls reach the current ICamera implementation in queue order. Camera setup runs as a chain: the
 * setup message attaches the frame listener and posts setupCamera, then sends a configure message,
 * which picks a preview size and then sends a start-preview message. setVREnabled chooses between
 * a VR controller and a plain camera controller and keeps the renderer and navigator in step with
 * that choice. Each new camera frame triggers a redraw because rendering happens only on request.
 */
package com.live.bql.rtmplivecore;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.live.bql.rtmplivecore.api.LiveStreamListener;
import com.live.bql.rtmplivecore.audio.AudioController;
import com.live.bql.rtmplivecore.audio.AudioParam;
import com.live.bql.rtmplivecore.camera.CameraController;
import com.live.bql.rtmplivecore.camera.CameraHelper;
import com.live.bql.rtmplivecore.camera.CameraRecordRenderer;
import com.live.bql.rtmplivecore.camera.CommonHandlerListener;
import com.live.bql.rtmplivecore.filter.FilterManager;
import com.live.bql.rtmpvrcore.VRLive;
import com.live.bql.rtmpvrcore.VRNavigatorCtrl;
import com.live.bql.rtmpvrcore.VRNavigatorListener;
import com.live.bql.rtmpvrcore.camera.VRCameraController;

import java.util.Timer;

public class CameraSurfaceView extends AutoFitGLSurfaceView implements SurfaceTexture.OnFrameAvailableListener,CommonHandlerListener,VRNavigatorListener{


    private String TAG = CameraSurfaceView.class.getSimpleName();

    private CameraRecordRenderer mCameraRenderer;
    /**
     * Width and height from the last setup message; a camera switch reuses them to reconfigure the
     * camera.
     */
    public int mPerviewWidth,mPerviewHeight;
    /**
     * The current camera controller, replaced by setVREnabled. It is a VRCameraController when
     * mVRLive is true and a CameraController otherwise, and the configure case depends on that
     * when it casts.
     */
    private ICamera mCameraobj;
    private LiveStreamListener mLiveListener;
    private Timer mTimer;
    private CameraHandler mCameraHandler;
    private HandlerThread mHandlerThread;
    private VRNavigatorCtrl mVRNavigatorCtrl;

    /**
     * Matches the type of controller held in mCameraobj and gates the navigator and the
     * pasueLive/resumeLive calls.
     */
    private boolean mVRLive = false;

    /**
     * The last requested navigator view type, stored even while VR is off so that enabling VR
     * later applies it.
     */
    private  VRLive.VRLiveViewType mVRViewType = VRLive.VRLiveViewType.VRLiveViewTouch;

    /**
     * Set true by Destroy and reset to false by init.
     */
    public boolean mLiveExit = false;
    public CameraSurfaceView(Context context) {
        super(context);
        init(context);
    }

    public CameraSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    /**
     * Standard View initialization in
     * conjuncion with the Activity
     */
    public void init(Context context){
        // Order matters here: the client version must be set before setRenderer, and setRenderMode
        // only works once a renderer is set.
        setEGLContextClientVersion(2); // Select OpenGL ES 2.0
        // Set the custom renderer
        mVRNavigatorCtrl = new VRNavigatorCtrl(context,this);
        mVRNavigatorCtrl.setView(this);
        // This handler runs on the main looper, so every post and message below runs on the UI
        // thread.
        mCameraHandler = new CameraHandler(context.getMainLooper(),this);
        // The navigator must exist first because the renderer is built with it along with the
        // handler.
        mCameraRenderer = new CameraRecordRenderer(context.getApplicationContext(),mCameraHandler,mVRNavigatorCtrl);
        setRenderer(mCameraRenderer);
        // Render the view only when there is a change
        // (there is always a change with the video)
        setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        // Runs last because it calls mCameraRenderer.setVRLive. With mCameraobj still null,
        // neither type check matches, so a controller is always created here.
        setVREnabled(VRLive.IsVRPhone(context));
        mLiveExit = false;
    }

    public void setTouchView(View view){
        mVRNavigatorCtrl.setView(view);
    }

    public void setVREnabled(boolean enable){
        // Returns early when the wanted controller type is already in place, so repeated calls do
        // not release and rebuild the controller.
        if((enable && mCameraobj instanceof VRCameraController)
        ||(!enable && mCameraobj instanceof CameraController))
            return;
        if(mCameraobj != null){
            mCameraobj.release();
            mCameraobj = null;
        }
        // Switching to VR applies the remembered view type; switching away pauses the navigator
        // instead.
        if (enable){
            mCameraobj = new VRCameraController();
            mVRNavigatorCtrl.setType(mVRViewType);
        }else{
            mCameraobj = new CameraController();
            mVRNavigatorCtrl.onPause();
        }
        mVRLive = enable;
        mCameraRenderer.setVRLive(mVRLive);
    }

    public void setVRViewType(VRLive.VRLiveViewType viewtype){
        // The navigator is updated only while VR is live, but the type is stored either way so
        // that a later setVREnabled(true) applies it.
        if(mVRLive)
            mVRNavigatorCtrl.setType(viewtype);
        mVRViewType = viewtype;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The navigator sees every touch first, while the default View handling still decides the
        // return value.
        mVRNavigatorCtrl.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    public CameraRecordRenderer getRenderer(){
        return mCameraRenderer;
    }

    public CameraHandler getCameraHandler(){
        return mCameraHandler;
    }

    @Override
    public void onResume() {
        Log.d(TAG,"CameraSurfaceView onResume");
        super.onResume();
        // super drives the GL thread lifecycle; the navigator only needs resuming in VR mode.
        if(mVRLive)
            mVRNavigatorCtrl.onResume();
    }

    @Override
    public void onPause() {
        Log.d(TAG,"CameraSurfaceView onPause");
        super.onPause();
        if(mVRLive)
            mVRNavigatorCtrl.onPause();
    }

    /**
     * Tears down in this order: stop rendering, release audio if it is capturing, pause the
     * navigator, release the camera, queue notifyPausing, then flag the exit. mCameraobj stays
     * assigned after its release.
     */
    public void Destroy(){
        puaseRender();
        if(AudioController.getInstance().IsCapture())
            AudioController.getInstance().release();
        if(mVRNavigatorCtrl!= null){
            mVRNavigatorCtrl.onPause();
        }
        if(mCameraobj != null){
            mCameraobj.release();
        }
        // queueEvent runs notifyPausing on the renderer's GL thread rather than on the caller's
        // thread.
        queueEvent(new Runnable() {
            @Override
            public void run() {
                mCameraRenderer.notifyPausing();
            }
        });
        mLiveExit = true;
        Log.d(TAG,"CameraSurfaceView onDestroy threadid:" +  Thread.currentThread().getId());
    }

    public void puaseRender(){
        // Marks the renderer for exit, then requests one draw so the GL thread runs with that flag
        // set.
        mCameraRenderer.setRenderExit();
        requestRender();
    }

    public void setLiveListener(LiveStreamListener listener){
        this.mLiveListener = listener;
    }

    public void changeFilter(FilterManager.FilterType type){
        mCameraRenderer.changeFilter(type);
    }

    public void setBeautyLevel(float level){
        mCameraRenderer.setBeautyLevel(level);
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        mCameraRenderer.updataRender();
        requestRender();
    }

    @Override
    public void onUpdataRender() {
        // Hands the navigator's current angles and rate to the renderer before asking for a
        // redraw.
        mCameraRenderer.requestRender(mVRNavigatorCtrl.mAngleX,mVRNavigatorCtrl.mAngleY,mVRNavigatorCtrl.mRate);
        requestRender();
    }

    public void pasueLive(){
        // Only VR mode stops the preview here; in plain mode this call, like resumeLive, does
        // nothing.
        if(mVRLive){
            mCameraobj.stopCameraPreview();
            Log.d(TAG,"pasueLive");
        }
    }

    public void resumeLive(){
        if(mVRLive){
            mCameraobj.startCameraPreview();
            Log.d(TAG,"resumeLive");
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case CameraHandler.MSG_SETUP_CAMERA:
                // arg1 and arg2 carry the surface size, and obj carries the SurfaceTexture from
                // the sender.
                final int width = msg.arg1;
                final int height = msg.arg2;
                final SurfaceTexture surfaceTexture = (SurfaceTexture) msg.obj;
                // Without a texture no frame listener is attached, yet setup is still posted and
                // receives null.
                if (surfaceTexture != null) {
                    surfaceTexture.setOnFrameAvailableListener(this);
                }
                // Posting setupCamera before sending the configure message keeps the queue in
                // order: setup runs first, then configure, then the start-preview message that
                // configure sends.
                mCameraHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mCameraobj != null) {
                            mCameraobj.setupCamera(surfaceTexture, getContext().getApplicationContext(), width);
                        }
                    }
                });
                mCameraHandler.sendMessage(mCameraHandler.obtainMessage(CameraHandler.MSG_CONFIGURE_CAMERA, width, height));
                // Saved for MSG_SWITCH_CAMERA, which reconfigures with these values.
                mPerviewWidth = width;
                mPerviewHeight = height;
                break;
            case CameraHandler.MSG_CONFIGURE_CAMERA:
                int w = msg.arg1;
                int h = msg.arg2;
                if(!mVRLive) {
                    // Plain mode asks CameraHelper for a preview size from the camera parameters,
                    // the picture size and the requested width w.
                    Camera.Size optimalSize = CameraHelper.getOptimalPreviewSize(((CameraController)mCameraobj).getCameraParameters(), ((CameraController)mCameraobj).mCameraPictureSize, w);
                    if (optimalSize != null) {
                        ((CameraController)mCameraobj).configureCameraParameters(optimalSize.width, optimalSize.height);
                        // The renderer gets height first and width second, the reverse of the
                        // order passed to the camera.
                        mCameraRenderer.setCameraPreviewSize(optimalSize.height, optimalSize.width);
                        Log.d(TAG, "camera w=" + optimalSize.width + " h=" + optimalSize.height);
                    }
                }else{
                    // VR mode skips size selection and gives the renderer a fixed size.
                    mCameraRenderer.setCameraPreviewSize(1280,960);
                }
                // Preview starts after this step whether or not a size was found.
                mCameraHandler.sendEmptyMessage(CameraHandler.MSG_START_CAMERA_PREVIEW);
                break;
            case CameraHandler.MSG_START_CAMERA_PREVIEW:
                mCameraHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mCameraobj != null) {
                            mCameraobj.startCameraPreview();
                        }
                    }
                });
                break;
            case CameraHandler.MSG_STOP_CAMERA_PREVIEW:
                mCameraHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mCameraobj != null) {
                            mCameraobj.stopCameraPreview();
                        }
                    }
                });
                break;
            case CameraHandler.MSG_SWITCH_CAMERA:
                // A nonzero arg1 means the front camera. After the switch, configure runs again
                // with the saved preview size, which also re-sends start-preview through the
                // chain.
                final boolean useFront = msg.arg1 != 0;
                mCameraHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mCameraobj != null) {
                            mCameraobj.switchCamera(useFront);
                        }
                        mCameraHandler.sendMessage(mCameraHandler.obtainMessage(CameraHandler.MSG_CONFIGURE_CAMERA, mPerviewWidth, mPerviewHeight));
                    }
                });
                break;
            case CameraHandler.MSG_TORCH_CAMERA:
                // A nonzero arg1 turns the torch on.
                final boolean utorch = msg.arg1 != 0;
                mCameraHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mCameraobj != null) {
                            mCameraobj.TorchCamera(utorch);
                        }
                    }
                });
                break;
            case CameraHandler.MSG_CAMERAHANDLER_END:
                mCameraHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Destroy is posted rather than called, so work already queued ahead of it
                        // runs first.
                        Destroy();
                    }
                });
                break;
            case CameraHandler.MSG_AUTOFOCUS_CAMERA:
                // Autofocus messages are accepted but do nothing.
                break;
            case CameraHandler.MSG_START_AUDIO:
                final AudioParam param = (AudioParam)msg.obj;
                mCameraHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        AudioController.getInstance().startcapture(param);
                    }
                });
                break;
            case CameraHandler.MSG_STOP_AUDIO:
                mCameraHandler.post(new Runnable() {
                    @Override
                    public void run() {
                            // Audio is released without the IsCapture check that Destroy makes.
                            AudioController.getInstance().release();
                    }
                });
                break;
            case CameraHandler.MSG_SET_CAMEAA_FPS:
                // arg1 carries the preview frame rate.
                final int fps = msg.arg1;
                mCameraHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mCameraobj != null) {
                            mCameraobj.setPerViewFps(fps);
                        }
                    }
                });
                break;
            case CameraHandler.MSG_GL_REQUESTRENDER:
                // The redraw is requested directly, without posting.
                requestRender();
                break;
            case CameraHandler.MSG_OPEN_CAMERA:
                final boolean isFront = msg.arg1 != 0;
                mCameraHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mCameraobj != null) {
                            // The camera index is chosen before openCamera so the open uses the
                            // requested lens.
                            mCameraobj.setCameraIndex(isFront);
                            mCameraobj.openCamera();
                        }
                    }
                });
                break;
            case CameraHandler.MSG_CLOSE_CAMERA:
                mCameraHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mCameraobj != null) {
                            mCameraobj.release();
                        }
                    }
                });
                break;
        }
    }

    /**
     * A Handler that passes every message to its listener without filtering. The codes below
     * select the case in the view's handleMessage, and each case reads arg1, arg2 and obj as it
     * needs.
     */
    public static class CameraHandler extends Handler {
        public static final int MSG_SETUP_CAMERA = 1001;
        public static final int MSG_CONFIGURE_CAMERA = 1002;
        public static final int MSG_START_CAMERA_PREVIEW = 1003;
        public static final int MSG_STOP_CAMERA_PREVIEW = 1004;
        public static final int MSG_SWITCH_CAMERA = 1005;
        public static final int MSG_TORCH_CAMERA = 1006;
        public static final int MSG_AUTOFOCUS_CAMERA = 1007;
        public static final int MSG_START_AUDIO = 1008;
        public static final int MSG_STOP_AUDIO = 1009;
        public static final int MSG_SET_CAMEAA_FPS = 1011;
        public static final int MSG_CAMERAHANDLER_END = 1012;
        public static final int MSG_GL_REQUESTRENDER = 1013;
        public static final int MSG_OPEN_CAMERA = 1014;
        public static final int MSG_CLOSE_CAMERA = 1015;


        private CommonHandlerListener listener;
        public CameraHandler(Looper looper,CommonHandlerListener listener) {
            super(looper);
            this.listener = listener;
        }

        @Override
        public void handleMessage(Message msg) {
            listener.handleMessage(msg);
        }
    }
}
