/*
 * Feeds a RecyclerView with RoomInfo rows in two layouts, picked per item from its room type.
 * getItemViewType maps each position to TYPE_APPOINT or TYPE_COMMON, onCreateViewHolder inflates
 * the matching layout into an AppointHolder or CommonHolder, and onBindViewHolder hands the item
 * at that position to that holder's initData. Both holders read the adapter's context for strings
 * and image loading. The list given to the constructor is kept as is and read on every call, so
 * changes to it appear once the adapter is notified.
 */
package com.bratelio.leyaoxiu2.live.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratelio.leyaoxiu2.R;
import com.bratelio.leyaoxiu2.live.common.glide.GlideUtil;
import com.bratelio.leyaoxiu2.live.common.utils.DateUtils;
import com.bratelio.leyaoxiu2.live.protocol.room.RoomInfo;
import com.bratelio.leyaoxiu2.live.ui.room.view.LiveTimeTextView;

import java.util.List;

public class LiveNewListAdapter extends BaseRecyclerAdapter {

    private List<RoomInfo> data;
    private Context context;
    public static final int TYPE_APPOINT = 1;
    public static final int TYPE_COMMON = 2;

    public LiveNewListAdapter(Context context, List<RoomInfo> data) {
        this.data = data;
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // Starts as TYPE_APPOINT so any room type other than 0 and 1 keeps the appointment layout;
        // for example type 2 yields TYPE_APPOINT and type 1 yields TYPE_COMMON.
        int type = TYPE_APPOINT;
        RoomInfo info = data.get(position);
        switch (info.getRoomType()) {
            case 0:
            case 1:
                type = TYPE_COMMON;
                break;
        }
        return type;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType only returns TYPE_APPOINT or TYPE_COMMON, so one of the two cases
        // assigns the holder; any other viewType would leave it null.
        ViewHolder holder = null;
        switch (viewType) {
            case TYPE_APPOINT:
                // Passing parent with attachToRoot false lets the row's layout params resolve
                // against the RecyclerView without adding the row to it.
                holder = new AppointHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.zlb_sdk_listitem_list_appoint, parent, false));
                break;
            case TYPE_COMMON:
                holder = new CommonHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.zlb_sdk_listitem_list_common, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The holder's class, fixed by the view type it was created for, decides which initData
        // runs.
        if (holder instanceof AppointHolder) {
            AppointHolder appointHolder = (AppointHolder) holder;
            appointHolder.initData(data.get(position));
        } else if (holder instanceof CommonHolder) {
            CommonHolder commonHolder = (CommonHolder) holder;
            commonHolder.initData(data.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Row for rooms of any type other than 0 and 1; initData sets every view in both branches, so
     * a recycled holder shows nothing left over from its previous item.
     */
    private class AppointHolder extends ViewHolder {

        View view_top;
        ImageView iv_icon;
        TextView tv_title;
        LiveTimeTextView tv_time;
        ImageButton btn_commit;
        ImageView iv_company_icon;
        TextView tv_company_name;

        public AppointHolder(View itemView) {
            super(itemView);
            view_top = itemView.findViewById(R.id.view_top);
            iv_icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_time = (LiveTimeTextView) itemView.findViewById(R.id.tv_time);
            btn_commit = (ImageButton) itemView.findViewById(R.id.btn_commit);
            iv_company_icon = (ImageView) itemView.findViewById(R.id.iv_company_icon);
            tv_company_name = (TextView) itemView.findViewById(R.id.tv_company_name);
            // Only the cover image is passed to bindChildClick; the other views in this row are
            // not.
            bindChildClick(iv_icon);
        }

        public void initData(RoomInfo info) {
            if (info.isShowTop()) {
                view_top.setVisibility(View.VISIBLE);
            } else {
                view_top.setVisibility(View.GONE);
            }
            // Without a start time the time view becomes INVISIBLE rather than GONE, so it keeps
            // its space in the row layout.
            if (info.getAppointStartTime() != null) {
                tv_time.setVisibility(View.VISIBLE);
                tv_time.setTime(info.getAppointStartTime());
            } else {
                tv_time.setVisibility(View.INVISIBLE);
            }
            tv_title.setText(info.getRoomTitle() == null ? "" : info.getRoomTitle());
            tv_company_name.setText(info.getAnchorName() == null ? "" : info.getAnchorName());
            // The room background fills the cover and the anchor icon is drawn circular, each with
            // its own default drawable passed to GlideUtil.
            GlideUtil.displayDefaultImg(context, info.getRoomBackground(), iv_icon, R.mipmap.live_default_squ_icon);
            GlideUtil.displayCircleImg(context, info.getAnchorIconUrl(), iv_company_icon, R.mipmap.live_default_header_icon);
        }
    }

    /**
     * Row for room types 0 and 1; type 0 is labelled and badged as live, and type 1 as playback.
     */
    private class CommonHolder extends ViewHolder {
        View view_top;
        TextView tv_top_title;
        ImageView iv_icon;
        TextView tv_name;
        TextView tv_time;
        ImageView iv_room_bg;
        ImageView iv_room_state;
        ImageView iv_vr;
        TextView tv_comment;

        public CommonHolder(View itemView) {
            super(itemView);
            view_top = itemView.findViewById(R.id.view_top);
            tv_top_title = (TextView) itemView.findViewById(R.id.tv_top_title);
            iv_icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            iv_room_bg = (ImageView) itemView.findViewById(R.id.iv_room_bg);
            iv_room_state = (ImageView) itemView.findViewById(R.id.iv_room_state);
            iv_vr = (ImageView) itemView.findViewById(R.id.iv_vr);
            tv_comment = (TextView) itemView.findViewById(R.id.tv_comment);
            bindChildClick(iv_room_bg);
        }

        public void initData(RoomInfo info) {
            // The section header shows live_living for type 0 and live_playback for any other
            // type.
            if (info.isShowTop()) {
                view_top.setVisibility(View.VISIBLE);
                tv_top_title.setText(info.getRoomType() == 0 ? context.getString(R.string.live_living) : context.getString(R.string.live_playback));
            } else {
                view_top.setVisibility(View.GONE);
            }
            tv_name.setText(info.getAnchorName() == null ? "" : info.getAnchorName());
            tv_comment.setText(info.getRoomTitle() == null ? "" : info.getRoomTitle());
            // values holds three counts, read as days, hours and minutes between the play time and
            // now; any unit that is zero is left out of the text.
            long[] values = DateUtils.getTwoDistanceTimes(info.getPlayTime(), System.currentTimeMillis());
            // When values is null tv_time is not touched, so it keeps whatever text an earlier
            // bind gave it.
            if (values != null) {
                StringBuilder builder = new StringBuilder();
                if (values != null) {
                    // Type 0 puts live_start_with before the counts and other types put
                    // live_start_before after them; for example values {1, 2, 0} give
                    // live_start_with 1 live_day 2 live_hour for type 0, and 1 live_day 2
                    // live_hour live_start_before for type 1.
                    if (info.getRoomType() == 0) {
                        builder.append(context.getString(R.string.live_start_with));
                    }
                    if (values[0] > 0) {
                        builder.append(String.valueOf(values[0])).append(context.getString(R.string.live_day));
                    }
                    if (values[1] > 0) {
                        builder.append(String.valueOf(values[1])).append(context.getString(R.string.live_hour));
                    }
                    if (values[2] > 0) {
                        builder.append(String.valueOf(values[2])).append(context.getString(R.string.live_min));
                    }
                    if (info.getRoomType() != 0) {
                        builder.append(context.getString(R.string.live_start_before));
                    }
                    tv_time.setText(builder.toString());
                }
            }
            GlideUtil.displayCircleImg(context, info.getAnchorIconUrl(), iv_icon, R.mipmap.live_default_header_icon);
            GlideUtil.displayDefaultImg(context, info.getRoomBackground(), iv_room_bg, R.mipmap.live_default_squ_icon);
            // This checks getType, which is separate from getRoomType; only the value 2 shows
            // iv_vr.
            if (info.getType() == 2) {
                //vr
                iv_vr.setVisibility(View.VISIBLE);
            } else {
                iv_vr.setVisibility(View.GONE);
            }
            // The badge matches the header: ic_room_living for type 0 and ic_room_playback for
            // every other type.
            if (info.getRoomType() == 0) {
                iv_room_state.setImageResource(R.mipmap.ic_room_living);
            } else {
                iv_room_state.setImageResource(R.mipmap.ic_room_playback);
            }
        }
    }
}
