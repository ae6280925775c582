/*
 * Shows and hides the soft keyboard through the system InputMethodManager, either by toggling it
 * for a focused EditText or by hiding it for a given window token.
 */
package com.melnoro.leyaogo.utils;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtils {

    private static final String TAG = KeyboardUtils.class.getSimpleName();

    private static int keyboardState = 0;

    /**
     * Requests focus at once and toggles the keyboard 200 ms later on the EditText's message
     * queue. Because it toggles, a keyboard that is already open gets closed instead.
     */
    public static void showKeyboardDelayed(final Context context, final EditText editText) {
        editText.requestFocus();
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                toggleKeyboard(context);
            }
        }, 200);
    }

    public static void toggleKeyboard(Context context) {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,
                InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /**
     * 主动回收软键盘
     *
     * @param mContext 上下文
     * @param mEditText 输入框
     */
    public static void hideKeyboard(Context mContext, EditText mEditText){
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }

    /**
     * 隐藏Activity的软键盘
     */
    public static void hideActivityKeyboard(Activity activity){
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()){
            // The decor view's token covers the whole window, so no particular focused field is
            // needed.
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }
}
