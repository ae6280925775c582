/*
 * Groups the left-hand chat row holders. LeftTextViewHolder shows a message from the peer. On bind
 * it renders the content through SpanStringUtils.getEmotionContent into tv_content. It formats the
 * message time with DateUtils.getChatTime and loads the peer's icon as a circle, with the default
 * header icon as placeholder and error image.
 */
package com.bratelio.leyaoxiu2.live.ui.im.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratelio.leyaoxiu2.R;
import com.bratelio.leyaoxiu2.application.LiveApplication;
import com.bratelio.leyaoxiu2.live.common.glide.GlideUtil;
import com.bratelio.leyaoxiu2.live.common.utils.DateUtils;
import com.bratelio.leyaoxiu2.live.entity.UserInfo;
import com.bratelio.leyaoxiu2.live.ui.emoji.SpanStringUtils;
import com.bratelio.leyaoxiu2.sqlite.entity.ImMessage;
import com.bratelio.leyaoxiu2.sqlite.entity.ImUserInfo;

import java.util.Date;

public class ImChatLeftViewHolder {


    public static class LeftTextViewHolder extends ImChatBaseViewHolder {
        ImageView iv_icon;
        TextView tv_time;
        TextView tv_content;

        /**
         * Views are looked up once per holder; the left text layout is expected to provide
         * tv_time, iv_icon and tv_content.
         */
        public LeftTextViewHolder(View itemView) {
            super(itemView);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            iv_icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);

        }

        @Override
        public void initData(UserInfo userInfo, ImUserInfo peerInfo, ImMessage imMessage) {
            //消息内容
            if (imMessage != null && imMessage.getContent() != null) {
                tv_content.setText(SpanStringUtils.getEmotionContent(getContext(), tv_content, imMessage.getContent()));
            }
            //消息时间
            Long createTime = imMessage.getMsgTime();
            // msgTime is unboxed into Date(long), so it is read as epoch milliseconds and has to
            // be non-null.
            String createTimeStr = DateUtils.getChatTime(new Date(createTime));
            tv_time.setText(createTimeStr);

            //左侧头像
            String headUrl = peerInfo.getIconUrl();
            // The avatar comes from peerInfo, so a bind needs a non-null peer.
            GlideUtil.displayCircleImg(LiveApplication.getContext(),headUrl,iv_icon,
                    R.mipmap.live_default_header_icon,R.mipmap.live_default_header_icon);

        }

    }
}
