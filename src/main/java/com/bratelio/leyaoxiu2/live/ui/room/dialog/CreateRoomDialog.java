/*
 * Runs the screen where a host prepares a live room: a topic, an optional cover image from the
 * camera or gallery, one share target, and a location that can be switched to a default place
 * name. Tapping start hides the keyboard and sends the create-room request through RoomLogic; if a
 * chosen cover has not finished uploading, the upload is started and the request is sent again
 * from its callback once the server URL is known. The result comes back over EventBus to
 * onCreateRoomResp on the main thread and is handed to OnCreateRoomCallback together with the
 * selected share type. Location lookup starts one second after show; dismiss stops it and
 * unregisters from EventBus, so no later responses are delivered.
 */
package com.bratelio.leyaoxiu2.live.ui.room.dialog;

import android.content.Context;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.live.bql.rtmplivecore.api.LiveStreamContext;
import com.bratelio.leyaoxiu2.R;
import com.bratelio.leyaoxiu2.config.ConfigFactory;
import com.bratelio.leyaoxiu2.live.UserManager;
import com.bratelio.leyaoxiu2.live.common.glide.GlideUtil;
import com.bratelio.leyaoxiu2.live.common.photo.PhotoInfo;
import com.bratelio.leyaoxiu2.live.common.utils.DeviceUtils;
import com.bratelio.leyaoxiu2.live.common.utils.GsonUtil;
import com.bratelio.leyaoxiu2.live.common.utils.KeyBoardUtils;
import com.bratelio.leyaoxiu2.live.common.utils.StringUtils;
import com.bratelio.leyaoxiu2.live.entity.CustomMenuInfo;
import com.bratelio.leyaoxiu2.live.logic.RoomLogic;
import com.bratelio.leyaoxiu2.live.network.http.HttpListener;
import com.bratelio.leyaoxiu2.live.network.http.HttpReq;
import com.bratelio.leyaoxiu2.live.presenters.LocationHelper;
import com.bratelio.leyaoxiu2.live.presenters.viewinface.LocationView;
import com.bratelio.leyaoxiu2.live.protocol.room.CreateRoomResp;
import com.bratelio.leyaoxiu2.live.protocol.room.RoomInfo;
import com.bratelio.leyaoxiu2.live.protocol.upload.UploadImage;
import com.bratelio.leyaoxiu2.live.ui.dialog.BaseDialog;
import com.bratelio.leyaoxiu2.live.ui.dialog.CustomMenuDialog;
import com.bratelio.leyaoxiu2.live.ui.photo.ImageManager;
import com.bratelio.leyaoxiu2.live.ui.room.RoomShareUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Also acts as the click listener for every control, the location listener and the photo-picker
 * callback.
 */
public class CreateRoomDialog extends BaseDialog implements View.OnClickListener, LocationView, ImageManager.OnHanlderResultCallback {

    public EditText edt_topic;
    private Button btn_start_live;

    private Handler handler;

    private LocationHelper locationHelper;
    private ImageView iv_camera;

    private ImageView iv_share_wx_friend;
    private ImageView iv_share_wx_zone;
    private ImageView iv_share_qq_friend;
    private ImageView iv_share_qq_zone;
    private ImageView iv_share_sina;


    private OnCreateRoomCallback callback;

    private View rootView;

    private LiveStreamContext mAvContext;

    private ScrollView slv_parent;

    private String address = null;
    private TextView tvAddress;

    private ImageView iv_room_bg;

    private String roomLocationUrl;//本地图片地址
    private String roomServerUrl;//服务器地址


    /**
     * Menu ids 1 and 2 must match the branches in showChooseImageDialog: 1 opens the camera, 2
     * opens the gallery.
     */
    private List<CustomMenuInfo> menuData = new ArrayList<>();

    /**
     * Set when start was tapped while the cover still lacked a server URL; the upload callback
     * checks it to decide whether to send the create-room request itself.
     */
    private boolean isActionCreateRoom = false;

    /**
     * Kept up to date by the layout listener, so a touch on the root view only tries to close the
     * keyboard while it is likely open.
     */
    boolean isShowKeyBroad = true;

    /**
     * Guards the camera so CloseCamera and OpenCamera are each called at most once per
     * close/reopen cycle.
     */
    boolean isStopCamera = false;

    private String defaultAddress = "火星";
    /**
     * True once a located address has been applied or the user chose the default name; while true,
     * later location results are ignored.
     */
    private Boolean dfLocationState = false;
    /**
     * Last located address, used to restore the label when the user switches away from the default
     * name.
     */
    private String lastAddress;

    private String createRoomType;//房间类型

    public CreateRoomDialog(Context context, OnCreateRoomCallback callback, LiveStreamContext mAvContext, String createRoomType) {
        super(context, R.style.zlb_sdk_room_dialog2);
        setContentView(R.layout.zlb_sdk_prepare_layout);
        setCanceledOnTouchOutside(false);
        setCancelable(true);
        // The Handler is bound to the constructing thread's looper; upload callbacks post through
        // it to touch views and flags.
        handler = new Handler();
        registerEventBus();
        locationHelper=new LocationHelper(getContext(),this);


        menuData.add(new CustomMenuInfo(1, getContext().getString(R.string.zlb_sdk_take_camera)));
        menuData.add(new CustomMenuInfo(2, getContext().getString(R.string.zlb_sdk_take_image)));
        this.callback = callback;

        this.mAvContext = mAvContext;

        this.createRoomType = createRoomType;

        initView();

    }

    private void initView() {
        edt_topic = (EditText) findViewById(R.id.edt_topic);
        btn_start_live = (Button) findViewById(R.id.btn_start_live);
        iv_room_bg = findViewById(R.id.iv_room_bg);

        tvAddress = (TextView) findViewById(R.id.address);
        iv_camera = (ImageView) findViewById(R.id.iv_camera);

        iv_share_wx_friend = findViewById(R.id.iv_share_wx_friend);
        iv_share_wx_zone = findViewById(R.id.iv_share_wx_zone);
        iv_share_qq_friend = findViewById(R.id.iv_share_qq_friend);
        iv_share_qq_zone = findViewById(R.id.iv_share_qq_zone);
        iv_share_sina = findViewById(R.id.iv_share_sina);
        slv_parent = (ScrollView) findViewById(R.id.slv_parent);
        findViewById(R.id.btn_close).setOnClickListener(this);
        btn_start_live.setOnClickListener(this);
        iv_camera.setOnClickListener(this);
        iv_room_bg.setOnClickListener(this);

        iv_share_wx_friend.setOnClickListener(this);
        iv_share_wx_zone.setOnClickListener(this);
        iv_share_qq_friend.setOnClickListener(this);
        iv_share_qq_zone.setOnClickListener(this);
        iv_share_sina.setOnClickListener(this);
        tvAddress.setOnClickListener(this);

        rootView = findViewById(R.id.ll_parent);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Difference between the whole window height and this layout's height; the soft
                // keyboard shrinks the layout, so the gap grows while it is shown.
                int heightDiff = rootView.getRootView().getHeight() - rootView.getHeight();
                if (heightDiff > 100) {
                    //大小超过100时，一般为显示虚拟键盘事件
                    slv_parent.fullScroll(ScrollView.FOCUS_DOWN);
                    isShowKeyBroad = true;
                } else {
                    //大小小于100时，为不显示虚拟键盘或虚拟键盘隐藏
                    isShowKeyBroad = false;
                }
            }
        });
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (isShowKeyBroad) {
                    isShowKeyBroad = false;
                    //关闭软键盘
                    KeyBoardUtils.closeKeybord(edt_topic,getContext());
                }
                // Returning false leaves the touch unconsumed, so child views still get the event.
                return false;
            }
        });
    }

    /**
     * Reopens the camera only if stopCamera closed it for image picking; the caller decides which
     * camera to use.
     */
    public void onResume(boolean isFrontCamera) {
        if (isStopCamera) {
            isStopCamera = false;
            mAvContext.OpenCamera(isFrontCamera);
        }
    }

    private void stopCamera() {
        if (!isStopCamera) {
            isStopCamera = true;
            mAvContext.CloseCamera();
        }

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_close) {
            finish();
        } else if (v.getId() == R.id.btn_start_live) {
            //隐藏软键盘
            DeviceUtils.hideInputSoftFromWindowMethod(getContext(), edt_topic);
            createRoom();
        } else if (v.getId() == R.id.iv_room_bg) {
            showChooseImageDialog();

        } else if (v.getId() == R.id.iv_camera) {
            if (callback != null) {
                callback.onCameraClick();
            }
        } else if (v.getId() == R.id.iv_share_wx_friend) {
            updateShareState(iv_share_wx_friend);
        } else if (v.getId() == R.id.iv_share_wx_zone) {
            updateShareState(iv_share_wx_zone);
        } else if (v.getId() == R.id.iv_share_qq_friend) {
            updateShareState(iv_share_qq_friend);
        } else if (v.getId() == R.id.iv_share_qq_zone) {
            updateShareState(iv_share_qq_zone);
        } else if (v.getId() == R.id.iv_share_sina) {
            updateShareState(iv_share_sina);
        } else if (v.getId() == R.id.address) {
            // Tapping the address toggles between the located address and the default name.
            if (tvAddress.getText().toString() != null) {
                if (tvAddress.getText().toString().equals("火星")) {
                    dfLocationState = false;
                    // If location never succeeded there is nothing to restore, so the label stays
                    // on the default name and address is unchanged.
                    if (StringUtils.isNotEmpty(lastAddress)) {
                        tvAddress.setText(lastAddress);
                        address = lastAddress;
                    }
                } else {
                    dfLocationState = true;
                    tvAddress.setText(defaultAddress);
                    address = defaultAddress;
                }
            }
        }
    }

    /**
     * Makes the share icons behave like a radio group that can also be cleared: e.g. tapping a
     * selected icon clears all five, tapping an unselected one leaves only that one selected.
     */
    private void updateShareState(ImageView imageView) {
        boolean isSelected = imageView.isSelected();
        iv_share_wx_friend.setSelected(false);
        iv_share_wx_zone.setSelected(false);
        iv_share_qq_friend.setSelected(false);
        iv_share_qq_zone.setSelected(false);
        iv_share_sina.setSelected(false);
        if (!isSelected) {
            imageView.setSelected(true);
        }
    }

    /**
     * Returns 0 when no share icon is selected; because updateShareState allows at most one, the
     * order of checks only matters if selections are set elsewhere.
     */
    private int getShareType() {
        int type = 0;
        if (iv_share_wx_friend.isSelected()) {
            type = RoomShareUtil.SHARE_WX_FRIEND;
        } else if (iv_share_wx_zone.isSelected()) {
            type = RoomShareUtil.SHARE_WX_LINE;
        } else if (iv_share_qq_friend.isSelected()) {
            type = RoomShareUtil.SHARE_QQ;
        } else if (iv_share_qq_zone.isSelected()) {
            type = RoomShareUtil.SHARE_QZONE;
        } else if (iv_share_sina.isSelected()) {
            type = RoomShareUtil.SHARE_WEIBO;
        }
        return type;
    }

    private void createRoom() {
        // First pass with a cover whose upload has not finished: a new upload is started and the
        // flag makes its callback call createRoom again, which then takes the else branch with
        // roomServerUrl set.
        if (checkBgImg()) {
            uploadImg();
            isActionCreateRoom = true;
            dialog.show();
        } else {
            String title = edt_topic.getText().toString();
            // A missing address falls back to the default name so the request always carries one.
            if (StringUtils.isEmpty(address)) {
                address = defaultAddress;
            }

            dialog.show();
            // Without a cover image roomServerUrl is still null here and is passed as such.
            RoomLogic.createRoomReq(UserManager.getInstance().getUserId(), title, "", roomServerUrl, address, "1", createRoomType);

        }

    }


    private void showChooseImageDialog() {
        new CustomMenuDialog(getContext(), menuData, new CustomMenuDialog.OnCustomMenuClickListener() {
            @Override
            public void onCustomMenuClick(int which) {
                if (which == 1) {
                    // The camera is closed before either picker opens; onResume reopens it when
                    // the host returns.
                    stopCamera();
                    ImageManager.openCamera(getContext(), true, 1, CreateRoomDialog.this);
                } else if (which == 2) {
                    stopCamera();
                    ImageManager.openImageSelect(getContext(), 1, true, 1, CreateRoomDialog.this);
                }
            }
        }).show();
    }


    /**
     * @return 没有服务器地址，但有本地地址，返回true，反之false
     */
    private boolean checkBgImg() {
        // True means a cover was picked but its upload has not yet produced a server URL.
        return roomLocationUrl != null && roomServerUrl == null;
    }


    private void uploadImg() {
        Long timestamp = System.currentTimeMillis();
        // Captured so a response for an older image can be recognised after the user picks a new
        // one.
        final String localUrl = roomLocationUrl;
        HttpReq.uploadImag(ConfigFactory.getInstance().getUploadImageAddress(), roomLocationUrl, "" + timestamp, new HttpListener() {
            @Override
            public void onResponse(String code, String result, String reason) {
                // Only the "0000" code counts as success; any other code shows a toast, clears the
                // pending create and hides the dialog.
                if (code.equals("0000")) {
                    UploadImage uploadImage = GsonUtil.getInstance().fromJson(result, UploadImage.class);
                    // A response is applied only if roomLocationUrl still names the image that was
                    // uploaded; otherwise the newer upload decides the URL.
                    if (uploadImage != null && localUrl.equals(roomLocationUrl)) {
                        roomServerUrl = uploadImage.getFileUrl();

                        if (isActionCreateRoom) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Checked again on the handler thread so only one posted
                                    // runnable sends the request even if several uploads finish.
                                    if (isActionCreateRoom) {
                                        isActionCreateRoom = false;
                                        createRoom();
                                    }
                                }
                            });

                        }
                    }
                } else {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            showToast("上传封面失败,请重新尝试.");
                            isActionCreateRoom = false;
                            dialog.dismiss();
                        }
                    });
                }
            }
        });
    }

    /**
     * Dismisses and then notifies the callback, mirroring what onBackPressed does after the base
     * class closes the dialog.
     */
    public void finish() {
        this.dismiss();
        if (callback != null) {
            callback.onCloseRoomClick();
        }
    }


    @Override
    public void show() {
        super.show();
        if(locationHelper!=null){
            // Location starts one second after the dialog is shown rather than during show itself.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    locationHelper.stratLocation();
                }
            }, 1000);
        }

    }

    @Override
    public void dismiss() {
        super.dismiss();
        if(locationHelper!=null){
            // The helper is stopped and destroyed on every dismiss, and EventBus is unregistered
            // so onCreateRoomResp stops receiving responses.
            locationHelper.stopLocaiton();
            locationHelper.onDestory();
        }
        unRegisterEventBus();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (callback != null) {
            callback.onCloseRoomClick();
        }
    }




    @Override
    public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
        // Only the first picked photo is used; roomServerUrl is cleared so checkBgImg reports a
        // pending upload until the new one finishes.
        if (resultList != null && resultList.size() > 0) {
            roomServerUrl = null;
            roomLocationUrl = resultList.get(0).getPhotoPath();
            GlideUtil.displayDefaultImg(getContext(), roomLocationUrl, iv_room_bg);
            // Uploading starts right after picking, so by the time start is tapped the server URL
            // is often already set.
            uploadImg();
        }

    }

    @Override
    public void onHanlderFailure(int requestCode, String errorMsg) {

    }



    @Override
    public void onLocationResult(int result, String msg) {

        // Only result 0 is handled; the first successful address is shown and location is stopped,
        // since dfLocationState then blocks further updates.
        if (result == 0) {
            if (!dfLocationState) {
                dfLocationState = true;
                address = msg;
                lastAddress = address;
                tvAddress.setText(address);
                locationHelper.stopLocaiton();

            }
        } 

    }

    /**
     * Delivered on the main thread, so views and the callback can be used directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCreateRoomResp(CreateRoomResp rsp) {
        dialog.dismiss();
        if (rsp.isSuccess()) {
            if (callback != null) {
                // The share type is read when the response arrives, so it reflects the icon
                // selected at that moment.
                callback.onCreateRoomSuccess(rsp.getRoomInfo(), getShareType());
            }
        } else {
            if (rsp.getResultCode().equals("0018")) {
                //有敏感字
                showToast(getContext().getString(R.string.live_bad_word));
            } else {
                showToast(rsp.getResultMsg());
            }
        }
    }


    /**
     * Implemented by the host screen: camera toggling, closing without a room, and the created
     * room plus the chosen share type.
     */
    public interface OnCreateRoomCallback {
        void onCameraClick();

        void onCloseRoomClick();

        void onCreateRoomSuccess(RoomInfo info, int shareType);
    }


}
