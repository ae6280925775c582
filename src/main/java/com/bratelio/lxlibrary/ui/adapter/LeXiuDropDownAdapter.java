/*
 * Binds a list of Channel items to rows that show each channel's image and name. getView recycles
 * rows through a ViewHolder that also keeps the row's original text colours and background, and
 * loads the image with Glide. The channel named "乐摇之星" gets a gold text colour and its own
 * background, and every other channel is reset to the saved defaults.
 */
package com.bratelio.lxlibrary.ui.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bratelio.lxlibrary.R;
import com.bratelio.lxlibrary.bean.lexiu.Channel;

import java.util.List;

/**
 * 乐秀的渠道的Adapter
 **/

public class LeXiuDropDownAdapter extends BaseAdapter {
	private List<Channel> channelList;
	private Context context;

	public LeXiuDropDownAdapter(Context context, List<Channel> channelList) {
		this.context = context;
		this.channelList = channelList;
	}

	@Override
	public int getCount() {
		return channelList.size();
	}

	@Override
	public Object getItem(int i) {
		return channelList.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View convertView, ViewGroup viewGroup) {
		LayoutInflater inflater = LayoutInflater.from(context);
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.lx_sdk_activity_allchannel_item, null);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.iv_drop = (ImageView) convertView.findViewById(R.id.iv_drop);
			holder.down_hide = (LinearLayout) convertView.findViewById(R.id.down_hide);
			// Saved from the freshly inflated row so that a recycled row that last showed the
			// special channel can be reset.
			holder.defaultTextColors = holder.name.getTextColors();
			holder.defaultBackground = holder.down_hide.getBackground();

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Only channels that have an image URL get a Glide request; others clear the recycled image.
		if (channelList.get(i).getChannelUrl() != null) {
			// Placeholder and error use the same failure image, so a slow load and a broken URL
			// look alike.
			Glide.with(context).load(channelList.get(i).getChannelUrl()).
					placeholder(R.mipmap.lx_sdk_failure).
					error(R.mipmap.lx_sdk_failure).
					into(holder.iv_drop);
		} else {
			Glide.with(context).load((String) null).into(holder.iv_drop);
		}
		// getChannelName must be non-null here. Both branches set colour and background, so no
		// styling carries over from a recycled row.
		if (channelList.get(i).getChannelName().equals("乐摇之星")){
			holder.name.setTextColor(context.getResources().getColor(R.color.light_gold));
			holder.down_hide.setBackgroundResource(R.mipmap.lx_sdk_lyzx_bj);
		} else {
			holder.name.setTextColor(holder.defaultTextColors);
			holder.down_hide.setBackgroundDrawable(holder.defaultBackground);
		}
		holder.name.setText(channelList.get(i).getChannelName());
		return convertView;

	}

	private static class ViewHolder {
		TextView name;
		ImageView iv_drop;
        LinearLayout down_hide;
		ColorStateList defaultTextColors;
		Drawable defaultBackground;
	}

}
