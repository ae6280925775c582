/*
 * Binds a list of Comment records to list rows, one row per element in list order. getView
 * inflates the row layout only when no recycled view is offered and caches its child views in a
 * Holder stored in the view's tag. It then rebinds the nickname, a relative send time, a circular
 * avatar and a video thumbnail from the Comment at that position. The type chosen at construction
 * decides whether a row shows the comment's own text or a fixed liked-video message.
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
import com.bratelio.lxlibrary.bean.mine.Comment;
import com.bratelio.lxlibrary.common.utils.DateUtils;
import com.bratelio.lxlibrary.common.utils.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class MineCommentAdapter extends BaseAdapter {
	/**
	 * Kept by reference and read directly by getCount, getItem and getView, so changes the caller
	 * makes to it appear only after notifyDataSetChanged.
	 */
	private List<Comment> commentList;
	private Context context;
	/**
	 * 1 selects comment rows; any other value selects liked-video rows in getView.
	 */
	private int type;

	public MineCommentAdapter(Context context, List<Comment> commentList, int type) {
		this.commentList = commentList;
		this.context = context;
		this.type = type;
	}

	@Override
	public int getCount() {
		return commentList.size();
	}

	@Override
	public Object getItem(int itme) {
		return commentList.get(itme);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(int pos, View conver, ViewGroup gp) {
		LayoutInflater inFlater = LayoutInflater.from(context);
		Holder holder;
		// A null convert view means no recycled row is available, so one is inflated and its
		// children are looked up once; reused rows skip findViewById.
		if (conver == null) {
			holder = new Holder();
			conver = inFlater.inflate(R.layout.lx_sdk_activity_mine_comment, null);
			holder.tv_name = (TextView) conver.findViewById(R.id.tv_name);
			holder.tv_time = (TextView) conver.findViewById(R.id.tv_time);
			holder.tv_content = (TextView) conver.findViewById(R.id.tv_content);
			holder.iv_head = (ImageView) conver.findViewById(R.id.iv_head);
			holder.layout_message = (LinearLayout) conver.findViewById(R.id.layout_message);
			holder.iv_video = (ImageView) conver.findViewById(R.id.iv_video);
			holder.tv_hin=(TextView) conver.findViewById(R.id.tv_hin);
			conver.setTag(holder);
		} else {
			holder = (Holder) conver.getTag();
		}
		// Every displayed field is set on each call, so a recycled row shows nothing left over
		// from the comment it showed before.
		holder.tv_name.setText(commentList.get(pos).getNickName());
		String time=commentList.get(pos).getSendTime();
		// A new formatter is built for each row, and the send time must be four-digit year, month
		// and day joined by dashes, then 24-hour time with seconds.
		SimpleDateFormat format = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		Date date = null;
		try {
			date = format.parse(time);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		holder.tv_time.setText(DateUtils.getTimeFormatText(date));
		// A non-empty avatar URL is loaded circle-cropped, with the default avatar as placeholder
		// while loading and as fallback on error; otherwise the default avatar itself is cropped
		// into a circle.
		if (!StringUtils.stringEmpty(commentList.get(pos).getHeadPicUrl())) {
			Glide.with(context)
					.load(commentList.get(pos).getHeadPicUrl())
					.bitmapTransform(new Transformation[] { new CropCircleTransformation(
							context) }).placeholder(R.mipmap.lx_sdk_mrtx)
					.error(R.mipmap.lx_sdk_mrtx).into(holder.iv_head);
		} else {
			Glide.with(context)
					.load(Integer.valueOf(R.mipmap.lx_sdk_mrtx))
					.bitmapTransform(new Transformation[] { new CropCircleTransformation(
							context) }).into(holder.iv_head);
		}
		// Only null is tested here, unlike the emptiness test used for the avatar; a null
		// thumbnail URL shows the failure image directly.
		if (commentList.get(pos).getVideoImgUrl() != null) {
			Glide.with(context)
					.load(commentList.get(pos).getVideoImgUrl())
					.placeholder(R.mipmap.lx_sdk_failure)
					.error(R.mipmap.lx_sdk_failure).into(holder.iv_video);
		} else {
			Glide.with(context)
					.load(Integer.valueOf(R.mipmap.lx_sdk_failure))
					.into(holder.iv_video);
		}
		// Type 1 shows the tv_hin label and the comment text; otherwise the label is set to GONE
		// so it takes no space, and the content shows a fixed message that the video was liked.
		if (type==1){
			holder.tv_hin.setVisibility(View.VISIBLE);
			holder.tv_content.setText(commentList.get(pos).getContent());
		}else {
			holder.tv_hin.setVisibility(View.GONE);
			holder.tv_content.setText("赞了你的乐拍视频");
		}

		return conver;
	}

	class Holder {
		TextView tv_name, tv_time, tv_content,tv_hin;
		LinearLayout layout_message;
		ImageView iv_head, iv_video, iv_vip;
	}
}
