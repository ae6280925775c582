/*
 * EditText that shows one icon at the end side and acts on taps within it: in clear mode 0 the
 * icon toggles password visibility, in mode 1 it clears the text, and other modes do not show one
 * by themselves. initAttributes reads XML settings, sets the input type and installs a text
 * watcher and a focus listener; the watcher shows or hides the icon as text changes and, with
 * emoji filtering on, restores the earlier text when a change brings in emoji. The
 * setCompoundDrawables override records the end-side icon, which onTouchEvent uses to hit-test
 * each ACTION_UP.
 */
package com.melnoro.leyaogo.view.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.utils.XToastUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 具有清除、显示密码图标的EditText
 */
@SuppressWarnings("ALL")
public class AwesomeEditTextView extends AppCompatEditText {
    // 输入框内需要处理的图片
    private Drawable rightDrawable;
    /**
     * Always assigned together with rightDrawable, so both refer to the same icon; onTouchEvent
     * reads this one outside clear mode 0. Neither is reset when the icons are removed, which is
     * why onTouchEvent also checks the drawable currently shown.
     */
    private Drawable fallbackRightDrawable;
    private Rect touchBounds;
    private OnDrawableClickListener drawableClickListener;


    /**
     * 是否是密码可视状态
     */
    private boolean passwordVisible = false;

    // 两种布局的ui
    private boolean ltrLayout = true;

    // 需要处理的部分的图片颜色
    private int tintColor = 0;

    //=================== custom attrs start =========================
    // 显示密码
    private int visibilityIndicatorShow = R.drawable.show_pwd;
    // 隐藏密码
    private int visibilityIndicatorHide = R.drawable.hide_pwd;
    // 清除图标
    private int clearDrawable = R.drawable.clear_icon;
    // 使用默认的字体
    private boolean useDefaultTypeface;
    // 清除模式
    private int clearMode;
    // 是否始终显示图标
    private boolean alwaysShowIcon;
    // 输入模式 0-> 普通, 1-> 密码, 2-> 数字
    private int inputMode;
    // 是否过滤emoji
    private boolean filterEmoji;
    /**
     * Whole text captured before each change while emoji filtering is on; written back when the
     * change brings in an emoji.
     */
    private String savedText;
    private String currentText;
    // 正在撤销含emoji的输入
    private boolean revertingEmoji;
    // 光标位置
    private int savedSelectionEnd;
    // 聚焦
    private boolean focused;
    //=================== custom attrs end =========================

    //=================== init start ===============================

    // 初始化resource

    public AwesomeEditTextView(Context context) {
        super(context);
        // Without an attribute set the field defaults apply, which differ from the XML defaults:
        // clearMode stays 0 (password toggle) instead of 2, and useDefaultTypeface stays false, so
        // Typeface.DEFAULT is applied.
        initAttributes(null);
    }

    public AwesomeEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public AwesomeEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }


    private void initAttributes(AttributeSet set) {
        if (set != null) {
            // Attributes missing from the XML fall back to the three icon resources declared
            // above, useDefaultTypeface true, no tint, clearMode 2, alwaysShowIcon false and
            // inputMode 0.
            TypedArray array = getContext().obtainStyledAttributes(set,
                    R.styleable.AwesomeEditTextView);
            visibilityIndicatorShow = array
                    .getResourceId(R.styleable.AwesomeEditTextView_aetVisibilityIndicatorShow,
                            visibilityIndicatorShow);
            visibilityIndicatorHide = array
                    .getResourceId(R.styleable.AwesomeEditTextView_aetVisibilityIndicatorHide,
                            visibilityIndicatorHide);
            clearDrawable = array
                    .getResourceId(R.styleable.AwesomeEditTextView_aetClearDrawable, clearDrawable);
            useDefaultTypeface = array
                    .getBoolean(R.styleable.AwesomeEditTextView_aetUseDefaultTypeface, true);
            tintColor = array.getColor(R.styleable.AwesomeEditTextView_aetTintColor, 0);
            clearMode = array.getInt(R.styleable.AwesomeEditTextView_aetClearMode, 2);
            alwaysShowIcon = array.getBoolean(R.styleable.AwesomeEditTextView_aetAlwaysShowIcon, false);
            inputMode = array.getInt(R.styleable.AwesomeEditTextView_aetInputMode, 0);
            array.recycle();
        }

        // Layout direction is read only here, so it decides the icon side for the life of the
        // view.
        ltrLayout = isLayoutLtr();
        // 初始为密码不可见状态
        passwordVisible = false;

        // 按输入模式设置输入类型
        if (inputMode == 1) {
            // inputMode 1 gives hidden password text, 0 plain text and 2 numbers; any other value
            // leaves the input type as inflated.
            setInputTypeKeepSelection(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT, true);
        } else if (inputMode == 0) {
            setInputTypeKeepSelection(InputType.TYPE_CLASS_TEXT, true);
        } else if (inputMode == 2) {
            setInputTypeKeepSelection(InputType.TYPE_CLASS_NUMBER, true);
        }

        if (!useDefaultTypeface) {
            setTypeface(Typeface.DEFAULT);
        }


        // 设置输入框内图片
        if (!TextUtils.isEmpty(getText()) || alwaysShowIcon) {
            if (clearMode == 0) {
                updateVisibilityDrawable(true);
            } else if (clearMode == 1) {
                updateClearDrawable(true);
            } else {
                updateVisibilityDrawable(false);
                updateClearDrawable(false);
            }
        }
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Skipped while a revert is in progress, so the restored text does not overwrite
                // the snapshot.
                if (filterEmoji && !revertingEmoji) {
                    savedSelectionEnd = getSelectionEnd();
                    savedText = s.toString();
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The icon shows only while the field has text and focus; otherwise it is removed
                // unless alwaysShowIcon is set. Those early returns also skip the emoji check
                // below, so with alwaysShowIcon a change made while empty or unfocused is not
                // checked.
                if (s.length() > 0 && focused) {
                    if (clearMode == 0) {
                        updateVisibilityDrawable(true);
                    } else if (clearMode == 1) {
                        updateClearDrawable(true);
                    }
                } else {
                    if (clearMode == 0) {
                        if (alwaysShowIcon) {
                            return;
                        }
                        updateVisibilityDrawable(false);
                    } else {
                        if (alwaysShowIcon) {
                            return;
                        }
                        updateClearDrawable(false);
                    }
                }
                if (filterEmoji) {
                    // 需要过滤emoji字符
                    if (!revertingEmoji) {
                        // Checks the text from the change start to the end, measured on the
                        // whole text.
                        currentText = getText().toString();
                        // start equals the length when the change removed the tail, e.g. deleting
                        // the last character of "ab" gives start 1 and length 1, so no check runs.
                        // The substring runs to the end of the text, so characters after the
                        // inserted ones are checked too.
                        if (currentText != null && start < currentText.length()) {
                            String inputText = currentText.substring(start, currentText.length());
                            if (containsEmoji(inputText)) {
                                // Set before setText, because setText re-enters this watcher. The
                                // nested call sees the flag and skips the check; the flag is
                                // cleared once setText returns.
                                revertingEmoji = true;
                                XToastUtils.showToast("不支持输入Emoji表情符号");
                                setText(savedText);
                                revertingEmoji = false;
                                // The cursor goes to the end of the restored text rather than back
                                // to where it was.
                                CharSequence text = getText();
                                if (text instanceof Spannable) {
                                    Spannable spanText = (Spannable) text;
                                    Selection.setSelection(spanText, text.length());
                                }
                            }
                        }
                    } else {
                        // The nested call made by setText lands here while the flag is set and
                        // clears it, so the flag is already false when setText returns.
                        revertingEmoji = false;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus removes all compound drawables in every mode, even the password
                // toggle and even with alwaysShowIcon set.
                focused = hasFocus;
                if (!hasFocus) {
                    updateClearDrawable(false);
                }
                if (clearMode == 1) {
                    // In clear mode the icon comes back on focus only if there is text.
                    if (hasFocus && !TextUtils.isEmpty(getText())) {
                        updateClearDrawable(true);
                    }
                }
            }
        });
    }

    /**
     * Compiles the pattern on every call and reports whether any part of source matches one of the
     * three ranges; an empty string returns false.
     */
    public boolean containsEmoji(String source) {
        Pattern pattern = Pattern.compile(
                "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]", Pattern.UNICODE_CASE
                        | Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(source);
        return matcher.find();
    }

    /**
     * 过滤emoji, 默认不过
     */
    public void setFilterEmoji(boolean filterEmoji) {
        this.filterEmoji = filterEmoji;
    }

    @SuppressLint("NewApi")
    private boolean isLayoutLtr() {
        // Versions before API 17 have no right-to-left layout direction, so they are treated as
        // left-to-right.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1
                || getResources().getConfiguration().getLayoutDirection() != View.LAYOUT_DIRECTION_RTL;
    }

    // 记录输入框内的图标
    @Override
    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        // TextView's setCompoundDrawablesWithIntrinsicBounds calls this method, so each icon
        // placed by the update methods is recorded here; a null drawable on the end side keeps the
        // previous record.
        if (ltrLayout && right != null) {
            rightDrawable = right;
            fallbackRightDrawable = rightDrawable;
        } else if (!ltrLayout && left != null) {
            rightDrawable = left;
            fallbackRightDrawable = rightDrawable;
        }
        super.setCompoundDrawables(left, top, right, bottom);
    }

    public void setTintColor(int color) {
        tintColor = color;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the finger lifting is handled here; every other action goes straight to the
        // framework.
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return super.onTouchEvent(event);
        }
        if ((rightDrawable != null || fallbackRightDrawable != null)
                && getCompoundDrawables()[ltrLayout ? 2 : 0] != null) {
            if (clearMode == 0) {
                touchBounds = rightDrawable.getBounds();
            } else {
                touchBounds = fallbackRightDrawable.getBounds();
            }

            final int xx = (int) event.getX();

            // 点击了什么,密码可视/密码不可视 还是 清除按钮
            if ((ltrLayout && xx >= (getWidth() - touchBounds.width() - getPaddingRight()))
                    || (!ltrLayout && xx <= (touchBounds.width() + getPaddingLeft()))) {

                if (clearMode == 0) {
                    // 切换密码可见
                    togglePasswordVisible();
                } else if (clearMode == 1) {
                    // clear
                    if (focused) {
                        // Clearing needs focus; an unfocused field keeps its text.
                        setText("");
                        updateClearDrawable(false);
                    }
                }

                if (drawableClickListener != null) {
                    drawableClickListener.onDrawableClick();
                }
                // Turning the event into ACTION_CANCEL before passing it on makes the TextView
                // treat the gesture as cancelled rather than as a tap on the text.
                event.setAction(MotionEvent.ACTION_CANCEL);
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * 设置输入框内图片点击监听
     */
    public void setOnDrawableClickListener(
            OnDrawableClickListener drawableClickListener) {
        this.drawableClickListener = drawableClickListener;
    }

    //=================== 更新drawable在输入框内部start===============================

    /**
     * 更新密码可视图标/ 密码不可是图标
     */
    private void updateVisibilityDrawable(boolean visible) {
        if (visible) {
            Drawable visibilityDrawable;
            if (passwordVisible) {

                visibilityDrawable = ContextCompat
                        .getDrawable(getContext(), visibilityIndicatorShow);
            } else {
                visibilityDrawable = ContextCompat
                        .getDrawable(getContext(), visibilityIndicatorHide);
            }

            // mutate gives this drawable its own state, so the tint does not reach other drawables
            // loaded from the same resource.
            visibilityDrawable.mutate();

            // A tintColor of 0 means no tint, so fully transparent black cannot serve as a tint
            // colour.
            if (tintColor == 0) {
                setCompoundDrawablesWithIntrinsicBounds(ltrLayout ? null : visibilityDrawable, null,
                        ltrLayout ? visibilityDrawable : null, null);
            } else {
                Drawable wrappedDrawable = DrawableCompat.wrap(visibilityDrawable);
                DrawableCompat.setTint(wrappedDrawable, tintColor);

                setCompoundDrawablesWithIntrinsicBounds(ltrLayout ? null : wrappedDrawable, null,
                        ltrLayout ? wrappedDrawable : null, null);
            }
        } else {

            // Hiding removes all four compound drawables, not only the icon.
            setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * 清除按钮更新
     */
    private void updateClearDrawable(boolean visible) {
        if (visible) {
            Drawable visibilityDrawable = ContextCompat
                    .getDrawable(getContext(), clearDrawable);
            visibilityDrawable.mutate();
            if (tintColor == 0) {

                setCompoundDrawablesWithIntrinsicBounds(ltrLayout ? null : visibilityDrawable, null,
                        ltrLayout ? visibilityDrawable : null, null);

            } else {
                Drawable d = DrawableCompat.wrap(visibilityDrawable);
                DrawableCompat.setTint(d, tintColor);

                setCompoundDrawablesWithIntrinsicBounds(ltrLayout ? null : d, null,
                        ltrLayout ? d : null, null);
            }
        } else {
            setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * Both branches use TYPE_CLASS_TEXT, so toggling a field created with inputMode 2 turns it
     * into a text field.
     */
    private void togglePasswordVisible() {
        if (passwordVisible) {
            // 标准密码输入选项
            setInputTypeKeepSelection(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_PASSWORD, true);
        } else {
            // 可见密码
            setInputTypeKeepSelection(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, true);
        }
        // The flag flips after the type change and before redrawing, so the drawn icon matches the
        // new state: visible passwords get the show icon.
        passwordVisible = !passwordVisible;
        updateVisibilityDrawable(true);
    }

    @Override
    protected void finalize() throws Throwable {
        rightDrawable = null;
        fallbackRightDrawable = null;
        touchBounds = null;
        super.finalize();
    }

    // 保持位置,改变输入模式
    private void setInputTypeKeepSelection(int inputType, boolean keepSel) {
        // Selection is read before setInputType and restored after it, so switching between hidden
        // and visible password keeps the cursor; with keepSel false nothing is restored.
        int start, end;
        if (keepSel) {
            start = getSelectionStart();
            end = getSelectionEnd();
        } else {
            start = -1;
            end = -1;
        }
        setInputType(inputType);
        if (keepSel) {
            setSelection(start, end);
        }
    }

    /**
     * 当输入框内按下图标时的点击事件
     */
    public interface OnDrawableClickListener {
        void onDrawableClick();
    }

    //=================== 更新drawable在输入框内部end===============================

    //=================器提供的一些方法start=======================
    public int getVisiblityIndicatorShow() {
        return visibilityIndicatorShow;
    }

    /**
     * Icon setters do not redraw; a new resource shows the next time the visibility icon is
     * updated.
     */
    public void setVisiblityIndicatorShow(int visibilityIndicatorShow) {
        this.visibilityIndicatorShow = visibilityIndicatorShow;
    }

    public int getVisibilityIndicatorHide() {
        return visibilityIndicatorHide;
    }

    public void setVisibilityIndicatorHide(int visibilityIndicatorHide) {
        this.visibilityIndicatorHide = visibilityIndicatorHide;
    }

    public int getClearDrawable() {
        return clearDrawable;
    }

    /**
     * Unlike the other setters this shows the clear icon at once, whatever the mode or text.
     */
    public void setClearDrawable(int clearDrawable) {
        this.clearDrawable = clearDrawable;
        updateClearDrawable(true);
    }

    public void setDrawableClearVisible(boolean isVisible) {
        // false removes every compound drawable; true shows the clear icon even in mode 0.
        updateClearDrawable(isVisible);
    }
    //=================器提供的一些方法end=======================
}
