/*
 * Renders a room's chat feed in a RecyclerView, one RoomChatMsg per row, all through a single
 * SimpleHolder layout. getItemViewType classifies each message by which of its text, gift or
 * system parts is set. onBindViewHolder reuses that result to call the matching setter, which
 * formats that part into tv_msg through SpannableUtil. The list given to the constructor is kept,
 * not copied, so appends to it show up once the adapter is notified.
 */
package com.bratelio.leyaoxiu2.live.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bratelio.leyaoxiu2.R;
import com.bratelio.leyaoxiu2.live.common.utils.SpannableUtil;
import com.bratelio.leyaoxiu2.live.entity.RoomChatMsg;
import com.bratelio.leyaoxiu2.live.protocol.tcp.RoomGiftNotify;
import com.bratelio.leyaoxiu2.live.protocol.tcp.RoomMsgNotify;
import com.bratelio.leyaoxiu2.live.protocol.tcp.RoomSystemNotify;

import java.util.List;

public class RoomChatAdapter extends BaseRecyclerAdapter {
    private List<RoomChatMsg> data;
    private Context context;

    public static final int MSG_TYPE_SYSTEM = 0;
    public static final int MSG_TYPE_TEXT = 1;
    public static final int MSG_TYPE_GIFT = 2;

    public RoomChatAdapter(Context context, List<RoomChatMsg> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getItemViewType(int position) {
        // The checks run text, then gift, then system, so a message carrying more than one part is
        // shown as the first one found; a message with both text and gift renders as text.
        RoomChatMsg msg = data.get(position);
        if (msg.getTextMsg() != null) {
            return MSG_TYPE_TEXT;
        } else if (msg.getGiftMsg() != null) {
            return MSG_TYPE_GIFT;
        } else if (msg.getSystemMsg() != null) {
            return MSG_TYPE_SYSTEM;
        }
        return super.getItemViewType(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored because every message kind shares this layout and differs only in
        // the spanned text.
        return new SimpleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.zlb_sdk_listitem_room_chat_gift_msg, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        RoomChatMsg chatMsg = data.get(position);
        if (holder instanceof SimpleHolder) {
            SimpleHolder simpleHolder = (SimpleHolder) holder;
            // The type is recomputed from the same message, so the branch agrees with the part
            // that getItemViewType found non-null.
            switch (getItemViewType(position)) {
                case MSG_TYPE_SYSTEM:
                    simpleHolder.setSystemMsgData(chatMsg.getSystemMsg());
                    break;
                case MSG_TYPE_TEXT:
                    simpleHolder.setTextMsgData(chatMsg.getTextMsg());
                    break;
                case MSG_TYPE_GIFT:
                    simpleHolder.setGiftMsgData(chatMsg.getGiftMsg());
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class SimpleHolder extends ViewHolder {
        TextView tv_msg;

        public SimpleHolder(View itemView) {
            super(itemView);
            tv_msg = (TextView) itemView.findViewById(R.id.tv_msg);
            bindChildClick(tv_msg);
        }

        public void setTextMsgData(RoomMsgNotify msg) {
            if (msg != null) {
                // A missing nickname becomes an empty string; the room level and content are
                // passed through unchanged.
                SpannableUtil.setRoomTextMsg(context, tv_msg, msg.getUserRoomLevel(), msg.getNickName() == null ? "" : msg.getNickName(), msg.getContent());
            }
        }

        public void setGiftMsgData(RoomGiftNotify msg) {
            if (msg != null) {
                // The gift name, or an empty string when it is absent, is formatted into the
                // live_gift_send_msg resource to build the line's title.
                String gift_title = context.getString(R.string.live_gift_send_msg, msg.getGiftName() == null ? "" : msg.getGiftName());
                SpannableUtil.setRoomGiftMsg(context, tv_msg, msg.getUserLevel(), msg.getNickName() == null ? "" : msg.getNickName(), gift_title, msg.getGiftUrl());
            }
        }

        public void setSystemMsgData(RoomSystemNotify msg) {
            if (msg != null) {
                // Each handled type uses this same title and the same pair of colors for the title
                // and the content.
                String title = context.getString(R.string.live_system_msg);
                // A null getMsgType is switched on as an empty string.
                // Only "1", "2" and "3" set any text.
                switch (msg.getMsgType() == null ? "" : msg.getMsgType()) {
                    case "1":
                        SpannableUtil.setSystemData(context, tv_msg, title, R.color.zlb_sdk_color_2, msg.getMsgContent(), R.color.zlb_sdk_white1);
                        break;
                    case "2":
                        SpannableUtil.setSystemData(context, tv_msg, title, R.color.zlb_sdk_color_2, msg.getMsgContent(), R.color.zlb_sdk_white1);
                        break;
                    case "3":
                        SpannableUtil.setSystemData(context, tv_msg, title, R.color.zlb_sdk_color_2, msg.getMsgContent(), R.color.zlb_sdk_white1);
                        break;
                }
            }
        }
    }
}
