/*
 * Contract for reading local photos. queryDataForFolder lists PhotoFolder entries, and
 * queryDataForGride builds nested PhotoInfo lists from the given folders. The three getters take
 * no arguments and return synchronously.
 */
package com.bratelio.lxlibrary.biz.connector;

import android.content.Context;

import com.bratelio.lxlibrary.bean.lepai.PhotoFolder;
import com.bratelio.lxlibrary.bean.lepai.PhotoInfo;

import java.util.ArrayList;

/**
 * 获取本地图片视频
 */
public interface IPictrueVideoBiz {
    ArrayList<ArrayList<PhotoInfo>> queryDataForGride(Context context, ArrayList<PhotoFolder> photoFolders);

    ArrayList<PhotoFolder> queryDataForFolder(Context context);

    ArrayList<PhotoInfo> getGrideData();

    ArrayList<ArrayList<PhotoInfo>> getAllData();

    String[] getSpinnerData();
}
