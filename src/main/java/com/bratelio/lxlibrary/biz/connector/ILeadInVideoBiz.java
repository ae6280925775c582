/*
 * Synchronous contract: queryData returns local video info directly as a list and may throw any
 * Exception, so callers must handle it.
 */
package com.bratelio.lxlibrary.biz.connector;

import android.content.Context;

import com.bratelio.lxlibrary.bean.lepai.VideoInfoBean;

import java.util.ArrayList;

/**
 *查询本地所有视频
 */
public interface ILeadInVideoBiz {
    ArrayList<VideoInfoBean> queryData(Context context) throws Exception;
}
