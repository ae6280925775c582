/*
 * Backs a followed-users list that can follow or unfollow from each row: getView binds the
 * nickname, sex icon, avatar and a follow-state icon, and tapping the row body opens
 * PersonalPageActivity. Tapping the icon sends visitors to login; otherwise it disables the icon,
 * tags it with the row position and hands the user id, a 0 or 1 action and the icon to an
 * AttentionFansPresenter built with this adapter as its view. The presenter answers through
 * AttentionOrcancel, which flips isFollow on the tagged row, tells the hosting
 * PersonalPageActivity, broadcasts a title refresh and enables the icon again.
 */
package com.bratelio.lxlibrary.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bratelio.leyaoxiu2.live.LiveInitService;
import com.bratelio.lxlibrary.R;
import com.bratelio.lxlibrary.application.LeXiuApplication;
import com.bratelio.lxlibrary.bean.personal.FansAndFollowListEntity;
import com.bratelio.lxlibrary.common.utils.ButtonUtils;
import com.bratelio.lxlibrary.common.utils.StringUtils;
import com.bratelio.lxlibrary.presenter.AttentionFansPresenter;
import com.bratelio.lxlibrary.ui.activity.PersonalPageActivity;
import com.bratelio.lxlibrary.view.IAttentionFansFragmentView;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class PersonageAttentionAdapter extends BaseAdapter  implements IAttentionFansFragmentView{
	private Context mContext;
	private List<FansAndFollowListEntity> mList = new ArrayList<FansAndFollowListEntity>();
	/**
	 * Built with this adapter as its view, so presenter results come back through
	 * AttentionOrcancel and showNetData.
	 */
	private AttentionFansPresenter mPersenter = new AttentionFansPresenter(this);
	/**
	 * Index of the row a follow result applies to. It is taken from the tag of the icon passed
	 * back with the result, so each result goes to the row that was clicked.
	 */
	private int pisition;

	public PersonageAttentionAdapter(Context context) {
		mContext = context;
	}
	
	/**
	 * Replaces the contents without calling notifyDataSetChanged; append below is the method that
	 * refreshes.
	 */
	public void setList(List<FansAndFollowListEntity> list) {
		this.mList.clear();
		this.mList.addAll(list);
	}
	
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
		// A null entry binds nothing and leaves the recycled row as it was.
		if(mList.get(position)!=null){
			viewHolder.iv_head.setImageResource(R.mipmap.lx_sdk_mrtx);
			// The icon is chosen from isFollow on every bind, so once AttentionOrcancel flips the
			// flag and notifies, the row redraws with the new state.
			if(mList.get(position).isFollow()){
				viewHolder.iv_attention.setImageResource(R.mipmap.lx_sdk_lpxq_ygz);
			}else{
				viewHolder.iv_attention.setImageResource(R.mipmap.lx_sdk_lpxq_gz);
			}
			 final ViewHolder holder = viewHolder;
			viewHolder.iv_attention.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// For a visitor no request is sent and the icon stays enabled.
					if (LeXiuApplication.isVisitor) {
						LiveInitService.getInstance().jumpLego().jumpToLoginActivity(mContext);
					}else{
						// The same id is passed for every row, so the check cannot tell rows apart
						// by id.
						if (ButtonUtils.isFastDoubleClick(R.id.iv_attention)) {
							return;
						}
						// The icon is enabled again in AttentionOrcancel when the result arrives.
						holder.iv_attention.setEnabled(false);
						pisition=position;
						// AttentionOrcancel reads this tag to find the row, since the presenter
						// hands back only the view.
						holder.iv_attention.setTag(position);
						if(mList.get(position).isFollow()){//0：取消关注，1：关注
							// A followed user gets action 0 (cancel); otherwise action 1 (follow)
							// is sent.
							mPersenter.cancelOrFollowFans(mList.get(position).getuId(),0,holder.iv_attention);
						}else{
							mPersenter.cancelOrFollowFans(mList.get(position).getuId(),1,holder.iv_attention);
						}
					}
				}
			});
			viewHolder.name.setText(mList.get(position).getNickname());
			if(mList.get(position).getSex().equals("1")||mList.get(position).getSex().equals("男")){
				viewHolder.iv_sex.setImageResource(R.mipmap.lx_sdk_boy);
			}else {
				viewHolder.iv_sex.setImageResource(R.mipmap.lx_sdk_girl);
			}
			// Otherwise any pending load from the recycled row's previous user is cleared, so the
			// default avatar stays.
			if(!StringUtils.stringEmpty(mList.get(position).getNicknameImg())){
				Glide.with(mContext).load(mList.get(position).getNicknameImg()).bitmapTransform(new CropCircleTransformation(mContext)).placeholder(R.mipmap.lx_sdk_mrtx).error(R.mipmap.lx_sdk_mrtx).into(viewHolder.iv_head);
			}else{
				Glide.clear(viewHolder.iv_head);
				viewHolder.iv_head.setImageResource(R.mipmap.lx_sdk_mrtx);
			}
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

	@Override
	public void showNetData(String code, String msg, List<FansAndFollowListEntity> fansAndFollowList) {

	}

	/**
	 * Each of the three branches enables the icon again, so a failed or refused request leaves it
	 * clickable. Only the last branch changes data.
	 */
	@Override
	public void AttentionOrcancel(Boolean attention , View view, String code, String msg) {
		// The code "0210" is handled first, before attention is looked at, and the row's follow
		// state is left unchanged.
		if (!TextUtils.isEmpty(code) && "0210".equals(code)){
			Toast.makeText(mContext,"对不起，您无法关注关注此用户",Toast.LENGTH_SHORT).show();
			view.setEnabled(true);
		}else if (attention == null){
			Toast.makeText(mContext,"操作失败，请重试！",Toast.LENGTH_SHORT).show();
			view.setEnabled(true);
		}else{
			pisition = (Integer) view.getTag();
			// A false value marks the row followed: false sets isFollow true, shows "关注成功" and
			// calls updateData(true), while true does the reverse. Both casts throw
			// ClassCastException unless the adapter's Context is a PersonalPageActivity.
			if(!attention){
				mList.get(pisition).setIsFollow(true);
				Toast.makeText(mContext,"关注成功",Toast.LENGTH_SHORT).show();
				((PersonalPageActivity)mContext).updateData(true);
			}else{
				mList.get(pisition).setIsFollow(false);
				Toast.makeText(mContext,"取消关注",Toast.LENGTH_SHORT).show();
				((PersonalPageActivity)mContext).updateData(false);
			}
			// Redraws the rows so the icon picks up the flipped isFollow.
			notifyDataSetChanged();
			// Sent as an implicit broadcast with this action only, so any receiver registered for
			// it elsewhere can refresh its title.
			Intent intent = new Intent("com.leyaoxiu.intent.action.REFRESH_TITLE");
			mContext.sendBroadcast(intent);
			notifyDataSetChanged();
			view.setEnabled(true);
		}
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
