/*
 * Collects a real-name verification form (name, ID card number, phone, SMS code and one photo) and
 * submits it. Picking a photo from the camera or gallery starts its upload at once; locationImg
 * keeps the local path and serverImg the returned URL. On submit the fields are checked in order.
 * If the upload has not finished, isActionSubmit makes the upload callback call submitUserAuth
 * again once the URL arrives. The server's answer comes back on the main thread through
 * onUserLiveAuthResp, which closes the progress dialog and finishes the screen on success, while a
 * Handler drives the 59-second countdown on the code button.
 */
package com.bratelio.leyaoxiu2.live.ui.room;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.bratelio.leyaoxiu2.R;
import com.bratelio.leyaoxiu2.config.ConfigFactory;
import com.bratelio.leyaoxiu2.live.UserManager;
import com.bratelio.leyaoxiu2.live.common.glide.GlideUtil;
import com.bratelio.leyaoxiu2.live.common.photo.PhotoInfo;
import com.bratelio.leyaoxiu2.live.common.utils.GsonUtil;
import com.bratelio.leyaoxiu2.live.common.utils.StringUtils;
import com.bratelio.leyaoxiu2.live.common.utils.ValidUtil;
import com.bratelio.leyaoxiu2.live.entity.CustomMenuInfo;
import com.bratelio.leyaoxiu2.live.logic.UserLogic;
import com.bratelio.leyaoxiu2.live.network.http.HttpListener;
import com.bratelio.leyaoxiu2.live.network.http.HttpReq;
import com.bratelio.leyaoxiu2.live.protocol.upload.UploadImage;
import com.bratelio.leyaoxiu2.live.protocol.user.UserLiveAuthResp;
import com.bratelio.leyaoxiu2.live.ui.base.BaseActivity;
import com.bratelio.leyaoxiu2.live.ui.dialog.CustomMenuDialog;
import com.bratelio.leyaoxiu2.live.ui.photo.ImageManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * LiveAuthActivity  实名认证界面
 */
public class LiveAuthActivity extends BaseActivity implements ImageManager.OnHanlderResultCallback {

    private EditText edt_name, edt_usercard, edt_phone, edt_code;

    private Button btn_code, btn_commit;

    private ImageView iv_add_pic;

    /**
     * Menu ids 1 and 2 map to camera and gallery in showChooseImageDialog.
     */
    private List<CustomMenuInfo> menuData = new ArrayList<>();

    private Handler handler = new Handler();

    /**
     * serverImg is cleared whenever a new photo is picked, so it only ever holds the current
     * photo's uploaded URL.
     */
    private String serverImg, locationImg;

    /**
     * Set while a submit waits on an upload, so the upload callback either finishes the submit or
     * reports the failure.
     */
    private boolean isActionSubmit = false;

    @Override
    public int getLayoutId() {
        return R.layout.zlb_sdk_activity_live_auth;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleBarTitle(getString(R.string.live_auth_title));
        setTitleBarBackListener();
        // Registered so that onUserLiveAuthResp receives the verification reply.
        registerEventBus();
        initView();
    }


    @Override
    public void initView() {
        super.initView();
        menuData.add(new CustomMenuInfo(1, getContext().getString(R.string.zlb_sdk_take_camera)));
        menuData.add(new CustomMenuInfo(2, getContext().getString(R.string.zlb_sdk_take_image)));

        edt_name = (EditText) findViewById(R.id.edt_name);
        edt_usercard = (EditText) findViewById(R.id.edt_usercard);
        edt_phone = (EditText) findViewById(R.id.edt_phone);
        edt_code = (EditText) findViewById(R.id.edt_code);
        btn_code = (Button) findViewById(R.id.btn_code);
        iv_add_pic = (ImageView) findViewById(R.id.iv_add_pic);
        btn_commit = (Button) findViewById(R.id.btn_commit);

        iv_add_pic.setOnClickListener(this);
        btn_commit.setOnClickListener(this);
        btn_code.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_add_pic) {
            showChooseImageDialog();
        } else if (v.getId() == R.id.btn_code) {
            getValidCode();
        } else if (v.getId() == R.id.btn_commit) {
            submitUserAuth();
        }
    }

    /**
     * 获取验证码
     */
    private void getValidCode() {
        String phone = edt_phone.getText().toString();
        if (StringUtils.isEmpty(phone)) {
            showToastShort("手机号不能为空");
        } else {
            UserLogic.getValidCodeReq(phone);
            // The button stays disabled until the countdown ends, so a new code cannot be
            // requested in the meantime.
            btn_code.setEnabled(false);
            startTime();
        }
    }

    /**
     * Seconds left on the code button's countdown; reset to 59 each time it starts.
     */
    private int maxTime = 59;

    private void startTime() {
        maxTime = 59;
        btn_code.setText(getString(R.string.live_auth_wait, maxTime));
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Example: the tap shows 59, each tick a second later lowers it by one, and at 0
                // the button is enabled again with the get-code text, about 59 seconds in all.
                maxTime--;
                btn_code.setText(getString(R.string.live_auth_wait, maxTime));
                if (maxTime > 0) {
                    handler.postDelayed(this, 1000);
                } else {
                    btn_code.setEnabled(true);
                    btn_code.setText(R.string.live_auth_get_code);
                }
            }
        }, 1000);
    }


    /**
     * 提交审核
     */
    private void submitUserAuth() {
        String name = edt_name.getText().toString();
        String userCard = edt_usercard.getText().toString();
        String phone = edt_phone.getText().toString();
        String code = edt_code.getText().toString();
        // Checks run in order (name, ID card, phone, code, photo) and the first failure stops the
        // submit; this method shows no message for the three ValidUtil checks.
        if (StringUtils.isEmpty(name)) {
            showToastShort(getString(R.string.live_name_no_empty));
        } else if (!ValidUtil.checkUserCode(getContext(), userCard)) {
        } else if (!ValidUtil.checkPhoneNumber(getContext(), phone)) {
        } else if (!ValidUtil.checkAuthCode(getContext(), code)) {
        } else if (StringUtils.isEmpty(locationImg)) {
            showToastShort(getString(R.string.live_img_no_empty));
        } else {
            // Dismissed in onUserLiveAuthResp, or by a failed upload.
            dialog.show();
            // Without an uploaded URL the upload is started again and submitUserAuth reruns from
            // its callback, so a photo whose background upload failed is retried here.
            if (StringUtils.isEmpty(serverImg)) {
                isActionSubmit = true;
                uploadImg();
            } else {
                UserLogic.userLiveAuthReq(UserManager.getInstance().getUserId(), name, userCard, phone, code, serverImg);
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserLiveAuthResp(UserLiveAuthResp resp) {
        // Dismissed for any reply; only success closes the screen, while a failure keeps the form
        // for another try.
        dialog.dismiss();
        if (resp.isSuccess()) {
            showToastShort("提交认证成功");
            finish();
        } else {
            showToastShort(resp.getResultMsg());
        }
    }


    /**
     * 选择图片弹出框
     */
    private void showChooseImageDialog() {
        // This local dialog shadows the field that submitUserAuth and the upload callback show and
        // dismiss.
        CustomMenuDialog dialog = new CustomMenuDialog(getContext(), menuData, new CustomMenuDialog.OnCustomMenuClickListener() {
            @Override
            public void onCustomMenuClick(int menuType) {
                // Both choices report the picked photo back to this activity through
                // onHanlderSuccess.
                if (menuType == 1) {
                    //照相
                    ImageManager.openCamera(getContext(), true, 1, LiveAuthActivity.this);
                } else if (menuType == 2) {
                    //图片库
                    ImageManager.openImageSelect(getContext(), 1, true, 1, LiveAuthActivity.this);
                }
            }
        });
        dialog.show();
    }


    /**
     * 上传图片
     */
    private void uploadImg() {
        Long timestamp = System.currentTimeMillis();
        // The path being uploaded, captured so that the callback can tell whether a newer photo
        // has replaced it.
        final String uploadPath = locationImg;
        HttpReq.uploadImag(ConfigFactory.getInstance().getUploadImageAddress(), locationImg, timestamp + "", new HttpListener() {
            @Override
            public void onResponse(String resultCode, String data, String resultMsg) {
                // Responses for a photo that has since been replaced are ignored.
                if (uploadPath != locationImg) {
                    return;
                }
                // "0000" marks success, and the JSON data is parsed into UploadImage for its file
                // URL.
                if (resultCode.equals("0000")) {
                    UploadImage info = GsonUtil.getInstance().fromJson(data, UploadImage.class);
                    if (info != null) {
                        serverImg = info.getFileUrl();
                        // A waiting submit is resumed; serverImg is now set, so submitUserAuth
                        // sends the request.
                        if (isActionSubmit) {
                            isActionSubmit = false;
                            submitUserAuth();
                        }
                    }
                } else if (isActionSubmit) {
                    isActionSubmit = false;
                    dialog.dismiss();
                    showToastShort(StringUtils.isEmpty(resultMsg) ? HttpReq.result_fail_des : resultMsg);
                }
            }
        });
    }


    @Override
    public void onHanlderSuccess(int requestCode, List<PhotoInfo> photoInfos) {
        // Only the first photo is used; a null or empty list changes nothing.
        if (photoInfos != null && photoInfos.size() > 0) {
            serverImg = null;
            locationImg = photoInfos.get(0).getPhotoPath();
            GlideUtil.displayDefaultImg(getContext(), locationImg, iv_add_pic);
            // A fresh upload is not tied to a submit until the user submits again.
            isActionSubmit = false;
            uploadImg();
        }
    }

    @Override
    public void onHanlderFailure(int requestCode, String errorMsg) {

    }

    @Override
    protected void onDestroy() {
        // Pending countdown ticks are removed so they do not update the button after the screen is
        // gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


}
