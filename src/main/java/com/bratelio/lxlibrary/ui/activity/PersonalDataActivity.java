/*
 * Shows one user's profile. setListener reads the target id from the launching intent's "userID"
 * extra and asks PersonalDataPresenter for the data. The presenter answers through
 * getPersonalData, which stores the first record and fills the views in initData. The share screen
 * and the edit screen both take their data from that stored record, so both depend on a successful
 * load. A "more" button opens PullBlackActivity for the shown id and is hidden when that id is the
 * signed-in user's own, and a result code of 1 from a started screen reloads the profile.
 */
package com.bratelio.lxlibrary.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bratelio.lxlibrary.R;
import com.bratelio.lxlibrary.bean.base.ShareBean;
import com.bratelio.lxlibrary.bean.personal.UserIndfoBean;
import com.bratelio.lxlibrary.common.constant.CommonalityBL;
import com.bratelio.lxlibrary.common.utils.LeXiuUserManger;
import com.bratelio.lxlibrary.common.utils.StringUtils;
import com.bratelio.lxlibrary.presenter.PersonalDataPresenter;
import com.bratelio.lxlibrary.ui.activity.lexiu.LeXiuShareTransmitActivity;
import com.bratelio.lxlibrary.ui.base.BaseActivity;
import com.bratelio.lxlibrary.view.IPersinaLDataView;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * 用户信息页面
 */
public class PersonalDataActivity extends BaseActivity implements IPersinaLDataView {

    private TextView mTv_userinfo_name;
    private ImageView mIv_head_img;
    private TextView mTv_userinfo_signature;
    private TextView mTv_userinfo_id;
    private TextView mTv_userinfo_sex;
    private ImageView iv_sex;
    private TextView mTv_userinfo_age;
    private ImageView mIv_head_lev;
    /**
     * Built when the field is initialized, with this activity as its view, so load results come
     * back to getPersonalData.
     */
    private PersonalDataPresenter mPersenter = new PersonalDataPresenter(this);
    /**
     * First record of the last successful load. It stays null until then, and sharing and editing
     * both read it.
     */
    private UserIndfoBean mUserIndfo;
    private String mSelfId;//自己的id
    /**
     * Id of the profile being shown, taken from the intent in setListener; it is null when the
     * extra is missing.
     */
    private String mUserId;

    @Override
    public int getLayoutId() {
        return R.layout.lx_sdk_activity_personage_datum;
    }

    @Override
    public void initView() {
        mTv_userinfo_sex = (TextView) findViewById(R.id.tv_userinfo_sex);
        mTv_userinfo_age = (TextView) findViewById(R.id.tv_userinfo_age);
        mTv_userinfo_name = (TextView) findViewById(R.id.tv_userinfo_name);
        mIv_head_img = (ImageView) findViewById(R.id.iv_head_img);
        mTv_userinfo_signature = (TextView) findViewById(R.id.tv_userinfo_signature);
        mTv_userinfo_id = (TextView) findViewById(R.id.tv_userinfo_id);
        mIv_head_lev = (ImageView) findViewById(R.id.iv_head_lev);
        iv_sex = getViewById(R.id.iv_sex);
        // Read here so setListener can compare it with the shown id, which means setListener needs
        // initView to have run first.
        mSelfId = LeXiuUserManger.getInstance().getUserID(getContext());
    }

    /**
     * 获取userinfo
     */
    private void getData() {
        mPersenter.getPersonalData(mUserId);
    }

    @Override
    public void setListener() {
        // The id is also written into the id text view, and later code reads it back from there as
        // the shown id for sharing and for PullBlackActivity.
        mUserId = getIntent().getStringExtra("userID");
        mTv_userinfo_id.setText(mUserId);

        // The "more" button is hidden only on one's own profile. A null id keeps it visible,
        // because equals is only called after the null check.
        if(mUserId!=null&&mUserId.equals(mSelfId)){
            findViewById(R.id.iv_down).setVisibility(View.GONE);
        }else{
            findViewById(R.id.iv_down).setVisibility(View.VISIBLE);
        }

        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.iv_down).setOnClickListener(this);
        // Loading starts only here, after the views have been found, because the reply writes into
        // them.
        getData();
    }

    @Override
    public void getPersonalData(String result, String json, List<UserIndfoBean> data) {
        // A null or empty list leaves mUserIndfo and the views unchanged, so a failed load keeps
        // whatever was shown before.
        if (data != null && data.size() > 0) {
            mUserIndfo = data.get(0);
            initData();
        }
    }

    private void initData() {
        if (mUserIndfo == null) return;
        // Each text is set only when its field is non-null, so a missing field keeps the layout's
        // default text.
        if (mUserIndfo.getAge() != null) {
            mTv_userinfo_age.setText(mUserIndfo.getAge());
        }
        if (mUserIndfo.getNickname() != null) {
            mTv_userinfo_name.setText(mUserIndfo.getNickname());
        }
        if (mUserIndfo.getSignature() != null) {
            mTv_userinfo_signature.setText(mUserIndfo.getSignature());
        }

        // Example: sex "1" or "男" shows the male text and icon, while "2" or any other non-empty
        // value shows the female ones. An empty value leaves both untouched.
        if (!StringUtils.stringEmpty(mUserIndfo.getSex())){
            if (mUserIndfo.getSex().equals("1")||mUserIndfo.getSex().equals("男")) {
                mTv_userinfo_sex.setText("男");
                iv_sex.setImageResource(R.mipmap.lx_sdk_boy);
            }else{
                mTv_userinfo_sex.setText("女");
                iv_sex.setImageResource(R.mipmap.lx_sdk_girl);
            }
        }

        if (!StringUtils.stringEmpty(mUserIndfo.getRank())) {
            // CommonalityBL.setHeadRank decides which badge the rank shows.
            CommonalityBL.setHeadRank(mUserIndfo.getRank(), mIv_head_lev);
        }
        if (mUserIndfo.getHeadImageUrl() != null) {
            // The avatar is cropped to a circle, and the default avatar image is shown while
            // loading and when loading fails.
            Glide.with(this).load(mUserIndfo.getHeadImageUrl()).bitmapTransform(new CropCircleTransformation(this)).placeholder(R.mipmap.lx_sdk_mrtx).error(R.mipmap.lx_sdk_mrtx).into(mIv_head_img);
        } else {
            Glide.with(this).load(mUserIndfo.getHeadImageUrl()).bitmapTransform(new CropCircleTransformation(this)).placeholder(R.mipmap.lx_sdk_mrtx).error(R.mipmap.lx_sdk_mrtx).into(mIv_head_img);
        }

    }

    /**
     * 分享后的界面
     */
    public void toShareTransmit(String videoId) {
        // Builds the share payload for this profile. Without a loaded profile only an error toast
        // appears and nothing is launched.
        Intent toShareTransmit = new Intent(PersonalDataActivity.this, LeXiuShareTransmitActivity.class);
        ShareBean mShareBean = new ShareBean();
        if (mUserIndfo != null) {
            mShareBean.setTitle("分享了" + mUserIndfo.getNickname() + "的乐摇主页，快来围观噢！");
            mShareBean.setDesc(mUserIndfo.getSignature() == null ? "  " : mUserIndfo.getSignature());
            mShareBean.setImgUrl("");
            // The link is set only when the shown id is non-empty and the signed-in user's data
            // has a share URL; it is that URL plus "?userID=" plus the id. Otherwise the ShareBean
            // carries no URL.
            if (!StringUtils.stringEmpty(mTv_userinfo_id.getText().toString()) && LeXiuUserManger.getInstance().getUserData(this) != null && !TextUtils.isEmpty(LeXiuUserManger.getInstance().getUserData(this).getShareUrl())) {
                mShareBean.setUrl(LeXiuUserManger.getInstance().getUserData(this).getShareUrl() + "?userID=" + mTv_userinfo_id.getText().toString());
            }
            Bundle bundle = new Bundle();
            // videoId is null when called from the share click, and the target screen reads these
            // extras by key, with "PERSON" as the type.
            bundle.putString("Share_videoId", videoId);
            bundle.putString("Type", "PERSON");
            bundle.putSerializable("ShareBean", mShareBean);
            toShareTransmit.putExtras(bundle);
            startActivity(toShareTransmit);
        } else {
            Toast.makeText(PersonalDataActivity.this, "用户信息错误...", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {//返回
            finish();
        } else if (id == R.id.iv_userinfo_share) {//分享
            toShareTransmit(null);
        } else if (id == R.id.iv_down) {//更多
            Intent down = new Intent(PersonalDataActivity.this, PullBlackActivity.class);
            // Passes the id read back from the text view, which setListener filled from the
            // intent.
            down.putExtra("userId", mTv_userinfo_id.getText().toString());
            startActivity(down);
        } else if (id == R.id.ll_userinfo_edit) {//编辑资料
            Intent perfect = new Intent(PersonalDataActivity.this, PerfectInformationActivity.class);
            // "change" mode plus the loaded record lets the edit screen start from the current
            // values, and it is started with request code 1.
            perfect.putExtra("MODEL", "change");
            Bundle mBundle = new Bundle();
            mBundle.putSerializable("UserIndfoBean", mUserIndfo);
            perfect.putExtras(mBundle);
            startActivityForResult(perfect, 1);
            overridePendingTransition(R.anim.lx_sdk_activity_right_to_left, R.anim.lx_sdk_fade_out);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the result code is checked, so any screen that returns result 1 triggers a reload
        // of the profile.
        switch (resultCode) {
            case 1:
                getData();
                break;
        }
    }
}
