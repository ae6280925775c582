/*
 * A callback taking a message and a parameter map and returning a boolean.
 */
package com.melnoro.leyaogo.listener;

import java.util.HashMap;

/**
 * 登录中的回调
 */
public interface OnLoginListener {
    boolean onLogin(String message, HashMap<String, Object> params);
}
