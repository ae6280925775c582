/*
 * Implements the ICamera contract by binding to a remote camera playback service and having it
 * render into a Surface built on the caller's SurfaceTexture. Both setupCamera and openCamera go
 * through startOpenCamera. If a service is already connected, startOpenCamera releases it before
 * binding again. The connection callback then sizes the texture, gives the service the Surface and
 * frame rate, and publishes mPlayService under mLock. mIsPause tracks pause and resume so that
 * startCameraPreview only resumes after a successful stopCameraPreview. release ends the remote
 * session before unbinding.
 */
package com.live.bql.rtmpvrcore.camera;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.SurfaceTexture;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;
import android.view.Surface;

import com.taldavio.camera.CameraService.ICameraPlaybackService;
import com.live.bql.rtmplivecore.ICamera;

/**
 * Plays a camera stream from a bound service in package "com.taldavio.camera" into the SurfaceTexture
 * given to setupCamera. Binding is asynchronous, so every service call is skipped until
 * onServiceConnected has set mPlayService.
 */
public class VRCameraController implements ICamera {
    public String TAG = "VRCameraController";

    /**
     * Action string for the bind Intent; startOpenCamera pairs it with setPackage, so only that
     * package can answer the bind.
     */
    private String mServiceName = "com.taldavio.camera.CameraService.BqlVRCameraService";

    public static final int MODE_PHOTO = 0;
    public static final int MODE_PHOTO_PIP_VR = 10;

    private Intent mIntent;
    private Context mAppContext = null;

    private ICameraPlaybackService mPlayService = null;
    /**
     * Set after every bindService call that does not throw, even when bindService returns false,
     * so release still calls unbindService in that case; cleared only by release.
     */
    private boolean mPlayStartBind = false;
    /**
     * Set only by a successful stopCameraPreview and cleared by a successful resume or by release.
     */
    private boolean mIsPause = false;
    private SurfaceTexture mSurfaceTexture;
    private Surface mSurface;
    private int mFPS;

    /**
     * Held while onServiceConnected publishes mPlayService and while startCameraPreview resumes;
     * the other methods read the field without taking it.
     */
    private Object mLock = new Object();

    @Override
    public void setupCamera(SurfaceTexture sftx, Context ctx , int fps) {
        // The fps argument is stored in mFPS, which onServiceConnected sends to the service.
        mAppContext = ctx;
        mSurfaceTexture = sftx;
        mFPS = fps;

        // Binding only starts here: mPlayService stays null until onServiceConnected runs later on
        // the main thread, so service calls made right after setupCamera do nothing.
        startOpenCamera();
    }

    @Override
    public void setCameraIndex(boolean isFront) {
    }

    @Override
    public void release() {
        if (mPlayService != null)
        {
            try
            {
                // Pause comes before destroy. A RemoteException from either call does not
                // skip unbindService below, and the reference is still cleared.
                mPlayService.ToPause();
                mPlayService.ToDestory();
            } catch (RemoteException e)
            {
                e.printStackTrace();
            }
            mPlayService = null;
            mIsPause = false;
        }
        if (mPlayStartBind)
        {
            mAppContext.unbindService(mPlayConnection);
            mPlayStartBind = false;
            Log.d(TAG, "[BT][AVRCP] mPlayService unbindService");
        }
    }

    @Override
    public boolean openCamera() {
        return startOpenCamera();
    }

    @Override
    public void setPerViewFps(int fps) {
        if ( mPlayService != null )
        {
            try {
                mPlayService.setPreviewFrameRate(fps);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        // Kept even when no service is connected yet, so the connection callback applies this rate
        // once binding completes.
        mFPS = fps;
    }

    @Override
    public void configureCameraParameters(int format, int flag) {

    }

    @Override
    public boolean startCameraPreview() {
        synchronized (mLock)
        {
            // Resumes only after a successful stopCameraPreview. The flag is cleared only after
            // the remote call succeeds, so a failed resume can be retried.
            if ( mPlayService != null && mIsPause )
            {
                try {
                    mPlayService.ToResume();
                    mIsPause = false;
                } catch (RemoteException e) {
                    e.printStackTrace();
                    return false;
                }
            }
        }
        // True unless a resume attempt failed.
        return true;
    }

    @Override
    public boolean stopCameraPreview() {
        // A failed pause is only logged and true is still returned; mIsPause then stays false, so
        // a later startCameraPreview will not try to resume.
        if ( mPlayService != null  )
        {
            try {
                mPlayService.ToPause();
                mIsPause = true;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    @Override
    public boolean switchCamera(boolean isFront) {
        return false;
    }

    @Override
    public void TorchCamera(boolean setlight) {

    }

    private ServiceConnection mPlayConnection = new ServiceConnection()
    {
        public void onServiceConnected(ComponentName className, IBinder service)
        {
            Log.i(TAG, String.format("[BT][AVRCP][b] PlayService onServiceConnected className:%s", className.getClassName()));
            synchronized (mLock) {
                // A null result here leaves mPlayService null, so every later service call is
                // skipped.
                ICameraPlaybackService playitf = ICameraPlaybackService.Stub.asInterface(service);
                if (playitf != null) {
                    try {
                        int camerawidth = playitf.getPreviewSizeWidth();
                        int cameraheight = playitf.getPreviewSizeHeight();
                        // If either reported dimension is -1 the buffer falls back to 1280x960;
                        // e.g. width 1920 with height -1 still gives 1280x960.
                        if (camerawidth != -1 && cameraheight != -1) {
                            mSurfaceTexture.setDefaultBufferSize(camerawidth, cameraheight);
                        } else {
                            mSurfaceTexture.setDefaultBufferSize(1280, 960);
                        }

                        // The texture is sized before the Surface is wrapped around it and passed
                        // to the service.
                        mSurface = new Surface(mSurfaceTexture);
                        // The service is started, then given the Surface, then the rate saved in
                        // mFPS; a RemoteException at any step skips the remaining steps.
                        playitf.ToStart();
                        playitf.TosetSurface(mSurface);
                        playitf.setPreviewFrameRate(mFPS);
                        Log.i(TAG, "TosetSurface w:" +  camerawidth + " h:"  +  cameraheight);
                    }
                    catch (RemoteException e)
                    {
                        e.printStackTrace();
                        Log.d(TAG, "TosetSurface error:" + e.toString());
                    }
                }
                // Assigned even after a RemoteException above, so the service counts as connected
                // whether or not its setup finished.
                mPlayService = playitf;
            }
        }

        public void onServiceDisconnected(ComponentName className)
        {
            Log.i(TAG, String.format("[BT][AVRCP][b] PlayService onServiceDisconnected className:%s", className.getClassName()));
        }
    };

    /**
     * Does nothing before the service connects; the new Surface is recorded only if the remote
     * call succeeds.
     */
    public void setsurface(Surface surface) {
        if ( mPlayService != null && surface != null )
        {
            try {
                mPlayService.TosetSurface(surface);
                mSurface = surface;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the result of bindService, or false on SecurityException; true only means the bind
     * was accepted, not that onServiceConnected has run.
     */
    private boolean startOpenCamera()
    {
        boolean bBindRet = false;
        // A connected service is paused, destroyed and unbound before the new bind.
        if (mPlayService != null) {
            release();
        }
        try
        {
            mIntent = new Intent(mServiceName);
            mIntent.setPackage( "com.taldavio.camera" );
            bBindRet = mAppContext.bindService(mIntent, mPlayConnection, Context.BIND_AUTO_CREATE);
            Log.i(TAG, String.format("[BT][AVRCP][b] startPlaybackService bBindRet:%b", bBindRet));
            if (bBindRet == false)
            {
                Log.i(TAG, "[BT][AVRCP] mPlayService does not have play interface ");
            }
            mPlayStartBind = true;
        } catch (SecurityException e) {
            bBindRet = false;
            Log.d(TAG, "[BT][AVRCP] mPlayService open fail");
        }

        return bBindRet;
    }

}
