/*
 * Shows the signed-in user's profile rows and lets each field be changed. loadData takes the
 * cached login and detail objects, fills the rows and builds the birthday picker. Row taps open
 * the avatar chooser, an EditInfoFragment for nickname or signature (answered in
 * onFragmentResult), the birthday picker, the sex dialog or the address screen. Each change writes
 * into userDetails and calls Utils.updateUserInfo with only that field's slot filled. An event of
 * type 111 carrying a UserDetailsInfo repaints the avatar, sex, nickname and birthday rows. A back
 * press closes an open birthday picker first.
 */
package com.melnoro.leyaogo.ui.fragment.me.userinfo;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldavio.commonrow.CommonCircleRightListRow;
import com.taldavio.commonrow.CommonListRow;
import com.taldavio.pickerview.TimePickerView;
import com.taldavio.utils.CheckUtils;
import com.taldavio.utils.DateUtils;
import com.taldavio.utils.EventManager;
import com.taldavio.utils.StringUtils;
import com.taldavio.utils.ThreadPool;
import com.luck.picture.lib.model.FunctionConfig;
import com.luck.picture.lib.model.PictureConfig;
import com.yalantis.ucrop.entity.LocalMedia;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.http.api.AccountApi;
import com.melnoro.leyaogo.http.callback.UploadMultiFileCallback;
import com.melnoro.leyaogo.model.response.UploadFileResponse;
import com.melnoro.leyaogo.model.response.UserLoginInfo;
import com.melnoro.leyaogo.model.response.me.UserDetailsInfo;
import com.melnoro.leyaogo.ui.fragment.address.ReceiveAddressFragment;
import com.melnoro.leyaogo.ui.fragment.base.BaseFragment;
import com.melnoro.leyaogo.utils.ImageUtils;
import com.melnoro.leyaogo.utils.Utils;
import com.melnoro.leyaogo.utils.XToastUtils;
import com.melnoro.leyaogo.view.dialog.AvatarSelectDialog;

import java.io.File;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class UserInfoFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.row_avatar)
    CommonCircleRightListRow mRowAvatar;
    @BindView(R.id.row_receiveName)
    CommonListRow mRowReceiveName;
    @BindView(R.id.row_sign)
    CommonListRow mRowSign;
    @BindView(R.id.row_sex)        //性别
            CommonListRow mRowSex;
    @BindView(R.id.row_birth)
    CommonListRow mRowBirth;
    @BindView(R.id.row_my_address)
    CommonListRow mRowMyAddress;
    @BindView(R.id.row_real_name_authentication)
    CommonListRow mRealNameAuthentication;
    private TimePickerView birthPicker;
    private UserDetailsInfo userDetails;
    private UserLoginInfo loginInfo;
    /**
     * nickname and signature hold the current values, so the edit screen opens with them and
     * onFragmentResult keeps them in step.
     */
    private String nickname, signature, birthday, address, sexText;
    public String realNameStatus;
    /**
     * Put into the avatar dialog's arguments; no shown code assigns it, so it is 0 unless set from
     * outside.
     */
    public int selectType;

    public static UserInfoFragment newInstance() {
        return new UserInfoFragment();
    }

    @Override
    protected void initViews() {
        setToolbarTitle(getString(R.string.user_info));
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        loginInfo = Utils.getUserLoginInfo();
        userDetails = Utils.getUserDetailsInfo();
        bindUserInfo();
        initBirthPicker();
    }

    private void bindUserInfo() {
        // The stored picture value goes through toFullImageUrl before loading, the same conversion
        // the type-111 event uses.
        ImageUtils.loadAvatar(Utils.toFullImageUrl(userDetails.getUserPic()), mRowAvatar.getImageRightIcon());
        // Every text is defaulted to "" when empty, so the rows never show null.
        nickname = StringUtils.defaultIfEmpty(userDetails.getNickName(), "");
        signature = StringUtils.defaultIfEmpty("每天进步一点点...", "");
        sexText = StringUtils.defaultIfEmpty(Utils.getGenderName(userDetails.getSex()), "");
        birthday = StringUtils.defaultIfEmpty(userDetails.getBirthday(), "");
        address = StringUtils.defaultIfEmpty("", "");
        realNameStatus = StringUtils.defaultIfEmpty("去认证", "");
        mRowSex.setStatusText(sexText);
        mRowSex.setStatusTextColor(getResources().getColor(R.color.color_666666));
        mRowReceiveName.setStatusText(nickname);
        mRowReceiveName.setStatusTextColor(getResources().getColor(R.color.color_666666));
        mRowSign.setStatusText(signature);
        mRowSign.setStatusTextColor(getResources().getColor(R.color.color_666666));
        mRowBirth.setStatusText(birthday);
        mRowBirth.setStatusTextColor(getResources().getColor(R.color.color_666666));
        mRowMyAddress.setStatusText(address);
        mRealNameAuthentication.setStatusText(realNameStatus);
        mRealNameAuthentication.setStatusTextColor(getResources().getColor(R.color.color_666666));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user;
    }

    @OnClick({R.id.row_avatar,
            R.id.row_receiveName,
            R.id.row_sign,
            R.id.row_birth,
            R.id.row_sex,
            R.id.row_my_address,
            R.id.row_real_name_authentication
    })
    @Override
    public void onClick(View v) {

        // The request codes 1000 and 2000 are not checked on return; onFragmentResult tells the
        // two edits apart by the result code, which EditInfoFragment sets to its type (0 or 1).
        switch (v.getId()) {
            case R.id.row_avatar://更换头像
                showAvatarPicker(resultList -> handleSelectedAvatar(resultList));
                break;
            case R.id.row_receiveName://昵称
                startForResult(EditInfoFragment.newInstance(0, nickname), 1000);
                break;
            case R.id.row_sign://个性签名
                startForResult(EditInfoFragment.newInstance(1, signature), 2000);
                break;
            case R.id.row_birth://生日
                // birthPicker is built in loadData, so the null check covers a tap before that has
                // run.
                if (birthPicker != null) {
                    birthPicker.show();
                }
                break;
            case R.id.row_sex://性别
                showSexDialog();
                break;
            case R.id.row_my_address://收货地址
                start(ReceiveAddressFragment.newInstance(false));
                break;
        }
    }

    /**
     * Only the first selected item is read, and its compressed path must be non-blank to upload.
     */
    private void handleSelectedAvatar(List<LocalMedia> selectedAvatar) {
        if (CheckUtils.isBlank(selectedAvatar.get(0).getCompressPath())) {
            XToastUtils.showToast("图片获取失败");
        } else {
            // The upload starts on the thread pool after a 300 ms delay rather than inside the
            // picker callback.
            ThreadPool.executeDelayed(() -> uploadAvatarFile(selectedAvatar), 300);
        }
    }

    private void uploadAvatarFile(List<LocalMedia> selectedAvatar) {
        AccountApi.uploadFiles(
                this.mActivity,
                new File(selectedAvatar.get(0).getCompressPath()),
                new UploadMultiFileCallback<UploadFileResponse>(
                        this.mActivity) {

                    @Override
                    public void onSuccess(UploadFileResponse response, Call call, Response resp) {
                        // The server's picture value replaces userPic in both cached objects, and
                        // loginInfo is saved before the remote update, so the local copy already
                        // holds the new picture.
                        String responsePicMD5 = response.getPicMD5();
                        userDetails.setUserPic(responsePicMD5);
                        loginInfo.setUserPic(responsePicMD5);
                        Utils.saveUserLoginInfo(loginInfo);
                        // Like the other callers, this fills only its own slot (the picture),
                        // passing null or -1 in the sex slot for the fields it leaves alone.
                        Utils.updateUserInfo(mActivity, userDetails, loginInfo.getUserId(), loginInfo.getTokenId(), loginInfo.getUserId(), null, -1, responsePicMD5, null, null);
                    }
                }
        );
    }

    public void showAvatarPicker(PictureConfig.OnResultCallback callback) {
        // The picture library is configured globally before the dialog opens, so either option
        // writes camera shots under this path and prefix.
        FunctionConfig config = new FunctionConfig();
        config.setOutputCameraPath("/LeYaoGo/pic");
        config.setFileNamePrefix("LeYao_");
        PictureConfig.init(config);
        AvatarSelectDialog avatarDialog = new AvatarSelectDialog();
        Bundle args = new Bundle();
        args.putInt("avatar_select", selectType);
        avatarDialog.setArguments(args);
        // Each option starts the camera or album with the same callback and closes the chooser.
        avatarDialog.setOnAvatarItemClickListener(new AvatarSelectDialog.OnAvatarItemClickListener() {
            @Override
            public void onTakePhoto() {
                PictureConfig.getInstance().startOpenCamera(mActivity, callback);
                avatarDialog.dismiss();
            }

            @Override
            public void onPhotoAlbum() {
                PictureConfig.getInstance().openPhoto(mActivity, callback);
                avatarDialog.dismiss();
            }
        });
        avatarDialog.show(getFragmentManager(), "AvatarSelectDialog");
    }

    public void showSexDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setView(R.layout.dialog_select_sex);
        AlertDialog dialog = builder.create();
        setDialogWindow(dialog);
        dialog.show();
        // The lookups come after show() because an AlertDialog builds its content view only when
        // shown; before that they would find nothing.
        TextView tvCancel = (TextView) dialog.findViewById(R.id.dialog_cancel);
        TextView tvSure = (TextView) dialog.findViewById(R.id.dialog_ok);
        RadioGroup sexGroup = (RadioGroup) dialog.findViewById(R.id.rg_sex_select);
        RadioButton rgMan = (RadioButton) dialog.findViewById(R.id.rb_man);
        RadioButton rgWoman = (RadioButton) dialog.findViewById(R.id.rb_woman);
        RadioButton rgSecret = (RadioButton) dialog.findViewById(R.id.rb_secret);
        // Only the styling reflects the current sex; no button is checked here, and a value
        // outside 0 to 2 leaves all three unstyled.
        switch (userDetails.getSex()) {
            case 0://男
                setSexTextStyle(rgWoman, rgSecret, rgMan);
                break;
            case 1://女
                setSexTextStyle(rgMan, rgSecret, rgWoman);
                break;
            case 2://保密
                setSexTextStyle(rgMan, rgWoman, rgSecret);
                break;
            default:
                break;
        }
        // Restyles so the checked button is the emphasised one, treating any id other than male or
        // female as secret.
        sexGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == rgMan.getId()) {
                    setSexTextStyle(rgWoman, rgSecret, rgMan);
                } else if (checkedId == rgWoman.getId()) {//女
                    setSexTextStyle(rgMan, rgSecret, rgWoman);
                } else {
                    setSexTextStyle(rgMan, rgWoman, rgSecret);
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing checked, sex stays as it was, but the update is still sent with
                // that value.
                if (sexGroup.getCheckedRadioButtonId() == rgMan.getId()) {
                    userDetails.setSex(0);
                } else if (sexGroup.getCheckedRadioButtonId() == rgWoman.getId()) {
                    userDetails.setSex(1);
                } else if (sexGroup.getCheckedRadioButtonId() == rgSecret.getId()) {
                    userDetails.setSex(2);
                }
                Utils.updateUserInfo(mActivity, userDetails, loginInfo.getUserId(), loginInfo.getTokenId(), loginInfo.getUserId(), null, userDetails.getSex(), null, null, null);
                dialog.dismiss();
            }
        });
    }

    /**
     * 改变性别按钮的样式：前两个为未选中样式，最后一个为选中样式
     */
    private void setSexTextStyle(RadioButton rgMan, RadioButton rgWoman, RadioButton rgSecret) {
        rgMan.setTextColor(getResources().getColor(R.color.color_999999));
        rgMan.setTextSize(13);
        rgWoman.setTextColor(getResources().getColor(R.color.color_999999));
        rgWoman.setTextSize(13);
        rgSecret.setTextColor(getResources().getColor(R.color.color_333333));
        rgSecret.setTextSize(15);
    }

    /**
     * getWindow is used after create(), and the dialog slides in at the bottom over a transparent
     * background.
     */
    private void setDialogWindow(AlertDialog dialog) {
        Window window = dialog.getWindow();
        // 设置显示动画
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setWindowAnimations(R.style.DialogAnimation);
    }

    @Override
    protected void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // A null bundle (for example, back without saving) changes nothing.
        if (data != null) {
            String content = data.getString("key_edit_user_info", "");
            switch (resultCode) {
                case 0:
                    nickname = content;
                    userDetails.setNickName(content);
                    // Only the nickname is pushed to the server; its row text is not set here, and
                    // it changes when a type-111 event arrives.
                    Utils.updateUserInfo(mActivity, userDetails, loginInfo.getUserId(), loginInfo.getTokenId(), loginInfo.getUserId(), null, -1, null, null, content);
                    break;
                case 1:
                    signature = content;
                    // The signature change stays local: the row and field update, but no server
                    // call is made.
                    mRowSign.setStatusText(content);
                    break;
            }
        }
    }

    private void initBirthPicker() {
        birthPicker = new TimePickerView(mActivity, TimePickerView.Type.YEAR_MONTH_DAY);
        // Years run from 1930 to the current year, and the wheel starts at today and does not
        // wrap.
        birthPicker.setRange(1930, StringUtils.getCurrentYear());
        birthPicker.setTime(new Date());
        birthPicker.setCyclic(false);
        birthPicker.setCancelable(true);
        birthPicker.setTitle("选择日期");
        birthPicker.setTitleTextStyle(15.0F, getResources().getColor(R.color.color_333333));
        birthPicker.setSubmitTextStyle(15.0F, getResources().getColor(R.color.color_333333));
        birthPicker.setCancelTextStyle(15.0F, getResources().getColor(R.color.color_333333));
        birthPicker.setWheelStyle(1.1f, getResources().getColor(R.color.transparent), getResources().getColor(R.color.color_333333), getResources().getColor(R.color.color_999999), 9, 13);
        birthPicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // The picked date becomes a four-digit year, two-digit month and two-digit day
                // joined by dashes, and that string goes into the birthday slot.
                birthday = DateUtils.formatDate(date, "yyyy-MM-dd");
                userDetails.setBirthday(birthday);
                Utils.updateUserInfo(mActivity, userDetails, loginInfo.getUserId(), loginInfo.getTokenId(), loginInfo.getUserId(), birthday, -1, null, null, null);
            }
        });
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    protected void onEventReceived(EventManager eventManager) {
        super.onEventReceived(eventManager);
        // Type 111 must carry a UserDetailsInfo; the signature and address rows are not refreshed
        // from it.
        switch (eventManager.getType()) {
            case 111:
                UserDetailsInfo userDetailsInfo = (UserDetailsInfo) eventManager.getData();
                ImageUtils.loadAvatar(Utils.toFullImageUrl(userDetailsInfo.getUserPic()), mRowAvatar.getImageRightIcon());
                // A sex value outside 0 to 2 leaves the row text unchanged.
                if (userDetailsInfo.getSex() == 0) {
                    mRowSex.setStatusText("男");
                } else if (userDetailsInfo.getSex() == 1) {
                    mRowSex.setStatusText("女");
                } else if (userDetailsInfo.getSex() == 2) {
                    mRowSex.setStatusText("保密");
                }
                mRowReceiveName.setStatusText(userDetailsInfo.getNickName());
                mRowBirth.setStatusText(userDetailsInfo.getBirthday());
                break;
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        // Returning true consumes the back press so only the picker closes; otherwise the
        // fragment's default back handling runs.
        if (birthPicker != null && birthPicker.isShowing()) {
            birthPicker.dismiss();
            return true;
        }
        return false;
    }

    @Override
    public boolean isPageStatEnabled() {
        return true;
    }

    @Override
    public String getPageName() {
        return "PUserInfo";
    }
}
