/*
 * Lets the user preview a recorded clip with an MV theme, a filter, a playback speed, muted
 * original audio and chosen background music, then encode the result and open the sharing screen.
 * The MediaObject from the launching intent is the shared state. Theme clicks write names into its
 * theme object and configure the ThemeSufaceView. Each setting change goes through restart(),
 * which debounces through mHandler before re-initialising the preview. Native notifications reach
 * ndkNotify and are forwarded as message codes to that same handler, which also drives encoding as
 * a start, progress-poll and end sequence. Themes and filters are parsed on a background task,
 * turned into ThemeView rows, and the first theme is applied by simulating a click on its view.
 */
package com.bratelio.lxlibrary.ui.activity.lepai;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.yixia.camera.model.MediaObject;
import com.yixia.camera.model.MediaThemeObject;
import com.yixia.camera.util.FileUtils;
import com.yixia.camera.util.StringUtils;
import com.yixia.videoeditor.adapter.UtilityAdapter;
import com.bratelio.leyaoxiu2.live.common.utils.DeviceUtils;
import com.bratelio.lxlibrary.R;
import com.bratelio.lxlibrary.application.LeXiuApplication;
import com.bratelio.lxlibrary.common.utils.LeXiuUserManger;
import com.bratelio.lxlibrary.common.utils.LogUtils;
import com.bratelio.lxlibrary.ui.base.ThreadPoolProxyFactory;
import com.bratelio.lxlibrary.video.recorder.ConvertToUtils;
import com.bratelio.lxlibrary.video.recorder.IsUtils;
import com.bratelio.lxlibrary.video.recorder.POThemeSingle;
import com.bratelio.lxlibrary.video.recorder.ThemeGroupLayout;
import com.bratelio.lxlibrary.video.recorder.ThemeHelper;
import com.bratelio.lxlibrary.video.recorder.ThemeSufaceView;
import com.bratelio.lxlibrary.video.recorder.ThemeView;
import com.bratelio.lxlibrary.video.recorder.ToastUtils;
import com.bratelio.lxlibrary.widget.ProgressWheel;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class LePaiEditActivity extends Activity implements View.OnClickListener, UtilityAdapter.OnNativeListener {
    /**
     * Request code that onActivityResult matches to recognise the result coming back from
     * ChooseMusicActivity.
     */
    private static final int CHOOSEMUSIC = 0x29A;
    private ImageView lepai_edit_iv_1x;
    private ImageView lepai_edit_iv_3x;
    private ImageView lepai_edit_iv_6x;
    private ImageView lepai_edit_iv_back;
    private ImageView lepai_edit_iv_add_audio;
    private TextView lepai_edit_tv_make;
    private TextView lepai_edit_tv_lvjing;
    private TextView lepai_edit_tv_mv;
    private String[] lvjings = {"原图", "黑白", "锐化", "复古", "素描", "负片", "紫色", "lemo", "毛玻璃", "油墨画"};
    private String[] mvs = {"无", "Shining", "梦境", "love", "风潮", "光芒", "Pandora", "夏威夷", "磁场"};
    private View lepai_edit_tab;
    private CheckBox mVideoVolumn;
    private MediaObject mMediaObject;
    private View mThemeLayout;
    private View mFilterLayout;
    private View mLoadingView;
    private ImageView mPlayStatus;
    private ThemeGroupLayout mThemes;
    private ThemeGroupLayout mFilters;
    private LinearLayout mGallery;
    private CheckBox mThemeVolumn;
    private TextView dialog_circel_tv;
    private ProgressWheel dialog_circel;
    /**
     * Position in mThemes used when no requested theme name matches; when the "Empty" theme loads,
     * it is inserted at this position.
     */
    private static final int NO_THEME_INDEX = 0;
    public static final String THEME_MUSIC_VIDEO_ASSETS = "MusicVideoAssets";
    private File mThemeCacheDir;
    private ArrayList<POThemeSingle> mThemeList;
    private ArrayList<POThemeSingle> mFilterList;
    /**
     * Theme last applied through mThemeClickListener; the listener compares against it to ignore a
     * repeated click on the same theme name.
     */
    private POThemeSingle mCurrentTheme;
    private String mCurrentMusicPath, mCurrentMusicTitle, mCurrentMusicName;
    /**
     * Set by stopVideo and cleared by startVideo and restart; a pending restart message is dropped
     * while it is true, so a user pause is not undone by a delayed restart.
     */
    private boolean mStopPlayer;
    private int mDuration;
    private String mAuthorBitmapPath, mVideoPath, mCoverPath;
    private ProgressDialog mProgressDialog;
    private LayoutInflater mInflater;
    private int mLeftMargin, mWindowWidth;
    /**
     * mNeedResume is set only when onPause interrupts a playing preview, so onResume restarts just
     * that case; mStartEncoding stops loadThemes from rebuilding the lists once encoding has
     * begun.
     */
    private boolean mNeedResume, mStartEncoding;
    private String mVideoTempPath;
    private ThemeSufaceView mThemeSufaceView;
    /**
     * Encoding message codes are kept away from the small codes 0 to 3, which ndkNotify passes
     * through from native code and restart() also uses.
     */
    private static final int HANDLER_ENCODING_START = 100;
    private static final int HANDLER_ENCODING_PROGRESS = 101;
    private static final int HANDLER_ENCODING_END = 102;


    /**
     * Runs on the main thread because it is created while the activity is being built; native
     * callbacks, restart debouncing and the encoding poll loop all end up in this switch.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HANDLER_ENCODING_START:
                    if (!isFinishing()) {
                        // A theme argument of -1 makes showProgress use the default dialog
                        // constructor.
                        showProgress("", getString(R.string.record_preview_encoding), -1);
                        // Preview playback is released before the surface view starts encoding.
                        releaseVideo();
                        mThemeSufaceView.startEncoding();
                        sendEmptyMessage(HANDLER_ENCODING_PROGRESS);
                    }
                    break;
                case HANDLER_ENCODING_PROGRESS:
                    // The native query with argument 4 is polled every 200 ms; any value of 100 or
                    // more ends the loop and moves to HANDLER_ENCODING_END.
                    int progress = UtilityAdapter.FilterParserInfo(4);
                    if (mProgressDialog != null) {
                        mProgressDialog.setMessage(getString(R.string.record_preview_encoding_format, progress));
                    }
                    if (progress < 100) {
                        sendEmptyMessageDelayed(HANDLER_ENCODING_PROGRESS, 200);
                    } else {
                        sendEmptyMessage(HANDLER_ENCODING_END);
                    }
                    break;
                case HANDLER_ENCODING_END:
                    // The duration is read from the native side once encoding has finished, before
                    // the surface view is released.
                    mDuration = UtilityAdapter.FilterParserInfo(5);
                    mThemeSufaceView.release();
                    onEncodingEnd();
                    break;
                // Codes 0 and 1 come from ndkNotify and toggle the loading overlay while the
                // native player waits for or regains buffered data.
                case 0: // 无缓冲
                    LogUtils.d("cxb", "NOTIFYVALUE_BUFFEREMPTY  播放完成");

                    showLoading();
                    break;
                case 1: //有缓冲
                    LogUtils.d("cxb", "NOTIFYVALUE_BUFFERFULL  恢复播放");

                    hideLoading();
                    break;
                // Code 2 is the debounced restart from restart(); it re-initialises the filter
                // pipeline only when the activity is alive and the user has not paused in the
                // meantime.
                case 2:
                    if (!isFinishing() && !mStopPlayer) {
                        showLoading();
                        mThemeSufaceView.release();
                        mThemeSufaceView.initFilter();
                        mPlayStatus.setVisibility(View.GONE);
                    }
                    break;
                // Code 3 means the theme failed to load; the activity is recreated so the whole
                // setup runs again.
                case 3:
                    if (!isFinishing()) {
                        Toast.makeText(LePaiEditActivity.this, R.string.record_preview_theme_load_faild, Toast.LENGTH_SHORT).show();
                        recreate();
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };
    private View.OnClickListener mThemeClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            // Each ThemeView carries its POThemeSingle as its tag, set in addThemeItem.
            POThemeSingle theme = (POThemeSingle) v.getTag();

            // The click does nothing until loadThemes has produced the author logo path, or when
            // the clicked theme has the same name as the current one.
            if (theme != null && mMediaObject != null && StringUtils.isNotEmpty(mAuthorBitmapPath)
                    && (mCurrentTheme == null || !IsUtils.equals(mCurrentTheme.themeName, theme.themeName))) {

                final String themeName = theme.themeName;
                final ThemeGroupLayout layout = (ThemeGroupLayout) v.getParent();

                // Observers in the parent group get the theme name, so the group can update which
                // item is shown as selected.
                layout.mObservable.notifyObservers(themeName);
                mCurrentTheme = theme;

                if (mMediaObject.mThemeObject == null) {
                    mMediaObject.mThemeObject = new MediaThemeObject();
                }

                // An MV theme resets the surface view and sets its MV folder, end image, input
                // file and the theme's music, and puts the speed icons back to the 1x selection; a
                // theme can match both the MV and the filter branch.
                if (theme.isMV()) {
                    lepai_edit_iv_1x.setImageResource(R.mipmap.lx_sdk_x1);
                    lepai_edit_iv_3x.setImageResource(R.mipmap.lx_sdk_x3x);
                    lepai_edit_iv_6x.setImageResource(R.mipmap.lx_sdk_x6x);
                    mMediaObject.mThemeObject.mMVThemeName = theme.themeName;
                    mMediaObject.mThemeObject.mMusicThemeName = theme.musicName;
                    mThemeSufaceView.reset();
                    mThemeSufaceView.setMVPath(theme.themeFolder);
                    mThemeSufaceView.setTheme(theme);
                    mThemeSufaceView.setVideoEndPath(mAuthorBitmapPath);
                    mThemeSufaceView.setInputPath(mVideoTempPath);
                    mCurrentMusicPath = mCurrentTheme.musicPath;
                    mCurrentMusicTitle = mCurrentTheme.musicTitle;
                    mCurrentMusicName = mCurrentTheme.musicName;
                    mThemeSufaceView.setMusicPath(mCurrentMusicPath);
                    updateMusicTextView();
                    if (mFilters != null) {
                        // Sending "Empty" to the filter row's observers moves its selection back
                        // to the empty entry after an MV theme is chosen.
                        mFilters.mObservable.notifyObservers("Empty");
                    }
                }

                if (theme.isFilter()) {
                    mMediaObject.mThemeObject.mFilterThemeName = theme.themeName;
                    mThemeSufaceView.setFilterPath(theme.getFilterPath());
                }

                // Every accepted click ends with a debounced restart so the preview replays with
                // the new theme.
                restart();
            }
        }
    };
    private ThemeSufaceView.OnComplateListener mOnComplateListener = new ThemeSufaceView.OnComplateListener() {

        @Override
        public void onComplate() {
            if (!isFinishing()) {
                LogUtils.d("cxb", "播放完成");
                // Once playback completes, the player is released and stays released until the
                // next restart or start.
                mThemeSufaceView.release();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the activity with the application; onDestroy calls releaseActivity, and
        // onEncodingEnd calls exit before opening the share screen.
        LeXiuApplication.addBackHomeActivity(LePaiEditActivity.this);

        // The no-title feature must be requested before setContentView, which is why these window
        // calls come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.lx_sdk_activity_lepai_edit);

        mInflater = LayoutInflater.from(this);

        // If the media object is missing, views and listeners are never set up, which is why
        // onResume and onPause check mThemeSufaceView for null.
        if (prepareActivity()) {
            initView();
            initEvent();
        }

    }

    private boolean prepareActivity() {
        LogUtils.d("cxb", "prepareActivity");

        Intent intent = getIntent();
        mMediaObject = (MediaObject) intent.getSerializableExtra("extra_media_object");
        if (mMediaObject == null) {
            // 表示MediaObject对象不存在
            Toast.makeText(this, R.string.record_read_object_faild, Toast.LENGTH_SHORT).show();
            finish();
            return false;
        }
        mWindowWidth = DeviceUtils.getScreenWidth(this);
        mThemeCacheDir = new File(getFilesDir(), "Theme");
        mLeftMargin = ConvertToUtils.dipToPX(this, 8.0F);
        mVideoPath = mMediaObject.getOutputVideoPath();
        if (StringUtils.isNotEmpty(mVideoPath)) {
            // The cover path is derived by swapping extensions, for example "/clips/a.mp4" becomes
            // "/clips/a.jpg"; replace changes every ".mp4" in the path, not only the last one.
            mCoverPath = mVideoPath.replace(".mp4", ".jpg");
        }
        // The "output" extra is the temporary input video for the preview, and onActivityResult
        // uses it to locate the background music copy.
        mVideoTempPath = intent.getStringExtra("output");
        return true;
    }

    private void initView() {
        lepai_edit_iv_1x = (ImageView) findViewById(R.id.lepai_edit_iv_1x);
        lepai_edit_iv_3x = (ImageView) findViewById(R.id.lepai_edit_iv_3x);
        lepai_edit_iv_6x = (ImageView) findViewById(R.id.lepai_edit_iv_6x);
        lepai_edit_iv_back = (ImageView) findViewById(R.id.lepai_edit_iv_back);
        lepai_edit_iv_add_audio = (ImageView) findViewById(R.id.lepai_edit_iv_add_audio);
        lepai_edit_tv_make = (TextView) findViewById(R.id.lepai_edit_tv_make);
        lepai_edit_tv_lvjing = (TextView) findViewById(R.id.lepai_edit_tv_lvjing);
        lepai_edit_tv_mv = (TextView) findViewById(R.id.lepai_edit_tv_mv);
        // Clips whose duration is above 10500 get a partly transparent grey on the MV tab; shorter
        // ones get the same grey fully opaque.
        if (mMediaObject.getDuration() > 10500) {
            lepai_edit_tv_mv.setTextColor(Color.parseColor("#aa2a2a2a"));
        } else {
            lepai_edit_tv_mv.setTextColor(Color.parseColor("#2a2a2a"));
        }
        lepai_edit_tab = findViewById(R.id.lepai_edit_tab);
        mVideoVolumn = (CheckBox) findViewById(R.id.lepai_edit_iv_close_audio);
        mThemeLayout = findViewById(R.id.theme_layout);
        mFilterLayout = findViewById(R.id.filter_layout);
        mThemes = (ThemeGroupLayout) findViewById(R.id.themes);
        mFilters = (ThemeGroupLayout) findViewById(R.id.filters);
        mThemeSufaceView = (ThemeSufaceView) findViewById(R.id.preview_theme);
        mLoadingView = findViewById(R.id.loading);
        mPlayStatus = (ImageView) findViewById(R.id.play_status);
    }

    private void initEvent() {
        lepai_edit_iv_1x.setOnClickListener(this);
        lepai_edit_iv_3x.setOnClickListener(this);
        lepai_edit_iv_6x.setOnClickListener(this);
        lepai_edit_iv_add_audio.setOnClickListener(this);
        lepai_edit_tv_lvjing.setOnClickListener(this);
        lepai_edit_tv_mv.setOnClickListener(this);
        lepai_edit_iv_back.setOnClickListener(this);
        lepai_edit_tv_make.setOnClickListener(this);
        mThemeSufaceView.setOnComplateListener(mOnComplateListener);
        mThemeSufaceView.setOnClickListener(this);
        mVideoVolumn.setOnClickListener(this);

        // The surface view gets the intent, output path and media object before any theme is
        // applied, because theme clicks and encoding rely on them.
        mThemeSufaceView.setIntent(getIntent());
        mThemeSufaceView.setOutputPath(mVideoPath);
        mThemeSufaceView.setMediaObject(mMediaObject);


        // The shared "Common" filter folder is passed on only when the theme cache directory
        // passes the file check.
        if (FileUtils.checkFile(mThemeCacheDir)) {
            mThemeSufaceView.setFilterCommomPath(new File(mThemeCacheDir, "Common").getAbsolutePath());
        }

        loadThemes();


    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.d("cxb", "onResume");

        // The native listener is registered only while the activity is in the foreground; onPause
        // clears it again.
        UtilityAdapter.registerNativeListener(this);
        if (mThemeSufaceView != null && mNeedResume && mCurrentTheme != null) {
            restart();
        }

        mNeedResume = false;
    }

    @Override
    public void onPause() {
        super.onPause();

        LogUtils.d("cxb", "onPause");

        UtilityAdapter.registerNativeListener(null);
        if (mThemeSufaceView != null && mThemeSufaceView.isPlaying()) {
            mNeedResume = true;
            releaseVideo();
        }

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.lepai_edit_iv_1x) {
            lepai_edit_iv_1x.setImageResource(R.mipmap.lx_sdk_x1);
            lepai_edit_iv_3x.setImageResource(R.mipmap.lx_sdk_x3x);
            lepai_edit_iv_6x.setImageResource(R.mipmap.lx_sdk_x6x);
            // The three speed buttons map to 1.0, 1.5 and 2.0 and swap icons so only the chosen
            // one shows the selected image.
            mThemeSufaceView.setSpeed(1.0f);
            restart();
        } else if (view.getId() == R.id.lepai_edit_iv_3x) {
            lepai_edit_iv_1x.setImageResource(R.mipmap.lx_sdk_x1x);
            lepai_edit_iv_3x.setImageResource(R.mipmap.lx_sdk_x3);
            lepai_edit_iv_6x.setImageResource(R.mipmap.lx_sdk_x6x);
            mThemeSufaceView.setSpeed(1.5f);
            restart();
        } else if (view.getId() == R.id.lepai_edit_iv_6x) {
            lepai_edit_iv_1x.setImageResource(R.mipmap.lx_sdk_x1x);
            lepai_edit_iv_3x.setImageResource(R.mipmap.lx_sdk_x3x);
            lepai_edit_iv_6x.setImageResource(R.mipmap.lx_sdk_x6);
            mThemeSufaceView.setSpeed(2.0f);
            restart();
        } else if (view.getId() == R.id.lepai_edit_iv_close_audio) {
            // The toast image reflects the checkbox state after the click, and the same state
            // becomes the mute flag before the preview restarts.
            ToastUtils.showToastImage(LePaiEditActivity.this, mVideoVolumn.isChecked() ? R.mipmap.lx_sdk_priview_orig_volumn_close : R.mipmap.lx_sdk_priview_orig_volumn_open);
            mThemeSufaceView.setOrgiMute(mVideoVolumn.isChecked());
            restart();
        } else if (view.getId() == R.id.lepai_edit_iv_add_audio) {
            // The result comes back in onActivityResult with CHOOSEMUSIC as the request code.
            startActivityForResult(new Intent(this, ChooseMusicActivity.class), CHOOSEMUSIC);
        } else if (view.getId() == R.id.lepai_edit_tv_lvjing ||
                view.getId() == R.id.lepai_edit_tv_mv) {
            // 这几个按钮点击后不做处理
        } else if (view.getId() == R.id.preview_theme) {
            // Tapping the preview toggles between pause and resume without re-initialising the
            // filter, unlike restart.
            if (isPlaying()) {
                stopVideo();
            } else {
                startVideo();
            }
        } else if (view.getId() == R.id.lepai_edit_iv_back) {
            finish();

        } else if (view.getId() == R.id.lepai_edit_tv_make) {
            startEncoding();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LeXiuApplication.getInstance().releaseActivity();
    }

    private void startVideo() {
        LogUtils.d("cxb", "开始播放 startVideo");

        mStopPlayer = false;
        mThemeSufaceView.start();
        mPlayStatus.setVisibility(View.GONE);
    }

    /**
     * Repeated calls within 100 ms collapse into a single code-2 message, because each call
     * removes the pending one before posting a new one.
     */
    private synchronized void restart() {
        LogUtils.d("cxb", "重新播放restart");

        mStopPlayer = false;
        mHandler.removeMessages(2);
        mHandler.sendEmptyMessageDelayed(2, 100);
    }

    private void stopVideo() {
        LogUtils.d("cxb", "暂停播放 stopVideo");

        mStopPlayer = true;
        mThemeSufaceView.pause();
        mPlayStatus.setVisibility(View.VISIBLE);
    }


    private void startEncoding() {
        LogUtils.d("cxb", "开始转码 startEncoding");

        // Pausing first sets mStopPlayer, so a restart message that is still pending cannot start
        // playback during encoding.
        stopVideo();
        if (mMediaObject != null && mMediaObject.mThemeObject != null) {
            // The mute choice is copied into the theme object only when one exists, which means a
            // theme click must have happened first.
            mMediaObject.mThemeObject.mOrgiMute = mVideoVolumn.isChecked();
        }
        mStartEncoding = true;

        // Pending encoding messages are cleared so a second tap on the make button does not run
        // two progress loops at once.
        mHandler.removeMessages(HANDLER_ENCODING_START);
        mHandler.removeMessages(HANDLER_ENCODING_PROGRESS);
        mHandler.removeMessages(HANDLER_ENCODING_END);
        mHandler.sendEmptyMessage(HANDLER_ENCODING_START);


    }

    private boolean isPlaying() {
        return mThemeSufaceView.isPlaying();
    }

    private void releaseVideo() {
        LogUtils.d("cxb", "releaseVideo");

        // Pausing and clearing come before release, and the play-status icon is hidden because the
        // preview is not simply paused.
        mThemeSufaceView.pauseClearDelayed();
        mThemeSufaceView.release();
        mPlayStatus.setVisibility(View.GONE);
    }


    private void onEncodingEnd() {

        LogUtils.d("cxb", "onEncodingEnd");

        hideProgress();
        mStartEncoding = false;

        // exit() is called on the application before the share screen is started, and the share
        // screen is given the encoded output path.
        LeXiuApplication.getInstance().exit();
        startActivity(new Intent(this, VideoShareActivity.class).putExtra("videoPath", mVideoPath));
    }

    private void showLoading() {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.VISIBLE);
        }
    }

    private void hideLoading() {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.GONE);
        }
    }

    private void loadThemes() {
        LogUtils.d("cxb", "loadThemes");

        // Loading is skipped once encoding has started, because rebuilding the rows would click a
        // theme and restart the preview.
        if (!isFinishing() && !mStartEncoding) {
            new AsyncTask<Void, Void, File>() {

                @Override
                protected File doInBackground(Void... params) {

                    File dir = new File(mThemeCacheDir, THEME_MUSIC_VIDEO_ASSETS);

                    File file = null;
                    // The MV theme list is parsed only when the MusicVideoAssets folder passes the
                    // file check; otherwise file stays null and onPostExecute builds no rows.
                    if (FileUtils.checkFile(dir)) {
                        file = new File(dir, "default");
                    }
                    if (file != null) {
                        mThemeList = ThemeHelper.parseTheme(LePaiEditActivity.this, mThemeCacheDir, THEME_MUSIC_VIDEO_ASSETS, R.array.theme_order);
                        // The "Empty" no-theme entry is put at index 0, so NO_THEME_INDEX selects
                        // it by default.
                        POThemeSingle theme = ThemeHelper.loadThemeJson(mThemeCacheDir, new File(mThemeCacheDir, "Empty")); //无主题
                        if (theme != null) {
                            mThemeList.add(0, theme);
                        }
                    }
                    // Filters are parsed regardless of the MV folder, but they are only shown when
                    // the MV list is shown too.
                    mFilterList = ThemeHelper.parseTheme(LePaiEditActivity.this, mThemeCacheDir, "FilterAssets",
                            R.array.theme_filter_order);

                    String userName = "";
                    if(LeXiuUserManger.getInstance().getUserInfo(LeXiuApplication.getContext())!=null) {
                        userName = LeXiuUserManger.getInstance().getUserInfo(LeXiuApplication.getContext()).getNickname();
                    }
                    // The author logo text is the app name followed by " By " and the user's
                    // nickname; with no user info the nickname part is empty.
                    mAuthorBitmapPath = ThemeHelper.updateVideoAuthorLogo(
                            mThemeCacheDir,
                            getString(R.string.record_camera_author, getString(R.string.app_name)+" By "+userName), false);
                    return file;
                }

                @Override
                protected void onPostExecute(File result) {
                    super.onPostExecute(result);

                    // Rows are built only when more than one theme exists, so a list holding only
                    // the empty entry shows nothing.
                    if (result != null && !isFinishing() && mThemeList != null && mThemeList.size() > 1) {

                        mThemes.removeAllViews();
                        // The theme requested through the intent is the default, but on a reload
                        // the theme already applied takes priority.
                        String themeName = getIntent().getStringExtra("theme");

                        if (mCurrentTheme != null) {
                            themeName = mCurrentTheme.themeName;
                        }

                        int index = NO_THEME_INDEX;
                        int i = 0;

                        for (POThemeSingle theme : mThemeList) {

                            addThemeItem(theme, -1);
                            // If several themes share the name, the last match wins, because the
                            // loop keeps overwriting index.
                            if (StringUtils.isNotEmpty(themeName) && IsUtils.equals(theme.themeName, themeName)) {
                                index = i;
                            }
                            i++;
                        }

                        mFilters.removeAllViews();

                        for (POThemeSingle filter : mFilterList) {
                            addThemeItem(mFilters, filter, -1);
                        }

                        // The current theme is cleared so the simulated click below is not
                        // rejected by the same-name check in mThemeClickListener.
                        mCurrentTheme = null;
                        mThemes.getChildAt(index).performClick();
                    }
                }
            }.execute();
        }
    }


    private ThemeView addThemeItem(POThemeSingle theme, int index) {
        return addThemeItem(mThemes, theme, index);
    }

    private ThemeView addThemeItem(ThemeGroupLayout parent, POThemeSingle theme, int index) {
        ThemeView view = new ThemeView(this, theme);

        // A bundled icon resource takes priority over an icon file path; a theme with neither
        // keeps the ThemeView default.
        if (theme.themeIconResource > 0) {
            view.getIcon().setImageResource(theme.themeIconResource);
        } else if (StringUtils.isNotEmpty(theme.themeIcon)) {
            view.getIcon().setImagePath(theme.themeIcon);
        }

        // The listener reads the theme back from the tag, so both calls are needed for a row to
        // respond.
        view.setOnClickListener(mThemeClickListener);
        view.setTag(theme);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        lp.leftMargin = mLeftMargin;

        // An index of -1 appends the view; any other value inserts it at that child position.
        if (index == -1) {
            parent.addView(view, lp);
        } else {
            parent.addView(view, index, lp);
        }

        return view;
    }

    private void updateMusicTextView() {
        if (StringUtils.isEmpty(mCurrentMusicTitle)) {

        }
    }

    //接收完成选择音乐界面返回的数据
    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // Only the music picker's request code together with its MUSIC_PATH result code is
        // handled; any other result is ignored.
        if (requestCode == CHOOSEMUSIC && resultCode == ChooseMusicActivity.MUSIC_PATH) {
            //是否选择了音乐
            boolean isAdd = data.getBooleanExtra("isAdd", false);
            if (isAdd) {
                final String musicPath = data.getStringExtra("musicPath");
                data.getIntExtra("startTime", 0);
                //将音乐复制到视频临时文件上两级目录下的 tempBack.mp3
                final File videoTempFile = new File(mVideoTempPath);
                // The copy goes two folders above the temporary video, for example
                // "/a/b/c/tmp.mp4" gives "/a/b/tempBack.mp3".
                final String tempBackMusic = new File(videoTempFile.getParent()).getParent() + "/tempBack.mp3";
                ThreadPoolProxyFactory.createNormalThreadPoolProxy().execute(new Runnable() {
                    @Override
                    public void run() {
                        // The file copy runs on a pool thread, and the preview is switched to the
                        // chosen music on the main thread only if the copy succeeds; otherwise the
                        // previous music stays.
                        boolean success = com.bratelio.lxlibrary.common.utils.FileUtils.copyFile(musicPath, tempBackMusic, false);
                        if (success) {
                            LeXiuApplication.getHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    mCurrentMusicPath = musicPath;
                                    mThemeSufaceView.setMusicPath(mCurrentMusicPath);
                                    restart();
                                }
                            });
                        }
                    }
                });
            } else {
                // Declining to add music clears the music path, and the preview restarts without
                // background music.
                mCurrentMusicPath = "";
                mThemeSufaceView.setMusicPath(mCurrentMusicPath);
                restart();
            }
        }
    }

    void testHandle(String input, String output, int effect, String musicPath, int musicStart, int musicEnd, int musicVolume, int speed) {

        // Builds a JSON-like command from the arguments, with a fixed cut from 1000 to 10000 and
        // matching filter and speed ranges, and only logs it; for example effect 3 produces
        // "filter : [{ id : 3, start : 0, end : 10000, ext : 70 }]".
        String cmd = "{ input : \"" + input + "\",";

        cmd += " output : \"" + output + "\"";

        cmd += ",cut : { start : 1000, end : 10000 }";

        cmd += ",filter : [{ id : " + effect + ", start : 0, end : 10000, ext : 70 }]";

        cmd += ",music  : [{ file : \"" + musicPath + "\", start : " + musicStart + " , end: " + musicEnd + ", vol:" + musicVolume + "}]";

        cmd += ",speeds : [{start : 0, end : 10000 , speed : " + speed + "}]";

        cmd += "}";

        LogUtils.d("cxb", "testHandle(): json=" + cmd);
    }

    /**
     * The File argument is opened as the output file itself; the stream is closed in the finally
     * block even if compressing fails, while a failure to open it throws before the try.
     */
    public void saveFile(Bitmap bitmap, File dir) throws IOException {
        //png是便携式网络图片（Portable Network Graphics）是一种无损数据压缩位图文件格式
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(dir));
        //第一个参数是保存图片的格式  第二个参数是质量  0-100 第三个参数是输出流 保存的时候磁盘空间要充足
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
            bos.flush();
        } finally {
            bos.close();
        }
    }

    /**
     * One dialog is created and then reused, so a theme passed on later calls has no effect; it
     * cannot be cancelled by touch or back, and the title is set only when it is non-empty.
     */
    public ProgressDialog showProgress(String title, String message, int theme) {
        if (mProgressDialog == null) {
            if (theme > 0) {
                mProgressDialog = new ProgressDialog(this, theme);
            } else {
                mProgressDialog = new ProgressDialog(this);
            }
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setCancelable(false);
            mProgressDialog.setIndeterminate(true);
        }

        if (!StringUtils.isEmpty(title)) {
            mProgressDialog.setTitle(title);
        }
        mProgressDialog.setMessage(message);
        mProgressDialog.show();
        return mProgressDialog;
    }

    /**
     * The dialog is dismissed but kept, so the next showProgress shows the same instance again.
     */
    public void hideProgress() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void ndkNotify(int value1, int value2) {
        if (!isFinishing()) {
            mHandler.sendEmptyMessage(value2);
        }
    }
}
