/*
 * Backs a three-column grid of local photos or videos. Each cell is a square one third of the
 * screen wide, shows the file at PhotoInfo.getPath() through Glide, and marks selection with a
 * dark tint and a check icon. The list passed to the constructor is held by reference, so setList
 * and append change that same list object.
 */
package com.bratelio.lxlibrary.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bratelio.lxlibrary.R;
import com.bratelio.lxlibrary.bean.lepai.PhotoInfo;
import com.bratelio.lxlibrary.common.utils.DensityUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PictrueVideoGrideAdapter extends BaseAdapter {

	private final Context mContext;
	/**
	 * Same list object the caller handed to the constructor; getCount reports 0 when it is null.
	 */
	private final ArrayList<PhotoInfo> mGrideList;

	/**
	 * Replaces the contents in place without calling notifyDataSetChanged, so the grid shows the
	 * new items only once the caller notifies the adapter or the views are rebuilt.
	 */
	public void setList(List<PhotoInfo> grideList) {
		mGrideList.clear();
		mGrideList.addAll(grideList);
	}

	public List<PhotoInfo> getList() {
		return mGrideList;
	}

	/**
	 * Adds the items to the end in their given order and then redraws; an empty list still
	 * triggers a redraw.
	 */
	public void append(List<PhotoInfo> grideList) {
		for (int i = 0; i < grideList.size(); i++) {
			PhotoInfo model = grideList.get(i);
			mGrideList.add(model);
		}
		notifyDataSetChanged();
	}

	public PictrueVideoGrideAdapter(Context context, ArrayList<PhotoInfo> mList) {
		this.mContext = context;
		this.mGrideList = mList;
	}

	public int getCount() {
		return mGrideList != null ? mGrideList.size() : 0;
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			// Inflating against the parent with attachToRoot false gives the cell layout params,
			// which the sizing below reads and overwrites.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.lx_sdk_item_pictrues_video, parent, false);

			holder.item_pictrues_video_iv = (ImageView) convertView.findViewById(R.id.item_pictrues_video_iv);
			holder.item_pictrues_video_iv_check = (ImageView) convertView.findViewById(R.id.item_pictrues_video_iv_check);
			holder.item_pictrues_video_iv_gai = (ImageView) convertView.findViewById(R.id.item_pictrues_video_iv_gai);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		ViewGroup.LayoutParams params = convertView.getLayoutParams();

		// Width and height both take a third of the screen width, so cells are square; a width of
		// 1080 gives 360 by 360.
		params.width = DensityUtils.getScreenWidth(mContext)/3;
		params.height =  DensityUtils.getScreenWidth(mContext)/3;

		convertView.setLayoutParams(params);

		PhotoInfo mWardInfo = mGrideList.get(position);
		Glide.with(mContext).load(new File(mWardInfo.getPath()))
				.placeholder(R.mipmap.lx_sdk_failure)
				.into(holder.item_pictrues_video_iv);

		// Both branches set the tint and the check icon, so a recycled cell never keeps the
		// previous item's look; #33000000 is a translucent black, and #00000000 is fully
		// transparent.
		if (mWardInfo.isSelected()) {
			holder.item_pictrues_video_iv_gai.setBackgroundColor(Color.parseColor("#33000000"));
			holder.item_pictrues_video_iv_check.setImageResource(R.mipmap.lx_sdk_xuanzhong);
		} else {
			holder.item_pictrues_video_iv_gai.setBackgroundColor(Color.parseColor("#00000000"));
			holder.item_pictrues_video_iv_check.setImageResource(R.mipmap.lx_sdk_weixuanzhong);
		}

		return convertView;
	}

	/**
	 * Caches the image views found once per inflated cell; getView keeps it in the view tag.
	 */
	private static class ViewHolder {
		ImageView item_pictrues_video_iv;
		ImageView item_pictrues_video_iv_check;
		ImageView item_pictrues_video_iv_gai;

		public ViewHolder(ImageView iv, ImageView drawable_iv) {
			this.item_pictrues_video_iv = iv;
			this.item_pictrues_video_iv_check = drawable_iv;
		}

		public ViewHolder() {
		}
	}

}
