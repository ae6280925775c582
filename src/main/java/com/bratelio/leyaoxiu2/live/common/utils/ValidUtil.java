/*
 * Validates phone numbers, identity-card style numbers and auth codes, showing a short toast with
 * a string resource for each failure. Each check returns true only when the input passes, and the
 * toast is its only side effect.
 */
package com.bratelio.leyaoxiu2.live.common.utils;

import android.content.Context;
import android.widget.Toast;

import com.bratelio.leyaoxiu2.R;

/**
 * 说明：验证工具类
 */
public class ValidUtil {

    /**
     * 检查手机号码合法性，
     * 如果是一定长度的数字形式合法，运营商不检测
     * @return
     */
    public static boolean checkPhoneNumber(Context context, String inputText) {
        if (StringUtils.isNotEmpty(inputText)) {
            if (StringUtils.isNumber(inputText)) {
                //截取第一位判断是否为1
                String tmp = inputText.substring(0, 1);
                // A valid number has 11 characters and starts with "1": "13800000000" passes,
                // while "23800000000" and "1380000000" show the invalid-number toast.
                if (inputText.length() == 11 && "1".equals(tmp)) {
                    return true;
                } else {
                    showToast(context, R.string.live_phone_no_valid);
                }
            } else {
                showToast(context, R.string.live_phone_no_valid);
            }
        } else {
            showToast(context, R.string.live_phone_no_empty);
        }
        return false;
    }


    public static boolean checkUserCode(Context context, String inputText) {
        boolean isValied = false;
        if (StringUtils.isNotEmpty(inputText)) {
            // The pattern needs exactly 18 characters, 17 digits and then a digit or X in either
            // case: "11010119900101123X" passes and a 15-digit number fails.
            if (!inputText.matches("^\\d{17}[0-9Xx]$")) {
                showToast(context, R.string.live_usecard_no_valid);
            } else {
                isValied = true;
            }
        } else {
            showToast(context, R.string.live_usercard_no_empty);
        }
        return isValied;
    }

    public static boolean checkAuthCode(Context context, String inputText) {
        if (StringUtils.isNotEmpty(inputText)) {
            // Any non-empty input that passes StringUtils.isNumber is accepted, with no length
            // check.
            if (StringUtils.isNumber(inputText)) {
                return true;
            } else {
                showToast(context, R.string.live_auth_code_no_valid);
            }
        } else {
            showToast(context, R.string.live_auth_code_no_empty);
        }
        return false;
    }


    /**
     * 此处只提示toast
     *
     * @param context
     * @param resId
     */
    public static void showToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
