/*
 * Plays video on a sphere that the user can turn by touch. On the GL thread, VideoDrawer creates a
 * SurfaceTexture, which is wrapped in a Surface and passed to the registered IBQLViewCallback so a
 * producer can draw into it. The renderer uses the default continuous mode and draws each frame
 * with the current yaw, pitch and zoom; onFrameAvailable calls the drawer's updateSurface(true).
 * Drags reach onScroll through the GestureDetector and change yaw and clamped pitch, while
 * two-finger moves in onTouchEvent change mRate. The callback must be added before the surface is
 * created, because the renderer calls it without a null check.
 */
package com.live.bql.rtmpvrcore.vrview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

@SuppressLint("ViewConstructor")
public class BQLVideoView extends GLSurfaceView implements SurfaceTexture.OnFrameAvailableListener, GLSurfaceView.Renderer , GestureDetector.OnGestureListener , View.OnTouchListener {
    private static String TAG = "BQLVideoView";
    private IBQLViewCallback mCallback;

    private GestureDetector mGestureDetector = null;
    private final float TOUCH_SCALE_FACTOR = 1.0f;
    private float mPreviousX = 0.0f, mPreviousY = 0.0f;
    /**
     * Finger spacing from the last two-pointer event; any two-pointer action other than a move
     * resets it to 0.
     */
    private float mPreviousDistance = 0.0f;

    /**
     * Written by touch handling on the UI thread and read on the GL thread, so the fields are
     * volatile.
     */
    private volatile float mAngleX = -90.0f;
    private volatile float mAngleY = 0.0f;
    /**
     * Zoom: spreading the fingers lowers it, pinching them together raises it.
     */
    private volatile float mRate = 2.5f;

    private SurfaceTexture mSurfaceTexture = null;
    private VideoDrawer mDirectDrawer = null;
    private Surface mSurface = null;

    public BQLVideoView(Context context)
    {
        super(context);
        setEGLContextClientVersion(2);
        mDirectDrawer = new VideoDrawer();
        setRenderer(this);
        setOnTouchListener(this);
        setLongClickable(true);
        mGestureDetector = new GestureDetector(getContext(), this);
        mGestureDetector.setIsLongpressEnabled(true);
    }

    /**
     * Only one callback is kept; a second call replaces the first and only logs a warning.
     */
    public void addCallback(IBQLViewCallback callback) {
        if (mCallback != null) {
            Log.w(TAG, "addCallback twice! last one is " + callback);
        }
        mCallback = callback;
    }

    public BQLVideoView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setEGLContextClientVersion(2);
        mDirectDrawer = new VideoDrawer();
        setRenderer(this);
        setOnTouchListener(this);
        setLongClickable(true);
        mGestureDetector = new GestureDetector(getContext(), this);
        mGestureDetector.setIsLongpressEnabled(true);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        Log.d(TAG, "GLSurfaceView onPause Called, onSurfaceCreated will callback again");
        super.onPause();
    }

    //触屏事件监听
    @Override
    public boolean onTouchEvent(MotionEvent e)
    {
        int count = e.getPointerCount();
        if (count == 2) {
            float Distance;
            switch (e.getAction()) {
                case MotionEvent.ACTION_MOVE: {
                    int xlen = Math.abs((int) e.getX(0) - (int) e.getX(1));
                    int ylen = Math.abs((int) e.getY(0) - (int) e.getY(1));
                    Distance = (float) Math.sqrt(xlen * xlen + ylen * ylen);
                    float delDistance = Distance - mPreviousDistance;
                    // Each spreading move lowers mRate by 0.05, down to a floor of 0.05; e.g. 0.1
                    // becomes 0.05, and 0.08 is set to 0.05.
                    if (delDistance > 0.0f) {
                        if (mRate >= 0.1) {
                            mRate = (float) (mRate - 0.05);
                        } else {
                            mRate = (float) 0.05;
                        }
                    }
                    if (delDistance < 0.0f) {
                        // Each pinching move adds 0.05 up to 3.4; e.g. 2.95 becomes 3.0, while
                        // 2.96 jumps straight to 3.4.
                        if (mRate <= 2.95) {
                            mRate = (float) (mRate + 0.05);
                        } else {
                            mRate = (float) 3.4;
                        }
                    }
                    requestRender();
                    break;
                }
                default:
                    Distance = 0.0f;
                    break;
            }
            // Stored in the non-move case as well, so the next move after such an event is
            // measured against 0.
            mPreviousDistance = Distance;
        }

        return super.onTouchEvent(e);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false lets the view's own onTouchEvent run after the detector, so pinch zoom
        // and drag rotation both work.
        mGestureDetector.onTouchEvent(event);
        return false;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2,
                            float distanceX, float distanceY) {
        // A 100-pixel drag turns the view 10 degrees. Yaw has no bounds, while pitch is checked
        // before it is written and clamped to [-90, 90]; e.g. pitch 85 with distanceY -80 would
        // reach 93 and becomes 90.
        mAngleX -= distanceX * 1.0f / 10;
        if ( mAngleY - distanceY * 1.0f / 10 >= 90 )
        {
            mAngleY = 90;
        }
        else if ( mAngleY - distanceY * 1.0f / 10 <= -90 )
        {
            mAngleY = -90;
        }
        else
        {
            mAngleY  -= distanceY * 1.0f / 10;
        }
        requestRender();
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2,
                           float velocityX, float velocityY) {
        return false;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        Log.i(TAG, "onSurfaceCreated...");
        // Runs on the GL thread whenever a new EGL context is made, including after onPause and
        // onResume, so the SurfaceTexture and Surface are rebuilt and the callback is told again.
        mSurfaceTexture = mDirectDrawer.init();

        if (mSurfaceTexture != null) {
            mSurfaceTexture.setOnFrameAvailableListener(this);
            mDirectDrawer.updateSurface(false);
            mSurface = new Surface(mSurfaceTexture);
            mCallback.surfaceCreated(mSurface);
        } else {
            // The callback gets null when the drawer could not create a SurfaceTexture.
            mCallback.surfaceCreated(null);
        }

    }

    @Override
    public void onDrawFrame(GL10 cannotBeNull) {
        mDirectDrawer.drawFrame(mAngleX, mAngleY, mRate, null);
    }

    @Override
    public void onSurfaceChanged(GL10 cannotBeNull, int width, int height) {
        Log.i(TAG, "onSurfaceChanged... width " + width + " height " + height);
        mDirectDrawer.resetSurface(width, height, mRate);
        // Format is always reported as 0.
        mCallback.surfaceChanged(mSurface, 0, width, height);
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        // May be called on a thread other than the GL thread, so it only calls into the drawer and
        // makes no GL calls itself.
        mDirectDrawer.updateSurface(true);
    }

}
