/*
 * Keeps the context, share content and cover bitmap for one share, and offers a static helper that
 * downloads an image; setContent replaces all three fields.
 */
package com.bratelio.lxlibrary.biz;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bratelio.lxlibrary.bean.base.ShareBean;

import java.io.InputStream;
import java.net.URL;

/**
 * 分享内容：记下要分享的 ShareBean 与首帧图，首帧图从网络取
 */
public class ShareBiz {

    private Context mContext;
    private ShareBean mShareBean;
    private Bitmap mBitmap;

    public ShareBiz(Context context) {
        mContext = context;
    }

    public void setContent(Context context, ShareBean shareBean, Bitmap bitmap) {
        mContext = context;
        mShareBean = shareBean;
        mBitmap = bitmap;
    }

    /**
     * 下载图片，失败返回 null；要在子线程调用
     */
    public static Bitmap getBitMBitmap(String url) {
        // try-with-resources closes the stream on success and failure; null comes back on a
        // network error or undecodable bytes.
        try (InputStream in = new URL(url).openStream()) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
