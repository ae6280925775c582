/*
 * Shows a popup that gets a picture from the camera or the gallery and returns the picture's file
 * path to the caller. onClick starts the camera with request code 1, asking for camera permission
 * first on Android 6.0 and above, or starts the gallery picker with request code 2 after checking
 * storage permission. onActivityResult turns the returned Uri, or a bare thumbnail bitmap saved
 * into the media store, into a path through CommonUtils.uriToPath. It then finishes with result
 * code 12 and a "path" extra, while the cancel button and touches that no view consumes close the
 * screen without a result.
 */
package com.bratelio.lxlibrary.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bratelio.lxlibrary.R;
import com.bratelio.lxlibrary.common.utils.CommonUtils;

/**
 * 选择图片
 */
public class PortraitActivity extends Activity implements View.OnClickListener {
    private Button btn_take_photo, btn_pick_photo, btn_cancel;//拍照   相册  取消
    private LinearLayout popLayout;
    /**
     * Holds this activity and is used as the context for the camera permission check.
     */
    private Context context;
    /**
     * The camera permission request uses this code. The storage request in isGrantExternalRW
     * passes 2, which doNext does not act on.
     */
    private int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // These window calls come before setContentView; requestWindowFeature in particular must
        // run before content is set, or the platform throws.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);//取消强制非全屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉activity标题栏
        setContentView(R.layout.lx_sdk_activity_portrait);
        initViews();
    }

    private void initViews() {
        btn_take_photo = (Button) findViewById(R.id.btn_take_photo);
        btn_pick_photo = (Button) findViewById(R.id.btn_pick_photo);
        btn_cancel = (Button) findViewById(R.id.btn_cancel);
        popLayout = (LinearLayout) findViewById(R.id.pop_layout);
        // Clicks on the popup body are consumed here with a hint toast, so they never reach
        // onTouchEvent and the popup does not close.
        popLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(), "提示：点击窗口外部关闭窗口！", Toast.LENGTH_SHORT).show();
            }
        });
        btn_cancel.setOnClickListener(this);
        btn_pick_photo.setOnClickListener(this);
        btn_take_photo.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_take_photo) {
            /**
             * 6.0以下 保持原状
             * 6.0及以上  通过代码申请相机权限
             */
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {    //6.0及以上
                int permissionCheck = ContextCompat.checkSelfPermission(context,
                        Manifest.permission.CAMERA);
                // When the permission is missing, no camera starts on this tap; doNext starts it
                // once the permission result arrives.
                if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
                } else {
                    Intent takePictureFromCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    startActivityForResult(takePictureFromCameraIntent, 1);
                }
            } else {
                Intent takePictureFromCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(takePictureFromCameraIntent, 1);
            }
        } else if (id == R.id.btn_pick_photo) {
            // Returns false while storage permission is missing, after requesting it, so the
            // picker does not open on this tap. Once permission is granted, the user has to tap
            // again.
            if (isGrantExternalRW(this)) {
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent, 2);
            }
        } else if (id == R.id.btn_cancel) {
            finish();
        }
    }

    public boolean onTouchEvent(MotionEvent event) {
        // Any touch that reaches the activity itself, meaning one no view handled, closes the
        // popup. Returning true marks the event consumed.
        finish();
        return true;
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Stays null when no image was obtained, for example when a picker is cancelled and data
        // is null, and null is then sent back as the path.
        String path = null;
        if (requestCode == 1 && data != null) {
            // Some camera apps return no Uri, only a small bitmap under the "data" extra. That
            // bitmap is saved into the media store so it gets a Uri that uriToPath can resolve.
            Uri selectedImage = data.getData();
            if (selectedImage == null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    Bitmap photo = (Bitmap) bundle.get("data");
                    String uriStr = MediaStore.Images.Media.insertImage(getContentResolver(), photo, null, null);
                    if (uriStr != null) {
                        selectedImage = Uri.parse(uriStr);
                        path = CommonUtils.uriToPath(selectedImage, PortraitActivity.this);
                    }
                } else {
                    // With neither a Uri nor extras, the method returns early with an error toast:
                    // no result is set and the screen stays open.
                    Toast.makeText(getApplicationContext(), "err****", Toast.LENGTH_LONG).show();
                    return;
                }
            } else {
                path = CommonUtils.uriToPath(selectedImage, PortraitActivity.this);
            }
        }
        if (requestCode == 2 && data != null) {
            // geturi maps a file Uri of an image to its media store content Uri, so the gallery
            // result is resolved by the same uriToPath as the camera one.
            Uri selectedImage = geturi(data);
            if (selectedImage == null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    Bitmap photo = (Bitmap) bundle.get("data");
                    String uriStr = MediaStore.Images.Media.insertImage(getContentResolver(), photo, null, null);
                    if (uriStr != null) {
                        selectedImage = Uri.parse(uriStr);
                        path = CommonUtils.uriToPath(selectedImage, PortraitActivity.this);
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "err****", Toast.LENGTH_LONG).show();
                    return;
                }
            } else {
                path = CommonUtils.uriToPath(selectedImage, PortraitActivity.this);
            }
        }
        Intent sendIntent = new Intent();
        sendIntent.putExtra("path", path);
        // Result code 12 is sent for every outcome that gets this far, including a null path, so
        // the caller has to check the extra.
        setResult(12, sendIntent);
        PortraitActivity.this.finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are handed to doNext, which acts only on the camera request code.
        doNext(requestCode, grantResults);
    }

    private void doNext(int requestCode, int[] grantResults) {
        if (requestCode == WRITE_EXTERNAL_STORAGE_REQUEST_CODE) {
            // An empty grantResults array, as from an interrupted request, counts as a refusal,
            // and a refusal is only printed.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent takePictureFromCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(takePictureFromCameraIntent, 1);
            } else {
                System.out.println("拒绝");
            }
        }
    }

    /**
     * 将 file 类型的图片 URI 转换为媒体库中的 content URI，查不到时返回原 URI
     */

    public Uri geturi(android.content.Intent intent) {
        // Only file Uris with an image MIME type are looked up; any other Uri, including null or a
        // content Uri, is returned unchanged.
        Uri uri = intent.getData();
        String type = intent.getType();
        if (uri != null && "file".equals(uri.getScheme()) && type != null && (type.contains("image/"))) {
            String path = uri.getEncodedPath();
            if (path != null) {
                // The encoded path is decoded so it matches the plain file path stored in the DATA
                // column.
                path = Uri.decode(path);
                ContentResolver cr = this.getContentResolver();
                StringBuffer buff = new StringBuffer();
                buff.append("(")
                        .append(MediaStore.Images.ImageColumns.DATA)
                        .append("=?")
                        .append(")");
                // Selects the _ID of media rows whose DATA equals the path, which is passed as a
                // bound argument rather than pasted into the selection.
                Cursor cur = cr.query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Images.ImageColumns._ID},
                        buff.toString(), new String[]{path}, null);
                int index = 0;
                // When several rows match, the last one's id wins. An index of 0 means no match
                // and keeps the original Uri.
                for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                    index = cur.getInt(cur.getColumnIndex(MediaStore.Images.ImageColumns._ID));
                }
                cur.close();
                if (index == 0) {
                    //do nothing
                } else {
                    // The content Uri is the external images path with the row id appended.
                    Uri uri_temp = Uri
                            .parse("content://media/external/images/media/"
                                    + index);
                    if (uri_temp != null) {
                        uri = uri_temp;
                    }
                }
            }
        }
        return uri;
    }

    public boolean isGrantExternalRW(Activity activity) {
        boolean isGrant = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Only write permission is checked, but read and write are requested together with
            // request code 2.
            if (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                activity.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                return false;
            }
        }

        // Below Android 6.0 storage access is granted at install time, so true is returned without
        // any check.
        return isGrant;
    }
}
