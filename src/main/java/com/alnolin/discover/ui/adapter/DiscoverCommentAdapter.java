/*
 * Lists video comments, each showing a circular avatar, the commenter name, the text and a
 * formatted time. The list is held by reference and read at bind time, so a caller that changes it
 * must notify the adapter itself. A null list shows nothing.
 */
package com.alnolin.discover.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnolin.discover.http.protocol.video.model.VideoCommentInfo;
import com.bratelio.leyaoxiu2.live.common.glide.GlideUtil;
import com.bratelio.leyaoxiu2.live.ui.adapter.BaseRecyclerAdapter;
import com.bratelio.lxlibrary.R;
import com.bratelio.lxlibrary.common.utils.DateUtils;

import java.util.Date;
import java.util.List;

public class DiscoverCommentAdapter extends BaseRecyclerAdapter {

    private List<VideoCommentInfo> data;
    private Context context;

    public DiscoverCommentAdapter(Context context, List<VideoCommentInfo> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommentViewHolder(LayoutInflater.from(parent.getContext()).
                inflate(R.layout.zlb_sdk_listitem_discover_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Delegates to initData for the comment at this position.
        if (holder instanceof CommentViewHolder) {
            ((CommentViewHolder) holder).initData(data.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    class CommentViewHolder extends ViewHolder {

        ImageView iv_icon;
        TextView tv_name, tv_content, tv_time;

        public CommentViewHolder(View view) {
            super(view);
            iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_content = (TextView) view.findViewById(R.id.tv_content);
            tv_time = (TextView) view.findViewById(R.id.tv_time);

            // Registers the avatar with the base adapter's child-click handling; this happens once
            // per holder, not on every bind.
            bindChildClick(iv_icon);
        }

        public void initData(VideoCommentInfo info) {

            GlideUtil.displayCircleImg(context, info.getHeadImageUrl(), iv_icon, R.mipmap.live_default_header_icon);
            // A null name or content becomes an empty string.
            tv_name.setText(info.getCommentName() == null ? "" : info.getCommentName());
            tv_content.setText(info.getCommentContent() == null ? "" : info.getCommentContent());

            // commentTime is turned into a Date from its long value, which java.util.Date reads as
            // milliseconds since 1970 UTC, and is then formatted by DateUtils. A null time shows
            // as empty text and never reaches the Date constructor.
            tv_time.setText(info.getCommentTime() == null ? "" : DateUtils.getTimeFormatText(new Date(info.getCommentTime().longValue())));
        }
    }
}
