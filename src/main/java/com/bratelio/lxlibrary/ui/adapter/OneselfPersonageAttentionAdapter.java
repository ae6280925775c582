/*
 * Backs a list of followed users whose rows only open profiles: each row shows a nickname, a sex
 * icon, a circle-cropped avatar and a fixed attention icon. Tapping either the icon or the row
 * body starts PersonalPageActivity with the user's uId under the "userID" extra. The adapter owns
 * its own list; setList replaces its contents without notifying, while append adds to the end and
 * calls notifyDataSetChanged, so rows change after setList only once something notifies the
 * adapter.
 */
package com.bratelio.lxlibrary.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bratelio.lxlibrary.R;
import com.bratelio.lxlibrary.bean.personal.FansAndFollowListEntity;
import com.bratelio.lxlibrary.common.utils.StringUtils;
import com.bratelio.lxlibrary.ui.activity.PersonalPageActivity;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class OneselfPersonageAttentionAdapter extends BaseAdapter {
	private Context mContext;
	/**
	 * The elements of the given lists are copied in, so later changes to a caller's list are not
	 * seen here.
	 */
	private List<FansAndFollowListEntity> mList = new ArrayList<FansAndFollowListEntity>();

	public OneselfPersonageAttentionAdapter(Context context) {
		mContext = context;
	}

	/**
	 * Clears before adding, so a repeated call does not leave duplicates; it does not refresh the
	 * view by itself.
	 */
	public void setList(List<FansAndFollowListEntity> list) {
		this.mList.clear();
		this.mList.addAll(list);
	}
	
	/**
	 * New entries go after the existing ones, in the order of the given list, and the view is
	 * refreshed.
	 */
	public void append(List<FansAndFollowListEntity> list) {
		for (FansAndFollowListEntity dynamic : list) {
			this.mList.add(dynamic);
		}
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		if (mList == null) {
			return 0;
		} else {
			return mList.size();
		}
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(mContext);
		final ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.lx_sdk_personage_attention_list, null);
			viewHolder.name = (TextView) convertView.findViewById(R.id.name);//用户名
			viewHolder.iv_attention = (ImageView) convertView.findViewById(R.id.iv_attention);//关注
			viewHolder.iv_head = (ImageView) convertView.findViewById(R.id.iv_head);//头像
			viewHolder.iv_sex = (ImageView) convertView.findViewById(R.id.iv_sex);//性别
			viewHolder.rl_attention_content=(RelativeLayout)convertView.findViewById(R.id.rl_attention_content);
			viewHolder.ll_attention_foucus=(LinearLayout)convertView.findViewById(R.id.ll_attention_foucus);
			viewHolder.rl_header_layout=(RelativeLayout)convertView.findViewById(R.id.rl_header_layout);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder)convertView.getTag();
		}
		// For a null entry nothing is bound, and the row keeps whatever its views showed before.
		if(mList.get(position)!=null){
			// The recycled row may still have a load running for its previous user; clearing it
			// stops that image from landing here, and the default avatar stays if this user has no
			// image.
			Glide.clear(viewHolder.iv_head);
			viewHolder.iv_head.setImageResource(R.mipmap.lx_sdk_mrtx);
			viewHolder.iv_attention.setImageResource(R.mipmap.lx_sdk_atteniton_right);
			// A new listener is set on each bind, capturing this position; the item is read from
			// mList only at click time.
			viewHolder.iv_attention.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext,PersonalPageActivity.class);
					intent.putExtra("userID", mList.get(position).getuId());
					mContext.startActivity(intent);
				}
			});
			viewHolder.name.setText(mList.get(position).getNickname());
			// "1" or "男" gives the boy icon, and any other value, e.g. "0", gives the girl icon;
			// getSex must not return null.
			if(mList.get(position).getSex().equals("1")||mList.get(position).getSex().equals("男")){
				viewHolder.iv_sex.setImageResource(R.mipmap.lx_sdk_boy);
			}else {
				viewHolder.iv_sex.setImageResource(R.mipmap.lx_sdk_girl);
			}
			// Without an image URL the default avatar set above stays.
			if(!StringUtils.stringEmpty(mList.get(position).getNicknameImg())){
				Glide.with(mContext).load(mList.get(position).getNicknameImg()).bitmapTransform(new CropCircleTransformation(mContext)).placeholder(R.mipmap.lx_sdk_mrtx).error(R.mipmap.lx_sdk_mrtx).into(viewHolder.iv_head);
			}
			// The row body opens the same profile page as the icon.
			viewHolder.rl_attention_content.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext,PersonalPageActivity.class);
					intent.putExtra("userID", mList.get(position).getuId());
					mContext.startActivity(intent);
				}
			});
		}
		return convertView;
	}
	
	private static class ViewHolder {
		TextView name;//名字
		ImageView iv_attention;//点击图标
		ImageView iv_head;//头像
		ImageView iv_sex;//性别
		RelativeLayout rl_header_layout;//头像单击布局
		RelativeLayout rl_attention_content;
		LinearLayout ll_attention_foucus;
	}
}
