/*
 * Relays share requests for five targets to the LegoShareCallback bound by BaseInitService.share.
 * Every argument, including the caller's ShareCallback, is passed through in the same order. With
 * no callback bound, each method returns without doing anything, so the caller's ShareCallback is
 * never invoked and a caller waiting on it gets no result.
 */
package com.bratelio.leyaoxiu2.live;

import android.content.Context;

public class LegoShareAPI implements LegoShareCallback {
    /**
     * Replaced on each BaseInitService.share call, so it always reflects the most recently
     * registered share callback.
     */
    LegoShareCallback legoShareCallback;

    public void setLegoShareCallback(LegoShareCallback legoShareCallback) {
        this.legoShareCallback = legoShareCallback;
    }

    @Override
    public void onShareWechatLine(Context context, String title, String content, String url, String imageUrl, ShareCallback shareCallback) {
        if(legoShareCallback!=null){
            legoShareCallback.onShareWechatLine(context,title,content,url,imageUrl,shareCallback);
        }
    }

    @Override
    public void onShareQZONE(Context context, String title, String content, String url, String imageUrl, ShareCallback shareCallback) {
        if(legoShareCallback!=null){
            legoShareCallback.onShareQZONE(context,title,content,url,imageUrl,shareCallback);
        }
    }

    @Override
    public void onShareQQ(Context context, String title, String content, String url, String imageUrl, ShareCallback shareCallback) {
        if(legoShareCallback!=null){
            legoShareCallback.onShareQQ(context,title,content,url,imageUrl,shareCallback);
        }
    }

    /**
     * This variant carries only a title and an image URL, with no content or link.
     */
    @Override
    public void onShareSinaWeibo(Context context, String title, String imageUrl, ShareCallback shareCallback) {
        if(legoShareCallback!=null){
            legoShareCallback.onShareSinaWeibo(context,title,imageUrl,shareCallback);
        }
    }

    @Override
    public void onShareWechatFriend(Context context, String title, String content, String url, String imageUrl, ShareCallback shareCallback) {
        if(legoShareCallback!=null){
            legoShareCallback.onShareWechatFriend(context,title,content,url,imageUrl,shareCallback);
        }
    }
}
