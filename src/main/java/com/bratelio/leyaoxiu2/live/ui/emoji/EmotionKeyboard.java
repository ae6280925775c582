/*
 * Builder-style controller that swaps between the soft keyboard and an emotion panel for one
 * EditText. Create it with with(), then call setEmotionView before any tap can reach the bound
 * EditText or button, because both listeners read the panel without a null check. Finish with
 * build(), which hides the keyboard. While running, tapping the field or the emotion button
 * toggles which of the two is visible, and interceptBackPress lets the back key close the panel
 * first.
 */
package com.bratelio.leyaoxiu2.live.ui.emoji;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Switches between the soft keyboard and the emotion panel for one edit text.
 */
public class EmotionKeyboard {

    private Activity mActivity;
    private InputMethodManager mInputManager;
    private View mEmotionLayout;
    private EditText mEditText;
    private View mContentView;

    /**
     * The only place mActivity and mInputManager get set. An instance made with new keeps
     * mInputManager null, so showing or hiding the keyboard would throw.
     */
    public static EmotionKeyboard with(Activity activity) {
        EmotionKeyboard keyboard = new EmotionKeyboard();
        keyboard.mActivity = activity;
        keyboard.mInputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        return keyboard;
    }

    public EmotionKeyboard setEmotionView(View emotionView) {
        mEmotionLayout = emotionView;
        return this;
    }

    public EmotionKeyboard bindToContent(View contentView) {
        mContentView = contentView;
        return this;
    }

    public EmotionKeyboard bindToEditText(EditText editText) {
        mEditText = editText;
        // Focuses the field at once, so the keyboard, when shown, targets it.
        mEditText.requestFocus();
        mEditText.setOnTouchListener(new View.OnTouchListener() {
            // Acts only on ACTION_UP, so a tap switches once rather than on every move event.
            // Returning false lets the EditText still handle the touch for focus and cursor
            // placement.
            @Override
            public boolean onTouch(View v, android.view.MotionEvent event) {
                // 点输入框时收起表情面板，弹出键盘
                if (event.getAction() == android.view.MotionEvent.ACTION_UP && mEmotionLayout.isShown()) {
                    hideEmotionLayout();
                    showSoftInput();
                }
                return false;
            }
        });
        return this;
    }

    public EmotionKeyboard bindToEmotionButton(View emotionButton) {
        emotionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isShown also needs every ancestor to be visible. If the panel is up, it is
                // hidden and the keyboard shown. Otherwise the keyboard is hidden before the panel
                // appears, so the two are not visible together.
                if (mEmotionLayout.isShown()) {
                    hideEmotionLayout();
                    showSoftInput();
                } else {
                    hideSoftInput();
                    mEmotionLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        return this;
    }

    public EmotionKeyboard build() {
        // Does nothing if no EditText is bound yet, because hideSoftInput checks mEditText.
        hideSoftInput();
        return this;
    }

    /**
     * Back closes the emotion panel first; returns true when it did.
     */
    public boolean interceptBackPress() {
        // The null check lets this run even when no emotion view was ever set, and it then returns
        // false.
        if (mEmotionLayout != null && mEmotionLayout.isShown()) {
            hideEmotionLayout();
            return true;
        }
        return false;
    }

    private void hideEmotionLayout() {
        mEmotionLayout.setVisibility(View.GONE);
    }

    private void showSoftInput() {
        mEditText.requestFocus();
        // Refocusing first matters because the input method only attaches to a focused view.
        mInputManager.showSoftInput(mEditText, 0);
    }

    private void hideSoftInput() {
        if (mEditText != null) {
            // Needs the field's window token. A field not yet attached has no token, and nothing
            // is hidden.
            mInputManager.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
        }
    }
}
