/*
 * Binds a list of ranked Content entries to the rows of a BaseAdapter list. setList replaces the
 * internal list and append extends it, and both then call notifyDataSetChanged so getView redraws
 * the rows. getView reuses a ViewHolder stored as the row's tag. It shows a medal image for the
 * first three positions and the sort value for the rest, and marks rank movement as up, down or
 * flat from getNumber. Tapping the avatar opens the user's personal page, and tapping the video
 * image opens its detail screen; both are started from the adapter's context.
 */
package com.bratelio.lxlibrary.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bratelio.lxlibrary.R;
import com.bratelio.lxlibrary.bean.lexiu.Content;
import com.bratelio.lxlibrary.common.constant.CommonalityBL;
import com.bratelio.lxlibrary.common.utils.StringUtils;
import com.bratelio.lxlibrary.ui.activity.PersonalPageActivity;
import com.bratelio.lxlibrary.ui.activity.lexiu.LeXiuVideoDetailActivity;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class LeXiuRankingAdapter extends BaseAdapter {

  private Context context;
  /**
   * Owned copy of the entries: setList and append copy them in, so later changes to the caller's
   * list are not seen here.
   */
  private List<Content> list;
  /**
   * Holds the last entry passed through append; getView works from its own local variable of the
   * same name instead.
   */
  private Content ranking;

  public LeXiuRankingAdapter(Context context) {
    this.context = context;
    list = new ArrayList<>();
    ranking = new Content();
  }

  /**
   * Replaces every row with the given entries; the argument must be non-null, because addAll on
   * null throws NullPointerException.
   */
  public void setList(List<Content> list) {
    this.list.clear();
    this.list.addAll(list);
    notifyDataSetChanged();
  }

  /**
   * 追加数据
   *
   * @param list
   */
  public void append(List<Content> list) {
    // Entries are added after the current rows in their given order, so existing positions and
    // their medals stay where they are.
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
    // The row id is just the position, so ids shift whenever the list changes.
    return position;
  }

  @Override
  public View getView(final int position, View convertView, ViewGroup parent) {
    ViewHolder holder = null;
    LayoutInflater mInflater = LayoutInflater.from(context);
    // A fresh row is inflated and its child views are looked up once; a recycled row gets them
    // back from its tag.
    if (convertView == null) {
      holder = new ViewHolder();
      convertView = mInflater.inflate(R.layout.lx_sdk_activity_ranking_item, null);
      holder.image = (ImageView) convertView.findViewById(R.id.image);
      holder.count = (TextView) convertView.findViewById(R.id.count);
      holder.iv_video = (ImageView) convertView.findViewById(R.id.iv_video);
      holder.portrait = (ImageView) convertView.findViewById(R.id.portrait);
      holder.name = (TextView) convertView.findViewById(R.id.name);
      holder.news_title = (TextView) convertView.findViewById(R.id.news_title);
      holder.like_number = (TextView) convertView.findViewById(R.id.like_number);
      holder.iv_state = (ImageView) convertView.findViewById(R.id.iv_state);
      holder.tv_state = (TextView) convertView.findViewById(R.id.tv_state);
      holder.iv_grade = (ImageView) convertView.findViewById(R.id.iv_grade);
      convertView.setTag(holder);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }
    final Content ranking = list.get(position);
    // Both images are reset to their defaults first, so a recycled row never shows the previous
    // entry's picture when this entry has no URL.
    holder.iv_video.setImageResource(R.mipmap.lx_sdk_failure);
    holder.portrait.setImageResource(R.mipmap.lx_sdk_mrtx);
    holder.name.setText(ranking.getNickname());
    holder.news_title.setText(ranking.getVideoDescription());
    holder.like_number.setText(ranking.getLikeCount() + "");
    // Positions 0, 1 and 2 show medal images and hide the count text; every later row shows
    // getSort as text, e.g. position 5 with sort 6 displays "6".
    if (position == 0) {
      holder.count.setVisibility(View.GONE);
      holder.image.setVisibility(View.VISIBLE);
      holder.image.setImageResource(R.mipmap.lx_sdk_one);
    } else if (position == 1) {
      holder.count.setVisibility(View.GONE);
      holder.image.setVisibility(View.VISIBLE);
      holder.image.setImageResource(R.mipmap.lx_sdk_two);
    } else if (position == 2) {
      holder.count.setVisibility(View.GONE);
      holder.image.setVisibility(View.VISIBLE);
      holder.image.setImageResource(R.mipmap.lx_sdk_three);
    } else {
      holder.image.setVisibility(View.GONE);
      holder.count.setVisibility(View.VISIBLE);
      holder.count.setText(ranking.getSort() + "");
    }
    // A positive getNumber shows the up icon with the amount, a negative one shows the down icon
    // with its absolute value (-3 displays "3"), and zero shows the flat icon with no text.
    if (ranking.getNumber() > 0) {
      holder.iv_state.setImageResource(R.mipmap.lx_sdk_top);
      holder.tv_state.setVisibility(View.VISIBLE);
      holder.tv_state.setText(ranking.getNumber()+"");
    } else if (ranking.getNumber() < 0) {
      int number=Math.abs(ranking.getNumber());
      holder.iv_state.setImageResource(R.mipmap.lx_sdk_bot);
      holder.tv_state.setVisibility(View.VISIBLE);
      holder.tv_state.setText(number+"");
    } else {
      holder.iv_state.setImageResource(R.mipmap.lx_sdk_heng);
      holder.tv_state.setVisibility(View.GONE);
    }
    if (!StringUtils.stringEmpty(ranking.getImageURL())) {
      Glide.with(context).load(ranking.getImageURL())
          .placeholder(R.mipmap.lx_sdk_failure)
          .error(R.mipmap.lx_sdk_failure)
          .into(holder.iv_video);
    }
    if (!StringUtils.stringEmpty(ranking.getHeadImageUrl())) {
      Glide.with(context).load(ranking.getHeadImageUrl())
          .bitmapTransform(new CropCircleTransformation(context))
          .placeholder(R.mipmap.lx_sdk_mrtx)
          .error(R.mipmap.lx_sdk_mrtx)
          .into(holder.portrait);
    }
    // Clearing the badge when the role is empty stops a recycled row from keeping the previous
    // entry's grade icon.
    if (!StringUtils.stringEmpty(ranking.getRole())) {
      CommonalityBL.setHeadRank(ranking.getRole(),holder.iv_grade);
    } else {
      holder.iv_grade.setImageDrawable(null);
    }
    // Listeners are set again on every bind and capture this position's entry, so a recycled row
    // opens the right user and video.
    holder.portrait.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        Intent intent = new Intent(context, PersonalPageActivity.class);
        intent.putExtra("userID", ranking.getUserID());
        context.startActivity(intent);
      }
    });
    holder.iv_video.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // A null or empty video id shows a toast instead of opening the detail screen.
        if (null == ranking.getVideoID() || "".equals(ranking.getVideoID())) {
          Toast.makeText(context, "没有此视频数据", Toast.LENGTH_SHORT).show();
        } else {
          Intent intent = new Intent(context, LeXiuVideoDetailActivity.class);
          intent.putExtra("videoID", ranking.getVideoID());
          context.startActivity(intent);
        }
      }
    });
    return convertView;
  }

  /**
   * Caches a row's child views, so findViewById runs only when the row is first inflated.
   */
  private static class ViewHolder {

    ImageView image;
    TextView count;
    ImageView iv_video;
    ImageView portrait;
    TextView name;
    TextView news_title;
    TextView like_number;
    ImageView iv_state;
    TextView tv_state;
    ImageView iv_grade;
  }
}
