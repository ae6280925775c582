/*
 * Six-character password entry: an edit text holds the input, and six image views show one image
 * per typed character. afterTextChanged strips spaces and cuts the input to six characters.
 * setTextValue then updates the images and, once six characters are present, calls the listener
 * and hides the keyboard.
 */
package com.melnoro.leyaogo.view.widgets;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.taldavio.convenientlog.CLog;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.utils.KeyboardUtils;

import java.util.List;

public class PasswordView extends FrameLayout {
    @BindView(R.id.et_null)
    public EditText mEditText;
    @BindViews({R.id.iv_password1, R.id.iv_password2, R.id.iv_password3, R.id.iv_password4, R.id.iv_password5, R.id.iv_password6})
    public List<ImageView> mIvList;

    public EditCompleteListener listener;

    public PasswordView(Context context) {
        this(context, null);
    }

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * 初始化View
     *
     * @param context
     */
    private void initView(Context context) {
        // Passing this as parent with attachToRoot false keeps the layout root's layout params,
        // and the explicit addView then attaches it.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_pass_word, this, false);
        // Binding must happen before the watcher is added, because the next lines use mEditText.
        ButterKnife.bind(this, view);
        addView(view);
        mEditText.addTextChangedListener(textWatcher);
    }

    private void setTextValue(String value) {
        // value must hold at most six characters, the size of mIvList, which afterTextChanged
        // ensures before calling here.
        int length = value.length();
        //隐藏超出长度的密码图标
        for (int i = length; i < mIvList.size(); i++) {
            mIvList.get(i).setVisibility(GONE);
        }
        //显示对应该的PasswordView
        for (int i = 0; i < length; i++) {
            mIvList.get(i).setVisibility(VISIBLE);
        }
        // Completion happens on the change that brings the length to exactly six, and the listener
        // receives the full text.
        if (length == 6) {
            CLog.logWithTag("dev", "回调");
            if (listener != null) {
                listener.onComplete(value);
            }
            KeyboardUtils.hideKeyboard(getContext(),mEditText);
        }
    }

    /**
     * 监听EditText的值改变
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            String text = mEditText.getText().toString();
            //禁止空格
            if (text.contains(" ")) {
                String s = text.replace(" ", "");
                mEditText.setText(s);
            } else if (mEditText.getText().toString().length() > 6) {
                // Example: pasting "1234567" is cut to "123456", and the re-entry then shows all
                // six images and completes.
                String s = text.substring(0, 6);
                mEditText.setText(s);
            } else {
                setTextValue(text);
            }
        }
    };

    /**
     * 设置回调接口
     *
     * @param listener
     */
    public void setEditCompleListener(EditCompleteListener listener) {
        this.listener = listener;
    }

    public interface EditCompleteListener {
        void onComplete(String edit);
    }

    /**
     * 清除内容
     */
    public void clear(){
        // Empty text runs the watcher, which hides all six images.
        mEditText.setText("");
    }
    public String getSecurityPassworde(){
        return mEditText.getText().toString();
    }
}
