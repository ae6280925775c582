/*
 * Feeds a RecyclerView of chat messages, choosing a left or right text row for each message by its
 * sender and binding every row with the adapter's own user info and peer info. getItemViewType
 * sends messages whose type is null, image or voice to the default view type. onCreateViewHolder
 * turns that type into an empty placeholder View. onBindViewHolder hands data only to holders
 * extending ImChatBaseViewHolder, so placeholders get nothing. The message list is kept by
 * reference in a public field, so any change to it needs the matching RecyclerView notify call.
 */
package com.bratelio.leyaoxiu2.live.ui.im.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bratelio.leyaoxiu2.R;
import com.bratelio.leyaoxiu2.live.entity.UserInfo;
import com.bratelio.leyaoxiu2.sqlite.entity.ImChatType;
import com.bratelio.leyaoxiu2.sqlite.entity.ImMessage;
import com.bratelio.leyaoxiu2.sqlite.entity.ImUserInfo;

import java.util.List;

public class ImChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Custom view types, both different from the 0 that RecyclerView's default getItemViewType
     * returns, so the three cases never clash.
     */
    public static final int TYPE_LEFT_TEXT = 1;
    public static final int TYPE_RIGHT_TEXT = 2;

    /**
     * 我的信息
     */
    private UserInfo userInfo;
    /**
     * 聊天对象信息
     */
    private ImUserInfo peerInfo;

    public List<ImMessage> data;

    public ImChatAdapter(UserInfo userInfo, ImUserInfo peerInfo, List<ImMessage> data){
        this.userInfo = userInfo;
        this.peerInfo = peerInfo;
        this.data = data;
    }

    /**
     * Only later binds use the new peer; rows already on screen keep the old avatar until they are
     * bound again, for example after notifyDataSetChanged.
     */
    public void setPeerInfo(ImUserInfo peerInfo) {
        this.peerInfo = peerInfo;
    }

    @Override
    public int getItemViewType(int position) {

        Log.d("TEST","position:"+position);
        ImMessage imMessage = data.get(position);
        // Untyped, image and voice messages fall back to the default type 0, which has no layout
        // here.
        if (imMessage.getMsgType() == null
                || imMessage.getMsgType().equals(ImChatType.MSG_TYPE_IMG)
                || imMessage.getMsgType().equals(ImChatType.MSG_TYPE_VOICE)) {
            return super.getItemViewType(position);
        }
        // Only messages from self go on the right; every other sender value, unknown ones
        // included, goes on the left.
        if (imMessage.getMsgFrom() == ImChatType.MSG_FROM_SELF.intValue()) {
            return TYPE_RIGHT_TEXT;
        } else {
            return TYPE_LEFT_TEXT;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImChatBaseViewHolder holder = null;
        switch (viewType) {
            case TYPE_LEFT_TEXT:
                // Inflating with a null parent means the root layout's own width and height
                // attributes are not applied to the row.
                holder = new ImChatLeftViewHolder.LeftTextViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.zlb_sdk_listitem_chat_left_text, null));
                break;
            case TYPE_RIGHT_TEXT:
                holder = new ImChatRightViewHolder.RightTextViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.zlb_sdk_listitem_chat_right_text, null));
                break;
            default:
                // An anonymous holder around an empty View lets unsupported types show nothing
                // instead of failing.
                return new RecyclerView.ViewHolder(new View(parent.getContext())) {};
        }
        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImMessage imMessage = data.get(position);
        // Placeholder holders fail this check and stay unbound.
        if (holder != null && holder instanceof ImChatBaseViewHolder) {
            ((ImChatBaseViewHolder) holder).initData(userInfo, peerInfo, imMessage);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return data == null ? 0 : data.size();
    }

}
