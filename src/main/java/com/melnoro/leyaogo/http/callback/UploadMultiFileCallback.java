/*
 * Progress-dialog callback for file uploads, labelled with the file's position; for example, index
 * 2 of count 5 shows 3/5.
 */
package com.melnoro.leyaogo.http.callback;

import android.content.Context;

/**
 * 逐张上传文件的回调；加载框显示“上传中 index+1/count”
 */
public abstract class UploadMultiFileCallback<T> extends DialogCallback<T> {

    public UploadMultiFileCallback(Context context) {
        super(context, "上传中...");
    }

    public UploadMultiFileCallback(Context context, int index, int count) {
        super(context, "上传中 " + (index + 1) + "/" + count);
    }
}
