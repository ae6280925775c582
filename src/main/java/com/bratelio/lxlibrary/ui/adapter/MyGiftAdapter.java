/*
 * Binds a list of MineGift records to list rows showing the giver's nickname and circular avatar,
 * the gift count and name, the currency credited, a relative time and a gift picture. getView
 * inflates the row layout only for a null convert view and caches the child views in a Holder kept
 * in the view's tag. It then fills every field from the MineGift at that position. The list is
 * held by reference, so changes the caller makes appear only after notifyDataSetChanged.
 */
package com.bratelio.lxlibrary.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bratelio.lxlibrary.R;
import com.bratelio.lxlibrary.bean.mine.MineGift;
import com.bratelio.lxlibrary.common.utils.DateUtils;
import com.bratelio.lxlibrary.common.utils.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class MyGiftAdapter extends BaseAdapter {
	private List<MineGift> giftList;
	private Context context;

	public MyGiftAdapter(Context context, List<MineGift> giftList) {
		this.giftList = giftList;
		this.context = context;
	}

	@Override
	public int getCount() {
		return giftList.size();
	}

	@Override
	public Object getItem(int itme) {
		return giftList.get(itme);
	}

	@Override
	public long getItemId(int pos) {
		// The position is used as the row id, so ids track row slots, not gifts.
		return pos;
	}

	@Override
	public View getView(int pos, View conver, ViewGroup gp) {
		LayoutInflater inFlater = LayoutInflater.from(context);
		Holder holder;
		// Inflation and view lookup happen only when there is no recycled row; a reused row brings
		// its Holder back from the tag.
		if (conver == null) {
			holder = new Holder();
			conver = inFlater.inflate(R.layout.lx_sdk_activity_mine_gift_itme, null);
			holder.tv_name = (TextView) conver.findViewById(R.id.tv_name);
			holder.tv_time = (TextView) conver.findViewById(R.id.tv_time);
			holder.iv_head = (ImageView) conver.findViewById(R.id.iv_head);
			holder.layout_message = (LinearLayout) conver.findViewById(R.id.layout_message);
			holder.iv_video = (ImageView) conver.findViewById(R.id.iv_video);
			holder.tv_hin=(TextView) conver.findViewById(R.id.tv_hin);
			// The add label is made visible only at inflation; nothing else here changes its
			// visibility, so recycled rows keep it visible.
			holder.add=(TextView) conver.findViewById(R.id.add);
			holder.add.setVisibility(View.VISIBLE);
			conver.setTag(holder);
		} else {
			holder = (Holder) conver.getTag();
		}
		holder.tv_name.setText(giftList.get(pos).getNickname());
		// Count and gift name are joined with no separator and followed by a colon and two spaces,
		// so 3 and Rose give "3Rose:  ".
		holder.tv_hin.setText(giftList.get(pos).getNumber()+ giftList.get(pos).getGiftName()+":  ");
		// The currency name, a plus sign and the amount are joined as given, so coin and 5 give
		// "coin+5".
		holder.add.setText(giftList.get(pos).getCurencyTypeName()+"+"+giftList.get(pos).getCurrencyNum());
		// The time comes from getVideoTime and must use the yyyy-MM-dd HH:mm:ss pattern below; a
		// formatter is built per row.
		String time=giftList.get(pos).getVideoTime();
		SimpleDateFormat format = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		Date date = null;
		try {
			date = format.parse(time);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		holder.tv_time.setText(DateUtils.getTimeFormatText(date));
		// A non-empty avatar URL loads circle-cropped with the default avatar as placeholder and
		// error image; an empty one shows the default avatar cropped the same way.
		if (!StringUtils.stringEmpty(giftList.get(pos).getHeadImageUrl())) {
			Glide.with(context)
					.load(giftList.get(pos).getHeadImageUrl())
					.bitmapTransform(new Transformation[] { new CropCircleTransformation(
							context) }).placeholder(R.mipmap.lx_sdk_mrtx)
					.error(R.mipmap.lx_sdk_mrtx).into(holder.iv_head);
		} else {
			Glide.with(context)
					.load(Integer.valueOf(R.mipmap.lx_sdk_mrtx))
					.bitmapTransform(new Transformation[] { new CropCircleTransformation(
							context) }).into(holder.iv_head);
		}

		// Only a null picture URL skips the network load and shows the failure image directly.
		if (giftList.get(pos).getImageURL() != null) {
			Glide.with(context)
					.load(giftList.get(pos).getImageURL())
					.placeholder(R.mipmap.lx_sdk_failure)
					.error(R.mipmap.lx_sdk_failure).into(holder.iv_video);
		} else {
			Glide.with(context)
					.load(Integer.valueOf(R.mipmap.lx_sdk_failure))
					.into(holder.iv_video);
		}
		return conver;
	}

	class Holder {
		TextView tv_name, tv_time, tv_hin, add;
		LinearLayout layout_message;
		ImageView iv_head, iv_video, iv_vip;
	}
}
