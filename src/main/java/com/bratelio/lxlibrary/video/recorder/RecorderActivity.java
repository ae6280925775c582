/*
 * Records a video as a series of parts while the capture button is held down, shows progress
 * against a selectable maximum length, and hands the finished recording on for editing. onCreate
 * builds the recorder screen only when two download flags in preferences are both set; otherwise
 * it shows a loading layout and polls those flags until it can recreate itself. onResume creates
 * or re-prepares the native recorder, capture-button touches start and stop parts, and the
 * main-thread mHandler drives the progress redraw, the timed stop at the maximum and the hiding of
 * the focus marker. The finish button starts encoding, and the encode callbacks register the
 * output with the media store and open the edit screen with the media object. The flags
 * mIsSoDownloadSuccess, mIsMvDownloadSuccess and mIsStartSuccess gate onResume, onPause and
 * onDestroy, so in the loading state none of them touch the recorder.
 */
package com.bratelio.lxlibrary.video.recorder;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Rect;
import android.hardware.Camera;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.seu.magicfilter.filter.factory.MagicFilterFactory;
import com.yixia.camera.MediaRecorderBase;
import com.yixia.camera.MediaRecorderNative;
import com.yixia.camera.MediaRecorderSystem;
import com.yixia.camera.VCamera;
import com.yixia.camera.model.MediaObject;
import com.yixia.camera.util.DeviceUtils;
import com.yixia.camera.util.FileUtils;
import com.yixia.videoeditor.adapter.UtilityAdapter;
import com.bratelio.lxlibrary.R;
import com.bratelio.lxlibrary.application.LeXiuApplication;
import com.bratelio.lxlibrary.common.utils.ButtonUtils;
import com.bratelio.lxlibrary.common.utils.DensityUtils;
import com.bratelio.lxlibrary.common.utils.LogUtils;
import com.bratelio.lxlibrary.ui.activity.lepai.ChoosePictrueActivity;
import com.bratelio.lxlibrary.ui.activity.lepai.LePaiEditActivity;
import com.bratelio.lxlibrary.ui.activity.lepai.LeadInVideoActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 视频录制
 */
public class RecorderActivity extends RecorderBaseActivity implements View.OnClickListener, View.OnTouchListener, MediaRecorderBase.OnEncodeListener, MediaRecorderBase.OnErrorListener, MediaRecorderBase.OnPreparedListener {

    private static final String TAG = "RecorderActivity";
    /**
     * Message codes for mHandler: a repeating progress redraw, the timed stop at the current
     * maximum length, and hiding the focus marker after a tap-to-focus.
     */
    private static final int HANDLE_INVALIDATE_PROGRESS = 0;
    private static final int HANDLE_STOP_RECORD = 1;
    private static final int HANDLE_HIDE_RECORD_FOCUS = 2;
    public static final String VIDEO_CONTENT_URI = "content://media/external/video/media";
    /**
     * 录制视频的最小时长
     */
    public static final int RECORD_TIME_MIN = 3 * 1000;
    /**
     * 录制视频的最大时长
     */
    public int RECORD_TIME_MAX = 10 * 1000;

    private ProgressView mProgressView;
    private ImageView flashIcon, switchCameraIcon, mFocusImage, iv_capture, iv_recorder_finish, iv_meiyan, iv_photo_movice, iv_lead_in;
    private LinearLayout ll_photo_movice, ll_lead_in;
    private TextView tv_photo_movice, tv_lead_in; //拍同款、本地视频导入
    private CheckedTextView iv_recorder_rollback;//撤销

    private RelativeLayout camera_preview_container;
    private GLSurfaceView mGLSurfaceView;
    private int previewWidth = 480;
    private int previewHeight = 480;
    /**
     * Created in the first onResume and kept across pauses; onPause releases it without nulling
     * it, so later resumes call prepare on the same instance.
     */
    private MediaRecorderBase mMediaRecorder;
    private RelativeLayout mBottomLayout;
    private PowerManager.WakeLock mWakeLock;
    /**
     * mPressedStatus is true from a successful startRecord until stopRecord; the handler reads it
     * to decide whether to keep redrawing and whether a scheduled stop still applies.
     */
    private volatile boolean mPressedStatus, mReleased;
    /**
     * Length choices; a click on one sets RECORD_TIME_MAX to 10 s, 60 s or 3 min and restyles all
     * three.
     */
    private TextView tv_60seconds, tv_10seconds, tv_3minutes; //视频录制时长

    private Animation mFocusAnimation;
    /**
     * Registered in register() only on the full-setup path, and unregistered in onDestroy under
     * the same flags.
     */
    private ScreenBroadcastReceiver mScreenReceiver;
    /**
     * Side of the focus marker in pixels (64 dp, converted in initLayout), used to centre the
     * marker on the touch point and keep it on screen.
     */
    private int mFocusWidth;
    /**
     * Holds the recorded parts for one session; its total duration drives checkStatus, the timed
     * stop, the capture-press limit and the back-press dialog.
     */
    private MediaObject mMediaObject;
    /**
     * 是否已经创建过
     */
    private boolean mCreated;
    /**
     * 是否重建Part对象
     */
    private boolean mRebuild;
    private boolean isFlashOn;
    /**
     * Static, so the cache path, native library load and camera library initialization run once
     * per process rather than once per activity instance or recreate.
     */
    private static boolean mIsCreated;
    private int screenWidth;

    /**
     * Both read from preferences in onCreate and re-read by the loading poll; both must be true
     * before any recorder code runs.
     */
    private boolean mIsSoDownloadSuccess;
    private boolean mIsMvDownloadSuccess;

    /**
     * Exists only in the loading state; it polls the download flags and is cleared once they are
     * set or when the activity is destroyed.
     */
    private Handler mFlashHandler;
    /**
     * Set only on the full-setup path; the lifecycle methods check it together with the two
     * download flags.
     */
    private boolean mIsStartSuccess = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When both flags are already true the recorder UI is built now; otherwise the else branch
        // shows the loading layout and waits.
        mIsSoDownloadSuccess = PreferenceUtils.getBoolean("isSoDownloadSuccess", false);
        mIsMvDownloadSuccess = PreferenceUtils.getBoolean("isMvDownloadSuccess", false);
        if (mIsSoDownloadSuccess && mIsMvDownloadSuccess) {
            mIsStartSuccess = true;
            LeXiuApplication.addBackHomeActivity(this);
            // Guarded by the static flag so a recreate or a second instance skips this setup.
            if (!mIsCreated) {
                File mFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                // When DeviceUtils.isZte() holds and the DCIM folder does not exist, the
                // "/sdcard/" segment of its path is swapped, e.g. "/sdcard/DCIM" becomes
                // "/sdcard-ext/DCIM/lexiu/"; otherwise the cache is DCIM plus "/lexiu/".
                if (DeviceUtils.isZte()) {
                    if (mFile.exists()) {
                        VCamera.setVideoCachePath(mFile + "/lexiu/");
                    } else {
                        VCamera.setVideoCachePath(mFile.getPath().replace("/sdcard/", "/sdcard-ext/") + "/lexiu/");
                    }
                } else {
                    VCamera.setVideoCachePath(mFile + "/lexiu/");
                }
                VCamera.setDebugMode(false);
                UtilityAdapter.loadSo();
                VCamera.initialize(this);
                mIsCreated = true;
            }
            // 设置无标题及全屏
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // setContentView comes after requestWindowFeature, which Android requires; requesting
            // a window feature after content is set throws.
            setContentView(R.layout.lx_sdk_activity_recorder);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            // Screen width in pixels feeds the preview size, the bottom layout offset and the
            // focus marker clamping, so it must be set before initLayout.
            screenWidth = DensityUtils.getScreenWidth(this);
            initLayout();
            initEvent();
            // mCreated lets onTouch act on surface taps; it stays false in the loading state.
            mCreated = true;
            register();
        } else {
            // Loading state: poll the preferences until both downloads are reported done.
            mFlashHandler = new Handler();
            //定时刷新界面
            mFlashHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // First check runs 20 s after creation, then every 3 s until both flags are
                    // true.
                    mIsSoDownloadSuccess = PreferenceUtils.getBoolean("isSoDownloadSuccess", false);
                    mIsMvDownloadSuccess = PreferenceUtils.getBoolean("isMvDownloadSuccess", false);
                    if (mIsSoDownloadSuccess && mIsMvDownloadSuccess) {//下载成功
                        if (mFlashHandler != null) {
                            mFlashHandler.removeCallbacksAndMessages(null);
                            RecorderActivity.this.mFlashHandler = null;
                        }
                        Toast.makeText(RecorderActivity.this, "页面初始化完成！", Toast.LENGTH_SHORT).show();
                        // recreate reruns onCreate on a new instance, which now takes the
                        // full-setup branch because both flags are set.
                        recreate();
                    } else {
                        // Reschedules this same Runnable, so the poll continues until the flags
                        // flip or onDestroy clears the handler.
                        mFlashHandler.postDelayed(this, 3000);
                    }
                }
            }, 20000);
            // 设置无标题及全屏
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            //未下载成功,loading页面
            setContentView(R.layout.lx_sdk_activity_recorder_loading);
        }
    }

    /**
     * Listens for screen on, screen off and unlock so the recorder's GL surface can be torn down
     * and rebuilt while this activity is on top.
     */
    private void register() {
        final IntentFilter filter = new IntentFilter();
        mScreenReceiver = new ScreenBroadcastReceiver();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        registerReceiver(mScreenReceiver, filter);
    }

    private class ScreenBroadcastReceiver extends BroadcastReceiver {
        private String action = null;

        @Override
        public void onReceive(Context context, Intent intent) {
            // Each branch acts only when isForeground reports this class as the top activity, so
            // broadcasts received while another screen is showing do nothing.
            action = intent.getAction();
            if (Intent.ACTION_SCREEN_ON.equals(action)) {
                if (isForeground(RecorderActivity.this, getComponentName().getClassName())) {
                    // Screen on and user present both recreate the surface only when the recorder
                    // says it is not created, so receiving both after an unlock leads to a single
                    // surfaceCreated.
                    if (!mMediaRecorder.getSurfaceCreated())
                        mMediaRecorder.surfaceCreated(mGLSurfaceView.getHolder());
                }
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                if (isForeground(RecorderActivity.this, getComponentName().getClassName())) {
                    // Screen off always destroys the surface; the next screen-on or unlock
                    // broadcast recreates it.
                    mMediaRecorder.surfaceDestroyed(mGLSurfaceView.getHolder());
                }
            } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                if (isForeground(RecorderActivity.this, getComponentName().getClassName())) {
                    if (!mMediaRecorder.getSurfaceCreated())
                        mMediaRecorder.surfaceCreated(mGLSurfaceView.getHolder());
                }
            }
        }
    }

    private void initLayout() {
        mProgressView = (ProgressView) findViewById(R.id.recorder_progress);
        flashIcon = (ImageView) findViewById(R.id.recorder_flashlight);
        iv_meiyan = (ImageView) findViewById(R.id.recorder_iv_meiyan);
        iv_photo_movice = (ImageView) findViewById(R.id.iv_photo_movice);
        iv_lead_in = (ImageView) findViewById(R.id.iv_lead_in);
        tv_photo_movice = (TextView) findViewById(R.id.tv_photo_movice);
        ll_photo_movice = (LinearLayout) findViewById(R.id.ll_photo_movice);
        tv_lead_in = (TextView) findViewById(R.id.tv_lead_in);
        ll_lead_in = (LinearLayout) findViewById(R.id.ll_lead_in);
        tv_10seconds = (TextView) findViewById(R.id.tv_10seconds);
        tv_60seconds = (TextView) findViewById(R.id.tv_60seconds);
        tv_3minutes = (TextView) findViewById(R.id.tv_3minutes);
        iv_recorder_rollback = (CheckedTextView) findViewById(R.id.iv_recorder_rollback);
        iv_recorder_finish = (ImageView) findViewById(R.id.iv_recorder_finish);
        iv_recorder_finish.setEnabled(false);
        iv_capture = (ImageView) findViewById(R.id.iv_capture);
        switchCameraIcon = (ImageView) findViewById(R.id.recorder_switch_camera);
        mFocusImage = (ImageView) findViewById(R.id.record_focusing);
        // Preview container takes the full screen width at a 480:640 ratio, e.g. 1080 px wide
        // gives 1080 * 640 / 480 = 1440 px high.
        mProgressView = (ProgressView) findViewById(R.id.recorder_progress);
        camera_preview_container = (RelativeLayout) findViewById(R.id.camera_preview_container);
        mBottomLayout = (RelativeLayout) findViewById(R.id.bottom_layout);
        ViewGroup.LayoutParams mParams = camera_preview_container.getLayoutParams();
        mParams.width = screenWidth;
        mParams.height = (int) (mParams.width * 640 * 1.0f / 480.0f);
        camera_preview_container.setLayoutParams(mParams);
        ((RelativeLayout.LayoutParams) mBottomLayout.getLayoutParams()).topMargin = screenWidth;
        mGLSurfaceView = (GLSurfaceView) findViewById(R.id.recorder_surface);
        // 64 dp converted to pixels for the focus marker, e.g. 192 px at a density of 3.
        mFocusWidth = ConvertToUtils.dipToPX(this, 64);
    }

    private void initEvent() {
        ll_lead_in.setOnClickListener(this);
        ll_photo_movice.setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        iv_recorder_rollback.setOnClickListener(this);
        iv_recorder_finish.setOnClickListener(this);
        tv_10seconds.setOnClickListener(this);
        tv_3minutes.setOnClickListener(this);
        tv_60seconds.setOnClickListener(this);
        iv_meiyan.setOnClickListener(this);
        // Tap-to-focus on the preview is wired only when DeviceUtils.hasICS() holds.
        if (DeviceUtils.hasICS())
            mGLSurfaceView.setOnTouchListener(this);
        iv_capture.setOnTouchListener(this);
        // When the front camera or the LED flash is unsupported the matching icon is hidden and
        // gets no listener, so onClick never sees its id.
        if (MediaRecorderBase.isSupportFrontCamera()) {
            switchCameraIcon.setOnClickListener(this);
        } else {
            switchCameraIcon.setVisibility(View.GONE);
        }
        if (DeviceUtils.isSupportCameraLedFlash(getPackageManager())) {
            flashIcon.setOnClickListener(this);
        } else {
            flashIcon.setVisibility(View.GONE);
        }
        // Decoding the focus image can run out of memory; it is caught and logged so the screen
        // still opens without the marker image.
        try {
            mFocusImage.setImageResource(R.mipmap.lx_sdk_video_focus);
        } catch (OutOfMemoryError e) {
            Logger.e(e);
        }
        // Starts the progress bar at the initial 10 s limit; the duration buttons update it later.
        mProgressView.setMaxDuration(RECORD_TIME_MAX);
    }

    private void initMediaRecorder() {
        mMediaRecorder = new MediaRecorderNative();
        // A new recorder means a new session, so the edit screen will be told Rebuild is true.
        mRebuild = true;
        mMediaRecorder.setOnErrorListener(this);
        mMediaRecorder.setOnEncodeListener(this);

        LogUtils.d("cxb", "initMediaRecorder: " + VCamera.getVideoCachePath());
        File mVideo = new File(VCamera.getVideoCachePath());
        // The cache directory is created when FileUtils.checkFile rejects it, so the recorder has
        // a folder to write parts into.
        if (!FileUtils.checkFile(mVideo))
            mVideo.mkdirs();

        // The current time in milliseconds is both the media object's key and its folder name,
        // e.g. key "123" gives the cache path plus "123", a folder inside ".../lexiu/".
        String key = String.valueOf(System.currentTimeMillis());
        mMediaObject = mMediaRecorder.setOutputDirectory(key, VCamera.getVideoCachePath() + key);
        // The GL surface is attached before prepare, so preview output has a target when prepare
        // runs.
        mMediaRecorder.setGLSurface(mGLSurfaceView);
        mMediaRecorder.prepare();
    }

    @Override
    public void onResume() {
        super.onResume();
        // In the loading state nothing below may run, since the recorder and views were never set
        // up.
        if (!mIsSoDownloadSuccess || !mIsMvDownloadSuccess || !mIsStartSuccess) return;
        // The filter parser is freed then re-initialised on every resume, pairing with the free in
        // onPause.
        UtilityAdapter.freeFilterParser();
        UtilityAdapter.initFilterParser();
        if (mMediaRecorder == null) {
            LogUtils.d("cxb", "onResume: mMediaRecorder = null");
            initMediaRecorder();
        } else {
            mMediaRecorder.prepare();
            // Rebinds the progress view to the existing media object so parts recorded before the
            // pause still show.
            mProgressView.setData(mMediaObject);
            LogUtils.d("cxb", "onResume: mMediaRecorder !=null  " + mGLSurfaceView.getHolder());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!mIsSoDownloadSuccess || !mIsMvDownloadSuccess || !mIsStartSuccess) return;
        // Ends any part still recording before the recorder is released, which also clears the
        // pending timed stop and refreshes the buttons.
        stopRecord();
        UtilityAdapter.freeFilterParser();

        if (!mReleased && mMediaRecorder != null)
            mMediaRecorder.release();
        mReleased = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mIsSoDownloadSuccess && mIsMvDownloadSuccess && mIsStartSuccess) {
            // Deletes the file of each recorded part; a null part list or media object skips this.
            if (mMediaObject != null && mMediaObject.getMedaParts() != null) {
                for (MediaObject.MediaPart part : mMediaObject.getMedaParts()) {
                    part.delete();
                }
            }
            // Only the full-setup path registered the receiver, so it is unregistered under the
            // same flags.
            unregisterReceiver(mScreenReceiver);
            mScreenReceiver = null;
            LeXiuApplication.getInstance().releaseActivity();
        }
        // Removes the loading poll so it cannot call recreate after the activity is gone.
        if (mFlashHandler != null) {
            mFlashHandler.removeCallbacksAndMessages(null);
            this.mFlashHandler = null;
        }
    }

    private void stopRecord() {
        // Cleared first so the progress redraw loop and any timed stop see that recording has
        // ended.
        mPressedStatus = false;
        if (mMediaRecorder != null) {
            mMediaRecorder.stopRecord();
        }
        switchCameraIcon.setEnabled(true);
        flashIcon.setEnabled(true);
        // A manual stop cancels the scheduled stop so it cannot fire during the next press.
        mHandler.removeMessages(HANDLE_STOP_RECORD);
        checkStatus();
    }

    /**
     * 检测当前part状态
     *
     * @return 返回总时长
     */
    private int checkStatus() {
        // Returns 0 and leaves the UI as is when the activity is finishing or has no media object;
        // otherwise picks one of three button layouts from the total duration.
        int duration = 0;
        if (!isFinishing() && mMediaObject != null) {
            duration = mMediaObject.getDuration();
            if (duration < RECORD_TIME_MIN) {
                // Nothing recorded: rollback hidden, finish shown but disabled, local video import
                // offered.
                if (duration == 0) {
                    iv_recorder_rollback.setVisibility(View.GONE);
                    iv_recorder_finish.setVisibility(View.VISIBLE);
                    iv_recorder_finish.setEnabled(false);
                    iv_photo_movice.setVisibility(View.GONE);
                    tv_photo_movice.setVisibility(View.GONE);
                    iv_lead_in.setVisibility(View.VISIBLE);
                    tv_lead_in.setVisibility(View.VISIBLE);
                } else {
                    // Between 1 ms and RECORD_TIME_MIN (3000 ms), e.g. 2500 ms: rollback shown,
                    // import hidden, finish still disabled.
                    iv_photo_movice.setVisibility(View.GONE);
                    tv_photo_movice.setVisibility(View.GONE);
                    iv_lead_in.setVisibility(View.GONE);
                    tv_lead_in.setVisibility(View.GONE);
                    iv_recorder_rollback.setVisibility(View.VISIBLE);
                    iv_recorder_finish.setVisibility(View.VISIBLE);
                    iv_recorder_finish.setEnabled(false);
                }
            } else {
                // At 3000 ms or more the finish button is enabled so encoding can start.
                iv_photo_movice.setVisibility(View.GONE);
                iv_lead_in.setVisibility(View.GONE);
                tv_lead_in.setVisibility(View.GONE);
                tv_photo_movice.setVisibility(View.GONE);
                iv_recorder_rollback.setVisibility(View.VISIBLE);
                iv_recorder_finish.setVisibility(View.VISIBLE);
                iv_recorder_finish.setEnabled(true);
            }
        }
        return duration;
    }

    /**
     * Undoes the first tap of the two-step rollback: if the current part is marked for removal it
     * is unmarked, the rollback button unchecked and the bar redrawn; returns true only in that
     * case so callers can swallow the gesture.
     */
    private boolean cancelDelete() {
        boolean value = false;
        if (mMediaObject != null) {
            MediaObject.MediaPart mPart = mMediaObject.getCurrentPart();
            if (mPart != null && mPart.remove) {
                mPart.remove = false;
                iv_recorder_rollback.setChecked(false);
                if (mProgressView != null)
                    mProgressView.invalidate();
                value = true;
            }
        }
        return value;
    }

    private void startRecord() {
        if (mMediaRecorder != null) {
            // A null part means recording did not start; the method returns before setting
            // mPressedStatus, so the later ACTION_UP does nothing.
            MediaObject.MediaPart mPart = mMediaRecorder.startRecord();
            if (mPart == null)
                return;

            // With a system recorder the camera switch icon is hidden once recording starts.
            if (mMediaRecorder instanceof MediaRecorderSystem) {
                switchCameraIcon.setVisibility(View.GONE);
            }
            mProgressView.setData(mMediaObject);
        }
        mRebuild = true;
        mPressedStatus = true;
        if (mHandler != null) {
            mHandler.removeMessages(HANDLE_INVALIDATE_PROGRESS);
            // Starts the 30 ms redraw loop immediately; the earlier remove keeps only one loop
            // running.
            mHandler.sendEmptyMessage(HANDLE_INVALIDATE_PROGRESS);
            mHandler.removeMessages(HANDLE_STOP_RECORD);
            // The stop fires after the time left, e.g. a 10000 ms limit with 4200 ms recorded
            // schedules it 5800 ms later.
            mHandler.sendEmptyMessageDelayed(HANDLE_STOP_RECORD, RECORD_TIME_MAX - mMediaObject.getDuration());
        }
        // Camera switch and flash stay disabled while recording; stopRecord re-enables them.
        switchCameraIcon.setEnabled(false);
        flashIcon.setEnabled(false);
    }


    private boolean checkCameraFocus(MotionEvent event) {
        boolean handled = false;
        mFocusImage.setVisibility(View.GONE);
        float x = event.getX();
        float y = event.getY();
        // A square of 5 dp each way around the touch point, e.g. 15 px at a density of 3, so a tap
        // at (300, 400) gives (285, 385, 315, 415).
        Rect touchRect = new Rect(
                (int) (x - DensityUtils.dip2px(this, 5)),
                (int) (y - DensityUtils.dip2px(this, 5)),
                (int) (x + DensityUtils.dip2px(this, 5)),
                (int) (y + DensityUtils.dip2px(this, 5)));
        // Right and bottom are capped at 1000 and left at 0; a tap far to the right, e.g. x =
        // 1200, leaves left at 1185 above right at 1000, and the check below skips focusing.
        if (touchRect.right > 1000) {
            touchRect.right = 1000;
        }
        if (touchRect.bottom > 1000) {
            touchRect.bottom = 1000;
        }
        if (touchRect.left < 0) {
            touchRect.left = 0;
        }
        if (touchRect.right < 0) {
            touchRect.right = 0;
        }
        // An empty rectangle after clamping means no focus request and a false result, so onTouch
        // falls through to its default.
        if (touchRect.left < touchRect.right && touchRect.top < touchRect.bottom) {
            List<Camera.Area> list = new ArrayList<Camera.Area>();
            list.add(new Camera.Area(touchRect, 1000));
            // The area is passed with weight 1000; the autofocus callback hides the marker when
            // focusing reports back.
            if (!mMediaRecorder.manualFocus(new Camera.AutoFocusCallback() {
                @Override
                public void onAutoFocus(boolean success, Camera camera) {
                    mFocusImage.setVisibility(View.GONE);
                }
            }, list)) {
                mFocusImage.setVisibility(View.GONE);
            }
            RelativeLayout.LayoutParams layout = (RelativeLayout.LayoutParams) mFocusImage.getLayoutParams();

            // Centres the marker on the rectangle's corner, e.g. left 285 with a 192 px marker
            // gives 189, then clamps it between 0 and screenWidth - mFocusWidth.
            int left = touchRect.left - mFocusWidth / 2;
            int top = touchRect.top - mFocusWidth / 2;

            if (left < 0)
                left = 0;
            else if (left + mFocusWidth > screenWidth)
                left = screenWidth - mFocusWidth;

            // The bottom is capped at a 4:3 height of screen width, e.g. 1080 gives 1440, so the
            // marker's top is at most 1440 - mFocusWidth.
            if (top + mFocusWidth > screenWidth * 4 / 3) {
                top = screenWidth * 4 / 3 - mFocusWidth;
            }

            layout.leftMargin = left;
            layout.topMargin = top;
            mFocusImage.setLayoutParams(layout);
            mFocusImage.setVisibility(View.VISIBLE);
            if (mFocusAnimation == null)
                mFocusAnimation = AnimationUtils.loadAnimation(this, R.anim.lx_sdk_record_focus);
            mFocusImage.startAnimation(mFocusAnimation);
            // The handler hides the marker 3.5 s later in case the focus callback never arrives.
            mHandler.sendEmptyMessageDelayed(HANDLE_HIDE_RECORD_FOCUS, 3500);
            handled = true;
        }
        return handled;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int id = v.getId();
        if (id == R.id.iv_capture) {
            // Capture touches are ignored until onResume has created the recorder.
            if (mMediaRecorder == null)
                return false;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (mMediaObject != null) {
                        int duration = mMediaObject.getDuration();
                        // At or past the limit a press is consumed without recording; choosing a
                        // shorter length than already recorded therefore blocks further recording.
                        if (duration >= RECORD_TIME_MAX)
                            return true;
                    }
                    // While a part is marked for removal, a press only clears that mark.
                    if (cancelDelete())
                        return true;

                    startRecord();//start记录
                    iv_capture.setImageResource(R.mipmap.lx_sdk_lp_ps);
                    iv_recorder_rollback.setBackgroundResource(R.mipmap.lx_sdk_ps_del3);
                    break;
                case MotionEvent.ACTION_UP:
                    // Acts only if startRecord really started, so a release after a failed start
                    // leaves the UI alone.
                    if (mPressedStatus) {
                        stopRecord();//停止记录
                        iv_capture.setImageResource(R.mipmap.lx_sdk_lp_lz);
                        iv_recorder_rollback.setBackgroundResource(R.drawable.lx_sdk_record_delete_selector);
                        // Releasing at or past the limit goes straight to encoding through the
                        // finish button's click.
                        if (mMediaObject.getDuration() >= RECORD_TIME_MAX)
                            iv_recorder_finish.performClick();
                    }
                    break;
            }
        } else if (id == R.id.recorder_surface) {
            // Surface taps are ignored until the full setup and the recorder both exist.
            if (mMediaRecorder == null || !mCreated)
                return false;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (checkCameraFocus(event))
                        return true;
                    break;
            }
        }
        // Returning true for the down event keeps later events such as ACTION_UP coming to this
        // listener.
        return true;
    }

    @Override
    public void onClick(View v) {

        // A click cancels a pending timed stop unless recording is in progress.
        if (!mPressedStatus && mHandler.hasMessages(HANDLE_STOP_RECORD)) {
            mHandler.removeMessages(HANDLE_STOP_RECORD);
        }
        // While the rollback button is checked, any other click only clears the removal mark and
        // returns without its own action.
        if (v.getId() != R.id.iv_recorder_rollback && mMediaObject != null) {
            MediaObject.MediaPart mPart = mMediaObject.getCurrentPart();
            if (mPart != null && iv_recorder_rollback.isChecked()) {
                Log.d("cxb", "onClick: part.remove = " + mPart.remove);
                cancelDelete();
                return;
            }
        }

        int id = v.getId();
        if (id == R.id.iv_recorder_finish) {
            Log.d("cxb", "onClick: iv_recorder_finish");
            // Encoding runs on the recorder and reports through the onEncode callbacks; a thrown
            // exception only shows a toast.
            try {
                mMediaRecorder.startEncoding();
            } catch (Exception e) {
                Toast.makeText(this, "转码失败，请重试...", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        } else if (id == R.id.ll_photo_movice) {
            startActivity(new Intent(this, ChoosePictrueActivity.class));
        } else if (id == R.id.ll_lead_in) {
            startActivity(new Intent(this, LeadInVideoActivity.class));
        } else if (id == R.id.iv_back) {
            onBackPressed();
        } else if (id == R.id.recorder_flashlight) {
            // Clicks within 1000 ms of the last one are dropped.
            if (ButtonUtils.isFastDoubleClick(R.id.recorder_flashlight, 1000)) {
                return;
            }
            // Flash is toggled only on the back camera, and the icon is switched to match the new
            // mode.
            if (mMediaRecorder == null || !mMediaRecorder.isFrontCamera()) {
                if (mMediaRecorder == null) {
                    return;
                }
                if (mMediaRecorder.isFlashModeOn()) {
                    flashIcon.setImageResource(R.mipmap.lx_sdk_sg2);
                    mMediaRecorder.flashModeOff();
                } else {
                    flashIcon.setImageResource(R.mipmap.lx_sdk_sg);
                    mMediaRecorder.flashModeOn();
                }
            }
        } else if (id == R.id.recorder_switch_camera) {
            if (ButtonUtils.isFastDoubleClick(R.id.recorder_switch_camera)) {//防止快速重复点击
                return;
            }
            if (mMediaRecorder != null) {
                // Before switching, a filter other than the factory's type 0 instance (compared by
                // reference) is reset to type 0, and the beauty filter is dropped.
                if (mMediaRecorder.mFilters != null && mMediaRecorder.mFilters != MagicFilterFactory.getFilter(0, LeXiuApplication.getContext())) {//替换相机后美颜取消
                    FilterInfo filterInfo = new FilterInfo(); // 设置特效为原生效果
                    filterInfo.setFilterType(0);
                    mMediaRecorder.setFilter(filterInfo.getFilterType());
                }
                mMediaRecorder.switchCamera();
            }
            // On the front camera the flash icon is reset to its off image and hidden; on the back
            // camera it is shown again.
            if (mMediaRecorder.isFrontCamera()) {
                flashIcon.setImageResource(R.mipmap.lx_sdk_sg2);
                flashIcon.setVisibility(View.GONE);
            } else {
                flashIcon.setVisibility(View.VISIBLE);
            }
        } else if (id == R.id.recorder_iv_meiyan) { // 设置美颜
            // Toggles between filter type 0 and filter type 7, with the icon following the state;
            // a double click within 1000 ms is ignored.
            if (ButtonUtils.isFastDoubleClick(R.id.recorder_iv_meiyan, 1000)) {
                return;
            }
            if (mMediaRecorder.mFilters != null && mMediaRecorder.mFilters != MagicFilterFactory.getFilter(0, LeXiuApplication.getContext())) {
                FilterInfo filterInfo = new FilterInfo(); // 设置特效为原生效果
                filterInfo.setFilterType(0);
                mMediaRecorder.setFilter(filterInfo.getFilterType());
                iv_meiyan.setImageResource(R.mipmap.lx_sdk_my);
            } else {
                FilterInfo filterInfo = new FilterInfo();
                filterInfo.setFilterType(7);
                mMediaRecorder.setFilter(filterInfo.getFilterType());
                iv_meiyan.setImageResource(R.mipmap.lx_sdk_my2);
            }
        } else if (id == R.id.iv_recorder_rollback) {
            // Two-step removal: the first tap marks the current part and checks the button, the
            // second removes that part with its file and unchecks, e.g. parts of 2000 and 1500 ms
            // leave 2000 ms, below 3000, so finish is disabled again.
            if (mMediaObject != null) {
                MediaObject.MediaPart part = mMediaObject.getCurrentPart();
                if (part != null) {
                    if (iv_recorder_rollback.isChecked()) {
                        // Removing a part changes the session, so the edit screen is told to
                        // rebuild.
                        mRebuild = true;
                        part.remove = false;
                        mMediaObject.removePart(part, true);
                        iv_recorder_rollback.setChecked(false);
                    } else {
                        part.remove = true;
                        iv_recorder_rollback.setChecked(true);
                    }
                }
                if (mProgressView != null)
                    mProgressView.invalidate();
                checkStatus();
            }
        } else if (id == R.id.tv_10seconds) {
            tv_10seconds.setBackgroundResource(R.mipmap.lx_sdk_lp_xz);
            tv_60seconds.setBackgroundDrawable(null);
            tv_3minutes.setBackgroundDrawable(null);
            tv_10seconds.setTextColor(getResources().getColor(R.color.app_homepage));
            tv_60seconds.setTextColor(Color.parseColor("#666666"));
            tv_3minutes.setTextColor(Color.parseColor("#666666"));
            // Each length button sets the limit, passes it to the progress bar and redraws; a part
            // already recorded past the new limit is kept.
            RECORD_TIME_MAX = 10 * 1000;
            if (mProgressView != null) {
                mProgressView.setMaxDuration(RECORD_TIME_MAX);
                mProgressView.invalidate();
            }
        } else if (id == R.id.tv_60seconds) {
            tv_60seconds.setBackgroundResource(R.mipmap.lx_sdk_lp_xz);
            tv_10seconds.setBackgroundDrawable(null);
            tv_3minutes.setBackgroundDrawable(null);
            tv_60seconds.setTextColor(getResources().getColor(R.color.app_homepage));
            tv_10seconds.setTextColor(Color.parseColor("#666666"));
            tv_3minutes.setTextColor(Color.parseColor("#666666"));
            RECORD_TIME_MAX = 60 * 1000;
            if (mProgressView != null) {
                mProgressView.setMaxDuration(RECORD_TIME_MAX);
                mProgressView.invalidate();
            }
        } else if (id == R.id.tv_3minutes) {
            tv_3minutes.setBackgroundResource(R.mipmap.lx_sdk_lp_xz);
            tv_10seconds.setBackgroundDrawable(null);
            tv_60seconds.setBackgroundDrawable(null);
            tv_3minutes.setTextColor(getResources().getColor(R.color.app_homepage));
            tv_60seconds.setTextColor(Color.parseColor("#666666"));
            tv_10seconds.setTextColor(Color.parseColor("#666666"));
            RECORD_TIME_MAX = 3 * 60 * 1000;
            if (mProgressView != null) {
                mProgressView.setMaxDuration(RECORD_TIME_MAX);
                mProgressView.invalidate();
            }
        }
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Redraws the bar and reposts itself every 30 ms while recording; the loop stops
                // once mPressedStatus is false.
                case HANDLE_INVALIDATE_PROGRESS:
                    if (mMediaRecorder == null || isFinishing())
                        break;
                    if (mProgressView != null)
                        mProgressView.invalidate();
                    if (mPressedStatus)
                        sendEmptyMessageDelayed(HANDLE_INVALIDATE_PROGRESS, 30);
                    break;
                case HANDLE_STOP_RECORD:
                    // The timed stop runs only if recording is still on; if the limit was reached
                    // it resets the capture icon and starts encoding through the finish button.
                    if (mPressedStatus) {
                        stopRecord();//停止记录
                        if (mMediaObject.getDuration() >= RECORD_TIME_MAX) {
                            iv_capture.setImageResource(R.mipmap.lx_sdk_lp_lz);
                            iv_recorder_finish.performClick();
                        }
                    }
                    break;
                case HANDLE_HIDE_RECORD_FOCUS:
                    // Hides the focus marker 3.5 s after a tap-to-focus.
                    if (mFocusImage != null)
                        mFocusImage.setVisibility(View.GONE);
                    break;
            }
        }
    };

    @Override
    public void onBackPressed() {
        // Back first cancels a pending part removal; only a second back press leaves the screen.
        if (iv_recorder_rollback != null && iv_recorder_rollback.isChecked()) {
            cancelDelete();
        } else {
            // With more than 1 ms recorded a dialog asks before discarding; the negative button
            // deletes the whole media object and finishes, the positive one only closes the
            // dialog.
            if (mMediaObject != null && mMediaObject.getDuration() > 1) {
                AlertDialog dialog = new AlertDialog.Builder(this).setTitle(R.string.lx_sdk_hint).setMessage(R.string.record_camera_exit_dialog_message)
                        .setNegativeButton(R.string.record_camera_cancel_dialog_yes, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mMediaObject.delete();
                                RecorderActivity.this.finish();
                            }
                        }).setPositiveButton(R.string.record_camera_cancel_dialog_no, null).setCancelable(false).create();
                dialog.show();
                // Dialog buttons exist only after show(), so their colours are set afterwards.
                Button btnPos = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                Button btnNeg = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                btnNeg.setTextColor(Color.parseColor("#FF4C69"));
                btnPos.setTextColor(Color.parseColor("#FF4C69"));
            } else {
                if (mMediaObject != null)
                    mMediaObject.delete();
                finish();
            }
        }
    }

    @Override
    public void onEncodeStart() {
        // Shows the progress dialog that onEncodeComplete or onEncodeError hides.
        showProgress("", getString(R.string.record_camera_progress_message));
    }

    @Override
    public void onEncodeProgress(int progress) {
        Logger.e("[MediaRecorderActivity]onEncodeProgress..." + progress);
    }

    @Override
    public void onEncodeComplete() {
        hideProgress();
        // Registers the encoded file with the media store before handing the same path to the edit
        // screen.
        exportToMediaStore(this, mMediaObject.getOutputTempVideoPath());
        Intent intent = new Intent(this, LePaiEditActivity.class);
        // This activity's own extras are passed on, with the media object, output path and rebuild
        // flag added.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null)
            bundle = new Bundle();
        bundle.putSerializable("extra_media_object", mMediaObject);
        bundle.putString("output", mMediaObject.getOutputTempVideoPath());
        bundle.putBoolean("Rebuild", mRebuild);
        intent.putExtras(bundle);
        startActivity(intent);
        // Cleared after handing over, so encoding again with no new or removed parts tells the
        // edit screen Rebuild is false.
        mRebuild = false;
    }

    @Override
    public void onEncodeError() {
        hideProgress();
        Toast.makeText(this, R.string.record_video_transcoding_faild, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onVideoError(int what, int extra) {
        // Posts to the application's handler before touching views, then disables every recording
        // control so no capture can start without the camera.
        LeXiuApplication.getHandler().post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(RecorderActivity.this, "亲，获取相机权限失败，无法拍摄视频！", Toast.LENGTH_SHORT).show();
                flashIcon.setEnabled(false);
                switchCameraIcon.setEnabled(false);
                iv_meiyan.setEnabled(false);
                iv_capture.setEnabled(false);
            }
        });
    }

    @Override
    public void onAudioError(int what, String message) {
        // Same handling as a video error, for a failure to record audio.
        LeXiuApplication.getHandler().post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(RecorderActivity.this, "亲，获取录音权限失败，无法拍摄视频！", Toast.LENGTH_SHORT).show();
                flashIcon.setEnabled(false);
                switchCameraIcon.setEnabled(false);
                iv_meiyan.setEnabled(false);
                iv_capture.setEnabled(false);
            }
        });
    }

    @Override
    public void onPrepared() {

    }

    private Uri exportToMediaStore(Context context, String savePath) {
        // Inserts a row holding the MIME type and the file path, then asks the media scanner to
        // scan that file, and returns the new content URI.
        ContentValues values = new ContentValues(2);
        values.put(MediaStore.Video.VideoColumns.MIME_TYPE, "video/mpeg");
        values.put(MediaStore.Video.VideoColumns.DATA, savePath);
        Uri insertedUri = getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + savePath)));
        return insertedUri;// content://media/external/video/media/<id>
    }

    /**
     * 指定的Activity是否处于前台
     */
    private boolean isForeground(Context context, String name) {
        // Compares the given class name with the top activity of the most recent task; returns
        // false for a null context, an empty name or no task info.
        if (context != null && !TextUtils.isEmpty(name)) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
            if (list != null && list.size() > 0)
                return name.equals(list.get(0).topActivity.getClassName());
        }
        return false;
    }
}
