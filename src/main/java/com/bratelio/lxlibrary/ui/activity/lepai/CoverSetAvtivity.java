/*
 * Lets the user pick a cover for the video named by the "videoPath" intent extra. A background
 * thread samples frames at an interval chosen from the video's length and turns each frame into
 * PNG bytes in a CoverSetItem. Each item is posted to the main thread, which appends it to
 * mCoverSetItems and the horizontal RecyclerView. The first item is checked; tapping another moves
 * the single check tracked by selectedPosition, and binding the checked item also loads it into
 * the preview. The make button writes the checked item as a JPEG under the external cache
 * directory and returns its path as "coverPath".
 */
package com.bratelio.lxlibrary.ui.activity.lepai;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bratelio.lxlibrary.R;
import com.bratelio.lxlibrary.application.LeXiuApplication;
import com.bratelio.lxlibrary.bean.lepai.CoverSetItem;
import com.bratelio.lxlibrary.common.utils.FileUtils;
import com.bratelio.lxlibrary.common.utils.LogUtils;
import com.bratelio.lxlibrary.common.utils.StatusBarUtil;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class CoverSetAvtivity extends Activity implements View.OnClickListener
{

    ImageView mCoverSetIvPreview;
    ImageView mCoverSetIvBack;
    ImageView mCoverSetTvMake;
    RecyclerView mCoverSetRecyclerview;

    /**
     * Result code passed to setResult with the cover path. The value 1 equals
     * Activity.RESULT_FIRST_USER, so callers can tell it apart from RESULT_OK and from the
     * RESULT_CANCELED that a back press yields.
     */
    public static final int COVERSETRESULTCODE = 1;
    private LinearLayoutManager mLinearLayoutManager;
    private MyRecyclerAdapter mAdapter;
    /**
     * Index of the checked cover. It starts at 0 because the first cover added is created checked.
     */
    private int selectedPosition = 0;
    private ArrayList<CoverSetItem> mCoverSetItems;
    private LayoutInflater mLayoutInflater;
    /**
     * The JPEG file written for the chosen cover, set when make is pressed.
     */
    private File mCacheDir;
    private String mVideoPath;
    /**
     * Video length in whole seconds, written by the extraction thread.
     */
    private int mDuration;
    /**
     * Number of frame slots the extraction loop tries; a slot that yields no frame adds no cover.
     */
    private int mSize;
    private RelativeLayout mCoverSetRlLan;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.lx_sdk_activity_cover_set);
        initView();
        // Placed after initView because it needs mCoverSetRlLan.
        StatusBarUtil.setTranslucentForImageView(this,170,mCoverSetRlLan);
        mLayoutInflater = LayoutInflater.from(this);
        // 清空图片缓存.
        clearImageDiskCache();
        // onCreate runs on the main thread, so the disk clear above goes to its own thread while
        // the memory clear runs here.
        clearImageMemoryCache();
        initRrecyclerView();
        // Created before onCreate returns, so it exists when the first layout asks the adapter for
        // getItemCount.
        mCoverSetItems = new ArrayList<>();
        Intent intent = getIntent();
        if(intent != null)
        {
            mVideoPath = intent.getStringExtra("videoPath");
            // Extraction starts only after mVideoPath, mCoverSetItems and mAdapter are all set,
            // since the thread and its posted tasks use them. With no intent, nothing is extracted
            // and make does nothing.
            initImagePath();
        }
        initEvent();
    }

    private void initView()
    {
        mCoverSetIvPreview = (ImageView) findViewById(R.id.cover_set_iv_preview);
        mCoverSetIvBack = (ImageView) findViewById(R.id.cover_set_iv_back);
        mCoverSetTvMake = (ImageView) findViewById(R.id.cover_set_tv_make);
        mCoverSetRecyclerview = (RecyclerView) findViewById(R.id.cover_set_recyclerview);
        mCoverSetRlLan = (RelativeLayout) findViewById(R.id.cover_set_rl_lan);
    }

    /**
     * 初始化封面生成的RecyclerView
     */
    private void initRrecyclerView()
    {
        mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mCoverSetRecyclerview.setLayoutManager(mLinearLayoutManager);
        mAdapter = new MyRecyclerAdapter();
        mCoverSetRecyclerview.setAdapter(mAdapter);

        mAdapter.setOnItemClickLitener(new CoverSetAvtivity.OnItemClickLitener()
        {
            @Override
            public void onItemClick(View view, int position)
            {
                // 点击刷新单选按钮.
                if (selectedPosition != position)
                {
                    // Tapping the already checked item does nothing. Both notifications only
                    // schedule rebinds that run after this handler, so the old item redraws
                    // unchecked and the new one checked, and binding the new one loads it into the
                    // preview.
                    mAdapter.notifyItemChanged(selectedPosition);
                    mCoverSetItems.get(selectedPosition).setChecked(false);
                    selectedPosition = position;
                    mCoverSetItems.get(position).setChecked(true);
                    mAdapter.notifyItemChanged(selectedPosition);
                }
            }

            @Override
            public void onItemLongClick(View view, int position)
            {

            }
        });
    }


    // MediaMetadataRetriever 类提供了一个从输入媒体文件中取得帧和元数据的统一接口.
    // ByteArrayOutputStream,这个类实现了一个输出流,其中的数据被写入一个 byte 数组.
    // 缓冲区会随着数据的不断写入而自动增长.
    private void initImagePath()
    {
        // 在子线程中截取视频帧作为封面.
        new Thread()
        {
            @Override
            public void run()
            {
                // 相邻两张封面之间的秒数.
                int intervalTime = 1;

                // 1、字节流传输.
                ByteArrayOutputStream baos = null;
                // This retriever only reads the duration and is released before the loop, which
                // opens its own retriever for each frame.
                MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                mmr.setDataSource(mVideoPath);
                // 获取一共多少秒.
                String mDuration_ = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                // The metadata is in milliseconds and integer division truncates, so "45900" gives
                // 45 seconds.
                mDuration = Integer.parseInt(mDuration_) / 1000;
                try { mmr.release(); } catch (java.io.IOException e) { e.printStackTrace(); } // API 29+ declares IOException
                LogUtils.d("cxb", "CoverSetAvtivity onCreate: mVideoPath = " + mVideoPath + ",mDuration = " + mDuration);

                // 来控制封面的生成个数.
                if(mDuration > 30)
                {
                    // Worked cases: 45 s uses a 2 s step for 22 covers at 0, 2 … 42 s; 100 s uses
                    // 3 s for 33 covers; 150 s uses 5 s for 30 covers. Videos of 30 s or less keep
                    // the 1 s step, one cover per second.
                    if ((mDuration > 30) && (mDuration <= 60))
                    {
                        intervalTime = 2;
                    }else if ((mDuration > 60) && (mDuration <= 120))
                    {
                        intervalTime = 3;
                    }else if ((mDuration > 120) && (mDuration <= 180))
                    {
                        intervalTime = 5;
                    }else
                    {
                        // Past 180 s the step is a 25th of the length, keeping the count near 25.
                        // For 181 s the step is 7 and the count is 25; for 300 s the step is 12
                        // and the count is 25.
                        intervalTime = mDuration / 25;
                    }
                }

                // Time in seconds of the next frame to take.
                int durationFlag = 0;

                // 封面的个数
                mSize = mDuration / intervalTime;
                try
                {
                    // A video under one second has mDuration 0, so mSize is 0, the loop never runs
                    // and the list stays empty.
                    for (int i = 0; i < mSize; i++)
                    {
                        // A new stream for each frame, so each cover's bytes are kept separate.
                        baos = new ByteArrayOutputStream();
                        Bitmap bitmap = null;
                        // A fresh retriever is made for each frame and released right after its
                        // frame is taken.
                        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                        // getFrameAtTime takes microseconds, so seconds are multiplied by
                        // 1,000,000; 2 s becomes 2000000.
                        try
                        {
                            retriever.setDataSource(mVideoPath);
                            // 取最接近指定时间的一帧.
                            bitmap = retriever.getFrameAtTime(durationFlag * 1000L * 1000, MediaMetadataRetriever.OPTION_CLOSEST);
                        } catch (IllegalArgumentException ex)
                        {
                            ex.printStackTrace();
                        }
                        retriever.release();
                        if (bitmap == null)
                        {
                            // A missing frame still advances the time, so that slot is skipped and
                            // fewer than mSize covers result.
                            durationFlag += intervalTime;
                            continue;
                        }
                        // Write the compressed bitmap at the specified format quality to the specified stream.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 0, baos);
                        // PNG is lossless, so the quality argument of 0 is ignored. The bitmap is
                        // recycled once its bytes are in the stream.
                        bitmap.recycle();
                        // Copied out as a final array so the posted task can capture it.
                        final byte[] bytes = baos.toByteArray();

                        baos.flush();
                        baos.close();

                        // Adapter notifications must run on the main thread, so the list change and
                        // its notification are posted together.
                        LeXiuApplication.getHandler().post(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                // 默认的封面.
                                mCoverSetItems.add(new CoverSetItem(bytes, mCoverSetItems.isEmpty()));
                                // The first item is created checked because the list was still
                                // empty, matching selectedPosition 0. Notifying the last index
                                // binds just the new item.
                                mAdapter.notifyItemInserted(mCoverSetItems.size() - 1);
                            }
                        });
                        LogUtils.d("cxb", "initImagePath: cover " + i + " extracted");
                        // 下一帧的时间.
                        durationFlag += intervalTime;
                    }
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }.start();

    }

    private void initEvent()
    {
        mCoverSetIvBack.setOnClickListener(this);
        mCoverSetTvMake.setOnClickListener(this);
    }

    /**
     * 第几秒给转变成00:00的格式.
     */
    private String parse(int time)
    {
        // Minutes are taken modulo 60 and hours are dropped, then each part is zero-padded to two
        // digits. For example, 125 gives "02:05", and 3725 also gives "02:05".
        int mTimePartOne = (time / 60) % 60;
        int mTimePartTwo = time % 60;
        String mTimePartOneStr = String.valueOf(mTimePartOne);
        if (mTimePartOneStr.length() == 1)
        {
            mTimePartOneStr = "0" + mTimePartOneStr;
        }
        String mTimePartTwoStr = String.valueOf(mTimePartTwo);
        if (mTimePartTwoStr.length() == 1)
        {
            mTimePartTwoStr = "0" + mTimePartTwoStr;
        }

        return mTimePartOneStr + ":" + mTimePartTwoStr;
    }

    /**
     * Deletes a file, or a directory after recursively emptying it, since a directory can only be
     * deleted once it has no entries. A path that does not exist is left alone.
     */
    public void deleteAll(File file)
    {
        if (file.exists())
        {
            if (file.isFile())
            {
                file.delete();
            } else
            {
                File[] files = file.listFiles();
                for (File file1 : files)
                {
                    if (file1.isDirectory())
                    {
                        deleteAll(file1);
                    } else
                    {
                        file1.delete();
                    }
                }
                file.delete();
            }
        }
    }

    @Override
    public void onClick(View v)
    {
        if(v.getId() == R.id.cover_set_iv_back)
        {
            finish();
        }else if(v.getId() == R.id.cover_set_tv_make)
        {
            // With no covers extracted yet, the button does nothing and the activity stays open.
            if (mCoverSetItems.isEmpty())
            {
                return;
            }
            // 截取视频名称.
            String fileName = FileUtils.getFileName(mVideoPath);
            // 封面的文件夹.
            File imageFloder = new File(getExternalCacheDir().getAbsolutePath() + "/tempImage");
            // Creates tempImage under the app's external cache directory if it is not already
            // there.
            imageFloder.mkdirs();

            // 单张图片.
            mCacheDir = new File(imageFloder.getAbsolutePath() + fileName + "_cover.jpeg");

            // 根据得到的图片的字节数组转为图片
            Bitmap coverBitmap = BitmapFactory.decodeByteArray(mCoverSetItems.get(selectedPosition).getPictrueWeakReference(), 0, mCoverSetItems.
                    get(selectedPosition).getPictrueWeakReference().length);

            LogUtils.d("cxb", "mCacheDir.getAbsolutePath() = " + mCacheDir.getAbsolutePath());

            // The checked cover's PNG bytes, decoded into coverBitmap, are re-encoded as JPEG at
            // quality 100 into the cover file. The bitmap is recycled right after compressing
            // because it is not used again.
            try
            {
                // 压缩法
                BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(mCacheDir));
                coverBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);

                coverBitmap.recycle();

                LogUtils.d("cxb", "mCacheDir.length() = " + mCacheDir.length());
                bos.flush();
                bos.close();
            } catch (Exception e)
            {
                e.printStackTrace();
            }

            LogUtils.d("cxb", "mCacheDir.length() = " + mCacheDir.length());

            Intent intent = new Intent();
            intent.putExtra("coverPath", mCacheDir.getAbsolutePath());
            // The caller receives the JPEG path under the "coverPath" extra together with
            // COVERSETRESULTCODE.
            setResult(COVERSETRESULTCODE, intent);

            finish();
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    public void clearImageDiskCache()
    {
        // 在主线程时另开线程清除磁盘缓存
        try
        {
            // Glide's disk cache clear has to run off the main thread. On the main thread it gets
            // its own thread; on any other thread it runs in place.
            if(Looper.myLooper() == Looper.getMainLooper())
            {
                new Thread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        Glide.get(LeXiuApplication.getInstance()).clearDiskCache();
                    }
                }).start();

            }
            else
            {
                Glide.get(LeXiuApplication.getInstance()).clearDiskCache();
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void clearImageMemoryCache()
    {
        try
        {
            // Glide's memory clear has to run on the main thread, so when called from any other
            // thread this does nothing.
            if(Looper.myLooper() == Looper.getMainLooper())
            {
                Glide.get(LeXiuApplication.getInstance()).clearMemory();
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Reads the activity's mCoverSetItems directly instead of holding its own list, so the list
     * and its notifications must change together on the main thread.
     */
    private class MyRecyclerAdapter extends RecyclerView.Adapter<MyRecyclerAdapter.MyViewHolder>
    {

        private OnItemClickLitener mOnItemClickLitener;

        public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener)
        {
            this.mOnItemClickLitener = mOnItemClickLitener;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            // Inflated with the parent for its layout params but not attached, because
            // RecyclerView adds the view itself.
            return new MyViewHolder(mLayoutInflater.inflate(R.layout.lx_sdk_item_cover_set_recyclerview, parent, false));
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position)
        {
            if (mCoverSetItems != null)
            {
                LogUtils.d("cxb", "onBindViewHolder():" + position);
                // Cover bytes are loaded without memory or disk caching, so each bind decodes the
                // bytes again.
                Glide.with(CoverSetAvtivity.this)
                        .load(mCoverSetItems.get(position).getPictrueWeakReference())
                        .skipMemoryCache(true)
                        // 硬盘缓存策略.
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .placeholder(R.mipmap.lx_sdk_failure)
                        .into(holder.mImageView);

                // 选中项同时显示在预览中.
                if(mCoverSetItems.get(position).isChecked())
                {
                    // Binding the checked item also loads it into the preview, which is how a tap
                    // changes the preview.
                    holder.cover.setChecked(true);
                    Glide.with(CoverSetAvtivity.this)
                            .load(mCoverSetItems.get(position).getPictrueWeakReference())
                            .skipMemoryCache(true)
                            .placeholder(R.mipmap.lx_sdk_failure)
                            .into(mCoverSetIvPreview);
                }else
                {
                    holder.cover.setChecked(false);
                }
            }

            // 如果设置了回调，则设置点击事件
            if (mOnItemClickLitener != null)
            {
                holder.itemView.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // The position is read when the click happens, because the bound position
                        // parameter can go out of date once items are inserted without this holder
                        // being rebound.
                        int pos = holder.getLayoutPosition();
                        LogUtils.d("cxb", "onBindViewHolder():holder.getLayoutPosition()=" + holder.getLayoutPosition());
                        LogUtils.d("cxb", "onBindViewHolder():holder.getAdapterPosition();=" + holder.getAdapterPosition());
                        LogUtils.d("cxb", "onBindViewHolder():holder.getPosition()=" + holder.getPosition());
                        LogUtils.d("cxb", "onBindViewHolder():holder.getOldPosition()=" + holder.getOldPosition());
                        mOnItemClickLitener.onItemClick(holder.itemView, pos);
                    }
                });
            }
        }

        @Override
        public int getItemCount()
        {
            // Counts mCoverSetItems, which grows as extraction tasks are posted.
            return mCoverSetItems.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder
        {

            private ImageView mImageView;
            private CheckedTextView cover;

            public MyViewHolder(View view)
            {
                super(view);
                mImageView = (ImageView) view.findViewById(R.id.item_cover_set_iv);
                cover = (CheckedTextView) view.findViewById(R.id.item_cover_set_iv_cover);
            }
        }

    }

    /**
     * The adapter calls only onItemClick, from each item view's click listener.
     */
    public interface OnItemClickLitener
    {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }
}
