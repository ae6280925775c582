/*
 * Shows a still bitmap on a sphere that turns slowly, on an OpenGL ES 2 surface that redraws only
 * on request. The bitmap comes from setBitmap, loadBitmap or the bitmap constructor. Clearing
 * mInit makes the next onDrawFrame rebuild the PicDrawer texture on the GL thread. Ticks from
 * PicViewTimer call requestRender, and each drawn frame advances mAngleX. Destory and
 * surfaceDestroyed set mExit, so the next frame frees the drawer's GL objects and drops it;
 * onSurfaceChanged then creates a new drawer.
 */
package com.live.bql.rtmpvrcore.vrview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;

import java.io.File;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class BQLPicView extends GLSurfaceView implements GLSurfaceView.Renderer , PicViewTimerListener  {
    private static final String TAG = "BQLPicView";
    /**
     * Yaw in degrees; it grows by 0.5 per drawn frame and wraps to 0 once it passes 359.
     */
    public volatile float mAngleX = -90.0f;
    public volatile float mAngleY = 0.0f;
    /**
     * Zoom handed to PicDrawer, which turns it into a field of view of 45 + 15 * mRate degrees;
     * the default 3 gives 90.
     */
    public volatile float mRate = 3.0f;

    /**
     * False means the drawer must be rebuilt from mBitmap on the next frame; written on the UI
     * thread and read on the GL thread.
     */
    private boolean mInit = false;;
    private boolean mExit = false;
    private Context mContext;

    private PicDrawer mDirectDrawer;
    private Bitmap mBitmap;
    private int mWindowWidth;
    private int mWindowHeight;

    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
    }

    public BQLPicView(Context context) {
        super(context);
        init(context);
    }

    public BQLPicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void init(Context ctx)
    {
        setEGLContextClientVersion(2);
        setRenderer(this);
        setRenderMode(RENDERMODE_WHEN_DIRTY);
        mContext = ctx;
        mDirectDrawer = new PicDrawer();
    }

    /**
     * A null bitmap returns false without registering the timer; otherwise the texture is rebuilt
     * on the next drawn frame.
     */
    public boolean setBitmap(Bitmap bitmap){
        mBitmap = bitmap;
        mInit = false;
        if ( mBitmap == null )
        {
            Log.d(TAG, "loadBitmap error");
            return false;
        }
        PicViewTimer.getInstance().registerTimer(this);
        return true;
    }

    public boolean loadBitmap(String picfilename)
    {
        mBitmap = getDiskBitmap(picfilename);
        mInit = false;
        if ( mBitmap == null )
        {
            Log.d(TAG, "loadBitmap error");
            return false;
        }
        PicViewTimer.getInstance().registerTimer(this);
        return true;
    }

    /**
     * Returns null if the file is missing, cannot be decoded, or decoding throws.
     */
    private Bitmap getDiskBitmap(String path)
    {
        Bitmap bitmap = null;
        try
        {
            File file = new File(path);
            if(file.exists())
            {
                bitmap = BitmapFactory.decodeFile(path);
            }
        } catch (Exception e)
        {
            Log.d(TAG, "VR Picture bitmap null:" + e.toString());
        }
        return bitmap;
    }
      /**
       * Rejects a null bitmap. Unlike the other paths it does not register with PicViewTimer, so
       * frames are drawn only when a render is requested elsewhere.
       */
      public BQLPicView(Context ctx, Bitmap bmp)
      {
          super(ctx);

          mContext = ctx;
          if ( bmp == null )
          {
              throw new IllegalArgumentException("BQLPicView bitmap is null");
          }
          mBitmap = bmp;
          setEGLContextClientVersion(2);
          setRenderer(this);
          setRenderMode(RENDERMODE_WHEN_DIRTY);

          mDirectDrawer = new PicDrawer();
      }

      @Override
      public void onSurfaceCreated(GL10 gl, EGLConfig config)
      {

          Log.i(TAG, "onSurfaceCreated...");
          // On a new GL context the drawer's program and texture are released and mInit is
          // cleared, so onDrawFrame builds them again.
          if ( mInit )
          {
              mInit = false;
              if ( mDirectDrawer != null )
              {
                  mDirectDrawer.release();
              }
          }
      }

      @Override
      public void onDrawFrame(GL10 gl)
      {
          if ( mDirectDrawer != null )
          {
              // Teardown is checked before init, so a pending exit frees the GL objects on the GL
              // thread instead of building new ones.
              if ( mExit )
              {
                  mDirectDrawer.release();
                  mDirectDrawer = null;
                  return ;
              }
              if (mInit == false && mBitmap != null)
              {
                  // In a portrait window mRate comes from the two aspect ratios and is clamped to
                  // [1, 3.5]; e.g. a 4000x2000 bitmap in a 1080x1920 window gives 2 - (1.1 -
                  // 0.5625) = 1.4625. A landscape window keeps the current mRate.
                  if ( mWindowWidth < mWindowHeight )
                  {
                      mRate = (float)mBitmap.getWidth() * 1.0f / (float)mBitmap.getHeight() -  ((float)1.1 - (float)mWindowWidth * 1.0f / (float)mWindowHeight);
                      mRate = mRate  > (float)3.5 ?  (float)3.5 : mRate;
                      mRate = mRate < (float)1 ? (float)1 : mRate;
                  }
                  // Releasing before init lets a new bitmap replace the old texture without
                  // leaking it.
                  mDirectDrawer.release();
                  mDirectDrawer.init(mBitmap);
                  mInit = true;
                  Log.d(TAG, "onDrawFrame succ bmp w:" + mBitmap.getWidth() + " h:" + mBitmap.getHeight());
              }
              if ( mInit )
              {
                  GLES20.glViewport(0, 0, mWindowWidth, mWindowHeight);
                  mAngleX = mAngleX > 359 ? 0 : (float)(mAngleX + 0.5 );
                  mDirectDrawer.drawFrame(mAngleX, mAngleY, mRate);
              }
          }
      }
      @Override
      public void onSurfaceChanged(GL10 gl, int width, int height)
      {
           Log.i(TAG, "onSurfaceChanged...w:" + width + " h:" + height);
           mWindowWidth = width;
           mWindowHeight = height;
           // A new surface size cancels a pending exit; if teardown dropped the drawer, a new one
           // is made and marked for init.
           mExit = false;

           if (mDirectDrawer == null)
           {
                mDirectDrawer = new PicDrawer();
                mInit = false;
           }

            mDirectDrawer.resetSurface(width, height, mRate);
      }

    @Override
    public void onPause() {
        // Stops the redraw ticks; the GL surface itself is left alone.
        PicViewTimer.getInstance().removeTimer(this);
    }

    @Override
    public void onResume() {
        PicViewTimer.getInstance().registerTimer(this);
    }

    /**
     * Schedules teardown: the render request lets onDrawFrame see mExit and release the drawer on
     * the GL thread.
     */
    public void Destory() {
        PicViewTimer.getInstance().removeTimer(this);
        mExit = true;
        mInit = false;
        requestRender();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder)
    {
        Destory();
        super.surfaceDestroyed(surfaceHolder);
    }

    /**
     * Each tick requests one frame, and that frame advances the rotation, because rendering
     * happens only on request.
     */
    @Override
    public void onPicTimerNotify() {
        requestRender();
    }
}
