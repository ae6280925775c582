// Stands in for the PictureConfig of the PictureSelector library (com.luck.picture.lib.model), which
// Maven Central does not serve: opens the gallery, the camera or a preview through
// PictureSelectorActivity, which hands the picked pictures to the callback.
package com.luck.picture.lib.model;

import android.content.Context;
import android.content.Intent;

import com.yalantis.ucrop.entity.LocalMedia;

import java.io.Serializable;
import java.util.List;

public class PictureConfig {
    private static final PictureConfig INSTANCE = new PictureConfig();
    static FunctionConfig config = new FunctionConfig();
    static OnResultCallback resultCallback;

    public interface OnResultCallback {
        void onSelectSuccess(List<LocalMedia> resultList);
    }

    public static PictureConfig getInstance() {
        return INSTANCE;
    }

    public static void init(FunctionConfig functionConfig) {
        config = functionConfig;
    }

    public void openPhoto(Context context, OnResultCallback callback) {
        start(context, PictureSelectorActivity.MODE_ALBUM, callback);
    }

    public void startOpenCamera(Context context, OnResultCallback callback) {
        start(context, PictureSelectorActivity.MODE_CAMERA, callback);
    }

    public void externalPicturePreview(Context context, int position, List<LocalMedia> medias) {
        Intent intent = new Intent(context, PictureSelectorActivity.class)
                .putExtra(PictureSelectorActivity.EXTRA_MODE, PictureSelectorActivity.MODE_PREVIEW)
                .putExtra(PictureSelectorActivity.EXTRA_POSITION, position)
                .putExtra(PictureSelectorActivity.EXTRA_MEDIAS, (Serializable) medias);
        context.startActivity(intent);
    }

    private void start(Context context, int mode, OnResultCallback callback) {
        resultCallback = callback;
        context.startActivity(new Intent(context, PictureSelectorActivity.class)
                .putExtra(PictureSelectorActivity.EXTRA_MODE, mode));
    }
}
