/*
 * Share operations the host app implements. Each receives the title, content, link and image to
 * share plus the ShareCallback passed along from the caller. The onShareSinaWeibo form is the
 * exception and takes only a title and an image URL.
 */
package com.bratelio.leyaoxiu2.live;

import android.content.Context;

public interface LegoShareCallback {
    void onShareWechatLine(Context context, String title, String content, String url, String imageUrl, ShareCallback shareCallback);
    void onShareQZONE(Context context, String title, String content, String url, String imageUrl, ShareCallback shareCallback);
    void onShareQQ(Context context, String title, String content, String url, String imageUrl, ShareCallback shareCallback);
    void onShareSinaWeibo(Context context,  String title, String imageUrl, ShareCallback shareCallback);
    void onShareWechatFriend(Context context, String title, String content, String url, String imageUrl, ShareCallback shareCallback);
}
