/*
 * A bottom sheet of five share targets for a live room. Tapping a target maps it to a
 * RoomShareUtil share type and starts the share, passing this dialog as the callback. Any share
 * event reported back closes both RoomShareUtil's dialog and this one. isAnchor and roomInfo are
 * passed through unchanged to RoomShareUtil.
 */
package com.bratelio.leyaoxiu2.live.ui.room.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.bratelio.leyaoxiu2.R;
import com.bratelio.leyaoxiu2.live.ShareCallback;
import com.bratelio.leyaoxiu2.live.protocol.room.RoomInfo;
import com.bratelio.leyaoxiu2.live.ui.dialog.BaseDialog;
import com.bratelio.leyaoxiu2.live.ui.room.RoomShareUtil;

public class ShareDialog extends BaseDialog implements View.OnClickListener,ShareCallback{

    private TextView tv_wechat_friend;
    private TextView tv_wechat_line;
    private TextView tv_qq;
    private TextView tv_qzone;
    private TextView tv_sina;
    /**
     * Tells RoomShareUtil whether the sharer is the room's anchor.
     */
    private boolean isAnchor = false;
    private RoomInfo roomInfo;

    public ShareDialog(Context context,boolean isAnchor,RoomInfo room){
        super(context,R.style.zlb_sdk_dialog);
        this.isAnchor = isAnchor;
        roomInfo = room;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zlb_sdk_dialog_live_share);
        windowDeploy(Gravity.BOTTOM);
        // Lets Back or a touch outside the sheet close it without sharing.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        initView();
    }

    private void initView(){
        tv_wechat_friend = (TextView) findViewById(R.id.tv_wechat_friend);
        tv_wechat_line = (TextView) findViewById(R.id.tv_wechat_line);
        tv_qq = (TextView) findViewById(R.id.tv_qq);
        tv_qzone = (TextView) findViewById(R.id.tv_qzone);
        tv_sina = (TextView) findViewById(R.id.tv_sina);

        tv_wechat_friend.setOnClickListener(this);
        tv_wechat_line.setOnClickListener(this);
        tv_qq.setOnClickListener(this);
        tv_qzone.setOnClickListener(this);
        tv_sina.setOnClickListener(this);
    }

    public void onResume(){
    }

    @Override
    public void onClick(View v) {
        // SHARE_WX_FRIEND is also the fallback used for any view id not matched below.
        int type = RoomShareUtil.SHARE_WX_FRIEND;
        if (v.getId() == R.id.tv_wechat_friend){
            type = RoomShareUtil.SHARE_WX_FRIEND;
        }else if (v.getId() == R.id.tv_wechat_line){
            type = RoomShareUtil.SHARE_WX_LINE;
        }else if (v.getId() == R.id.tv_qq){
            type =RoomShareUtil.SHARE_QQ;
        }else if (v.getId() == R.id.tv_qzone){
            type =RoomShareUtil.SHARE_QZONE;
        }else if (v.getId() == R.id.tv_sina){
            type =RoomShareUtil.SHARE_WEIBO;
        }

        // Passing this as the ShareCallback routes every share event to onShareEventCallback.
        RoomShareUtil.shareRoom(getContext(),type,isAnchor,roomInfo,this);
    }

    /**
     * Closes RoomShareUtil's dialog first and then this sheet.
     */
    public void complete() {
        RoomShareUtil.dismissShareDialog();
        dismiss();
    }

    @Override
    public void onShareEventCallback(int eventType) {
        complete();
    }

}
