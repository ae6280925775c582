/*
 * Shows a bottom share dialog for one VodVideoInfo with five share targets and a cancel button.
 * Each target's click goes to VideoShareUtil.shareVideo with the matching channel constant, the
 * stored video info and this dialog as the ShareCallback. Share events then come back through
 * onShareEventCallback.
 */
package com.alnolin.discover.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.alnolin.discover.app.util.VideoShareUtil;
import com.alnolin.discover.http.protocol.video.model.VodVideoInfo;
import com.alnolin.discover.ui.base.BaseDiscoverDialog;
import com.bratelio.leyaoxiu2.live.ShareCallback;
import com.bratelio.lxlibrary.R;

/**
 * 分享对话框
 */
public class VideoShareDialog extends BaseDiscoverDialog implements View.OnClickListener, ShareCallback {

    /**
     * Set once in the constructor and passed unchanged to every share call.
     */
    private VodVideoInfo info;

    private View view_wechat;
    private View view_wechat_line;
    private View view_qq;
    private View view_qzone;
    private View view_weibo;
    private View view_cancel;

    public VideoShareDialog(Context context, VodVideoInfo info) {
        super(context, R.style.zlb_sdk_dialog);
        this.info = info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zlb_sdk_dialog_share);
        windowDeploy(Gravity.BOTTOM);
        setCanceledOnTouchOutside(false);

        view_wechat = findViewById(R.id.view_wechat);
        view_wechat_line = findViewById(R.id.view_wechat_line);
        view_qq = findViewById(R.id.view_qq);
        view_qzone = findViewById(R.id.view_qzone);
        view_weibo = findViewById(R.id.view_weibo);
        view_cancel = findViewById(R.id.view_cancel);

        // All six views share this dialog as their click listener, and onClick tells them apart by
        // view id.
        view_wechat.setOnClickListener(this);
        view_wechat_line.setOnClickListener(this);
        view_qzone.setOnClickListener(this);
        view_cancel.setOnClickListener(this);
        view_weibo.setOnClickListener(this);
        view_qq.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A tap on a share target starts the share but does not dismiss this dialog itself; only
        // the cancel view calls dismiss here.
        if (v.getId() == R.id.view_wechat) {
            VideoShareUtil.shareVideo(getContext(), VideoShareUtil.SHARE_WX_FRIEND, info, this);
        } else if (v.getId() == R.id.view_wechat_line) {
            VideoShareUtil.shareVideo(getContext(), VideoShareUtil.SHARE_WX_LINE, info, this);
        } else if (v.getId() == R.id.view_qzone) {
            VideoShareUtil.shareVideo(getContext(), VideoShareUtil.SHARE_QZONE, info, this);
        } else if (v.getId() == R.id.view_weibo) {
            VideoShareUtil.shareVideo(getContext(), VideoShareUtil.SHARE_WEIBO, info, this);
        } else if (v.getId() == R.id.view_qq) {
            VideoShareUtil.shareVideo(getContext(), VideoShareUtil.SHARE_QQ, info, this);
        } else if (v.getId() == R.id.view_cancel) {
            dismiss();
        }
    }

    @Override
    public void onShareEventCallback(int eventType) {
        // Every event type is handled the same way: eventType is ignored and the call goes to
        // VideoShareUtil.dismissShareDialog.
        VideoShareUtil.dismissShareDialog();
    }

}
