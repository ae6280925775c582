/*
 * Groups the right-hand chat row holders. RightTextViewHolder shows a message sent by the local
 * user together with its send state. On bind it renders the content with emotion spans and picks
 * an error icon, a progress bar or neither from the send state. It also shows the formatted time
 * and loads the local user's icon as a circle.
 */
package com.bratelio.leyaoxiu2.live.ui.im.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bratelio.leyaoxiu2.R;
import com.bratelio.leyaoxiu2.application.LiveApplication;
import com.bratelio.leyaoxiu2.live.common.glide.GlideUtil;
import com.bratelio.leyaoxiu2.live.common.utils.DateUtils;
import com.bratelio.leyaoxiu2.live.entity.UserInfo;
import com.bratelio.leyaoxiu2.live.ui.emoji.SpanStringUtils;
import com.bratelio.leyaoxiu2.sqlite.entity.ImChatType;
import com.bratelio.leyaoxiu2.sqlite.entity.ImMessage;
import com.bratelio.leyaoxiu2.sqlite.entity.ImUserInfo;

import java.util.Date;

public class ImChatRightViewHolder {


    public static class RightTextViewHolder extends ImChatBaseViewHolder {
        ImageView iv_icon;
        TextView tv_time;
        TextView tv_content;
        ImageView iv_state_error;
        ProgressBar pb_state_ing;

        /**
         * Besides the shared views, the right text layout is expected to provide iv_state_error
         * and pb_state_ing.
         */
        public RightTextViewHolder(View itemView) {
            super(itemView);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            iv_icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            iv_state_error = (ImageView) itemView.findViewById(R.id.iv_state_error);
            pb_state_ing = (ProgressBar) itemView.findViewById(R.id.pb_state_ing);

        }

        @Override
        public void initData(UserInfo userInfo, ImUserInfo peerInfo, ImMessage imMessage) {
            // Content is set on every bind and replaces the recycled row's text.
            tv_content.setText(SpanStringUtils.getEmotionContent(getContext(), tv_content, imMessage.getContent()));
            // Each branch sets both indicators, so a recycled row never keeps an old state. Error
            // shows only the error icon, sending shows only the progress bar, and any other state
            // hides both.
            if (imMessage.getSendState() == ImChatType.SEND_STATE_ERROR.intValue()) {
                iv_state_error.setVisibility(View.VISIBLE);
                pb_state_ing.setVisibility(View.GONE);
            } else if (imMessage.getSendState() == ImChatType.SEND_STATE_SENDING.intValue()) {
                iv_state_error.setVisibility(View.GONE);
                pb_state_ing.setVisibility(View.VISIBLE);
            } else {
                iv_state_error.setVisibility(View.GONE);
                pb_state_ing.setVisibility(View.GONE);
            }
            //消息时间
            Long createTime = imMessage.getMsgTime();
            // Same epoch-millisecond conversion as the left row; a null time cannot be unboxed.
            String createTimeStr = DateUtils.getChatTime(new Date(createTime));
            tv_time.setText(createTimeStr);

            //右侧头像（我的头像）
            String headUrl = userInfo.getIconUrl();
            // This side uses userInfo, the adapter's own user, not peerInfo.
            GlideUtil.displayCircleImg(LiveApplication.getContext(),headUrl,iv_icon, R.mipmap.live_default_header_icon,R.mipmap.live_default_header_icon);
        }
    }
}
