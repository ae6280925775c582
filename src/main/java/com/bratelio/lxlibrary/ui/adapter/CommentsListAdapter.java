/*
 * Backs a list of video comments: setList replaces the rows and a parameter list, append adds
 * rows, delete removes one, and getView binds each row. getView reuses rows through a ViewHolder
 * kept in the view tag, converts emoticon codes in the comment text, loads a circular avatar with
 * Glide and turns the comment time into display text. Tapping the avatar opens
 * PersonalPageActivity for the commenter, and tapping the reply label opens it for the user
 * replied to. An empty or null ID shows a toast instead.
 */
package com.bratelio.lxlibrary.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bratelio.lxlibrary.R;
import com.bratelio.lxlibrary.bean.base.Parameter;
import com.bratelio.lxlibrary.bean.lexiu.VideoDetail;
import com.bratelio.lxlibrary.common.utils.DateUtils;
import com.bratelio.lxlibrary.common.utils.StringUtils;
import com.bratelio.lxlibrary.face.ParseEmojiMsgUtil;
import com.bratelio.lxlibrary.ui.activity.PersonalPageActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class CommentsListAdapter extends BaseAdapter {
	private List<VideoDetail.CommentList> mCommentLists;
	private Context context;
	/**
	 * Scratch slot that append writes each incoming comment into before adding it.
	 */
	private VideoDetail.CommentList mCommentList;
	private List<Parameter> mParameters;

	/**
	 * Clears both lists and then copies the given items into them, so the adapter keeps its own
	 * list objects and later edits to the caller's lists do not show here; a null argument makes
	 * addAll throw.
	 */
	public void setList(List<VideoDetail.CommentList> list,List<Parameter> parameters) {
		mCommentLists.clear();
		mParameters.clear();
		mCommentLists.addAll(list);
		mParameters.addAll(parameters);
		notifyDataSetChanged();
	}


	public CommentsListAdapter(Context context) {
		this.context = context;
		mParameters=new ArrayList<>();
		mCommentLists = new ArrayList<VideoDetail.CommentList>();
	}

	/**
	 * Adds rows without calling notifyDataSetChanged, so the list only shows them after the caller
	 * triggers a refresh.
	 */
	public void append(List<VideoDetail.CommentList> list) {
		for (int i = 0; i < list.size(); i++) {
			mCommentList = list.get(i);
			mCommentLists.add(mCommentList);
		}
	}

	/**
	 * ArrayList.remove(int) shifts every later row down by one, and an out-of-range position
	 * throws IndexOutOfBoundsException.
	 */
	public void delete(int position) {
		mCommentLists.remove(position);
		notifyDataSetChanged();
	}

	public VideoDetail.CommentList getSelectedComment(int position) {
		return mCommentLists.get(position);
	}


	@Override
	public int getCount() {
		return mCommentLists != null ? mCommentLists.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return mCommentLists.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is the position, so ids move when a row is deleted.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final int i = position;
		final ViewHolder holder;
		LayoutInflater inflater = LayoutInflater.from(context);
		final VideoDetail.CommentList entity;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.lx_sdk_layout_comments_list_item, null);
			holder.comments_userheadpic = (ImageView) convertView.findViewById(R.id.comments_head);
			holder.comments_usernickname = (TextView) convertView.findViewById(R.id.comments_name);
			holder.comments_content = (TextView) convertView.findViewById(R.id.comments_content);
			holder.comments_time = (TextView) convertView.findViewById(R.id.comments_time);
			holder.head_rl = (RelativeLayout) convertView.findViewById(R.id.head_rl);
			holder.reply = (TextView) convertView.findViewById(R.id.reply);
			holder.is_reply = (TextView) convertView.findViewById(R.id.is_reply);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// entity is final so both click listeners capture the comment bound in this call; because
		// the listeners are set again on every bind, a recycled row opens the profile for its
		// current comment.
		entity = mCommentLists.get(position);

		String msg = entity.getCommentContent();
		//解析表情
		msg= ParseEmojiMsgUtil.convertToMsg(msg, context);
		holder.comments_content.setText(msg);
		holder.comments_usernickname.setText(entity.getNickname());

		holder.comments_userheadpic.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The null check runs first so stringEmpty only ever sees a non-null ID.
				if (entity.getUserID() == null || StringUtils.stringEmpty(entity.getUserID())){
					Toast.makeText(context, "读取信息失败", Toast.LENGTH_SHORT).show();
					return;
				}
				Intent intent = new Intent(context, PersonalPageActivity.class);
				intent.putExtra("userID", entity.getUserID());
				context.startActivity(intent);
			}
		});

		holder.reply.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (entity.getBeReplyUserID() == null || StringUtils.stringEmpty(entity.getBeReplyUserID())) {
					Toast.makeText(context, "读取信息失败", Toast.LENGTH_SHORT).show();
					return;
				}
				Intent intent = new Intent(context, PersonalPageActivity.class);
				intent.putExtra("userID", entity.getBeReplyUserID());
				context.startActivity(intent);
			}
		});

		// Both branches set visibility because rows are recycled; without the else, a plain
		// comment could show the reply label left over from a reply row.
		if (mCommentLists.get(i).isReply()){
			holder.is_reply.setVisibility(View.VISIBLE);
			holder.reply.setVisibility(View.VISIBLE);
			holder.reply.setText("@" + mCommentLists.get(i).getBeReplynickname() + ":");
		}else{
			holder.is_reply.setVisibility(View.GONE);
			holder.reply.setVisibility(View.GONE);
		}
		if (!StringUtils.stringEmpty(entity.getHeadImageUrl())){
			Glide.with(context).load(mCommentLists.get(i).getHeadImageUrl())
					.bitmapTransform(new CropCircleTransformation(context))
					.placeholder(R.mipmap.lx_sdk_mrtx)
					.error(R.mipmap.lx_sdk_mrtx)
					.into(holder.comments_userheadpic);
		} else {
			// Clearing cancels any load still pending from the row's earlier use, so that load
			// cannot replace the default avatar set next.
			Glide.clear(holder.comments_userheadpic);
			holder.comments_userheadpic.setImageResource(R.mipmap.lx_sdk_mrtx);
		}
		String time = entity.getCommentTime();
		//时间格式化
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// If parsing throws ParseException, the trace is printed and date stays null when it is
		// passed to DateUtils.getTimeFormatText.
		Date date = null;
		try {
			date = df.parse(time);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		time= DateUtils.getTimeFormatText(date);

		holder.comments_time.setText(time);

		return convertView;
	}

	/**
	 * Holds the row's child views, looked up once when the row is inflated.
	 */
	public class ViewHolder {
		public ImageView comments_userheadpic;
		public TextView comments_usernickname;
		public TextView comments_content;
		public TextView comments_time;

		public RelativeLayout head_rl;
		TextView is_reply;
		TextView reply;

	}
}
