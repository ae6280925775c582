/*
 * Feeds the user grid inside the search results, showing a round avatar and a nickname for each
 * user. getCount limits the grid to the first five users in the list, however long it is. Rows are
 * reused through a holder kept in the view tag, and the view ids looked up differ from those in
 * the other adapters' layouts.
 */
package com.bratelio.leyaoxiu2.live.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratelio.leyaoxiu2.R;
import com.bratelio.leyaoxiu2.live.common.glide.GlideUtil;
import com.bratelio.leyaoxiu2.live.protocol.user.QueryUserInfo;

import java.util.List;

/**
 * 搜索页面 用户搜索结果列表
 */
public class SearchUserAdapter extends BaseAdapter {
    private Context context;
    private List<QueryUserInfo> data;

    public SearchUserAdapter(Context context, List<QueryUserInfo> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        // For example, 3 users give 3 cells and 8 users give 5. SearchListAdapter shows its more
        // icon in exactly the cases this limit cuts the list.
        return data.size()<=5?data.size():5;
    }

    @Override
    public Object getItem(int position) {
        // No item object or distinct id is given, so an item listener works from the position
        // alone, which indexes data directly because the grid shows the list's first entries in
        // order.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        UserHolder holder;
        if (view == null) {
            // Inflated without a parent, so the item root's layout params are not applied from the
            // grid.
            view = LayoutInflater.from(context).inflate(R.layout.zlb_sdk_search_head_listitem, null);
            holder = new UserHolder(view);
            view.setTag(holder);
        } else {
            holder = (UserHolder) view.getTag();
        }
        QueryUserInfo info = data.get(position);
        GlideUtil.displayCircleImg(context, info.getIconUrl(), holder.iv_icon, R.mipmap.live_default_header_icon);
        // A null nickname shows as empty text so that a reused cell does not keep the previous
        // name.
        holder.tv_name.setText(info.getNickName() == null ? "" : info.getNickName());
        return view;
    }


    public static class UserHolder {
        ImageView iv_icon;
        TextView tv_name;

        public UserHolder(View view) {
            iv_icon = (ImageView) view.findViewById(R.id.ivIcon);
            tv_name = (TextView) view.findViewById(R.id.tvNickName);
        }
    }
}
