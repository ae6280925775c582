/*
 * Holds one process-wide context that gathers video and audio settings, attaches to a camera
 * preview view and drives the native RTMP push core. The capability checks in AndroidProfile
 * filter the settings, and the results go to native code when pushing starts. Camera, torch and
 * audio actions are posted as messages to the view's camera handler, while renderer changes go
 * through the view's queueEvent. Native session-state callbacks switch encoding on or off and
 * relay a StreamState to the listener. The expected order is CreateAVContext, SetSurfacePreview,
 * the parameter setters, StartContext, then StartPushing; StopContext or DestoryAvContext tears
 * down and blocks until the view and renderer report exit.
 */
package com.live.bql.rtmplivecore.api;

import android.os.Build;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.live.bql.rtmplivecore.AndroidProfile;
import com.live.bql.rtmplivecore.CameraSurfaceView;
import com.live.bql.rtmplivecore.audio.AudioParam;
import com.live.bql.rtmplivecore.camera.CameraRecordRenderer;
import com.live.bql.rtmplivecore.jni.LiveCoreNative;
import com.live.bql.rtmplivecore.video.EncoderConfig;
import com.live.bql.rtmpvrcore.VRLive;

public class LiveStreamContext {

    private String TAG = "LiveContext";
    /**
     * The shared instance; only CreateAVContext sets it and only DestoryAvContext clears it.
     */
    private static LiveStreamContext avContext = null;

    private boolean mEnableContext = false;
    private boolean mEnablePushing = false;
    private boolean mEnableAudio = false;
    private boolean mEnableBeauty = false;


    private boolean mFrontCamera = true;
    private boolean mTorchOn = false;
    private boolean mAutoFouces = false;

    private String mStreamUrl;
    private CameraSurfaceView mCameraSurfaceView;
    private long mBaseStreamTime;
    private LiveStreamListener mLiveListener;


    //video param
    private int mVideoWidth;
    private int mVideoHeight;
    private int mVideoBitrate;
    private int mVideoFPS;
    /**
     * Adaptive bitrate. It starts at mVideoBitrate, and lowVideoBitrate/upVideoBitrate move it.
     * StartPushing sends this value, not the configured one, to native code.
     */
    private int mCrrentVideoBirtate;

    //audio param
    private int mAuidoChannel;
    private int mAudioBitRate;
    private int mAudioSampleRate;

    //VR live
    private boolean mLiveType;


    public LiveStreamContext()
    {
        mFrontCamera = true;
        mTorchOn = false;

        mEnableBeauty = false;
        mEnableAudio = false;

        mBaseStreamTime = 0;
    }

    public static LiveStreamContext getInstance() {
        return avContext;
    }

    /**
     * If an instance already exists it is returned unchanged and the listener argument is ignored,
     * so the listener only takes effect on first creation.
     */
    public static LiveStreamContext CreateAVContext(LiveStreamListener listener) {
        if (avContext == null) {
            avContext = new LiveStreamContext();
            avContext.mLiveListener = listener;
        }
        return avContext;
    }

    public static void DestoryAvContext() {
        if (avContext != null) {
            avContext.StopContext();
            avContext = null;
        }
    }

    public void SetSurfacePreview(CameraSurfaceView surface) {
        if (surface != null) {
            mCameraSurfaceView = surface;
            mCameraSurfaceView.setLiveListener(mLiveListener);
            // Uses the view's current size; before layout Android reports 0 for both.
            mCameraSurfaceView.setAspectRatio(mCameraSurfaceView.getWidth(),
                    mCameraSurfaceView.getHeight());
        }
    }

    public void SetVideoParam(int width, int height, int fps, int kbit) {
        // Rounds down to a multiple of 16, e.g. 1080 becomes 1072 (1080/16 = 67, 67*16 = 1072)
        // while 720 stays 720.
        width = width / 16 * 16;
        height = height / 16 * 16;
        AndroidProfile.videoProfile p = new AndroidProfile.videoProfile(width, height, fps, kbit);
        // The stored values are read back from p after the capability check, not taken from the
        // arguments.
        AndroidProfile.getVideoCapabilities(p);

        mVideoWidth = p.mWidth;
        mVideoHeight = p.mHeight;
        mVideoFPS = p.mFps;
        mVideoBitrate = p.mBitRate;
        // A new configuration discards any earlier adaptive up or down steps.
        mCrrentVideoBirtate = mVideoBitrate;


        Log.d(TAG, "video param w=" + mVideoWidth + " h=" + mVideoHeight + " fps=" + mVideoFPS + " bitrat=" + mVideoBitrate);
    }

    public void SetAudioParam(int samples, int channels, int kbit) {
        AndroidProfile.audioProfile p = new AndroidProfile.audioProfile(channels, samples, kbit);
        // As with video, the stored audio values come from p after the capability check.
        AndroidProfile.getAudioCapabilities(p);

        mAuidoChannel = p.mChannel;
        mAudioSampleRate = p.mSampleRate;
        mAudioBitRate = p.mBitrate;

        Log.d(TAG, "audio param channel=" + mAuidoChannel + " samplerate=" + mAudioSampleRate + " bitrate" + mAudioBitRate);

    }

    public void SetVRLiveEnabled(boolean enable)
    {
        if(mCameraSurfaceView != null)
            mCameraSurfaceView.setVREnabled(enable);
        // Only read in StartPushing, so it must be set before pushing starts to reach native code.
        mLiveType = enable;
    }

    public void SetVRLiveOperation(VRLive.VRLiveViewType type)
    {
        if(mCameraSurfaceView != null)
            mCameraSurfaceView.setVRViewType(type);
    }

    /**
     * Only raises the flag; StopContext does its teardown only when this flag is set.
     */
    public int StartContext() {
        if (!mEnableContext) {
            mEnableContext = true;
        }
        return 0;
    }

    public void StopContext() {
        if (mEnableContext) {
            if (mEnablePushing) {
                LiveCoreNative.StopPushing();
                mEnablePushing = false;
            }
            // On the main thread the view is destroyed directly; on any other thread an end
            // message is posted to the camera handler. Both paths then block in waitExit.
            if(Looper.myLooper() == Looper.getMainLooper()) {
                mCameraSurfaceView.Destroy();
                waitExit();
            }
            else{
                CameraSurfaceView.CameraHandler camerahandler = mCameraSurfaceView.getCameraHandler();
                camerahandler.sendMessage(camerahandler.obtainMessage(CameraSurfaceView.CameraHandler.MSG_CAMERAHANDLER_END));

                waitExit();
            }
            mEnableContext = false;
        }
    }

    //Start Push Stream
    public int StartPushing(String Url) {
        // Below KitKat nothing reaches native code and 1 is returned; otherwise 0.
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
            Log.w(TAG,"That is not supported by the system version is too low!");
        else {
            mStreamUrl = Url;
            // The native audio and video parameters and live type are set before the native
            // StartPushing call.
            LiveCoreNative.SetAudioParam(mAuidoChannel,mAudioSampleRate);
            LiveCoreNative.SetVideoParam(mVideoWidth,mVideoHeight,mVideoFPS,mCrrentVideoBirtate);
            LiveCoreNative.SetLiveType(mLiveType == true ? 1 : 0);
            LiveCoreNative.StartPushing(mStreamUrl);
            mEnablePushing = true;
            Log.d(TAG,"live push url=" + mStreamUrl);
            return 0;
        }
        return 1;
    }

    public void StopPushing() {
        if (mEnablePushing) {
            // Encoding and audio are stopped before the native push is stopped.
            OverStream();
            LiveCoreNative.StopPushing();
            mEnablePushing = false;
        }
    }

    public int OpenAudio() {
        // Returns -1 with no view. mBaseStreamTime is 0 until ActivateStream sets it, and
        // ActivateStream calls this right after doing so.
        if (mCameraSurfaceView == null)
            return -1;
        AudioParam param = new AudioParam(mAudioSampleRate, mAuidoChannel, mAudioBitRate, mBaseStreamTime);
        CameraSurfaceView.CameraHandler camerahandler = mCameraSurfaceView.getCameraHandler();
        camerahandler.sendMessage(camerahandler.obtainMessage(
                CameraSurfaceView.CameraHandler.MSG_START_AUDIO, 1, 0, param));
        return 0;
    }

    public void CloseAudio() {
        if (mCameraSurfaceView != null) {
            CameraSurfaceView.CameraHandler camerahandler = mCameraSurfaceView.getCameraHandler();
            camerahandler.sendMessage(camerahandler.obtainMessage(
                    CameraSurfaceView.CameraHandler.MSG_STOP_AUDIO, 0, 0, null));
            mEnableAudio = false;
        }
    }

    public void SwitchCamera(boolean front) {
        if (mCameraSurfaceView != null) {
                CameraSurfaceView.CameraHandler camerahandler = mCameraSurfaceView.getCameraHandler();
                camerahandler.sendMessage(camerahandler.obtainMessage(
                        CameraSurfaceView.CameraHandler.MSG_SWITCH_CAMERA, front ? 1 : 0, 0, null));
                // The cached state changes as soon as the message is posted, before the handler
                // acts on it.
                mFrontCamera = front;
        }
    }

    public void SetTorch(boolean torchon) {
        if (mCameraSurfaceView != null) {
            CameraSurfaceView.CameraHandler camerahandler = mCameraSurfaceView.getCameraHandler();
            camerahandler.sendMessage(camerahandler.obtainMessage(
                    CameraSurfaceView.CameraHandler.MSG_TORCH_CAMERA, torchon ? 1 : 0, 0, null));
            mTorchOn = torchon;
        }
    }

    public void AutoFocus(boolean auto) {
        if (mCameraSurfaceView != null) {
            mAutoFouces = auto;
        }
    }


    public boolean IsEnableBeauty()
    {
        return true;
    }

    public boolean setBeautyLevel(float level)
    {
        if(mCameraSurfaceView == null)
            return false;

        mCameraSurfaceView.setBeautyLevel(level);
        return true;
    }

    public void OpenCamera(boolean open)
    {
        // Requires SetSurfacePreview to have run; this method does not check for a null view.
        CameraSurfaceView.CameraHandler camerahandler = mCameraSurfaceView.getCameraHandler();
        camerahandler.sendMessage(camerahandler.obtainMessage(
                CameraSurfaceView.CameraHandler.MSG_OPEN_CAMERA, open?1:0, 0, null));
    }

    public void CloseCamera()
    {
        CameraSurfaceView.CameraHandler camerahandler = mCameraSurfaceView.getCameraHandler();
        camerahandler.sendMessage(camerahandler.obtainMessage(
                CameraSurfaceView.CameraHandler.MSG_CLOSE_CAMERA, 0, 0, null));
    }


    // Called by the native push core when the session state changes
    public void OnPushCoreStateCallBack(LiveCoreNative.VCSessionState state)
    {
        Log.i("LiveCoreNative","RtmpStateCallBack state:" + state);
        // Started switches encoding on before notifying; Ended and Error switch it off and close
        // audio first. Starting and NetworkBad are only forwarded, and other states are ignored.
        switch (state)
        {
            case VCSessionStateStarting:
            {
                mLiveListener.OnStreamStateMessage(LiveStreamListener.StreamState.LiveStateConnecting);
                break;
            }
            case VCSessionStateStarted:
            {
                ActivateStream();
                mLiveListener.OnStreamStateMessage(LiveStreamListener.StreamState.LiveStateConneted);
                break;
            }
            case VCSessionStateEnded:
            {
                OverStream();
                mLiveListener.OnStreamStateMessage(LiveStreamListener.StreamState.LiveStateDisConnect);
                break;
            }
            case VCSessionStateError:
            {
                OverStream();
                mLiveListener.OnStreamStateMessage(LiveStreamListener.StreamState.LiveStateError);
                break;
            }
            case VCSessionStateNetworkBad:
            {
                mLiveListener.OnStreamStateMessage(LiveStreamListener.StreamState.LiveStateNetworkBad);
                break;
            }
            default:
                break;
        }
    }

    private void ActivateStream() {
        if (mEnablePushing) {
            // elapsedRealtime gives milliseconds since boot; the same base goes to both the
            // encoder config and the audio parameters.
            mBaseStreamTime = SystemClock.elapsedRealtime();
            mCameraSurfaceView.queueEvent(new Runnable() {
                @Override public void run() {
                    mCameraSurfaceView.getRenderer().setEncoderConfig(
                            new EncoderConfig(mVideoWidth, mVideoHeight, mVideoFPS,
                                mVideoBitrate, mBaseStreamTime));
                    mCameraSurfaceView.getRenderer().setPushingEnabled(true);
                }
            });

            OpenAudio();
        }
    }

    private void OverStream() {
        // Runs whether or not pushing is active; it has no flag check of its own.
        mCameraSurfaceView.queueEvent(new Runnable() {
            @Override public void run() {
                mCameraSurfaceView.getRenderer().setPushingEnabled(false);
            }
        });
        CloseAudio();
    }

    public void waitExit(){
        // Both objects come from mCameraSurfaceView, so a view must be attached.
        CameraRecordRenderer render = mCameraSurfaceView.getRenderer();
        try
        {
            // Wait until the surface has exited and the renderer has stopped
            while((!mCameraSurfaceView.mLiveExit || render.mEnableRun == true))
            {
                // Polls every 10 ms with no upper bound; any exception, including interruption,
                // ends the wait after printing its stack trace.
                Thread.sleep(10);
            }
        }catch(Throwable t)
        {
            t.printStackTrace();
        }
    }

    public boolean lowVideoBitrate()
    {
        // Steps down by one sixth of the configured rate while the total reduction is under one
        // sixth. With mVideoBitrate 1200 the step is 200: 1200 drops to 1000, and at 1000 the gap
        // of 200 is not below 200, so it returns false. Integer division applies.
        if(mVideoBitrate - mCrrentVideoBirtate < mVideoBitrate / 6)
            mCrrentVideoBirtate -= mVideoBitrate / 6;
        else
            return false;
        // The runnable reads the field when it runs, so a later change before then is what gets
        // applied.
        mCameraSurfaceView.queueEvent(new Runnable() {
            @Override public void run() {
                mCameraSurfaceView.getRenderer().setBitrate(mCrrentVideoBirtate);
            }
        });

        return true;
    }

    public void upVideoBitrate()
    {
        // Steps up by one twelfth until the rate is at least one sixth above configured. With 1200
        // the step is 100: 1000 goes to 1100, 1200, 1300 and then 1400, where the gap is -200 <=
        // -200 and it stops. So the range is 1000 to 1400.
        if(mVideoBitrate - mCrrentVideoBirtate <= -(mVideoBitrate / 6))
            return;
        else
            mCrrentVideoBirtate += mVideoBitrate/12;
        mCameraSurfaceView.queueEvent(new Runnable() {
            @Override public void run() {
                mCameraSurfaceView.getRenderer().setBitrate(mCrrentVideoBirtate);
            }
        });
    }

}
