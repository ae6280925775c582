/*
 * Lets the user choose a start and end second within a local video and cut that span out. onCreate
 * wires up the views, and then initIntent reads the path and duration, starts playback, and
 * launches a worker that grabs evenly spaced frames as PNG bytes. The worker posts each frame into
 * mData for the horizontal thumbnail list. Drag callbacks turn the handle offsets, which are
 * fractions of mCurrentRangeTime, into mCutStartTime and mCutStopTime in seconds. The make button
 * clips that span on a worker thread through ClipUtil, then opens an edit or share screen on the
 * main thread; flag, cleared in onDestroy, stops the frame worker.
 */
package com.bratelio.lxlibrary.ui.activity.lepai;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.yixia.camera.VCamera;
import com.yixia.camera.model.MediaObject;
import com.yixia.camera.util.FileUtils;
import com.yixia.camera.util.StringUtils;
import com.bratelio.lxlibrary.R;
import com.bratelio.lxlibrary.application.LeXiuApplication;
import com.bratelio.lxlibrary.common.utils.DensityUtils;
import com.bratelio.lxlibrary.common.utils.LogUtils;
import com.bratelio.lxlibrary.common.utils.StatusBarUtil;
import com.bratelio.lxlibrary.common.utils.lepai.ClipUtil;
import com.bratelio.lxlibrary.ui.base.ThreadPoolProxyFactory;
import com.bratelio.lxlibrary.video.JCMediaManager;
import com.bratelio.lxlibrary.video.JCVideoPlayer;
import com.bratelio.lxlibrary.video.JCVideoPlayerForCut;
import com.bratelio.lxlibrary.video.JCVideoPlayerManager;
import com.bratelio.lxlibrary.widget.DragForCutView;
import com.bratelio.lxlibrary.widget.LinearLayoutManagerWrapper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;

/**
 * 视频裁剪界面
 *
 */
public class VideoCutActivity extends Activity implements View.OnClickListener {
    private ImageView mVideoCutIvBack;
    private TextView mVideoCutTvMake,mVideoCutTvCutStarttime,mVideoCutTvCutStoptime,mVideoCutTvCutTotaltime;
    private RecyclerView mVideoCutRecyclerView;
    private DragForCutView mVideoCutDragCutview;
    private JCVideoPlayerForCut mJcVideoPlayer;
    private RelativeLayout mVideoViewContainer;
    /**
     * One PNG byte array per thumbnail, made on the worker thread and added on the main thread.
     */
    private ArrayList<byte[]> mData;                  //存放生成的缩略图缓存
    private MyRecyclerAdapter mAdapter;
    private LayoutInflater mInflater;
    private LinearLayoutManagerWrapper mLinearLayoutManager;

    private ProgressDialog mProgressDialog;

    /**
     * Length in seconds that the full width of the drag bar stands for; initIntent sets it to the
     * whole video duration.
     */
    private int mCurrentRangeTime = 10;    //当前上下拉滑条移动的时间范围
    /**
     * Fraction of mCurrentRangeTime cut off by the left handle, clamped to at least 0; mRightOffet
     * does the same for the right handle.
     */
    private float mLeftOffet;              //左右拖动的偏移量
    private float mRightOffet;
    /**
     * Seconds, formatted by parse and passed to ClipUtil.clipVideo; the defaults only apply when
     * there is no launch intent.
     */
    private int mCutStartTime = 0,mCutStopTime = 10;    //剪切开始的时间和停止时间
    /**
     * Rounded seconds from the last handle offsets, kept between callbacks so both drags can log
     * the latest pair.
     */
    private int mLeftTempTime,mRightTempTime;
    /**
     * Seconds, read from the "videoDuration" extra, or -1 when the extra is absent.
     */
    private int mDuration;      //总的时间
    /**
     * Planned thumbnail count, mDuration divided by the frame interval; mData can end up shorter
     * because frames that fail to decode are skipped.
     */
    private int mSize;          //生成的缩略图数量
    /**
     * Divisor that turns the first visible list position into a time offset; set in the frame
     * worker and changed again in getItemCount.
     */
    private int mRatio;         //列表滚动位置换算时间的比例

    private String mMediaPath; //视频路径
    private MediaObject mMediaObject;       //录像的数据对象

    /**
     * Keeps the thumbnail worker running while true; onDestroy sets it false so the loop stops
     * before its next frame.
     */
    private boolean flag;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LeXiuApplication.addBackHomeActivity(this);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.lx_sdk_activity_video_cut);
        StatusBarUtil.setColorNoTranslucent(this,getResources().getColor(R.color.app_homepage));
        mInflater = LayoutInflater.from(this);

        // Both Glide caches are cleared before any thumbnails load, so no earlier images are
        // reused.
        clearImageDiskCache();
        clearImageMemoryCache();

            // Must exist before the adapter is attached, because getItemCount and onBindViewHolder
            // read it.
            mData = new ArrayList<>();

        flag = true;
        // Order matters: views must be found before the list is set up, and initIntent writes to
        // the text views and starts the worker that calls mAdapter.
        initView();
        initRrecyclerView();
        initIntent();
        initEvent();
        Log.d("cxb", "VideoCutActivity onCreate: "+ hashCode());
    }

    private void initIntent() {
        Intent intent = getIntent();
        if(intent != null) {
            mMediaPath = intent.getStringExtra("videoPath");
            mDuration = intent.getIntExtra("videoDuration",-1);
            initMediaPlayer(mMediaPath);
            initImagePath(mMediaPath);
            mVideoCutTvCutStoptime.setText(parse(mDuration));
            mVideoCutTvCutTotaltime.setText(parse(mDuration));
            // Sets up the drag view with a 3 second minimum and the full duration, so the first
            // selection covers the whole video.
            mVideoCutDragCutview.setTimeMin(3);
            mVideoCutDragCutview.setTimeDuration(mDuration);
            // Start stays 0 and stop becomes the duration, so the make button clips the whole file
            // unless the handles move.
            mCutStopTime=mDuration;
            mCurrentRangeTime=mDuration;
        }
    }

    private void initView() {
        mVideoCutIvBack = (ImageView) findViewById(R.id.video_cut_iv_back);
        mVideoCutTvMake = (TextView) findViewById(R.id.video_cut_tv_make);
        mVideoCutTvCutStarttime = (TextView) findViewById(R.id.video_cut_tv_cut_starttime);
        mVideoCutTvCutStoptime = (TextView) findViewById(R.id.video_cut_tv_cut_stoptime);
        mVideoCutTvCutTotaltime = (TextView) findViewById(R.id.video_cut_tv_cut_totaltime);

        mVideoCutRecyclerView = (RecyclerView) findViewById(R.id.video_cut_recyclerview);
        mVideoCutDragCutview = (DragForCutView) findViewById(R.id.video_cut_drag_cutview);
        mJcVideoPlayer = (JCVideoPlayerForCut)findViewById(R.id.video_cut_video_view);
        mVideoViewContainer = (RelativeLayout)findViewById(R.id.video_view_container);
        // Sizes the player container as a square whose sides equal the screen width.
        ViewGroup.LayoutParams layoutParams = mVideoViewContainer.getLayoutParams();
        layoutParams.width = DensityUtils.getScreenWidth(LeXiuApplication.getContext());
        layoutParams.height = DensityUtils.getScreenWidth(LeXiuApplication.getContext());
        mVideoViewContainer.setLayoutParams(layoutParams);
        mJcVideoPlayer.setAllControlsVisible(View.GONE, View.GONE, View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE);
    }

    private void initRrecyclerView() {
        mLinearLayoutManager = new LinearLayoutManagerWrapper(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mVideoCutRecyclerView.setLayoutManager(mLinearLayoutManager);
        Log.d("cxb", "initRrecyclerView: Thread.currentThread().getName() ="+Thread.currentThread().getName());
        mAdapter = new MyRecyclerAdapter();
        mVideoCutRecyclerView.setAdapter(mAdapter);
    }

    private void initImagePath(final String videoPath) {
        ThreadPoolProxyFactory.createNormalThreadPoolProxy().execute(new Runnable() {
            @Override
            public void run() {
                // Picks a frame interval in seconds from the duration: 45 s gives 2, mSize 22 and
                // mRatio 14, and 300 s gives 300/25 = 12, so mSize is 25.
                int time = 3;               //每隔多少秒取一帧
                if(mDuration <= 30) {
                    time = 1;
                }else if(mDuration > 30 && mDuration <= 60) {
                    time = 2;
                }else if(mDuration > 60 && mDuration <= 120) {
                    time = 3;
                }else if(mDuration > 120 && mDuration <= 180) {
                    time = 5;
                }else {
                    time = mDuration/25;
                }

                // A zero or negative duration gives mSize of at most 0, so the loop below never
                // runs.
                mSize = mDuration/time;
                mRatio = mSize-8;
                int frameTime = 0;
                try {
                    for (int i=0;i< mSize;i++) {
                        if (!flag) {
                            break;
                        }
                        ByteArrayOutputStream bitmapByteArrayOutputStream = new ByteArrayOutputStream();
                        Bitmap bitmap = null;
                        // A fresh retriever is opened and released for each frame, so one bad
                        // frame cannot hold native resources across iterations.
                        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                        try {
                            retriever.setDataSource(videoPath);
                            // getFrameAtTime takes microseconds, so frameTime in seconds is
                            // multiplied by 1,000,000; OPTION_CLOSEST asks for the exact frame
                            // rather than the nearest key frame.
                            bitmap = retriever.getFrameAtTime(frameTime * 1000L * 1000, MediaMetadataRetriever.OPTION_CLOSEST);
                        } catch (IllegalArgumentException ex) {
                            // Assume this is a corrupt video file
                            ex.printStackTrace();
                        } finally {
                            retriever.release();
                        }
                        // A frame that cannot be read is skipped, but the time still advances so
                        // later frames keep their spacing.
                        if (bitmap == null) {
                            frameTime += time;
                            continue;
                        }
                        // PNG is lossless, so the quality value of 0 has no effect on the output.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 0, bitmapByteArrayOutputStream);
                        bitmap.recycle();
                        final byte[] bytes = bitmapByteArrayOutputStream.toByteArray();

                        bitmapByteArrayOutputStream.flush();
                        bitmapByteArrayOutputStream.close();

                        // Frames are appended in order on the main thread, each at the end of mData.
                        // Adapter updates are posted to the main thread; bytes is final because the
                        // inner class needs a final value.
                        LeXiuApplication.getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                mData.add(bytes);
                                mAdapter.notifyItemInserted(mData.size() - 1);
                            }
                        });
                        frameTime += time;
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void initMediaPlayer(String path) {
            try {
                // setUp returns true when the player accepts the path; the first player registered
                // with JCVideoPlayerManager is then started by clicking its start button.
                if (mJcVideoPlayer.setUp(path, JCVideoPlayerForCut.SCREEN_LAYOUT_LIST,
                        "")) {
                    JCVideoPlayer jcVideoPlayer = JCVideoPlayerManager.getFirst();
                    if (jcVideoPlayer != null) {
                        jcVideoPlayer.startButton.performClick();
                    }
                }
            }catch (Exception e) {
                // Any setup failure is shown in a dialog with the exception message, and the
                // screen stays open.
                new AlertDialog.Builder(this)
                        .setTitle("标题")
                        .setMessage(e.getMessage())
                        .setPositiveButton("确定",null)
                        .show();
            }
    }

    private void initEvent(){
        mVideoCutIvBack.setOnClickListener(this);
        mVideoCutTvMake.setOnClickListener(this);
        mVideoCutDragCutview.setOnDragOffetListener(new DragForCutView.OnDragOffetListener() {
            @Override
            public void onLeftDrag(float offet) {
                mLeftOffet = offet;
                float maxOffet = mVideoCutDragCutview.getMaxOffet();
               // The first visible thumbnail sets where the drag window starts in the video,
               // scaled by mRatio.
               int firstVisibleItemPosition = mLinearLayoutManager.findFirstVisibleItemPosition();
                // Because initIntent makes mCurrentRangeTime equal to mDuration, the first factor
                // is zero and rangeStartTime comes out as 0 at any scroll position.
                int rangeStartTime  = (int) (((mDuration-mCurrentRangeTime) *firstVisibleItemPosition * 1.0f / mRatio ) + 0.5f);
                int rangeStopTime = rangeStartTime +mCurrentRangeTime;

                // Keeps a gap of maxOffet between the handles: if getMaxOffet returns 0.1 and the
                // right offset is 0.3, the left offset is capped at 0.6.
                if (mLeftOffet + mRightOffet > 1-maxOffet) {
                    mLeftOffet = (1-maxOffet)- mRightOffet;
                }
                if(mLeftOffet < 0) {
                    mLeftOffet = 0;
                }

                // Rounds to whole seconds: with a 40 s range and an offset of 0.25, (int)(40 ×
                // 0.25 + 0.5) gives 10, so the start becomes 10 s.
                mLeftTempTime = (int) ((mCurrentRangeTime) * mLeftOffet + 0.5f);

                mCutStartTime=mLeftTempTime+rangeStartTime ;

                LogUtils.d("cxv","onLeftDrag()==================================== :mDuration = "+ mDuration+",mCurrentRangeTime = "+mCurrentRangeTime);
                LogUtils.d("cxv","onLeftDrag() :firstVisibleItemPosition = "+ firstVisibleItemPosition+",mRatio = "+mRatio);
                LogUtils.d("cxv","onLeftDrag() :mCutStartTime = "+ mCutStartTime+",mCutStopTime = "+mCutStopTime);
                LogUtils.d("cxv","onLeftDrag() :rangeStartTime = "+ rangeStartTime+",rangeStopTime = "+rangeStopTime);
                LogUtils.d("cxv","onLeftDrag() :mLeftTempTime = "+ mLeftTempTime+",mRightTempTime = "+mRightTempTime);

                mVideoCutTvCutStarttime.setText(parse(mCutStartTime));
                mVideoCutTvCutTotaltime.setText(parse(mCutStopTime-mCutStartTime));
            }

            @Override
            public void onRightDrag(float offet) {
                mRightOffet = offet;
                float maxOffet = mVideoCutDragCutview.getMaxOffet();
                int firstVisibleItemPosition = mLinearLayoutManager.findFirstVisibleItemPosition();
                int rangeStartTime  = (int) (((mDuration-mCurrentRangeTime) *firstVisibleItemPosition * 1.0f / mRatio ) + 0.5f);
                int rangeStopTime = rangeStartTime +mCurrentRangeTime;

                // Same gap rule as onLeftDrag, except that the right offset shrinks instead.
                if (mLeftOffet + mRightOffet > 1-maxOffet) {
                    mRightOffet = (1-maxOffet)- mLeftOffet;
                }
                if(mRightOffet < 0) {
                    mRightOffet = 0;
                }
                mRightTempTime = (int) ((mCurrentRangeTime) * mRightOffet + 0.5f);

                // The stop time counts back from the window end: a 40 s range with an offset of
                // 0.2 gives a stop time of 40 − 8 = 32.
                mCutStopTime=rangeStopTime-mRightTempTime ;

                LogUtils.d("cxv","onRightDrag()==================================== :mDuration = "+ mDuration+",mCurrentRangeTime = "+mCurrentRangeTime);
                LogUtils.d("cxv","onRightDrag() :firstVisibleItemPosition = "+ firstVisibleItemPosition+",mRatio = "+mRatio);
                LogUtils.d("cxv","onRightDrag() :mCutStartTime = "+ mCutStartTime+",mCutStopTime = "+mCutStopTime);
                LogUtils.d("cxv","onRightDrag() :rangeStartTime = "+ rangeStartTime+",rangeStopTime = "+rangeStopTime);
                LogUtils.d("cxv","onRightDrag() :mLeftTempTime = "+ mLeftTempTime+",mRightTempTime = "+mRightTempTime);

                mVideoCutTvCutStoptime.setText(parse(mCutStopTime));
                mVideoCutTvCutTotaltime.setText(parse(mCutStopTime-mCutStartTime));
            }

            @Override
            public void onDown() {
                // Playback is paused whenever a handle is touched, so the preview does not run on
                // while the user drags.
                if(JCVideoPlayerForCut.currentPlayState == JCVideoPlayerForCut.CURRENT_STATE_PLAYING) {
                    //暂停播放
                    JCMediaManager.instance().mediaPlayer.pause();
                    mJcVideoPlayer.setUiWitStateAndScreen(JCVideoPlayerForCut.CURRENT_STATE_PAUSE);
                }
            }
        });
    }

    /**
     * 将秒转换为时间字符串
     * @param time 秒为单位
     * @return
     */
    private String parse(int time) {
        // Minutes wrap at 60, so hours are dropped: 65 gives "01:05" and 3725 gives "02:05".
        int min = (time / 60)%60;
        int sec = time % 60;

        String minStr = String.valueOf(min);
        if(minStr.length() == 1) {
            minStr ="0"+minStr;
        }
        String secStr = String.valueOf(sec);
        if(secStr.length() == 1) {
            secStr = "0"+secStr;
        }

        return minStr+":"+secStr;
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.video_cut_iv_back) {
            this.finish();
        }else if(v.getId() == R.id.video_cut_tv_make) {
            // Playback is paused before cutting; an error state reported by the player stops the
            // action with a toast.
            if(JCVideoPlayerForCut.currentPlayState == JCVideoPlayerForCut.CURRENT_STATE_PLAYING) {
                //暂停播放
                JCMediaManager.instance().mediaPlayer.pause();
                mJcVideoPlayer.setUiWitStateAndScreen(JCVideoPlayerForCut.CURRENT_STATE_PAUSE);
            }
            if (JCVideoPlayerForCut.currentPlayState == JCVideoPlayerForCut.CURRENT_STATE_ERROR) {
                Toast.makeText(this, "视频出错，请换一个视频重试！", Toast.LENGTH_SHORT).show();
                return;
            }else {
                File videoFile = new File(mMediaPath);
                Log.d("cxb", "mMediaObject.getOutputTempVideoPath() : length = "+videoFile.length()*1.0f/1024/1024);
                //过滤掉500M以上的视频
                if(videoFile.length() > 1024*1024*500) {
                    Toast.makeText(this, "亲！目前不支持发布大于500M的视频哦！", Toast.LENGTH_SHORT).show();
                }else {
                    // The spinner is shown on the main thread through the app handler before the
                    // worker starts.
                    LeXiuApplication.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            showProgress("提示", "正在剪切中...", 0);
                        }
                    });

                    ThreadPoolProxyFactory.createNormalThreadPoolProxy().execute(new Runnable() {
                        @Override
                        public void run() {
                            // Each cut gets its own directory under the VCamera cache path, named
                            // with the current time in milliseconds; any file or directory already
                            // there is deleted first.
                            String key = String.valueOf(System.currentTimeMillis());
                            String path = VCamera.getVideoCachePath() + key;
                            if (StringUtils.isNotEmpty(path)) {
                                File dir = new File(path);
                                if (dir != null) {
                                    if (dir.exists()) {
                                        if (dir.isDirectory()) {
                                            FileUtils.deleteDir(dir);
                                        } else {
                                            FileUtils.deleteFile(dir);
                                        }
                                    }
                                    // mMediaObject is replaced only when mkdirs succeeds;
                                    // otherwise it keeps its earlier value, and if that is null,
                                    // reading its output path below throws and the catch block
                                    // handles it.
                                    if (dir.mkdirs()) {
                                        mMediaObject = new MediaObject(key, path);
                                    }
                                }
                            }


                            // FLV files are not clipped: the original path goes straight to
                            // VideoShareActivity with a toast.
                            if (mMediaPath.endsWith(".flv")) {
                                LeXiuApplication.getHandler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        hideProgress();
                                        startActivity(new Intent(VideoCutActivity.this, VideoShareActivity.class).putExtra("videoPath", mMediaPath));
                                        Toast.makeText(VideoCutActivity.this, "亲，不支持剪切该类型视频，可以直接发布哦！", Toast.LENGTH_SHORT).show();
                                    }
                                });
                                return;
                            }
                            LogUtils.d("cxb", "mCutStartTime="+mCutStartTime+",mCutStopTime="+mCutStopTime+",mCurrentRangeTime="+mCurrentRangeTime);
                            // Clamps the span to the file, so a start below 0 becomes 0 and a stop
                            // past mDuration becomes mDuration.
                            if(mCutStartTime < 0) {
                                mCutStartTime = 0;
                            }

                            if(mCutStopTime > mDuration) {
                                mCutStopTime = mDuration;
                            }

                            try {
                                ClipUtil.clipVideo(mMediaPath,mCutStartTime,mCutStopTime,mMediaObject.getOutputTempVideoPath());
                                LeXiuApplication.getHandler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        hideProgress();

                                        File videoFile = new File(mMediaObject.getOutputTempVideoPath());
                                        Log.d("cxb", "mMediaObject.getOutputTempVideoPath() : length = "+videoFile.length()*1.0f/1024/1024);
                                        Log.d("cxb", "mCutStopTime - mCutStartTime = "+(mCutStopTime-mCutStartTime));
                                        // Clips longer than 60 s or larger than 10 MB go to
                                        // VideoShareActivity; shorter, smaller clips go to
                                        // LePaiEditActivity.
                                        if((mCutStopTime-mCutStartTime) > 60 || videoFile.length() > 1024*1024*10) {
                                            startActivity(new Intent(VideoCutActivity.this, VideoShareActivity.class).putExtra("videoPath",mMediaObject.getOutputTempVideoPath()));
                                        }else {
                                            Intent intent = new Intent(VideoCutActivity.this, LePaiEditActivity.class);
                                            // The launch extras are forwarded, or a new Bundle is
                                            // used if there are none, with the media object and
                                            // output path added under the keys the edit screen
                                            // reads.
                                            Bundle extras = getIntent().getExtras();

                                            mMediaObject.setDuration(mCutStopTime-mCutStartTime);
                                            if (extras == null) {
                                                extras = new Bundle();
                                            }
                                            extras.putSerializable("extra_media_object", mMediaObject);

                                            extras.putString("output", mMediaObject.getOutputTempVideoPath());
                                            intent.putExtras(extras);
                                            startActivity(intent);
                                        }
                                    }
                                });
                            }catch (Exception e) {
                                // If clipping fails, the original uncut file goes to
                                // VideoShareActivity, so the user can still publish.
                                LeXiuApplication.getHandler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        hideProgress();
                                        startActivity(new Intent(VideoCutActivity.this, VideoShareActivity.class).putExtra("videoPath",mMediaPath));
                                        Toast.makeText(VideoCutActivity.this, "亲，视频剪切失败，可以直接发布哦！", Toast.LENGTH_SHORT).show();
                                    }
                                });
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        }
    }


    /**
     * Shows one thumbnail per entry in mData, in the order the frame worker posted them.
     */
    private class MyRecyclerAdapter extends RecyclerView.Adapter<MyRecyclerAdapter.MyViewHolder>{

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(mInflater.inflate(R.layout.lx_sdk_item_video_cut,parent,false));
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            if(mData != null) {
                LogUtils.d("cxb", "onBindViewHolder():"+position);
                // Loads the PNG bytes with both Glide caches skipped, so each bind decodes from
                // the array and shows the placeholder until it is ready.
                Glide.with(VideoCutActivity.this)
                        .load(mData.get(position))
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .placeholder(R.mipmap.lx_sdk_failure).into(holder.mImageView);
            }
        }

        @Override
        public int getItemCount() {
            int size = 0;
            if(mData != null) {
                // Side effect: once the list is wider than the screen height and has more than 10
                // items, mRatio is reset to mSize minus the last visible position, which changes
                // the drag scaling.
                if(mVideoCutRecyclerView.getMeasuredWidth() > DensityUtils.getScreenHeight(VideoCutActivity.this) && mData.size() > 10) {
                    int lastVisiblePosition = mLinearLayoutManager.findLastVisibleItemPosition();
                    mRatio = mSize - lastVisiblePosition;
                }
                size = mData.size();
            }
            return size;
        }

        class MyViewHolder extends RecyclerView.ViewHolder{
            ImageView mImageView;
            public MyViewHolder(View itemView) {
                super(itemView);
                mImageView =   (ImageView) itemView.findViewById(R.id.item_video_cut_iv);

            }
        }
    }

    /**
     * Returns the text between the last slash and the last dot, so "/a/b/clip.mp4" gives "clip";
     * it returns null if either is missing, and if the dot comes before the slash, substring
     * throws.
     */
    public String getFileName(String path) {
        String fileName = null;
        int startposi = path.lastIndexOf("/");
        int endposi = path.lastIndexOf(".");
        if ((startposi == -1) || (endposi == -1)){
            fileName = null;
        }else {
            fileName = path.substring(startposi + 1, endposi);
        }
        return fileName;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback is paused when the screen leaves the foreground, matching onDown and the make
        // button.
        if(JCVideoPlayerForCut.currentPlayState == JCVideoPlayerForCut.CURRENT_STATE_PLAYING) {
            //暂停播放
            JCMediaManager.instance().mediaPlayer.pause();
            mJcVideoPlayer.setUiWitStateAndScreen(JCVideoPlayerForCut.CURRENT_STATE_PAUSE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the thumbnail worker at its next frame check; frames already posted may still
        // reach the adapter.
        flag = false;
        mJcVideoPlayer.release();
        Log.d("cxb", "VideoCutActivity onDestroy: "+ hashCode());
        LeXiuApplication.getInstance().releaseActivity();
    }
    /**
     * 显示进度提示框
     *
     * @param title
     * @param message
     * @return
     */
    public ProgressDialog showProgress(String title, String message, int theme) {
        // The dialog is built once and reused, so the theme only applies on the first call; the
        // title is set only when non-empty.
        if (mProgressDialog == null) {
            if (theme > 0)
                mProgressDialog = new ProgressDialog(this, theme);
            else
                mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setIndeterminate(true);
        }
        if (!StringUtils.isEmpty(title))
            mProgressDialog.setTitle(title);
        mProgressDialog.setMessage(message);
        mProgressDialog.show();
        return mProgressDialog;
    }

    /**
     * 隐藏进度提示框
     */
    public void hideProgress() {
        // Dismisses without clearing the field, so the next showProgress reuses the same dialog.
        if (mProgressDialog != null)
            mProgressDialog.dismiss();
    }

    /**
     * 清除图片磁盘缓存
     */
    public void clearImageDiskCache() {
        try {
            // Glide's clearDiskCache must run off the main thread, so a main-thread caller gets a
            // new thread; other callers clear inline.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.get(LeXiuApplication.getInstance()).clearDiskCache();
                    }
                }).start();
            } else {
                Glide.get(LeXiuApplication.getInstance()).clearDiskCache();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清除图片内存缓存
     */
    public void clearImageMemoryCache() {
        try {
            // Glide's clearMemory must run on the main thread, so a call from any other thread
            // does nothing.
            if (Looper.myLooper() == Looper.getMainLooper()) { //只能在主线程执行
                Glide.get(LeXiuApplication.getInstance()).clearMemory();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



}
