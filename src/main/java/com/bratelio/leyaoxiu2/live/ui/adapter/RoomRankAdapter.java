/*
 * Shows a ranked list of users in a live room, with a larger layout for the first three places and
 * a plain layout for the rest. getItemViewType chooses the layout from the position,
 * onCreateViewHolder inflates it, and onBindViewHolder passes the position and the user to the
 * matching holder's initData. Both holders register their follow button and their avatar with
 * bindChildClick from BaseRecyclerAdapter, so taps on those go through that base class. The follow
 * button is hidden on the signed-in user's own row; on other rows it shows either a disabled
 * "already followed" state or an enabled follow action.
 */
package com.bratelio.leyaoxiu2.live.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratelio.leyaoxiu2.R;
import com.bratelio.leyaoxiu2.live.UserManager;
import com.bratelio.leyaoxiu2.live.common.glide.GlideUtil;
import com.bratelio.leyaoxiu2.live.protocol.user.QueryUserInfo;

import java.util.List;

public class RoomRankAdapter extends BaseRecyclerAdapter {
    /**
     * View type constants; getItemViewType returns only TYPE_23 and TYPE_COMMON.
     */
    public final static int TYPE_COMMON = 3;
    public final static int TYPE_1 = 1;
    public final static int TYPE_23 = 2;
    private List<QueryUserInfo> data;
    private Context context;

    public RoomRankAdapter(Context context, List<QueryUserInfo> data ) {
        this.context = context;
        this.data = data;

    }


    @Override
    public int getItemViewType(int position) {
        // Positions 0, 1 and 2 get TYPE_23 and the top layout, and position 3 onward gets
        // TYPE_COMMON. For example, position 2 gives TYPE_23 and position 3 gives TYPE_COMMON.
        return position>2?TYPE_COMMON:TYPE_23;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder;
        switch (viewType) {
            case TYPE_23:
                holder = new TopRankHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.zlb_sdk_listitem_live_room_rank_23, parent, false));
                break;
            // Every type other than TYPE_23 ends up here, including TYPE_COMMON.
            default:
                holder = new CommonRankViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.zlb_sdk_listitem_live_room_rank_common, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The item is read before the holder type is checked, so position must be below
        // data.size(), which is the count given by getItemCount.
        QueryUserInfo info = data.get(position);
        if (holder instanceof TopRankHolder) {
            ((TopRankHolder) holder).initData(position, info);
        } else if (holder instanceof CommonRankViewHolder) {
            ((CommonRankViewHolder) holder).initData(position, info);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    private class TopRankHolder extends ViewHolder {
        ImageView iv_rank;
        ImageView iv_icon;
        ImageView iv_header_rank;
        TextView tv_name,tv_star;
        Button btn_attention;


        public TopRankHolder(View view) {
            super(view);
            iv_rank = (ImageView) view.findViewById(R.id.iv_rank);
            iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
            iv_header_rank = (ImageView) view.findViewById(R.id.iv_header_rank);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_star = (TextView) view.findViewById(R.id.tv_star);
            btn_attention = (Button) view.findViewById(R.id.btn_attention);
            bindChildClick(btn_attention);
            bindChildClick(iv_icon);
        }

        /**
         * Chooses the medal, the avatar ring and the header badge by place: 0 is first, 1 is
         * second and 2 is third. Only positions 0 to 2 reach this holder, so one branch always
         * runs and resets the images left by a recycled row.
         */
        public void initData(int position, QueryUserInfo info) {
            if (position == 0) {
                iv_rank.setImageResource(R.mipmap.ic_live_rank_first);
                iv_icon.setBackgroundResource(R.drawable.shape_cricle_yellow_bg);
                iv_header_rank.setImageResource(R.mipmap.ic_live_rank_h_level);
            } else if (position == 1) {
                iv_rank.setImageResource(R.mipmap.ic_live_rank_second);
                iv_icon.setBackgroundResource(R.drawable.shape_cricle_glay_bg);
                iv_header_rank.setImageResource(R.mipmap.ic_live_rank_h_level2);
            } else if (position == 2) {
                iv_rank.setImageResource(R.mipmap.ic_live_rank_third);
                iv_icon.setBackgroundResource(R.drawable.shape_cricle_brown_bg);
                iv_header_rank.setImageResource(R.mipmap.ic_live_rank_h_level3);
            }
            GlideUtil.displayCircleImg(context, info.getIconUrl(), iv_icon, R.mipmap.live_default_header_icon);
            // A null nickname shows as empty text and a null star count shows as "0".
            tv_name.setText(info.getNickName() == null ? "" : info.getNickName());
            tv_star.setText(info.getStarsSend() == null ? "0" : String.valueOf(info.getStarsSend()));
            // Compares the user id with the signed-in user id from UserManager; when the user id
            // is null, the row counts as another user and the button is shown.
            if(info.getUserId()!=null && info.getUserId().equals(UserManager.getInstance().getUserId())){
                btn_attention.setVisibility(View.GONE);
            }else {
                btn_attention.setVisibility(View.VISIBLE);
                // Each branch sets the text, the enabled state and the background, so a recycled
                // row does not keep those from the previous user. The followed state also fixes
                // the text color, and the unfollowed state takes its text look from the
                // yellow_button style.
                if (info.isFocusedByMe()) {
                    btn_attention.setText(context.getString(R.string.live_is_attention));
                    btn_attention.setTextColor(context.getResources().getColor(R.color.zlb_sdk_color_1));
                    btn_attention.setBackgroundResource(R.drawable.zlb_sdk_btn_yellow_bg02);
                    btn_attention.setEnabled(false);
                } else {
                    btn_attention.setText(R.string.live_add_attention);
                    btn_attention.setTextAppearance(context, R.style.yellow_button);
                    btn_attention.setEnabled(true);
                    btn_attention.setBackgroundResource(R.drawable.zlb_sdk_btn_yellow_bg);
                }
            }
        }
    }

    private class CommonRankViewHolder extends ViewHolder {
        TextView tv_rank,tv_name,tv_star;
        ImageView iv_icon;
        Button btn_attention;

        public CommonRankViewHolder(View view) {
            super(view);
            tv_rank = (TextView) view.findViewById(R.id.tv_rank);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
            tv_star = (TextView) view.findViewById(R.id.tv_star);
            btn_attention = (Button) view.findViewById(R.id.btn_attention);
            bindChildClick(btn_attention);
            bindChildClick(iv_icon);
        }

        public void initData(int position, QueryUserInfo info) {
            // The shown rank starts at one, so position 3 shows "4", which is the first place in
            // this layout.
            tv_rank.setText(String.valueOf(position + 1));
            GlideUtil.displayCircleImg(context, info.getIconUrl(), iv_icon, R.mipmap.live_default_header_icon);
            tv_name.setText(info.getNickName() == null ? "" : info.getNickName());
            tv_star.setText(info.getStarsSend() == null ? "0" : String.valueOf(info.getStarsSend()));
            // The follow-button rules are the same as in TopRankHolder: the signed-in user's own
            // row hides the button, a followed user gets a disabled button, and anyone else gets
            // an enabled follow action.
            if(info.getUserId()!=null && info.getUserId().equals(UserManager.getInstance().getUserId())){
                btn_attention.setVisibility(View.GONE);
            }else {
                btn_attention.setVisibility(View.VISIBLE);
                if (info.isFocusedByMe()) {
                    btn_attention.setText(context.getString(R.string.live_is_attention));
                    btn_attention.setTextColor(context.getResources().getColor(R.color.zlb_sdk_color_1));
                    btn_attention.setBackgroundResource(R.drawable.zlb_sdk_btn_yellow_bg02);
                    btn_attention.setEnabled(false);
                } else {
                    btn_attention.setText(R.string.live_add_attention);
                    btn_attention.setTextAppearance(context, R.style.yellow_button);
                    btn_attention.setEnabled(true);
                    btn_attention.setBackgroundResource(R.drawable.zlb_sdk_btn_yellow_bg);
                }
            }

        }
    }
}
