/*
 * Base for chat row holders. It stores the row's Context when constructed and declares initData,
 * which the chat adapter calls on every bind with the local user, the peer and the message. It
 * also carries an optional OnResetMessageClickListener, set and read through its accessors, which
 * receives a message.
 */
package com.bratelio.leyaoxiu2.live.ui.im.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bratelio.leyaoxiu2.live.entity.UserInfo;
import com.bratelio.leyaoxiu2.sqlite.entity.ImMessage;
import com.bratelio.leyaoxiu2.sqlite.entity.ImUserInfo;

public abstract class ImChatBaseViewHolder extends RecyclerView.ViewHolder {

    private Context context;
    private UserInfo rightUserInfo;
    private ImUserInfo leftUserInfo;
    private OnResetMessageClickListener resetMessageClickListener;

    public void setResetMessageClickListener(OnResetMessageClickListener resetMessageClickListener) {
        this.resetMessageClickListener = resetMessageClickListener;
    }

    public OnResetMessageClickListener getResetMessageClickListener() {
        return resetMessageClickListener;
    }

    public ImChatBaseViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
    }

    public Context getContext() {
        return context;
    }

    /**
     * Called on every bind of a recycled row, so an implementation has to set every view it uses
     * each time.
     */
    public abstract void initData(UserInfo userInfo, ImUserInfo peerInfo, ImMessage imMessage);


    public interface OnResetMessageClickListener {
        void onResetMessageClick(ImMessage message);
    }
}
