/*
 * Shows a row of round avatars for the users in a live room, one per QueryUserInfo, using a single
 * item layout. Binding loads only each user's icon URL into the avatar, with a default head image
 * as the placeholder.
 */
package com.bratelio.leyaoxiu2.live.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bratelio.leyaoxiu2.R;
import com.bratelio.leyaoxiu2.application.LiveApplication;
import com.bratelio.leyaoxiu2.live.common.glide.GlideUtil;
import com.bratelio.leyaoxiu2.live.protocol.user.QueryUserInfo;

import java.util.List;

public class RoomUsersAdapter extends BaseRecyclerAdapter {
    private List<QueryUserInfo> data;
    private Context context;

    public RoomUsersAdapter(Context context, List<QueryUserInfo> data) {
        this.data = data;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only one view type exists, so every position gets a UserHolder.
        return new UserHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.zlb_sdk_listitem_live_dialog_users, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (holder instanceof UserHolder) {
            QueryUserInfo info = data.get(position);
            // Glide is given the application context here rather than the context passed to the
            // constructor.
            GlideUtil.displayCircleImg(LiveApplication.getContext(), info.getIconUrl(), ((UserHolder) holder).iv_icon, R.mipmap.live_default_header_icon);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    private class UserHolder extends ViewHolder {
        ImageView iv_icon;
        View tag;

        public UserHolder(View view) {
            super(view);
            iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
            tag = view.findViewById(R.id.tag);
        }
    }
}
