/*
 * Shows a popularity ranking from an internal list of UserList items and lets the user follow or
 * unfollow each listed user. getView draws positions 0 to 2 with a large layout and medal and all
 * later positions with a compact layout and rank number, and avatar taps open the user's personal
 * page. A follow tap records the item in updateItem, picks a status from its follow flag and
 * passes user id and status to executeAttention on VideoOperatePresenter. The adapter's own
 * executeAttention, its IVideoOperateView callback, then shows a toast and on a result flips
 * updateItem's flag and redraws, so a tap must come first for updateItem to be set.
 */
package com.bratelio.lxlibrary.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.yixia.camera.util.StringUtils;
import com.bratelio.lxlibrary.R;
import com.bratelio.lxlibrary.bean.lexiu.LikeData;
import com.bratelio.lxlibrary.bean.lexiu.UserList;
import com.bratelio.lxlibrary.common.utils.ButtonUtils;
import com.bratelio.lxlibrary.presenter.lexiu.VideoOperatePresenter;
import com.bratelio.lxlibrary.ui.activity.PersonalPageActivity;
import com.bratelio.lxlibrary.view.IVideoOperateView;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class LeXiuPopularityAdapter extends BaseAdapter implements IVideoOperateView {

    private List<UserList> list;
    private UserList ranking;
    private Context context;
    /**
     * Receives this adapter as its IVideoOperateView; the follow request sent from a tap goes
     * through it.
     */
    private VideoOperatePresenter operatePresenter = new VideoOperatePresenter(this);
    /**
     * Static, so shared by every instance of this adapter. It holds the row of the latest follow
     * tap. executeAttention updates the item last tapped on this instance.
     */
    public static int updatePosition;//获取当前条目的position
    /**
     * Set only by a follow tap, so it is null until the first tap; executeAttention writes the new
     * follow state into this item.
     */
    private UserList updateItem;
    private int status;//区分关注的状态


    public LeXiuPopularityAdapter(Context context) {
        this.context = context;
        list = new ArrayList<UserList>();
        ranking = new UserList();

    }

    /**
     * Clears then copies, so an empty argument leaves no rows.
     */
    public void setList(List<UserList> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Adds after existing rows in order and redraws once.
     */
    public void append(List<UserList> list) {
        for (int i = 0; i < list.size(); i++) {
            ranking = list.get(i);
            this.list.add(ranking);

        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(context);

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.lx_sdk_fragment_popularity_item, null);
            holder.image = (ImageView) convertView.findViewById(R.id.image);
            holder.count = (TextView) convertView.findViewById(R.id.count);
            holder.iv_follow = (ImageView) convertView.findViewById(R.id.iv_follow);
            holder.portrait = (ImageView) convertView.findViewById(R.id.portrait);
            holder.fl_header = (FrameLayout) convertView.findViewById(R.id.fl_header);
            holder.portrait3 = (ImageView) convertView.findViewById(R.id.portrait3);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.name3 = (TextView) convertView.findViewById(R.id.name3);
            holder.fansCount = (TextView) convertView.findViewById(R.id.fansCount);
            holder.fansCount2 = (TextView) convertView.findViewById(R.id.fansCount2);
            holder.iv_header_rank = (ImageView) convertView.findViewById(R.id.iv_header_rank);
            holder.layout_three = (LinearLayout) convertView.findViewById(R.id.layout_three);
            holder.layout_secondly = (LinearLayout) convertView.findViewById(R.id.layout_secondly);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both avatars are reset because each row fills only one of the two layouts, and the Glide
        // loads below skip empty URLs.
        holder.portrait.setImageResource(R.mipmap.lx_sdk_mrtx);
        holder.portrait3.setImageResource(R.mipmap.lx_sdk_mrtx);

        final UserList ranking = list.get(position);
        // A null follow flag skips both branches and leaves the icon as it was.
        if (ranking.getIsfollow() != null) {
            if (ranking.getIsfollow()) {
                holder.iv_follow.setImageResource(R.mipmap.lx_sdk_lpxq_ygz);
            } else {
                holder.iv_follow.setImageResource(R.mipmap.lx_sdk_lpxq_gz);
            }
        }

        // Negative values are clamped to 0 in the item itself, so for example -4 becomes 0 and
        // stays 0 in the list for later redraws.
        if(ranking.getStatistic()<0){
            ranking.setStatistic(0);
        }
        // Positions 0 to 2 each get a medal, a colored ring behind the avatar and a rank header
        // image; from position 3 on the medal is hidden and the number comes from getRanking.
        if (position == 0) {
            holder.image.setVisibility(View.VISIBLE);
            holder.count.setVisibility(View.GONE);
            holder.image.setImageResource(R.mipmap.lx_sdk_one);
            holder.portrait.setBackgroundResource(R.drawable.shape_cricle_yellow_bg);
            holder.iv_header_rank.setImageResource(R.mipmap.lx_sdk_rank_h_level);

        } else if (position == 1) {
            holder.image.setVisibility(View.VISIBLE);
            holder.count.setVisibility(View.GONE);
            holder.image.setImageResource(R.mipmap.lx_sdk_two);
            holder.portrait.setBackgroundResource(R.drawable.shape_cricle_glay_bg);
            holder.iv_header_rank.setImageResource(R.mipmap.ic_live_rank_h_level2);

        } else if (position == 2) {
            holder.image.setVisibility(View.VISIBLE);
            holder.count.setVisibility(View.GONE);
            holder.image.setImageResource(R.mipmap.lx_sdk_three);
            holder.portrait.setBackgroundResource(R.drawable.shape_cricle_brown_bg);
            holder.iv_header_rank.setImageResource(R.mipmap.ic_live_rank_h_level3);

        } else {
            holder.image.setVisibility(View.GONE);
            holder.count.setVisibility(View.VISIBLE);
            holder.count.setText(ranking.getRanking());
        }

        // The top three use layout_three, portrait, fansCount and a tap area on fl_header; all
        // other rows use layout_secondly, portrait3 and fansCount2, with the tap on portrait3.
        if (position == 0 || position == 1 || position == 2) {
            holder.layout_secondly.setVisibility(View.GONE);
            holder.layout_three.setVisibility(View.VISIBLE);
            holder.name.setText(ranking.getNickname());
            // An empty URL keeps the default avatar set above.
            if (!StringUtils.isEmpty(ranking.getHeadImageUrl())) {
                Glide.with(context).load(ranking.getHeadImageUrl()).bitmapTransform(new CropCircleTransformation(context))
                        .placeholder(R.mipmap.lx_sdk_mrtx).error(R.mipmap.lx_sdk_mrtx).into(holder.portrait);
            }
            holder.fansCount.setText(ranking.getStatistic() + "");
            holder.fl_header.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the user's page with the id under the extra key "userID", as the
                    // avatar tap of lower rows does.
                    Intent intent=new Intent(context, PersonalPageActivity.class);
                    intent.putExtra("userID",ranking.getUserID());
                    context.startActivity(intent);
                }
            });
        } else {
            holder.layout_three.setVisibility(View.GONE);
            holder.layout_secondly.setVisibility(View.VISIBLE);
            holder.image.setVisibility(View.GONE);
            holder.count.setText(ranking.getRanking());
            holder.name3.setText(ranking.getNickname());
            if (!StringUtils.isEmpty(ranking.getHeadImageUrl())) {
                Glide.with(context).load(ranking.getHeadImageUrl()).bitmapTransform(new CropCircleTransformation(context))
                        .placeholder(R.mipmap.lx_sdk_mrtx).error(R.mipmap.lx_sdk_mrtx).into(holder.portrait3);
            }
            holder.fansCount2.setText(ranking.getStatistic() + "");
             holder.portrait3.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View view) {
                     Intent intent=new Intent(context, PersonalPageActivity.class);
                     intent.putExtra("userID",ranking.getUserID());
                     context.startActivity(intent);
                 }
             });
        }


        // The listener is set on every row, top three included, and captures the final position.
        holder.iv_follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps that ButtonUtils.isFastDoubleClick reports for R.id.iv_attention are
                // ignored; otherwise position and item are recorded before the request so the
                // callback knows which item to update.
                if (!ButtonUtils.isFastDoubleClick(R.id.iv_attention)) {
                    updatePosition = position;
                    updateItem = list.get(position);
                    // Boolean.TRUE.equals treats a null flag as not followed: a followed item
                    // sends status 0 and any other sends 1, so a null flag sends 1.
                    if (Boolean.TRUE.equals(updateItem.getIsfollow())) {
                        status = 0;
                    } else {
                        status = 1;
                    }
                    // The list is not changed here; the item's flag changes only in
                    // executeAttention.
                    operatePresenter.executeAttention(list.get(position).getUserID(), status);
                }
            }
        });


        return convertView;
    }


    private static class ViewHolder {
        ImageView image;
        TextView count;//排名
        ImageView portrait;
        TextView name, name3;
        TextView fansCount, fansCount2;// 人气值
        ImageView iv_header_rank; //等级头像
        LinearLayout layout_three;
        LinearLayout layout_secondly;
        RelativeLayout rl_second;
        FrameLayout fl_header;
        ImageView portrait3, iv_follow;
    }


    /**
     * Required by IVideoOperateView; like results are not used by this adapter.
     */
    @Override
    public void executeLike(String videoId, String userId, List<LikeData> like) {

    }

    @Override
    public void executeAttention(Boolean isAttention, String errorCode, String userID) {

        // Error code "0210" is checked first and shows a refusal toast whatever isAttention holds;
        // a null isAttention then shows a failure toast. Neither branch changes updateItem or
        // redraws.
        if (!TextUtils.isEmpty(errorCode) && "0210".equals(errorCode)) {
            Toast.makeText(context, "对不起，您无法关注关注此用户", Toast.LENGTH_SHORT).show();
        } else if (isAttention == null) {
            Toast.makeText(context, "关注失败", Toast.LENGTH_SHORT).show();
        } else {
            // false marks the tapped item as followed, and true marks it as not
            // followed.
            if (!isAttention) {
                updateItem.setIsfollow(true);
                Toast.makeText(context, "关注成功", Toast.LENGTH_SHORT).show();

            } else {
                updateItem.setIsfollow(false);
                Toast.makeText(context, "取消关注", Toast.LENGTH_SHORT).show();
            }

            // Redraw so the row of updateItem shows the new follow icon through the branch in
            // getView.
            notifyDataSetChanged();
        }
    }
}
