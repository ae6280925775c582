/*
 * Launches photo capture or gallery selection for the app. Each open call first checks for an SD
 * card, then stores the caller's request code and result callback in static fields and starts a
 * picker activity with intent extras. The getters expose the stored code and callback to whatever
 * later delivers the result. Because the fields are static and overwritten on each call, only the
 * most recent request is tracked at any time.
 */
package com.bratelio.leyaoxiu2.live.ui.photo;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.bratelio.leyaoxiu2.R;
import com.bratelio.leyaoxiu2.config.ConfigFactory;
import com.bratelio.leyaoxiu2.live.common.photo.PhotoInfo;
import com.bratelio.leyaoxiu2.live.common.utils.DateUtils;
import com.bratelio.leyaoxiu2.live.common.utils.DeviceUtils;

import java.util.Date;
import java.util.List;

public class ImageManager {
    /** 拍照请求 */
    public final static int TAKE_REQUEST_CODE = 1001;
    /** 选择图片请求 */
    public final static int IMAGE_REQUEST_CODE = 1002;

    /**
     * Request code from the latest successful open call; it is echoed back through
     * getmRequestCode.
     */
    private static int mRequestCode;

    private static OnHanlderResultCallback mCallback;

    /**
     * Computed once, when the class is initialized, by appending "/img" to the configured base
     * path.
     */
    public static final String takePhotoFolder = ConfigFactory.getInstance().getPath() + "/img";

    public static String getRandomPathName() {
        // The name is built from the current time to the second, so two calls within the same
        // second return the same name.
        String sec = "IMG" +  DateUtils.format(new Date(),"yyyyMMddHHmmss");
        return sec + ".jpg";

    }

    public static void openCamera(Context context, boolean isCrop,int request,
                                  OnHanlderResultCallback callback) {
        // With no SD card the method only shows a toast and returns, leaving any earlier request
        // code and callback in place.
        if (!DeviceUtils.existSDCard()) {
            Toast.makeText(context, R.string.zlb_sdk_empty_sdcard, Toast.LENGTH_SHORT).show();
            return;
        }
        mRequestCode = request;
        mCallback = callback;
        Intent intent = new Intent(context, CropImageActivity.class);
        intent.putExtra("clip_photo_action", isCrop);
        intent.putExtra("take_photo_action", true);
        context.startActivity(intent);
    }

    /**
     *
     * @param context
     * @param maxNumber 最多可选图片数量，大于1时不裁剪
     * @param isCrop
     * @param request
     * @param callback
     */
    public static void openImageSelect(Context context, int maxNumber, boolean isCrop,int request,
                                         OnHanlderResultCallback callback) {
        if (!DeviceUtils.existSDCard()) {
            Toast.makeText(context, R.string.zlb_sdk_empty_sdcard, Toast.LENGTH_SHORT).show();
            return;
        }
        mRequestCode = request;
        mCallback = callback;
        // Cropping only applies to a single image: maxNumber 3 with isCrop true sends NEED_CLIP
        // false, while maxNumber 1 keeps the caller's isCrop.
        if (maxNumber > 1){
            isCrop = false;
        }
        Intent intent = new Intent(context, ImageChooseActivity.class);
        intent.putExtra("MAX_NUMBER", maxNumber);
        intent.putExtra("NEED_CLIP", isCrop);
        context.startActivity(intent);
    }


    public static OnHanlderResultCallback getmCallback() {
        return mCallback;
    }

    public static int getmRequestCode() {
        return mRequestCode;
    }

    public static String getTakePhotoFolder() {
        return takePhotoFolder;
    }
    /**
     * Both methods receive the stored request code, so one callback can tell camera results from
     * selection results.
     */
    public interface OnHanlderResultCallback{
        void onHanlderSuccess(int requestCode,List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode,String errorMsg);
    }
}
