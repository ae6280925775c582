/*
 * Holds one Gson instance created at class load time, which every caller of getInstance shares,
 * PushHelper's message parsing among them.
 */
package com.bratelio.leyaoxiu2.live.common.utils;

import com.google.gson.Gson;

/**
 * 共用的 Gson
 */
public class GsonUtil {

    private static final Gson gson = new Gson();

    public static Gson getInstance() {
        return gson;
    }
}
