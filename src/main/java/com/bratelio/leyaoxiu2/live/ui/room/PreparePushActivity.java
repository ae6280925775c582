/*
 * Prepares a broadcast: the user enters a topic, picks an optional cover image from camera or
 * gallery, and the device location fills in the address. A picked image is uploaded at once.
 * Pressing start with an image that is not yet uploaded marks creation as pending, and the upload
 * callback then calls createRoom again. A CreateRoomResp delivered over the event bus opens
 * AnchorRoomActivity with room type "1" and finishes this screen. Location starts while listeners
 * are set up, stops in onStop and is released in onDestroy.
 */
package com.bratelio.leyaoxiu2.live.ui.room;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bratelio.leyaoxiu2.R;
import com.bratelio.leyaoxiu2.config.ConfigFactory;
import com.bratelio.leyaoxiu2.live.common.glide.GlideUtil;
import com.bratelio.leyaoxiu2.live.common.photo.PhotoInfo;
import com.bratelio.leyaoxiu2.live.common.utils.DensityUtils;
import com.bratelio.leyaoxiu2.live.common.utils.GsonUtil;
import com.bratelio.leyaoxiu2.live.common.utils.StringUtils;
import com.bratelio.leyaoxiu2.live.common.utils.ToastUtil;
import com.bratelio.leyaoxiu2.live.common.utils.TopicTextWatch;
import com.bratelio.leyaoxiu2.live.entity.CustomMenuInfo;
import com.bratelio.leyaoxiu2.live.network.http.HttpListener;
import com.bratelio.leyaoxiu2.live.network.http.HttpReq;
import com.bratelio.leyaoxiu2.live.presenters.LocationHelper;
import com.bratelio.leyaoxiu2.live.presenters.viewinface.LocationView;
import com.bratelio.leyaoxiu2.live.protocol.room.CreateRoomResp;
import com.bratelio.leyaoxiu2.live.protocol.upload.UploadImage;
import com.bratelio.leyaoxiu2.live.ui.base.BaseActivity;
import com.bratelio.leyaoxiu2.live.ui.dialog.CustomMenuDialog;
import com.bratelio.leyaoxiu2.live.ui.photo.ImageManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PreparePushActivity extends BaseActivity implements View.OnLayoutChangeListener, LocationView, ImageManager.OnHanlderResultCallback {
    private EditText edt_topic;
    private View fl_add_conver;
    private Button btn_start_live;
    private ImageView iv_room_bg;
    private TextView tvAddress;
    private LocationHelper locationHelper;

    /**
     * Set only by a location result with code 0; createRoom substitutes a default text when it is
     * still empty.
     */
    private String address = null;
    /**
     * Url returned by the upload server; null while the picked image has not been uploaded.
     */
    private String roomServerUrl;
    /**
     * Local path of the picked cover image, or null if none was picked.
     */
    private String roomLocationUrl;
    /**
     * Menu ids 1 (camera) and 2 (gallery) are matched in showChooseImageDialog.
     */
    private List<CustomMenuInfo> menuData = new ArrayList<>();

    /**
     * True while start is waiting for the upload; the upload callback either continues creation or
     * clears it and closes the progress dialog.
     */
    private boolean isActionCreateRoom = false;

    private View activityRootView;
    private int screenHeight = 0;
    /**
     * One third of the screen height, the threshold onLayoutChange uses to tell keyboard open from
     * closed.
     */
    private int keyHeight = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered so that onCreateRoomResp receives the create-room reply.
        registerEventBus();
        locationHelper = new LocationHelper(this, this);

        menuData.add(new CustomMenuInfo(1, getString(R.string.zlb_sdk_take_camera)));
        menuData.add(new CustomMenuInfo(2, getString(R.string.zlb_sdk_take_image)));

        initView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.zlb_sdk_prepare_layout;
    }

    @Override
    public void initView() {
        super.initView();
        edt_topic = (EditText) findViewById(R.id.edt_topic);
        // The view with id iv_close acts as the cover button; onClick maps that id to the image
        // chooser.
        fl_add_conver = findViewById(R.id.iv_close);
        btn_start_live = (Button) findViewById(R.id.btn_start_live);
        iv_room_bg = (ImageView) findViewById(R.id.iv_room_bg);
        tvAddress = (TextView) getViewById(R.id.address);

        setListener();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.btn_close) {
            finish();
        } else if (v.getId() == R.id.btn_start_live) {//开始直播
            createRoom();
        } else if (v.getId() == R.id.iv_close) {//上传背景图片
            showChooseImageDialog();
        }
    }

    @Override
    public void setListener() {
        super.setListener();
        getViewById(R.id.btn_start_live).setOnClickListener(this);
        getViewById(R.id.btn_close).setOnClickListener(this);
        edt_topic.setOnClickListener(this);
        fl_add_conver.setOnClickListener(this);
        edt_topic.addTextChangedListener(new TopicTextWatch(this, edt_topic));

        //监听软键盘
        screenHeight = DensityUtils.getScreenHeight(this);
        // For example, a screen 1920 px tall gives keyHeight 640.
        keyHeight = screenHeight / 3;
        activityRootView = getViewById(R.id.ll_parent);
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Root view height minus the parent layout's height; a gap over 100 px counts as
                // the keyboard being shown. For example, 1920 - 1100 = 820 toasts open. The toast
                // fires on every global layout pass.
                int heightDiff = activityRootView.getRootView().getHeight() - activityRootView.getHeight();
                if (heightDiff > 100) {
                    ToastUtil.showShort(PreparePushActivity.this, "弹出");
                } else {
                    ToastUtil.showShort(PreparePushActivity.this, "关闭");
                }

            }
        });
        // Location starts here, so it begins as part of initView during onCreate.
        processLogic();
    }


    private void createRoom() {
        // First press with a pending image: it uploads, then the callback sets roomServerUrl and
        // re-enters here, which now takes the else branch. The progress dialog shown here is
        // dismissed by onCreateRoomResp or by an upload failure.
        if (checkBgImg()) {
            isActionCreateRoom = true;
            dialog.show();
            uploadImg();
        } else {
            edt_topic.getText().toString();
            if (StringUtils.isEmpty(address)) {
                address = "来自火星";
            }
            dialog.show();
        }
    }

    private boolean checkBgImg() {
        // True only when an image was picked but its upload has not yet returned a url; with no
        // image picked it is false.
        if (roomLocationUrl != null && roomServerUrl == null) {
            return true;
        }
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCreateRoomResp(CreateRoomResp createRoomResp) {
        dialog.dismiss();
        if (createRoomResp.isSuccess()) {
            // The anchor screen is opened with room type "1", and this screen finishes so back
            // does not return here.
            startActivity(new Intent(getContext(), AnchorRoomActivity.class).putExtra(AnchorRoomActivity.ROOM_TYPE, "1"));
            finish();
        } else {
            showToastShort(createRoomResp.getResultMsg());
        }
    }

    private void showChooseImageDialog() {
        CustomMenuDialog customMenuDialog = new CustomMenuDialog(getContext(), menuData, new CustomMenuDialog.OnCustomMenuClickListener() {
            @Override
            public void onCustomMenuClick(int menuId) {
                if (menuId == 1) {//打开相机上传照片
                    ImageManager.openCamera(getContext(), true, 1, PreparePushActivity.this);
                } else if (menuId == 2) {//打开图库上传照片
                    ImageManager.openImageSelect(getContext(), 1, true, 1, PreparePushActivity.this);
                }
            }
        });
        customMenuDialog.show();
    }

    private void uploadImg() {
        // The current time in milliseconds, as a string, is sent with the upload.
        Long timestamp = System.currentTimeMillis();
        Log.d(TAG, "roomLocationUrl:" + roomLocationUrl);
        HttpReq.uploadImag(ConfigFactory.getInstance().getUploadImageAddress(), roomLocationUrl, timestamp + "", new HttpListener() {
            @Override
            public void onResponse(String result, String msg, String extend) {
                Log.d(TAG, "result:" + result);
                // "0000" is treated as success, and msg is parsed as UploadImage JSON. Any failure
                // while start is pending clears the flag and closes the progress dialog, leaving
                // roomServerUrl null so the next press uploads again.
                if (result.equals("0000")) {
                    Log.d(TAG, "上传图片结果为：" + msg);
                    UploadImage uploadImage = GsonUtil.getInstance().fromJson(msg, UploadImage.class);
                    if (uploadImage != null) {
                        roomServerUrl = uploadImage.getFileUrl();
                        if (isActionCreateRoom) {//下一步操作
                            createRoom();
                        }
                    } else if (isActionCreateRoom) {
                        isActionCreateRoom = false;
                        dialog.dismiss();
                    }
                } else if (isActionCreateRoom) {
                    isActionCreateRoom = false;
                    dialog.dismiss();
                }
            }
        });
    }

    @Override
    public void processLogic() {
        super.processLogic();
        if (locationHelper != null) {
            locationHelper.stratLocation();
        }
    }

    //照片选择器返回照片
    @Override
    public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
        if (resultList != null && resultList.size() > 0) {
            // Clears the old url so checkBgImg treats the new image as not uploaded. If start is
            // pressed before this upload returns, createRoom starts a second upload of the same
            // file.
            roomServerUrl = null;
            roomLocationUrl = resultList.get(0).getPhotoPath();
            iv_room_bg.setVisibility(View.VISIBLE);
            GlideUtil.displayDefaultImg(getContext(), roomLocationUrl, iv_room_bg);
            uploadImg();
        }
    }

    @Override
    public void onHanlderFailure(int requestCode, String errorMsg) {

    }

    @Override
    public void onLocationResult(int code, String addres) {
        Log.d(TAG, "code=" + code + "， 定位结果：" + addres);
        // Only code 0 updates the address; other codes leave the previous address or null.
        if (code == 0) {
            address = addres;
            tvAddress.setText(address);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (locationHelper != null) {
            // Location is stopped when the screen leaves view, and the helper is released in
            // onDestroy.
            locationHelper.stopLocaiton();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (locationHelper != null) {
            locationHelper.onDestory();
        }
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        System.out.println(oldLeft + " " + oldTop + " " + oldRight + " " + oldBottom);
        System.out.println(left + " " + top + " " + right + " " + bottom);
        // Zero bottoms from the first layout are skipped. For example, with keyHeight 640, bottom
        // going from 1920 to 1100 drops 820, which reports the keyboard opening; the reverse rise
        // reports it closing.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > keyHeight) {
            Toast.makeText(this, "监听到软键盘弹起...", Toast.LENGTH_SHORT).show();
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > keyHeight) {
            Toast.makeText(this, "监听到软件盘关闭...", Toast.LENGTH_SHORT).show();
        }
    }
}
