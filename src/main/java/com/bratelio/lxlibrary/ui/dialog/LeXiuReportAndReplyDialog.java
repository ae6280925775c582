/*
 * A small menu dialog for one comment, placed at the right edge of the screen. The constructor
 * keeps the comment ID, the author ID and a callback. onCreate places the window, binds the rows,
 * and labels the middle row "删除" when the logged-in user wrote the comment, or "举报" otherwise.
 * Clicks pass codes back through the callback (2 for the layout_report row, 1 for deleting one's
 * own comment), open LeXiuReportActivity to report someone else's comment, or dismiss.
 */
package com.bratelio.lxlibrary.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratelio.lxlibrary.R;
import com.bratelio.lxlibrary.bean.lexiu.VideoDetail;
import com.bratelio.lxlibrary.common.utils.FastCallBack;
import com.bratelio.lxlibrary.common.utils.LeXiuUserManger;
import com.bratelio.lxlibrary.common.utils.StringUtils;
import com.bratelio.lxlibrary.ui.activity.lexiu.LeXiuReportActivity;

public class LeXiuReportAndReplyDialog extends Dialog implements View.OnClickListener {
    private LinearLayout layout_report;
    private LinearLayout layout_blacklist;
    private String mCommentID;// 评论id
    private String mUserId;// 用户id
    private TextView reply;//回复
    private TextView tv_black_name;//举报或删除
    /**
     * Stays true when the author ID is empty, because then the label check is skipped, so the
     * middle row takes the delete path.
     */
    private boolean isMe=true;
    private FastCallBack fastCallBack;
    public LeXiuReportAndReplyDialog(Context context, int theme, VideoDetail.CommentList reportBean, FastCallBack fastCallBack) {
        super(context, theme);
        setContentView(R.layout.lx_sdk_activity_datum_down);
        // Only the two IDs are kept; the bean itself is not stored.
        this.mCommentID = reportBean.getCommentID();
        this.mUserId = reportBean.getUserID();
        this.fastCallBack = fastCallBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        // Right gravity pins the window to the right edge; y = 150 pixels shifts it vertically
        // from its gravity position.
        lp.gravity = Gravity.RIGHT;
        lp.y = 150;
        lp.x = 0;
        this.getWindow().setAttributes(lp);
        setContentView(R.layout.lx_sdk_activity_datum_down);

        layout_report = (LinearLayout) findViewById(R.id.layout_report);
        layout_blacklist = (LinearLayout) findViewById(R.id.layout_blacklist);
        reply = (TextView) findViewById(R.id.reply);
        tv_black_name = (TextView) findViewById(R.id.tv_black_name);
        findViewById(R.id.layout_report).setOnClickListener(this);
        findViewById(R.id.layout_blacklist).setOnClickListener(this);
        findViewById(R.id.layout_cancel).setOnClickListener(this);

        // The delete or report label is chosen only when the comment carries an author ID.
        if (!StringUtils.stringEmpty(mUserId)){
            // The current user's ID, compared with the comment author's to pick the label.
            String userID = LeXiuUserManger.getInstance().getUserID(this.getContext());
            //登录是自己
            if (userID.equals(mUserId)){
                tv_black_name.setText("删除");
                isMe = true;
            }else {//举报
                tv_black_name.setText("举报");
                isMe = false;
            }
        }
        reply.setText("回复");
    }

    @Override
    public void onClick(View v) {
        int viewID = v.getId();
        if (viewID==R.id.layout_report){
            // Sends code 2 with no data, and the dialog itself stays open.
            this.fastCallBack.callback(2,null);
        }
        if (viewID==R.id.layout_blacklist){
            if (isMe){//删除
                // Sends code 1 for deleting one's own comment; the dialog is not dismissed here.
                this.fastCallBack.callback(1,null);
            }else {
                // The report screen is started from the dialog's context, and the dialog closes
                // right after.
                Intent intent = new Intent(this.getContext(),LeXiuReportActivity.class);
                intent.putExtra("mType","2");
                intent.putExtra("reportId",mCommentID);
                this.getContext().startActivity(intent);
                this.dismiss();
            }
        }
        if (viewID==R.id.layout_cancel){
            this.dismiss();
        }

    }
}
