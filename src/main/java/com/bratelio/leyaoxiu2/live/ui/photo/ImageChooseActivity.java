/*
 * Shows the device's photos in a grid with a camera tile first, and either returns one picked
 * image to ImageManager's callback or passes it to CropImageActivity. An AsyncTask scans photo
 * folders with PhotoTools off the main thread. On the main thread it then fills currentImages with
 * the first folder's photos, adds the camera tile at the front and refreshes the adapter, which
 * shares that same list. Cropping applies only when MAX_NUMBER is 1, and taps on photos do nothing
 * when more than one image may be chosen.
 */
package com.bratelio.leyaoxiu2.live.ui.photo;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.bratelio.leyaoxiu2.R;
import com.bratelio.leyaoxiu2.live.common.photo.PhotoFolderInfo;
import com.bratelio.leyaoxiu2.live.common.photo.PhotoInfo;
import com.bratelio.leyaoxiu2.live.common.photo.PhotoTools;
import com.bratelio.leyaoxiu2.live.ui.base.BaseActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ImageChooseActivity extends BaseActivity {

    GridView gridView;

    private int max_number;
    /**
     * Intent extra keys; MAX_NUMBER defaults to 1.
     */
    public static final String IMAGE_MAX_NUM = "MAX_NUMBER";
    public static final String NEED_CLIP = "NEED_CLIP";
    private boolean need_clip = false;

    private ImageItemAdapter adapter;

    private PhotoInfo takePhotoInfo;

    private List<PhotoFolderInfo> allFolders = new ArrayList<>();
    private List<PhotoInfo> currentImages = new ArrayList<>();
    private List<PhotoInfo> selectImages = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.zlb_sdk_activity_photo_image_choose;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        setListener();
        processLogic();
    }

    @Override
    public void initView() {
        setTitleBarTitle("所有图片");
        setTitleBarBackListener();

        max_number = getIntent().getIntExtra(IMAGE_MAX_NUM, 1);
        // NEED_CLIP counts only for a single choice; otherwise need_clip stays false.
        if (max_number == 1) {
            need_clip = getIntent().getBooleanExtra(NEED_CLIP, false);
        }

        gridView = (GridView) getViewById(R.id.gridview);

        // The adapter reads currentImages itself, so filling the list later and calling
        // notifyDataSetChanged refreshes the grid.
        adapter = new ImageItemAdapter(getContext(), currentImages);
        gridView.setAdapter(adapter);
    }

    @Override
    public void setListener() {
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The camera tile is recognised by its marker path, the same one ImageItemAdapter
                // checks.
                if (currentImages.get(position).getPhotoPath().equals("zlb.camera")) {
                    // Passes on the stored request code and callback, so the camera result reaches
                    // the same caller.
                    ImageManager.openCamera(getContext(), need_clip, ImageManager.getmRequestCode(), ImageManager.getmCallback());//调用系统相机
                } else {
                    // With max_number above 1 a photo tap has no effect.
                    if (max_number <= 1) {
                        if (need_clip) {
                            Intent intent = new Intent(getContext(), CropImageActivity.class);
                            // This screen stays open; CropImageActivity closes it after a
                            // successful crop.
                            intent.putExtra(CropImageActivity.CLIP_IMAGE, (Serializable) currentImages.get(position));
                            startActivity(intent);
                        } else {
                            // Without a callback the pick is dropped, but the screen still closes.
                            selectImages.add(currentImages.get(position));
                            if (ImageManager.getmCallback() != null) {
                                ImageManager.getmCallback().onHanlderSuccess(ImageManager.getmRequestCode(), selectImages);
                            }
                            finish();
                        }
                    }

                }
            }
        });
    }

    @Override
    public void processLogic() {
        initTakePhotoInfo();
        loadImage();
    }


    //初始化相机按钮的图标
    private void initTakePhotoInfo() {
        // Marker item: id -1 and the marker path stand for the camera tile rather than a real
        // photo.
        takePhotoInfo = new PhotoInfo();
        takePhotoInfo.setPhotoId(-1);
        takePhotoInfo.setPhotoPath("zlb.camera");
    }


    private void loadImage() {
        new GetImageAsyncTask().execute();
    }

    private class GetImageAsyncTask extends
            AsyncTask<Void, Void, List<PhotoFolderInfo>> {

        @Override
        protected List<PhotoFolderInfo> doInBackground(Void... params) {
            // 扫描手机中图片
            List<PhotoFolderInfo> mPhotoFolders = null;
            mPhotoFolders = PhotoTools.getAllPhotoFolder(getContext(), currentImages);
            return mPhotoFolders;
        }

        @Override
        protected void onPostExecute(List<PhotoFolderInfo> resultList) {
            super.onPostExecute(resultList);
            // A null scan result keeps the previous folder list.
            if (null != resultList) {
                allFolders.clear();
                allFolders.addAll(resultList);
            }

            // Only the first folder's photos are shown; with no folders currentImages keeps
            // whatever it already held.
            if (null != allFolders && allFolders.size() > 0) {
                currentImages.clear();
                currentImages.addAll(allFolders.get(0).getPhotoList());
            }
            // The camera tile is added at index 0 after the list has been refilled.
            currentImages.add(0,takePhotoInfo);
            adapter.notifyDataSetChanged();
        }
    }
}
