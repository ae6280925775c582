/*
 * Drives the share/release screen for a recorded video. Navigation and draft-dialog actions are
 * forwarded straight to the view. `release` validates the view's fields, shows a progress dialog,
 * then runs two chained biz calls: a content check, and only after it succeeds the upload. Every
 * outcome of either call hides the dialog before showing its message. Upload progress reaches the
 * view through the `reqProgressCallBack` field.
 */
package com.bratelio.lxlibrary.presenter.lepai;

import android.text.TextUtils;

import com.bratelio.lxlibrary.biz.VideoShareBiz;
import com.bratelio.lxlibrary.biz.connector.IVideoShareBiz;
import com.bratelio.lxlibrary.biz.connector.OnPostCheckListener;
import com.bratelio.lxlibrary.biz.connector.OnReleaseLisrener;
import com.bratelio.lxlibrary.view.IVideoShareView;

public class VideoSharePresenter {

    private IVideoShareView mIVideoShareView;

    private IVideoShareBiz mIVideoShareBiz;

    public VideoSharePresenter(IVideoShareView mIVideoShareView) {
        this.mIVideoShareView = mIVideoShareView;
        mIVideoShareBiz = new VideoShareBiz();
    }

    public void toTopicActivity() {
        mIVideoShareView.toTopicActivity();
    }

    public void toTypeActivity() {
        mIVideoShareView.toTypeActivity();
    }

    public void toLocationActivity() {
        mIVideoShareView.toLocationActivity();
    }

    public void toCoverSetActivity() {
        mIVideoShareView.toCoverSetActivity();
    }

    /**
     * Back does not leave directly; it asks the user about saving a draft first.
     */
    public void back() {
        mIVideoShareView.showSaveDraftDialog();
    }

    /**
     * Chosen from the draft dialog: the dialog is hidden before the screen finishes.
     */
    public void saveToDragftFromDialog() {
        mIVideoShareView.hideSaveDraftDialog();
        mIVideoShareView.finishSelf();
    }

    public void saveToDragft() {
        mIVideoShareView.showSaveSuccess();
    }

    public void givenUpSaveToDragft(){
        mIVideoShareView.hideSaveDraftDialog();
    }

    public void release() {
        // Checks run in a fixed order: path, then topic, then content. Only the first missing
        // field gets a toast, and the method returns before any dialog or request. A value of null
        // or "" counts as missing.
        if (mIVideoShareView.getVideoPath() == null || TextUtils.isEmpty(mIVideoShareView.getVideoPath())) {
            mIVideoShareView.showVideoPathErrorToast();
            return;
        }
        if (mIVideoShareView.getTopic() == null || TextUtils.isEmpty(mIVideoShareView.getTopic())) {
            mIVideoShareView.showTopicToast();
            return;
        }
        if (mIVideoShareView.getEditContent() == null || TextUtils.isEmpty(mIVideoShareView.getEditContent())) {
            mIVideoShareView.showEdtContentToast();
            return;
        }

        //显示发布中 Dialog
        mIVideoShareView.showReleaseDialog();


        // Only the edit content is checked. A connection failure uses a fixed network message,
        // while a check failure shows the server-supplied message.
        mIVideoShareBiz.postCheck(mIVideoShareView.getEditContent(), new OnPostCheckListener() {
            @Override
            public void connectFaile() {
                //隐藏Release进度条Dialog
                mIVideoShareView.hideReleaseDialog();
                mIVideoShareView.showCheckToast("网络连接失败，请重试！");

            }

            @Override
            public void checkSuccess() {
                //进行发布请求（检测完成）发布成功回调，进度条回调
                mIVideoShareBiz.releaseVideo(mIVideoShareView.getVideoPath(), mIVideoShareView.getType(), mIVideoShareView.getTopic(), mIVideoShareView.getLocation(), mIVideoShareView.getEditContent(), new OnReleaseLisrener() {
                    @Override
                    public void releaseSuccess() {
                        //隐藏Ｄialog
                        mIVideoShareView.hideReleaseDialog();
                        //展示发布成功Toast
                        mIVideoShareView.showReleaseSuccess();
                        //跳转至个人页面
                        mIVideoShareView.toMineActivity();

                    }

                    @Override
                    public void releaseFaile() {
                        //隐藏Ｄialog
                        mIVideoShareView.hideReleaseDialog();
                        //显示发表失败Toast
                        mIVideoShareView.showReleaseFaile();
                    }
                },reqProgressCallBack);
            }

            @Override
            public void checkFaile(String message) {
                //隐藏Ｄialog
                mIVideoShareView.hideReleaseDialog();
                //显示检测失败Toast
                mIVideoShareView.showCheckToast(message);
            }
        });
    }
    /**
     * Instance field, so it exists before `release` can pass it on. Percent is current*100/total
     * in float, cut to int: 512 of 2048 gives 25. If total is 0, the cast yields 0 when current is
     * 0 and Integer.MAX_VALUE when current is positive.
     */
    VideoShareBiz.ReqProgressCallBack reqProgressCallBack = new  VideoShareBiz.ReqProgressCallBack(){
        @Override
        public void onProgress(long total, long current) {
            // 更新进度条
            mIVideoShareView.updateReleaseDialogProgress( (int) ((current * 100.0f) / total));
        }
    };
}
