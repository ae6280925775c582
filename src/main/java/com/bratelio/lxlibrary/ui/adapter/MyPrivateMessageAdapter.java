/*
 * Binds a list of PrivateMessage records to conversation rows showing the sender's nickname, raw
 * creation time, message text, circular avatar and rank badge. getView inflates the row and caches
 * its child views in a Holder in the view's tag only for a null convert view, then rebinds every
 * field from the message at that position. Each bind also attaches a click handler to the message
 * area that starts MyChatActivity with that message's sender id and nickname. The list is held by
 * reference, so caller changes appear only after notifyDataSetChanged.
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
import com.bratelio.lxlibrary.bean.mine.PrivateMessage;
import com.bratelio.lxlibrary.common.constant.CommonalityBL;
import com.bratelio.lxlibrary.common.utils.StringUtils;
import com.bratelio.lxlibrary.ui.activity.mine.MyChatActivity;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class MyPrivateMessageAdapter extends BaseAdapter {
	private List<PrivateMessage> privateMessages;
	private Context context;

	public MyPrivateMessageAdapter(Context context,
			List<PrivateMessage> privateMessages) {
		this.privateMessages = privateMessages;
		this.context = context;
	}

	@Override
	public int getCount() {
		return privateMessages.size();
	}

	@Override
	public Object getItem(int itme) {
		return privateMessages.get(itme);
	}

	@Override
	public long getItemId(int pos) {
		// The position is the row id, so ids follow row slots rather than messages.
		return pos;
	}

	@Override
	public View getView(final int pos, View conver, ViewGroup gp) {
		LayoutInflater inFlater = LayoutInflater.from(context);
		Holder holder;
		// Views are inflated and looked up only without a recycled row; reused rows take their
		// Holder from the tag.
		if (conver == null) {
			holder = new Holder();
			conver = inFlater.inflate(R.layout.lx_sdk_activity_sixin_list, null);
			holder.tv_name = (TextView) conver.findViewById(R.id.tv_name);
			holder.tv_time = (TextView) conver.findViewById(R.id.tv_time);
			holder.tv_content = (TextView) conver.findViewById(R.id.tv_content);
			holder.iv_head = (ImageView) conver.findViewById(R.id.iv_head);
			holder.layout_message = (LinearLayout) conver
					.findViewById(R.id.layout_message);
			holder.iv_vip = (ImageView) conver.findViewById(R.id.iv_vip);
			holder.rl_sixin = (RelativeLayout) conver
					.findViewById(R.id.rl_sixin);
			conver.setTag(holder);
		} else {
			holder = (Holder) conver.getTag();
		}
		holder.tv_name.setText(privateMessages.get(pos).getNickname());
		// The creation time is shown exactly as stored, with no parsing or relative formatting,
		// unlike the time fields in the other adapters here.
		holder.tv_time.setText(privateMessages.get(pos).getCreateTime());
		holder.tv_content.setText(privateMessages.get(pos).getContent());
		// A non-empty sender avatar URL loads circle-cropped with the default avatar as
		// placeholder and error image; otherwise the default avatar is shown, cropped the same
		// way.
		if (!StringUtils
				.stringEmpty(privateMessages.get(pos).getSendUserheadImg())) {
			Glide.with(context)
					.load(privateMessages.get(pos).getSendUserheadImg())
					.bitmapTransform(new Transformation[] { new CropCircleTransformation(
							context) }).placeholder(R.mipmap.lx_sdk_mrtx)
					.error(R.mipmap.lx_sdk_mrtx).into(holder.iv_head);
		} else {
			Glide.with(context)
					.load(Integer.valueOf(R.mipmap.lx_sdk_mrtx))
					.bitmapTransform(new Transformation[] { new CropCircleTransformation(
							context) }).into(holder.iv_head);
		}
		if (!StringUtils.stringEmpty(privateMessages.get(pos).getRank())) {
			CommonalityBL
					.setHeadRank(privateMessages.get(pos).getRank(), holder.iv_vip);
		}
		// This call runs for every row whatever the rank, so when the rank is non-empty
		// setHeadRank runs twice with the same arguments.
		CommonalityBL
				.setHeadRank(privateMessages.get(pos).getRank(), holder.iv_vip);
		// A new listener replaces the previous one on every bind, so a recycled row opens the chat
		// for the message it currently shows.
		holder.layout_message.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, MyChatActivity.class);
				// The chat is started with the sender id under the key MessageID and the nickname
				// under MessageName.
				intent.putExtra("MessageID", privateMessages.get(pos)
						.getSenderId());
				intent.putExtra("MessageName", privateMessages.get(pos).getNickname());
				context.startActivity(intent);
			}
		});
		return conver;
	}

	/**
	 * Holds the row's child views, cached in the row's tag so recycled rows skip the view lookups.
	 */
	class Holder {
		TextView tv_name, tv_time, tv_content;
		LinearLayout layout_message;
		ImageView iv_head, iv_vip;
		RelativeLayout rl_sixin;
	}
}
