/*
 * Lets the user browse device photos by folder and pick up to eight of them into a horizontal
 * strip of thumbnails. Folders and the photo list for each folder are queried once in onCreate.
 * The folder fragment is shown first, and tapping a folder swaps in a photo grid fragment on the
 * back stack. Tapping a grid photo toggles its PhotoInfo selected flag, adds or removes a
 * thumbnail in ll_container, and updates the count in tv_number. The grid listener and each
 * thumbnail's own click listener share TextCount, selectedMap and the selected flag, so both paths
 * must change all three together.
 */
package com.bratelio.lxlibrary.ui.activity.lepai;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bratelio.lxlibrary.R;
import com.bratelio.lxlibrary.application.LeXiuApplication;
import com.bratelio.lxlibrary.bean.lepai.PhotoFolder;
import com.bratelio.lxlibrary.bean.lepai.PhotoInfo;
import com.bratelio.lxlibrary.biz.PictrueVideoBiz;
import com.bratelio.lxlibrary.biz.connector.IPictrueVideoBiz;
import com.bratelio.lxlibrary.common.utils.LogUtils;
import com.bratelio.lxlibrary.ui.fragment.lepai.PictrueVideoFolderFragment;
import com.bratelio.lxlibrary.ui.fragment.lepai.PictrueVideoPhotoFragment;
import com.bratelio.lxlibrary.view.IPictrueVideoView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChoosePictrueActivity extends FragmentActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener, IPictrueVideoView
{
    private ImageView iv_back;
    private FrameLayout fl_container;
    private TextView tv_cancel;
    private TextView tv_number;
    private LinearLayout ll_container;
    private LinearLayout ll_make;
    private IPictrueVideoBiz mIPictrueVideoBiz;
    /**
     * Path of each photo passed to addPictrue, appended in the order the photos were added.
     */
    private List<String> imagveMap;
    private ArrayList<PhotoFolder> mPhotoFolders;
    private ArrayList<ArrayList<PhotoInfo>> mLists;
    private PictrueVideoFolderFragment mPictrueVideoFolderFragment;
    private PictrueVideoPhotoFragment mPictrueVideoPhotoFragment;
    private FragmentManager mFragmentManager;
    private TextView tv_title;

    private LayoutInflater mInflater;
    /**
     * Maps a PhotoInfo file id to its thumbnail view in ll_container, so a deselect from the grid
     * can find and remove the matching thumbnail.
     */
    private HashMap<Long, View> selectedMap;
    /**
     * 控制选择的计数
     */
    private int TextCount;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.lx_sdk_activity_pictrues_video);
        mInflater = LayoutInflater.from(this);

        mIPictrueVideoBiz = new PictrueVideoBiz();
        // initView has to come first because initData and initEvent use the views it looks up.
        initView();
        initData();
        initEvent();
    }

    private void initView()
    {
        iv_back = (ImageView) findViewById(R.id.pictrues_video_iv_back);
        fl_container = (FrameLayout) findViewById(R.id.pictrues_video_fl_container);
        tv_cancel = (TextView) findViewById(R.id.pictrues_video_tv_cancel);
        tv_number = (TextView) findViewById(R.id.pictrues_video_tv_number);
        ll_container = (LinearLayout) findViewById(R.id.pictrues_video_ll_container);
        ll_make = (LinearLayout) findViewById(R.id.pictrues_video_ll_make);
        tv_title = (TextView) findViewById(R.id.pictrues_video_tv_title);
    }

    private void initEvent()
    {
        iv_back.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        ll_make.setOnClickListener(this);
    }

    private void initData()
    {
        // 数据的获取
        mPhotoFolders = mIPictrueVideoBiz.queryDataForFolder(LeXiuApplication.getContext());
        // The folder click indexes mLists with the folder's position, so list i must hold the
        // photos of mPhotoFolders entry i.
        mLists = mIPictrueVideoBiz.queryDataForGride(LeXiuApplication.getContext(), mPhotoFolders);

        // 默认显示相册列表.
        mPictrueVideoFolderFragment = PictrueVideoFolderFragment.newInstance(mPhotoFolders);
        mFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        // Replaced without addToBackStack, so the folder list is the bottom screen and pressing
        // back there finishes the activity.
        transaction.replace(R.id.pictrues_video_fl_container, mPictrueVideoFolderFragment);
        transaction.commit();

        mPictrueVideoFolderFragment.setOnFolderItemClickListener(new PictrueVideoFolderFragment.OnFolderItemClickListener()
        {
            @Override
            public void onItemClick(int folderPosition)
            {
                // A new grid fragment is made on each folder tap and the field is overwritten, so
                // later code, including the thumbnail listeners, always refers to the newest grid.
                mPictrueVideoPhotoFragment = PictrueVideoPhotoFragment.newsIntanse(mLists.get(folderPosition));
                FragmentTransaction transaction = mFragmentManager.beginTransaction();
                transaction.replace(R.id.pictrues_video_fl_container, mPictrueVideoPhotoFragment);
                // Put on the back stack so that back, including the iv_back button, returns to the
                // folder list.
                transaction.addToBackStack(null);
                transaction.commit();

                // Set right after commit. The commit is applied later on the main thread, so the
                // listener is in place before the grid can receive a tap.
                mPictrueVideoPhotoFragment.setOnPhotoItemClickListener(new PictrueVideoPhotoFragment.OnPhotoItemClickListener()
                {
                    @Override
                    public void onItemClick(int photoPosition)
                    {
                        // The tapped PhotoInfo's selected flag decides whether this tap adds or
                        // removes it.
                        if(!mPictrueVideoPhotoFragment.getAdapter().getList().get(photoPosition).isSelected())
                        {
                            Log.d("cxb", "onItemClick: 添加照片" + photoPosition);
                            // With eight already chosen, a ninth tap only shows a toast and
                            // returns, leaving the count and the grid unchanged. For example,
                            // TextCount 8 blocks the tap, while TextCount 7 adds the photo and
                            // becomes 8.
                            if(TextCount >= 8)
                            {
                                Toast.makeText(ChoosePictrueActivity.this,"最多只能选择8张图片哦！",Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // addPictrue sets the selected flag, builds the thumbnail and records
                            // it in selectedMap before the count goes up.
                            addPictrue(mPictrueVideoPhotoFragment.getAdapter().getList().get(photoPosition));
                            // tv_number的变化
                            TextCount++;

                        } else
                        {
                            Log.d("cxb", "onItemClick: 删除照片" + photoPosition);
                            // The thumbnail is found through selectedMap by file id, so the map
                            // entry must be removed after the view lookup, not before it.
                            ll_container.removeView(selectedMap.get(mPictrueVideoPhotoFragment.getAdapter().getList().get(photoPosition).getFileId()));
                            selectedMap.remove(mPictrueVideoPhotoFragment.getAdapter().getList().get(photoPosition).getFileId());
                            if(mPictrueVideoPhotoFragment.getAdapter().getList().contains(mPictrueVideoPhotoFragment.getAdapter().getList().get(photoPosition)))
                            {
                                mPictrueVideoPhotoFragment.getAdapter().getList().get(photoPosition).setIsSelected(false);
                            }
                            TextCount--;
                        }
                        // Both branches end here, so the counter text and the grid's selection
                        // marks are redrawn after every accepted tap.
                        tv_number.setText(String.valueOf(TextCount));
                        mPictrueVideoPhotoFragment.getAdapter().notifyDataSetChanged();
                    }
                });
            }
        });

        // 初始化容器.
        selectedMap = new HashMap<>();
        // Created at the end of initData, still inside onCreate, so they exist before any folder
        // or photo tap can reach them.
        imagveMap = new ArrayList<>();
    }

    @Override
    public void initGride(ArrayList<PhotoInfo> photoInfos)
    {

    }

    @Override
    public void initSpinner(String[] spinnerItems)
    {

    }

    /**
     * 添加照片
     */
    @Override
    public void addPictrue(final PhotoInfo photoInfo)
    {
        // Flagged first so that the grid refresh that follows shows this photo as selected.
        photoInfo.setIsSelected(true);
        final View view = mInflater.inflate(R.layout.lx_sdk_item_pictrues_video_xz, null, false);
        final ImageView ivPictrue = (ImageView) view.findViewById(R.id.item_pictrues_video_xz_iv);
        ImageView ivDelete = (ImageView) view.findViewById(R.id.item_pictrues_video_xz_iv_del);

        // Glide loads the file asynchronously and shows the placeholder until the image is
        // decoded.
        Glide.with(this)
                .load(new File(photoInfo.getPath()))
                .placeholder(R.mipmap.lx_sdk_failure)
                .into(ivPictrue);

        ll_container.measure(0, 0);
        int measuredWidth = ll_container.getHeight();
        Log.d("cxb", "addPictrue: ==========" + measuredWidth);
        // Each thumbnail is a square whose side is ll_container's height as returned by getHeight.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(measuredWidth, measuredWidth);
        ll_container.addView(view, params);

        // Tapping a thumbnail undoes the selection, matching the grid's remove branch. It removes
        // the view and the map entry, clears the flag, refreshes the grid and decrements the
        // counter.
        ivPictrue.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Log.d("cxb", "onItemClick: 删除照片");
                ll_container.removeView(view);
                selectedMap.remove(photoInfo.getFileId());
                photoInfo.setIsSelected(false);
                // The grid refreshed here is whichever folder's grid was created last, which may
                // not be the folder this photo came from.
                if(mPictrueVideoPhotoFragment != null)
                {
                    mPictrueVideoPhotoFragment.getAdapter().notifyDataSetChanged();
                }
                TextCount--;
                tv_number.setText(String.valueOf(TextCount));
            }
        });

        // set the view in map
        selectedMap.put(photoInfo.getFileId(), view);
        LogUtils.d("chen", "photoInfo.getFileId() " + photoInfo.getFileId());
        LogUtils.d("chen", "photoInfo.getPath() " + photoInfo.getPath());
        imagveMap.add(photoInfo.getPath());
    }


    @Override
    public void onClick(View v)
    {
        int id = v.getId();
        // Back goes through onBackPressed, which pops the photo grid to the folder list or
        // finishes when the folder list is showing. Cancel finishes directly, and make only shows
        // a toast.
        if (id == R.id.pictrues_video_iv_back)
        {
            onBackPressed();
        } else if (id == R.id.pictrues_video_tv_cancel)
        {
            finish();
        } else if (id == R.id.pictrues_video_ll_make)
        {
            Toast.makeText(ChoosePictrueActivity.this, "照片电影功能正在拼命完成中...", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void itemClick(int position)
    {

    }

    @Override
    public void itemSelected(int tag, List<PhotoInfo> photos)
    {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
    {

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent)
    {

    }
}
