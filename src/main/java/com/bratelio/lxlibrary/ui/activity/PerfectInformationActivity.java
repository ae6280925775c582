/*
 * Profile editing screen. It fills the form from a UserIndfoBean passed in the intent, lets the
 * user pick sex, a birthday and an avatar, and keeps the nickname within 20 GBK bytes as it is
 * typed. Tapping finish shows a progress dialog, validates in change(), and hands the fields to
 * PerfectInformationPresenter on a new thread. The presenter answers through complete(), which
 * dismisses the dialog and either finishes with the edited data or shows an error. The avatar view
 * sits in a static field shared across instances, and onDestroy clears it only when it belongs to
 * this activity.
 */
package com.bratelio.lxlibrary.ui.activity;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.text.format.Time;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bratelio.lxlibrary.R;
import com.bratelio.lxlibrary.bean.personal.UserIndfoBean;
import com.bratelio.lxlibrary.common.utils.ButtonUtils;
import com.bratelio.lxlibrary.common.utils.CommonUtils;
import com.bratelio.lxlibrary.common.utils.StringUtils;
import com.bratelio.lxlibrary.presenter.PerfectInformationPresenter;
import com.bratelio.lxlibrary.ui.base.BaseActivity;
import com.bratelio.lxlibrary.view.IPerfectInformationView;

import java.io.UnsupportedEncodingException;
import java.util.Date;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class PerfectInformationActivity extends BaseActivity implements TextWatcher, IPerfectInformationView {

    public static ImageView head_pic_net;
    private EditText nickname_et;
    private TextView birthday;
    private EditText signature_et;
    private ImageView check_man;
    private ImageView check_woman;
    private ImageView back;
    private RelativeLayout birthday_rl;

    private TextView over;
    /**
     * Sex code sent with the profile: "1" when the man option is checked and "0" for woman. The
     * default matches the man tick set in initView.
     */
    private String sexchoise = "1";
    /**
     * Local path of a newly chosen avatar, set only by onActivityResult. It stays null if no
     * picture was picked and is passed to the presenter as is.
     */
    private String mImageHeadpath;

    private PerfectInformationPresenter mPersenter = new PerfectInformationPresenter(this);
    private UserIndfoBean mUserIndfo;
    /**
     * Result intent built by change() and returned by complete() on success. It carries the text
     * fields and sex but not the avatar path.
     */
    private Intent mIntent;
    private TextView tv_sex;
    private TextView tv_sex2;
    private ProgressDialog mDialog;

    @Override
    public int getLayoutId() {
        return R.layout.lx_sdk_activity_fill_data;
    }

    @Override
    public void initView() {
        this.over = (TextView) this.getViewById(R.id.over);
        this.head_pic_net = (ImageView) this.getViewById(R.id.head_iv_net);
        this.nickname_et = (EditText) this.getViewById(R.id.nickname_et);
        this.birthday = (TextView) this.getViewById(R.id.birthday);
        this.back = (ImageView) this.getViewById(R.id.back);
        this.birthday_rl = (RelativeLayout) this.getViewById(R.id.birthday_rl);

        this.signature_et = (EditText) this.getViewById(R.id.signature_et);
        this.check_man = (ImageView) this.getViewById(R.id.sex_man);
        this.tv_sex = (TextView) this.getViewById(R.id.tv_sex);
        this.tv_sex2 = (TextView) this.getViewById(R.id.tv_sex2);
        this.check_woman = (ImageView) this.getViewById(R.id.sex_woman);
        // The man option starts ticked, to agree with the default sexchoise of "1".
        check_man.setImageResource(R.mipmap.lx_sdk_gou);
    }

    @Override
    public void setListener() {
        this.over.setOnClickListener(this);
        this.head_pic_net.setOnClickListener(this);
        this.head_pic_net.setVisibility(View.VISIBLE);
        this.nickname_et.addTextChangedListener(this);
        this.check_man.setOnClickListener(this);
        this.check_woman.setOnClickListener(this);
        this.birthday_rl.setOnClickListener(this);
        this.back.setOnClickListener(this);

        // The extra may be absent; the form then keeps its defaults and nothing below touches the
        // bean.
        mUserIndfo = (UserIndfoBean) getIntent().getSerializableExtra("UserIndfoBean");
        // A remote avatar is loaded and cropped to a circle only when the bean has a non-empty
        // URL. The default image serves as the placeholder and as the fallback on load error.
        if (mUserIndfo != null && !StringUtils.stringEmpty(mUserIndfo.getHeadImageUrl())) {
            //加载头像图片
            if (!StringUtils.stringEmpty(mUserIndfo.getHeadImageUrl())) {
                Glide.with(this).load(mUserIndfo.getHeadImageUrl()).bitmapTransform(new CropCircleTransformation(this)).placeholder(R.mipmap.lx_sdk_mrtx).error(R.mipmap.lx_sdk_mrtx).into(PerfectInformationActivity.head_pic_net);
            } else {
                Glide.with(this).load(Integer.valueOf(R.mipmap.lx_sdk_mrtx)).bitmapTransform(new CropCircleTransformation(this)).into(PerfectInformationActivity.head_pic_net);
            }
        }

        if (mUserIndfo != null) {
            // trim() here and equals() below need the bean's nickname and sex to be non-null
            // whenever the bean itself is present.
            nickname_et.setText(mUserIndfo.getNickname().trim());
            // Puts the cursor after the prefilled nickname.
            nickname_et.setSelection(nickname_et.getText().length());
            signature_et.setText(mUserIndfo.getSignature());
            birthday.setText(mUserIndfo.getBirthday());
            sexchoise = mUserIndfo.getSex();
            // Any sex value other than "1" shows the woman option as checked.
            if (sexchoise.equals("1")) {
                check_woman.setImageResource(R.mipmap.lx_sdk_weixuan);
                check_man.setImageResource(R.mipmap.lx_sdk_gou);
                tv_sex.setTextColor(getResources().getColor(R.color.app_homepage));
                tv_sex2.setTextColor(getResources().getColor(R.color.baselexiu_text));
            } else {
                check_woman.setImageResource(R.mipmap.lx_sdk_gou);
                check_man.setImageResource(R.mipmap.lx_sdk_weixuan);
                tv_sex2.setTextColor(getResources().getColor(R.color.app_homepage));
                tv_sex.setTextColor(getResources().getColor(R.color.baselexiu_text));
            }
        }
        // The dialog has to exist before onClick, change or complete call show or dismiss on it.
        initDialog();
    }

    @Override
    public void complete(Boolean isThere, String message) {
        mDialog.dismiss();
        if (isThere == null) {
            Toast.makeText(PerfectInformationActivity.this, "提交失败", Toast.LENGTH_LONG).show();
        } else if (isThere) {
            // Result code 1 with the intent prepared by change() lets the caller read back the
            // submitted fields.
            setResult(1, mIntent);
            Toast.makeText(PerfectInformationActivity.this, "修改资料成功", Toast.LENGTH_LONG).show();
            PerfectInformationActivity.this.finish();
        } else {
            Toast.makeText(PerfectInformationActivity.this, message, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Keeps the nickname within 20 GBK bytes by dropping characters from the end of the new
     * insertion only. Example: 9 Chinese characters (18 bytes) plus "abc" pasted at start 9, count
     * 3, gives 21 bytes. counter 2 gives 20 bytes, so the text becomes the 9 characters plus "ab"
     * and the cursor goes to 11.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s != null) {
            if (count > 0) {
                try {
                    // 保留的新插入文字长度
                    int counter = count;
                    String newStr;
                    while (true) {
                        // Rebuilds the text from everything before the insertion, the first
                        // counter inserted characters, and everything after the insertion.
                        newStr = s.toString().substring(0, counter + start)
                                + s.toString().substring(start + count);
                        // GBK编码字节长度不超过20时跳出循环
                        if (newStr.getBytes("GBK").length <= 20) {
                            break;
                        }
                        // 少保留一个新插入字符
                        counter--;
                        // Stops once even dropping every inserted character has been tried; newStr
                        // then holds the text without the insertion.
                        if (counter < 0) {
                            break;
                        }
                    }
                    // setText fires this listener again. When the shortened text fits, the new
                    // call finds newStr equal to s and changes nothing, so the nesting ends after
                    // one level.
                    if (!newStr.equals(s.toString())) {
                        // 设置截断后的字符串
                        nickname_et.setText(newStr);
                        // 光标放到保留的新插入文字之后
                        nickname_et.setSelection(counter + start);
                    }
                    return;
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

        }

    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.over) {//完成
            // Taps that ButtonUtils reports as a fast double click are ignored. The dialog is
            // shown first, and change() dismisses it on any validation failure.
            if (!ButtonUtils.isFastDoubleClick(R.id.over)) {
                mDialog.show();
                change();
            }
        } else if (id == R.id.head_iv_net) {//选择头像

            // Request code 12. onActivityResult looks for 12 in the result code, not in this
            // request code.
            Intent intent = new Intent(this, PortraitActivity.class);
            startActivityForResult(intent, 12);

        } else if (id == R.id.back) {//返回按钮
            PerfectInformationActivity.this.finish();
        } else if (id == R.id.sex_man) {
            check_woman.setImageResource(R.mipmap.lx_sdk_weixuan);
            check_man.setImageResource(R.mipmap.lx_sdk_gou);
            tv_sex.setTextColor(getResources().getColor(R.color.app_homepage));
            tv_sex2.setTextColor(getResources().getColor(R.color.baselexiu_text));
            sexchoise = "1";
        } else if (id == R.id.sex_woman) {
            check_woman.setImageResource(R.mipmap.lx_sdk_gou);
            check_man.setImageResource(R.mipmap.lx_sdk_weixuan);
            tv_sex2.setTextColor(getResources().getColor(R.color.app_homepage));
            tv_sex.setTextColor(getResources().getColor(R.color.baselexiu_text));
            sexchoise = "0";
        } else if (id == R.id.birthday_rl) {
            // The picker opens at 1 January 2000 (month 0 is January) and cannot go past the
            // current time.
            DatePickerDialog dialog = new DatePickerDialog(PerfectInformationActivity.this, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    Time time = new Time();
                    // Time.set takes day, month, year with a zero-based month. Picking 3 June 1995
                    // arrives as (1995, 5, 3) and is shown as "1995-06-03".
                    time.set(dayOfMonth, monthOfYear, year);
                    long ld = time.toMillis(true);
                    CharSequence charSequence = DateFormat.format("yyyy-MM-dd", ld);
                    birthday.setText(charSequence.toString());
                }
            }, 2000, 0, 1);
            dialog.getDatePicker().setMaxDate(new Date().getTime());
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 12 is handled; data must then be non-null and carry the chosen image
        // path under "path".
        if (12 == resultCode) {
            //选择头像返回的路径
            mImageHeadpath = data.getStringExtra("path");
            if (!TextUtils.isEmpty(mImageHeadpath)) {
                Glide.with(this).load(mImageHeadpath).bitmapTransform(new CropCircleTransformation(this)).into(head_pic_net);
            }
        }
    }

    /**
     * Checks the network, then a non-empty trimmed nickname, then no emoji in nickname or
     * signature, and dismisses the dialog on the first failure. The signature is not trimmed and
     * may be empty.
     */
    public void change() {
        final String nickname = nickname_et.getText().toString().trim();
        final String birthDate = birthday.getText().toString().trim();
        final String signature = signature_et.getText().toString();
        final String sex = sexchoise;
        if (!CommonUtils.isNetWorkConnected(PerfectInformationActivity.this)) {
            Toast.makeText(PerfectInformationActivity.this, R.string.lx_sdk_network_isnot_available, Toast.LENGTH_SHORT).show();
            mDialog.dismiss();
        } else if (nickname.equals("")) {
            Toast.makeText(PerfectInformationActivity.this, "请输入昵称", Toast.LENGTH_SHORT).show();
            mDialog.dismiss();
        } else if (containsEmoji(nickname) || containsEmoji(signature)) {

            Toast.makeText(PerfectInformationActivity.this, "昵称不能包含表情", Toast.LENGTH_SHORT).show();
            mDialog.dismiss();

        } else {
            // The presenter call runs off the UI thread, with three empty strings ahead of the
            // form values, and its answer comes back through complete().
            new Thread() { //子线程调用接口
                @Override
                public void run() {
                    super.run();
                    mPersenter.cpmplete("", "", "", sex, nickname, birthDate, signature, mImageHeadpath, getContext());
                }
            }.start();

            // The result bean holds the same values sent to the presenter, so the caller sees what
            // was submitted.
            UserIndfoBean userIndfoBean = new UserIndfoBean();
            userIndfoBean.setNickname(nickname);
            userIndfoBean.setBirthday(birthDate);
            userIndfoBean.setSignature(signature);
            userIndfoBean.setSex(sex);
            Bundle bundle = new Bundle();
            bundle.putSerializable("UserIndfoBean", userIndfoBean);
            mIntent = new Intent();
            mIntent.putExtras(bundle);
        }

    }

    // 验证是否包含emoji
    public static boolean containsEmoji(String source) {
        // Returns true as soon as one char falls outside the ranges isEmojiCharacter accepts. An
        // emoji such as U+1F600 is stored as two surrogate chars in 0xD800 to 0xDFFF, outside
        // those ranges, so any text holding it yields true. "abc" and an empty string yield false.
        int len = source.length();
        boolean isEmoji = false;
        for (int i = 0; i < len; i++) {
            char hs = source.charAt(i);
            if (!isEmojiCharacter(hs)) {
                isEmoji = true;
                break;
            }
        }
        return isEmoji;
    }

    /**
     * True for chars 0x0, tab, line feed, carriage return, and chars in the listed ranges.
     * Surrogate halves 0xD800 to 0xDFFF fall in no range and return false.
     */
    private static boolean isEmojiCharacter(char codePoint) {
        return (codePoint == 0x0)
                || (codePoint == 0x9)
                || (codePoint == 0xA)
                || (codePoint == 0xD)
                || ((codePoint >= 0x20) && (codePoint <= 0xD7FF))
                || ((codePoint >= 0xE000) && (codePoint <= 0xFFFD))
                || ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF));
    }

    public void initDialog() {
        // Built once per activity and shared by the show and dismiss calls in onClick, change and
        // complete.
        mDialog = new ProgressDialog(this);
        mDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mDialog.setMessage("正在提交...");
        mDialog.setCancelable(true);//设置进度条是否可以按退回键取消
    }

    @Override
    protected void onDestroy() {
        // head_pic_net is static, so it outlives this activity. It is cleared only when the view
        // was made with this activity as its context, which leaves a newer instance's view in
        // place.
        if (head_pic_net != null && head_pic_net.getContext() == this) {
            head_pic_net = null;
        }
        super.onDestroy();
    }
}
