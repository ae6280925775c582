/*
 * Builds the rows of a vertical feed of short videos, each with the author's avatar, name and
 * time, a description that may begin with a clickable topic, play, comment and like counts, an
 * embedded player sized to 16:9, a follow button and an optional horizontal strip of goods.
 * onCreateViewHolder inflates the row and VideoViewHolder's constructor looks up the views once,
 * sizes the player and registers the clickable children. onBindViewHolder then calls initData with
 * the VodVideoInfo at that position, which rebinds every view, so a recycled row never shows the
 * previous video's state. The player's layout parameters are computed once in the constructor and
 * shared by all rows.
 */
package com.alnolin.discover.ui.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnolin.discover.http.protocol.video.model.VodVideoInfo;
import com.alnolin.discover.ui.base.DiscoverActivityUtil;
import com.bratelio.leyaoxiu2.live.common.glide.GlideUtil;
import com.bratelio.leyaoxiu2.live.common.utils.DeviceUtils;
import com.bratelio.leyaoxiu2.live.common.utils.DisplayUtils;
import com.bratelio.leyaoxiu2.live.ui.adapter.BaseRecyclerAdapter;
import com.bratelio.lxlibrary.R;
import com.bratelio.lxlibrary.common.utils.StringUtils;
import com.bratelio.lxlibrary.service.LeXiuInitService;
import com.bratelio.lxlibrary.video.JCVideoPlayer;
import com.bratelio.lxlibrary.video.JCVideoPlayerDiscover;
import com.bratelio.lxlibrary.video.OnVideoPrepareVideoCallback;

import java.text.DecimalFormat;
import java.util.List;

public class DiscoverVideoAdapter extends BaseRecyclerAdapter {

    private Context context;
    private List<VodVideoInfo> data;
    private LinearLayout.LayoutParams params;

    /**
     * "#.0" keeps one fractional digit, so 12345 hits become 1.2345 and are shown as "1.2".
     */
    private static DecimalFormat df = new DecimalFormat("#.0");

    /**
     * Only decides whether the topic span in the description receives touches; the topic is
     * colored either way.
     */
    private boolean isShowTopic = true;

    public DiscoverVideoAdapter(Context context, List<VodVideoInfo> data) {
        this.context = context;
        this.data = data;

        // The player fills the screen width minus the 12dp left and right margins, at a 9:16
        // height ratio. Multiplying before dividing keeps integer precision: a 1080px screen at
        // density 3 gives (1080 - 72) * 9 / 16 = 567px.
        int height = (DeviceUtils.getScreenWidth(context) - DisplayUtils.dp2px(context, 24)) * 9 / 16;
        params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                height);
        params.leftMargin = DisplayUtils.dp2px(context, 12);
        params.rightMargin = DisplayUtils.dp2px(context, 12);
    }

    /**
     * Read during binding, so it affects only rows bound after the call.
     */
    public void setShowTopic(boolean isShowTopic) {
        this.isShowTopic = isShowTopic;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VideoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.zlb_sdk_listitem_discover_video, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Only VideoViewHolder rows are filled.
        if(holder instanceof VideoViewHolder){
            ((VideoViewHolder) holder).initData(data.get(position));
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows an empty feed.
        return data == null ? 0 : data.size();
    }

    public class VideoViewHolder extends ViewHolder{
        TextView tv_arrow;
        ImageView iv_icon;
        TextView tv_name;
        TextView tv_time;
        TextView tv_content;
        ImageView iv_pic;
        TextView tv_play_count;
        TextView tv_comment_count;
        TextView tv_praise_count;
        public JCVideoPlayerDiscover player;
        Button btn_attention;
        public RecyclerView goodsRecyclerView;

        View view_comment;
        View view_like;
        View view_line1;
        View view_line2;

        public VideoViewHolder(View itemView) {
            super(itemView);

            tv_arrow = itemView.findViewById(R.id.tv_arrow);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_content = itemView.findViewById(R.id.tv_content);
            iv_pic = itemView.findViewById(R.id.iv_pic);
            tv_play_count = itemView.findViewById(R.id.tv_play_count);
            tv_comment_count = itemView.findViewById(R.id.tv_comment_count);
            tv_praise_count = itemView.findViewById(R.id.tv_praise_count);
            player = itemView.findViewById(R.id.player);
            // The same LayoutParams instance from the adapter constructor is applied to the player
            // of every row.
            player.setLayoutParams(params);
            player.setVisibility(View.VISIBLE);
            iv_pic.setVisibility(View.GONE);
            btn_attention = itemView.findViewById(R.id.btn_attention);

            goodsRecyclerView = itemView.findViewById(R.id.goodsRecyclerView);
            LinearLayoutManager  layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            goodsRecyclerView.setLayoutManager(layoutManager);

            view_comment = itemView.findViewById(R.id.view_comment);
            view_like = itemView.findViewById(R.id.view_like);

            view_line1 = itemView.findViewById(R.id.view_line1);
            view_line2 = itemView.findViewById(R.id.view_line2);

            // These children are passed to the base adapter's bindChildClick here, once per holder
            // rather than on each bind.
            bindChildClick(view_comment);
            bindChildClick(view_like);
            bindChildClick(btn_attention);
            bindChildClick(player.iv_goods);
            bindChildClick(iv_icon);
        }

        /**
         * Every branch sets its views explicitly, including the hidden or default states, because
         * the holder may still show another video from an earlier bind.
         */
        public void initData(final VodVideoInfo info){
            GlideUtil.displayCircleImg(context,info.getHeadImageUrl(),iv_icon,R.mipmap.live_default_header_icon);
            tv_name.setText(info.getNickname() == null ? "" : info.getNickname());
            tv_time.setText(info.getVideoTime() == null ? "" : info.getVideoTime());

            // 话题部分
            if(StringUtils.isNotEmpty(info.getTopicName())){
                String content = info.getVideoDescription() == null ? "" : info.getVideoDescription();
                String str = "#" + info.getTopicName() + "#" + content;
                // With topic "abc" the text is "#abc#..." and end is 4, so the span [0, end + 1) =
                // [0, 5) covers both '#' marks and the name.
                int end = info.getTopicName().length() + 1;
                SpannableString spannableString = new SpannableString(str);
                ClickableSpan topicClick = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        DiscoverActivityUtil.startDiscoverTopicListActivity(context, info.getTopicId(), info.getTopicName());
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                        ds.setColor(context.getResources().getColor(R.color.color_f93d72));
                    }
                };

                spannableString.setSpan(topicClick, 0, end + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // Without LinkMovementMethod the TextView does not send taps to the ClickableSpan,
                // so the topic is colored but not clickable.
                if(isShowTopic){
                    tv_content.setMovementMethod(LinkMovementMethod.getInstance());
                }

                tv_content.setText(spannableString);
            }
            else {
                tv_content.setText(info.getVideoDescription() == null ? "" : info.getVideoDescription());
            }
            // Missing counts show as "0"; the play count goes through getVideoHits for the
            // shortened form.
            tv_play_count.setText(getVideoHits(info.getVideoHits()));
            tv_comment_count.setText(info.getCommentNumber() == null ? "0" : String.valueOf(info.getCommentNumber()));
            tv_praise_count.setText(info.getLikeCount() == null ? "0" : String.valueOf(info.getLikeCount()));
            if(info.getLike()!=null && info.getLike()){
                tv_praise_count.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.zlb_icon_praise_p,0,0,0);
            }
            else{
                tv_praise_count.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.zlb_icon_praise,0,0,0);
            }

            // The thumbnail is loaded only when setUp returns true.
            if (player.setUp(info.getVideoURL()
                    , JCVideoPlayer.SCREEN_LAYOUT_LIST
                    , info.getVideoID())) {
                GlideUtil.displayDefaultImg(context,info.getImageURL(),player.thumbImageView,R.color.black);
            }

            if(info.getFollow()){
                btn_attention.setText(context.getString(R.string.discover_attention_p));
            }
            else{
                btn_attention.setText(context.getString(R.string.discover_attention_n));
            }

            // 有购物数据
            if(info.getSaleGood() != null && info.getSaleGood() && info.getGoodsInfoLists()!=null && info.getGoodsInfoLists().size()>0){
                // A new goods adapter is created on each bind, so the strip always lists the
                // current video's items.
                DiscoverVideoGoodsAdapter adapter = new DiscoverVideoGoodsAdapter(context,info.getGoodsInfoLists());
                goodsRecyclerView.setAdapter(adapter);
                adapter.setOnItemClickListener(new OnItemClickListener(){

                    @Override
                    public void onItemClick(BaseRecyclerAdapter adapter, ViewHolder viewHolder, View childView, int position) {
                        // The video is paused before moving to the goods page. The goods id comes
                        // from the same list, using the tapped position.
                        player.pauseVideo();
                        LeXiuInitService.getInstance().jumpLego().jumpToGoodsActivity(context, info.getGoodsInfoLists().get(position).getGoodsId());
                    }
                });
                player.setIsSupportGoods(true,info.getGoodsInfoLists());
                // isGoodsOpen picks whether the strip starts expanded or collapsed.
                if(info.isGoodsOpen()){
                    setGoodsDataShow(true);
                }else {
                    setGoodsDataShow(false);
                }
            }
            else {
                setGoodsDataShow(false);
                // Clears any goods support left on the player from an earlier bind of this holder.
                player.setIsSupportGoods(false,null);
            }

            player.setIvaData(info.getVodIVAInfoLists());

            // Replaced on each bind, so the callback updates this row for the video now bound.
            // Once playback is prepared the count is shown one higher to include the current play;
            // a null count shows 0.
            player.setOnVideoPrepareVideoCallback(new OnVideoPrepareVideoCallback() {
                @Override
                public void onVideoPrepare() {
                    tv_play_count.setText(getVideoHits(info.getVideoHits() == null ? 0  : (info.getVideoHits() + 1)));
                }
            });
        }

        /**
         * Switches the arrow icon, both divider lines and the goods list together, so they are
         * always all shown or all hidden.
         */
        public void setGoodsDataShow(boolean isShow){
            if(isShow){
                tv_arrow.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.zlb_icon_up_arrow,0);
                view_line1.setVisibility(View.VISIBLE);
                view_line2.setVisibility(View.VISIBLE);
                goodsRecyclerView.setVisibility(View.VISIBLE);
            }
            else {
                tv_arrow.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
                view_line1.setVisibility(View.GONE);
                view_line2.setVisibility(View.GONE);
                goodsRecyclerView.setVisibility(View.GONE);
            }
        }

        public String getVideoHits(Long videoHits){
            // Only counts strictly above 10000 are shortened with the 万 suffix: 15000 becomes
            // "1.5万", while exactly 10000 is shown as "10000".
            if(videoHits != null && videoHits > 10000){
                double multiple = videoHits / 10000.0;
                return context.getString(R.string.discover_play_count, df.format(multiple) + "万");
            }
            else {
                return context.getString(R.string.discover_play_count, videoHits == null ? "0" : String.valueOf(videoHits));
            }
        }
    }

}
