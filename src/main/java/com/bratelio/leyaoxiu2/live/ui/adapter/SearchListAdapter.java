/*
 * Builds the search results list, where an optional first row holds a grid of matching users and
 * each following row is one live room. The user row exists only while userData is non-null, which
 * moves every room row down by one, so getItemViewType, getItemCount and onBindViewHolder all
 * apply this same offset. setUserData installs the users and the grid's item listener, then
 * refreshes the whole list. Room cards are drawn as squares as wide as the screen width measured
 * in the constructor. Taps on the room card, the anchor avatar and the user row's more icon go
 * through bindChildClick in BaseRecyclerAdapter.
 */
package com.bratelio.leyaoxiu2.live.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratelio.leyaoxiu2.R;
import com.bratelio.leyaoxiu2.live.common.glide.GlideUtil;
import com.bratelio.leyaoxiu2.live.common.utils.DensityUtils;
import com.bratelio.leyaoxiu2.live.protocol.room.RoomInfo;
import com.bratelio.leyaoxiu2.live.protocol.user.QueryUserInfo;

import java.util.List;

/**
 * 搜索页面 搜索结果列表
 */
public class SearchListAdapter extends BaseRecyclerAdapter {
    public final static int TYPE_USER = 1;
    public final static int TYPE_LIVE = 2;

    private List<RoomInfo> liveData;
    private List<QueryUserInfo> userData;
    private Context context;
    /**
     * This is the screen width read once at construction, so a later change in screen width is not
     * picked up.
     */
    private int width;
    private AdapterView.OnItemClickListener userItemClickListener;

    public SearchListAdapter(Context context, List<RoomInfo> liveData) {
        this.liveData = liveData;
        this.context = context;
        width = DensityUtils.getScreenWidth(context);
    }


    public void setUserData(List<QueryUserInfo> userData, AdapterView.OnItemClickListener itemClickListener) {
        this.userData = userData;
        this.userItemClickListener = itemClickListener;
        // A full refresh is needed because setting or clearing userData adds or removes the first
        // row and moves every room row. Passing null removes the user row.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Any non-null list, even an empty one, takes position 0. With users set, position 0 is
        // TYPE_USER and position 1 is the first room.
        if (position == 0 && userData != null) {
            return TYPE_USER;
        } else {
            return TYPE_LIVE;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only for types other than TYPE_USER and TYPE_LIVE, and getItemViewType
        // returns only those two.
        ViewHolder holder = null;
        switch (viewType) {
            case TYPE_LIVE:
                holder = new LiveHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.zlb_sdk_listitem_live_list, parent, false));
                break;
            case TYPE_USER:
                holder = new UserHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.zlb_sdk_search_user, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (holder instanceof UserHolder) {
            ((UserHolder) holder).initData();
        } else if (holder instanceof LiveHolder) {
            // Removes the user-row offset. With users set, position 3 reads liveData index 2;
            // without users it reads index 3.
            RoomInfo info = liveData.get(userData != null ? position - 1 : position);
            ((LiveHolder) holder).initData(info);
        }
    }

    @Override
    public int getItemCount() {
        // For example, 10 rooms give 11 rows when users are set and 10 rows when they are not.
        return userData == null ? liveData.size() : liveData.size() + 1;
    }

    public class LiveHolder extends ViewHolder {
        private FrameLayout fl_parent;
        private ImageView iv_room_bg;
        private TextView tv_room_title;
        private ImageView iv_user_icon;
        private TextView tv_nickName;
        private TextView tv_location;
        private TextView tv_peoples;
        private TextView tv_room_type;
        private TextView tv_header;

        public LiveHolder(View view) {
            super(view);
            fl_parent = (FrameLayout) view.findViewById(R.id.fl_parent);
            iv_room_bg = (ImageView) view.findViewById(R.id.iv_room_bg);
            tv_room_title = (TextView) view.findViewById(R.id.tv_room_title);
            iv_user_icon = (ImageView) view.findViewById(R.id.iv_user_icon);
            tv_nickName = (TextView) view.findViewById(R.id.tv_nickName);
            tv_location = (TextView) view.findViewById(R.id.tv_location);
            tv_peoples = (TextView) view.findViewById(R.id.tv_peoples);
            tv_room_type = (TextView) view.findViewById(R.id.tv_room_type);
            tv_header = (TextView) view.findViewById(R.id.tv_header);

            bindChildClick(fl_parent);
            bindChildClick(iv_user_icon);
        }


        public void initData(RoomInfo info) {
            // The header shows only on the second room row, which is adapter position 1 without
            // the user row and position 2 with it; both are liveData index 1. The position is read
            // from the holder, not passed in.
            if ((userData == null && getAdapterPosition() == 1)
                    || (userData != null && getAdapterPosition() == 2)) {
                tv_header.setVisibility(View.VISIBLE);
            } else {
                tv_header.setVisibility(View.GONE);
            }
            // Resizes the card to a width-by-width square on every bind, so the size does not
            // depend on the item layout.
            ViewGroup.LayoutParams layoutParams = fl_parent.getLayoutParams();
            layoutParams.height = width;
            layoutParams.width = width;
            fl_parent.setLayoutParams(layoutParams);
            String roomBackground = info.getRoomBackground();
            GlideUtil.showSquarePic(context, roomBackground, iv_room_bg, R.mipmap.zlb_sdk_defual_room_bg, R.mipmap.zlb_sdk_defual_room_bg);
            GlideUtil.displayCircleImg(context, info.getAnchorIconUrl(), iv_user_icon, R.mipmap.live_default_header_icon, R.mipmap.live_default_header_icon);
            // A fixed place name is used when the anchor location is null.
            tv_location.setText(info.getAnchorLocation() == null ? "火星" : info.getAnchorLocation());
            // A null or empty title hides the title view, and it is shown again when a later row
            // has a title.
            if (info.getRoomTitle() != null && info.getRoomTitle().length() > 0) {
                tv_room_title.setText(info.getRoomTitle());
                tv_room_title.setVisibility(View.VISIBLE);
            } else {
                tv_room_title.setVisibility(View.GONE);
            }
            tv_nickName.setText(info.getAnchorName() + "");
            // The value "1" puts ic_live_black_gg to the right of the name; any other value,
            // including null, puts ic_live_black_mm there.
            if (info.getAnchorSex() != null && info.getAnchorSex().equals("1")) {
                tv_nickName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_live_black_gg, 0);
            } else {
                tv_nickName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_live_black_mm, 0);
            }
            // Room type 1 uses the live_room_type_unline text and every other value uses
            // live_room_type_online.
            if (info.getRoomType() == 1) {
                tv_room_type.setText(context.getString(R.string.live_room_type_unline));
            } else {
                tv_room_type.setText(context.getString(R.string.live_room_type_online));
            }
            // A null people count is formatted as 1 through the same string resource.
            tv_peoples.setText(info.getPeopleCount() == null ? context.getString(R.string.live_people_count_list_live, 1) : context.getString(R.string.live_people_count_list_live, info.getPeopleCount()));
        }
    }

    private class UserHolder extends ViewHolder {
        private GridView gridView;
        private SearchUserAdapter adapter;
        private ImageView iv_more;

        public UserHolder(View view) {
            super(view);
            gridView = (GridView) view.findViewById(R.id.gridview);
            iv_more = (ImageView) view.findViewById(R.id.iv_more);
            bindChildClick(iv_more);
        }

        /**
         * A new grid adapter is built on every bind over the current userData. The grid shows at
         * most five users because SearchUserAdapter caps its count, so the more icon appears
         * exactly when there are more users than the grid shows.
         */
        public void initData() {
            adapter = new SearchUserAdapter(context, userData);
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(userItemClickListener);
            if (userData.size() > 5) {
                iv_more.setVisibility(View.VISIBLE);
            } else {
                iv_more.setVisibility(View.GONE);
            }
        }
    }
}
