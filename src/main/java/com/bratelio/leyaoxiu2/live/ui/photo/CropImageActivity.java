/*
 * Shows a picked or freshly taken photo in a ClipImageView and, on confirm, crops it, saves the
 * crop as a file and reports it to ImageManager's callback. Intent extras choose the flow:
 * CLIP_IMAGE supplies a photo to crop, TAKE_PHOTO_ACTION starts the system camera first, and
 * CLIP_PHOTO_ACTION decides whether the camera result is cropped or returned at once. processLogic
 * runs only on a fresh start, so the camera is not launched again after recreation.
 * onSaveInstanceState and onRestoreInstanceState carry the photo, the crop flag and the camera
 * output Uri across recreation. Each success path closes both this screen and ImageChooseActivity.
 */
package com.bratelio.leyaoxiu2.live.ui.photo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.bratelio.leyaoxiu2.R;
import com.bratelio.leyaoxiu2.live.AppManager;
import com.bratelio.leyaoxiu2.live.common.glide.GlideUtil;
import com.bratelio.leyaoxiu2.live.common.photo.PhotoInfo;
import com.bratelio.leyaoxiu2.live.common.utils.BitmapUtil;
import com.bratelio.leyaoxiu2.live.common.utils.FileUtils;
import com.bratelio.leyaoxiu2.live.common.utils.Utils;
import com.bratelio.leyaoxiu2.live.ui.base.BaseActivity;
import com.bratelio.leyaoxiu2.live.view.ClipImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 图片编辑
 */

public class CropImageActivity extends BaseActivity {

    /**
     * Intent extra keys read in initView.
     */
    public static final String CLIP_IMAGE = "clip_image";
    public static final String TAKE_PHOTO_ACTION = "take_photo_action";
    public static final String CLIP_PHOTO_ACTION = "clip_photo_action";

    /**
     * Matched in onActivityResult to recognise the camera result.
     */
    private static final int TAKE_PHOTO_REQUEST_CODE = 1001;

    /**
     * actionCamera is not saved; after recreation it is read again from the intent, but
     * processLogic is skipped anyway.
     */
    boolean actionCamera = false;//是否需要使用相机
    boolean actionClip = false;//是否修剪图片

    ClipImageView iv_clip;
    ImageView iv_result;
    Button btn_confim;

    private PhotoInfo clipInfo;
    private Uri mTakePhotoUri;
    /**
     * Created on the main thread, so the delayed save runs there and can update the views.
     */
    private Handler handler = new Handler();

    @Override
    public int getLayoutId() {
        return R.layout.zlb_sdk_activity_photo_crop_image;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        setListener();
        // A non-null bundle means recreation; onRestoreInstanceState reloads the photo instead,
        // and the camera is not started twice.
        if (savedInstanceState == null) {
            processLogic();
        }
    }

    @Override
    public void initView() {
        setTitleBarTitle("图片编辑");
        setTitleBarBackListener();
        // Null when only the camera flow is requested; onActivityResult fills it once a photo is
        // taken.
        clipInfo = (PhotoInfo) getIntent().getSerializableExtra(CLIP_IMAGE);
        actionCamera = getIntent().getBooleanExtra(TAKE_PHOTO_ACTION, false);
        actionClip = getIntent().getBooleanExtra(CLIP_PHOTO_ACTION, false);

        btn_confim = (Button) getViewById(R.id.btn_confim);
        iv_clip = (ClipImageView) getViewById(R.id.iv_clip);
        iv_result = (ImageView) getViewById(R.id.iv_result);
    }


    @Override
    public void setListener() {
        btn_confim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm does nothing until a photo is set and the cropper is still showing.
                if (clipInfo != null && iv_clip.getVisibility() == View.VISIBLE) {
                    final Bitmap bm = iv_clip.clip();
                    // A null crop leaves the screen unchanged.
                    if (bm != null) {
                        // The preview replaces the cropper and the confirm button is hidden, so no
                        // second crop starts while the save is pending.
                        iv_result.setImageBitmap(bm);
                        iv_result.setVisibility(View.VISIBLE);
                        iv_clip.setVisibility(View.GONE);
                        btn_confim.setVisibility(View.GONE);

                        // Saving is posted 500 ms later on the main thread, after the preview has
                        // been set up.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Without a callback the crop is neither saved nor returned, and
                                // the screen stays on the preview.
                                if (ImageManager.getmCallback() != null) {
                                    String path = ImageManager.getTakePhotoFolder() + File.separator + ImageManager.getRandomPathName();
                                    try {
                                        BitmapUtil.saveImageToSD(path, bm, 90);
                                    } catch (Exception e) {
                                        // On a failed write the views switch back to the cropper
                                        // and button, so confirm can be tried again.
                                        Log.e(TAG, "save clip image failed", e);
                                        iv_result.setVisibility(View.GONE);
                                        iv_clip.setVisibility(View.VISIBLE);
                                        btn_confim.setVisibility(View.VISIBLE);
                                        return;
                                    }
                                    PhotoInfo mUploadPath = new PhotoInfo();
                                    mUploadPath.setPhotoId(Utils.getRandom(10000, 99999));
                                    mUploadPath.setPhotoPath(path);
                                    List<PhotoInfo> data = new ArrayList<>();
                                    data.add(mUploadPath);
                                    // The caller gets a one-item list tagged with the request code
                                    // stored in ImageManager.
                                    ImageManager.getmCallback().onHanlderSuccess(ImageManager.getmRequestCode(), data);

                                    // Closes the picker underneath as well, so the caller gets
                                    // control back directly.
                                    AppManager.finishActivity(ImageChooseActivity.class);
                                    finish();
                                }
                            }
                        }, 500);
                    }
                }
            }
        });
    }

    @Override
    public void processLogic() {
        initData();
        // The camera starts right after any CLIP_IMAGE photo has been loaded into the cropper.
        if (actionCamera) {
            takePhotoAction();
        }
    }

    private void initData() {
        if (clipInfo != null) {
            GlideUtil.displayDefaultImg(this, clipInfo.getPhotoPath(), iv_clip);
        }
    }

    /**
     * 调用相机拍摄照片
     */
    protected void takePhotoAction() {
        File dir = new File(ImageManager.getTakePhotoFolder());
        // The camera is launched only if the folder exists or was created; otherwise nothing
        // happens.
        boolean hasFile = FileUtils.mkdirs(dir);
        String path = ImageManager.getRandomPathName();
        Log.d(TAG, "path:" + path);
        File file = new File(dir, path);
        if (hasFile) {
            // 跳转到相机Activity
            mTakePhotoUri = Uri.fromFile(file);
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mTakePhotoUri);
            startActivityForResult(takePictureIntent, TAKE_PHOTO_REQUEST_CODE);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read in onRestoreInstanceState.
        outState.putSerializable("clipInfo", clipInfo);
        outState.putBoolean("actionClip", actionClip);
        outState.putParcelable("takePhotoUri", mTakePhotoUri);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // This runs after onCreate, so the restored photo is loaded into the clip view here.
        super.onRestoreInstanceState(savedInstanceState);
        clipInfo = (PhotoInfo) savedInstanceState.getSerializable("clipInfo");
        actionClip = savedInstanceState.getBoolean("actionClip");
        mTakePhotoUri = savedInstanceState.getParcelable("takePhotoUri");
        // clipInfo can be null here if the camera had not yet returned, in which case nothing is
        // loaded.
        initData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "requetstCode:" + requestCode + "::" + resultCode);
        if (requestCode == TAKE_PHOTO_REQUEST_CODE) {
            // A cancelled capture or a lost Uri closes this screen.
            if (resultCode == Activity.RESULT_OK && mTakePhotoUri != null) {
                final String path = mTakePhotoUri.getPath();
                File filePath = new File(path);
                // If the camera wrote no file, nothing happens and the screen stays open.
                if (filePath.exists()) {
                    PhotoInfo mUploadPath = new PhotoInfo();
                    mUploadPath.setPhotoId(Utils.getRandom(10000, 99999));
                    mUploadPath.setPhotoPath(path);
                    clipInfo = mUploadPath;
                    // With cropping, the photo goes into the cropper and confirm takes over;
                    // without it, the photo is returned as is.
                    if (actionClip) {
                        initData();
                    } else {
                        if (ImageManager.getmCallback() != null) {
                            List<PhotoInfo> photos = new ArrayList<>();
                            photos.add(mUploadPath);
                            ImageManager.getmCallback().onHanlderSuccess(ImageManager.getmRequestCode(), photos);

                            AppManager.finishActivity(ImageChooseActivity.class);
                            finish();
                        }
                    }
                }
            } else {
                finish();
            }
        }
    }
}
