/*
 * Shows private-chat conversations from a Realm query result, one row per SystemMessage. The
 * adapter reads rows straight from the RealmResults it was given, so getItemCount and
 * onBindViewHolder both work on that same result. Each row holder is built with the click listener
 * that is set at that moment, and a tap reports the holder's adapter position back through
 * OnChatListClickListener. Binding fills in the name, the last message, a relative time, an unread
 * badge, a level badge and a round avatar.
 */
package com.bratelio.leyaoxiu2.live.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratelio.leyaoxiu2.R;
import com.bratelio.leyaoxiu2.application.LiveApplication;
import com.bratelio.leyaoxiu2.live.common.glide.GlideUtil;
import com.bratelio.leyaoxiu2.live.common.utils.DateUtils;
import com.bratelio.leyaoxiu2.live.common.utils.RankUtil;
import com.bratelio.leyaoxiu2.sqlite.entity.SystemMessage;

import io.realm.RealmResults;

import java.util.Date;

public class RoomPrivateChatListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private RealmResults<SystemMessage> data;
    private OnChatListClickListener listener;

    public interface OnChatListClickListener{
        void onClick(int position);
    }

    /**
     * Holders receive the listener in onCreateViewHolder and keep it, so call this before rows are
     * created; holders that already exist keep the listener they were given, which may be null.
     */
    public void setListener(OnChatListClickListener listener) {
        this.listener = listener;
    }

    public RoomPrivateChatListAdapter(RealmResults<SystemMessage> data) {
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChatListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.zlb_sdk_listitem_room_chatlist, parent, false), listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only ChatListViewHolder is ever created, so this check passes for every holder this
        // adapter makes.
        if (holder instanceof ChatListViewHolder) {
            SystemMessage message = data.get(position);
            ((ChatListViewHolder) holder).initData(message);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class ChatListViewHolder extends RecyclerView.ViewHolder{
        ImageView iv_icon;
        TextView tv_name;
        TextView tv_content;
        TextView tv_time;
        TextView tvLevel;
        TextView tvURCount;
        View llParent;

        public ChatListViewHolder(View view, final OnChatListClickListener listener) {
            super(view);
            iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_content = (TextView) view.findViewById(R.id.tv_content);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            tvLevel = (TextView) view.findViewById(R.id.tvLevel);
            tvURCount = (TextView) view.findViewById(R.id.tvURCount);
            llParent = view.findViewById(R.id.llParent);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        // The position is read when the click happens, so it follows the row even
                        // if it has moved; during a removal RecyclerView can return NO_POSITION
                        // here.
                        listener.onClick(getAdapterPosition());
                    }
                }
            });
        }

        public void initData(SystemMessage message){
            tv_name.setText(message.getNickName());
            tv_content.setText(message.getLastMsg());

            String url = message.getIconUrl();

            Long time = message.getMsgTime();

            // msgTime is passed to new Date as epoch milliseconds and turned into display text by
            // DateUtils.
            String timeInterval = DateUtils.getTimeInterval(new Date(time));
            tv_time.setText(timeInterval);

            // Badge rules: a count from 1 to 99 is shown as a number (7 shows "7"), 0 hides the
            // badge, and 100 or more shows "..." instead of a number.
            if (message.getUnReadCount() > 0 && message.getUnReadCount() < 100){
                tvURCount.setVisibility(View.VISIBLE);
                tvURCount.setText(message.getUnReadCount() + "");
            }else if (message.getUnReadCount() ==0){
                tvURCount.setVisibility(View.GONE);
            }else if (message.getUnReadCount() >= 100){
                tvURCount.setVisibility(View.VISIBLE);
                tvURCount.setText("...");
            }

            // Both branches set a color, so a recycled row never keeps the red time color from an
            // earlier unread conversation.
            if (message.getUnReadCount() > 0) {
                tv_time.setTextColor(LiveApplication.getContext().getResources().getColor(R.color.zlb_sdk_colorRed));
            } else {
                tv_time.setTextColor(LiveApplication.getContext().getResources().getColor(R.color.zlb_sdk_color_4));
            }

            RankUtil.setRank(message.getUserLevel(),tvLevel);

            // The same default head image is used both while loading and when loading fails.
            GlideUtil.displayCircleImg( LiveApplication.getContext(), url, iv_icon, R.mipmap.live_default_header_icon
                                                                ,R.mipmap.live_default_header_icon);
        }
    }

}
