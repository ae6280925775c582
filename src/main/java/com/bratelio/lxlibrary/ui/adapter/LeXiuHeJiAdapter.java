/*
 * Feeds a list of video collections into a list view; each row holds an author header, counters, a
 * video player and share, comment, follow and like controls. The list is filled with setList or
 * extended with append, and getView binds a row and attaches its click listeners. Follow and like
 * clicks go through VideoOperatePresenter, and the row they concern is remembered in
 * updatePosition or likeItem before each request. The comment button records toVideoDetialPosition
 * so refreshFromVideoDetail can later replace that row, and the static LeXiuApplication.isPlay
 * flag decides whether a row's player is set up on bind.
 */
package com.bratelio.lxlibrary.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.bratelio.lxlibrary.bean.base.ShareBean;
import com.bratelio.lxlibrary.bean.lexiu.Collection;
import com.bratelio.lxlibrary.bean.lexiu.LikeData;
import com.bratelio.lxlibrary.common.constant.CommonalityBL;
import com.bratelio.lxlibrary.common.utils.ButtonUtils;
import com.bratelio.lxlibrary.common.utils.DateUtils;
import com.bratelio.lxlibrary.common.utils.LeXiuUserManger;
import com.bratelio.lxlibrary.common.utils.LogUtils;
import com.bratelio.lxlibrary.common.utils.StringUtils;
import com.bratelio.lxlibrary.presenter.lexiu.VideoOperatePresenter;
import com.bratelio.lxlibrary.ui.activity.PersonalPageActivity;
import com.bratelio.lxlibrary.ui.activity.lexiu.LeXiuShareTransmitActivity;
import com.bratelio.lxlibrary.ui.activity.lexiu.LeXiuVideoDetailActivity;
import com.bratelio.lxlibrary.ui.fragment.lexiu.AttentionFragment;
import com.bratelio.lxlibrary.video.JCVideoPlayerStandard;
import com.bratelio.lxlibrary.view.IVideoOperateView;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * Lists video collections and acts as the view for VideoOperatePresenter. Like results are applied
 * to the liked item and follow results to the row stored in updatePosition.
 */
public class LeXiuHeJiAdapter extends BaseAdapter implements IVideoOperateView{
    private List<Collection> collectionList;
    private Context context;
    private Collection collection;
    private Activity activity;
    // 用来记录点击了哪个视频播放，进入子类播放页面
    public int toVideoDetialPosition = -2;
    /**
     * All rows share this presenter. Each result is applied to whatever updatePosition or likeItem
     * holds when it arrives, so a second click made before the first result changes the target.
     */
    private VideoOperatePresenter operatePresenter = new VideoOperatePresenter(this);
    /**
     * It is set just before each follow request and read when the result arrives.
     */
    public int updatePosition;
    /**
     * Set by the like click and read by executeLike.
     */
    private Collection likeItem;
    /**
     * Recomputed from the row's current follow state on each follow click and passed to the
     * presenter.
     */
    private int status;//关注取消标识 0取消关注 1为关注

    public LeXiuHeJiAdapter(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
        collectionList = new ArrayList<>();
    }

    /**
     * Copies the items into the adapter's own ArrayList, so later structural changes to the
     * argument do not change the rows.
     */
    public void setList(List<Collection> collectionList) {
        this.collectionList.clear();
        this.collectionList.addAll(collectionList);
        notifyDataSetChanged();
    }
    /**
     * Adds each item after the existing ones and refreshes once; the collection field is left
     * pointing at the last item added.
     */
    public void append(List<Collection> collectionList) {
        for (int i = 0; i < collectionList.size(); i++) {
            collection = collectionList.get(i);
            this.collectionList.add(collection);
        }
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return collectionList.size();
    }

    @Override
    public Object getItem(int i) {
        return collectionList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }
    @Override
    public void executeLike(String code, String msg, List<LikeData> result) {
        // Only the first LikeData is used; its like flag and count overwrite the item in
        // likeItem. When the result is null or empty, code must be non-null. "9913" shows
        // the server's msg instead of the generic failure text.
        if (result != null && result.size() > 0) {
            LikeData bean = result.get(0);
            likeItem.setIsLike(bean.isLike());
            // Stored as text because the row shows it directly in tv_like_num.
            likeItem.setLikeCount(bean.getLikeCount() + "");
            if (bean.isLike()) {
                Toast.makeText(context, "点赞成功", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, "取消点赞", Toast.LENGTH_SHORT).show();
            }
            // likeItem was taken from collectionList, so updating it changes the row; redrawing
            // shows the new icon and count.
            notifyDataSetChanged();
        } else {
            if (code.equals("9913")){
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }else{
                Toast.makeText(context, "点赞失败", Toast.LENGTH_SHORT).show();
            }

        }
    }

    @Override
    public void executeAttention(Boolean bean, String code, String msg) {
        // Code "0210" shows a refusal and leaves the row unchanged; any other code falls through
        // to the bean check.
        if (!TextUtils.isEmpty(code)&& "0210".equals(code)) {
            Toast.makeText(context, "对不起，您无法关注关注此用户", Toast.LENGTH_SHORT).show();
        }else{
            if (bean == null) {
                Toast.makeText(context, "关注失败", Toast.LENGTH_SHORT).show();
            } else {
                // The flag is written into the row inverted: false marks it followed and true
                // unfollowed. updatePosition must still be a valid index, or get throws.
                if (!bean) {
                    collectionList.get(updatePosition).setIsFollow(true);
                    Toast.makeText(context, "关注成功", Toast.LENGTH_SHORT).show();
                } else {
                    collectionList.get(updatePosition).setIsFollow(false);
                    Toast.makeText(context, "取消关注", Toast.LENGTH_SHORT).show();
                }
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Compares the recorded row with the item at index toVideoDetialPosition % 10 of the detail
     * list; for position 23, index 3 is checked. The initial -2 gives r = -2 in Java, so nothing
     * happens until a comment click. The row is replaced only when its video ID is non-empty and
     * equals the detail item's.
     */
    public void refreshFromVideoDetail(List<Collection> detailLivesList) {
        int r = toVideoDetialPosition % 10;
        if(r >= 0){
            // Only the iteration with i == r can match; if r is past the end of detailLivesList,
            // nothing is replaced.
            for (int i = 0; i < detailLivesList.size(); i++) {
                if(i == r){
                    if(!TextUtils.isEmpty(collectionList.get(toVideoDetialPosition).getVideoID()) && collectionList.get(toVideoDetialPosition).getVideoID().equals(detailLivesList.get(i).getVideoID())){
                        collectionList.set(toVideoDetialPosition, detailLivesList.get(i));
                        notifyDataSetChanged();
                    }
                }
            }
        }

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        final ViewHolder holder;
        // New rows inflate the layout and cache every child view; recycled rows reuse the holder
        // from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.lx_sdk_activity_lexiu_heji_item, null);
            holder.describe = (TextView) convertView.findViewById(R.id.describe);
            holder.tv_like_num = (TextView) convertView.findViewById(R.id.tv_like_num);
            holder.tv_award_num = (TextView) convertView.findViewById(R.id.tv_award_num);
            holder.tv_comment_num = (TextView)convertView.findViewById(R.id.tv_comment_num);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.iv_head = (ImageView) convertView.findViewById(R.id.iv_head);
            holder.iv_sex = (ImageView) convertView.findViewById(R.id.iv_sex);
            holder.iv_content = (ImageView) convertView.findViewById(R.id.iv_content);
            holder.ll_share = (LinearLayout) convertView.findViewById(R.id.ll_share);
            holder.ll_comments = (LinearLayout) convertView.findViewById(R.id.ll_comments);
            holder.ll_award = (LinearLayout) convertView.findViewById(R.id.ll_award);
            holder.tv_replenish = (TextView) convertView.findViewById(R.id.tv_replenish);
            holder.iv_play = (ImageView) convertView.findViewById(R.id.iv_play);//播放按钮图片
            holder.iv_attention = (ImageView) convertView.findViewById(R.id.iv_attention);
            holder.iv_grade = (ImageView) convertView.findViewById(R.id.iv_grade);
            holder.ll_like = (LinearLayout) convertView.findViewById(R.id.ll_like);
            holder.iv_like = (ImageView) convertView.findViewById(R.id.iv_like);
            holder.rl_head_img = (RelativeLayout) convertView.findViewById(R.id.rl_head_img);
            holder.iv_rewar = (ImageView) convertView.findViewById(R.id.iv_rewar);
            holder.play_number = (TextView) convertView.findViewById(R.id.play_number);
            holder.jcVideoPlayer = (JCVideoPlayerStandard) convertView.findViewById(R.id.videoplayer);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        //头像部分的操作
        holder.iv_head.setImageResource(R.mipmap.lx_sdk_mrtx);

        holder.describe.setText(collectionList.get(position).getVideoDescription());
        holder.tv_like_num.setText(collectionList.get(position).getLikeCount());
        holder.tv_name.setText(collectionList.get(position).getNickname());
        //打赏
        holder.tv_award_num.setText(collectionList.get(position).getRewardCount());
        //评论
        holder.tv_comment_num.setText(collectionList.get(position).getCommentNumber());
        //播放
        holder.play_number.setText(collectionList.get(position).getVideoPlayNumber());
        //时间格式转换
        holder.tv_time.setText(DateUtils.changeFormater(collectionList.get(position).getVideoTime(),"yyyy-MM-dd HH:mm:ss","MM-dd HH:mm"));
        //等级
        if(collectionList.get(position).getRole() != null ){
            CommonalityBL.setHeadRank(collectionList.get(position).getRole(),holder.iv_grade);
        }
        //头像
        if(collectionList.get(position).getHeadImageUrl() != null){
            Glide.with(context).load(collectionList.get(position).getHeadImageUrl()).
                    bitmapTransform(new Transformation[]{new CropCircleTransformation(context)}).
                    placeholder(R.mipmap.lx_sdk_mrtx).
                    error(R.mipmap.lx_sdk_mrtx).
                    into(holder.iv_head); }
        //关注
        if(collectionList.get(position).getIsFollow() != null){
            // A null follow flag is drawn as not followed, the same way the follow click treats
            // null.
            if(collectionList.get(position).getIsFollow()){
                holder.iv_attention.setImageResource(R.mipmap.lx_sdk_lpxq_ygz);
            }else{
                holder.iv_attention.setImageResource(R.mipmap.lx_sdk_lpxq_gz);
            }
        }else{
            holder.iv_attention.setImageResource(R.mipmap.lx_sdk_lpxq_gz);
        }
        //性别
        if(collectionList.get(position).getSex()==1){
            // Only sex value 1 gets the boy icon; every other value, 0 included, shows the girl
            // icon.
            holder.iv_sex.setImageResource(R.mipmap.lx_sdk_boy);
        }else {
            holder.iv_sex.setImageResource(R.mipmap.lx_sdk_girl);
        }
        //点赞
        if(collectionList.get(position).getIsLike()!= null){
            if(collectionList.get(position).getIsLike()){
                holder.iv_like.setImageResource(R.mipmap.lx_sdk_spxq_like1);
            }else{
                holder.iv_like.setImageResource(R.mipmap.lx_sdk_spxq_like);
            }
        }else{
            holder.iv_like.setImageResource(R.mipmap.lx_sdk_spxq_like);
        }
        // Visitors are sent to login instead of sharing. Logged-in users reach the share screen
        // with the video ID, the type "VIDEO" and a ShareBean built from this row.
        holder.ll_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(LeXiuApplication.isVisitor){
                    LiveInitService.getInstance().jumpLego().jumpToLoginActivity(context);
                }else{
                    if(AttentionFragment.isInstanciated()){
                        // Sets AttentionFragment's static stop flag before leaving for the share
                        // screen, but only when that fragment exists.
                        AttentionFragment.isStop = true;
                    }
                    Intent intent = new Intent(context, LeXiuShareTransmitActivity.class);
                    ShareBean shareBean = new ShareBean();
                    Collection collection = collectionList.get(position);
                    // All five fields must be non-empty; if any is missing, a toast is shown and
                    // no share screen opens.
                    if (StringUtils.stringEmpty(collection.getVideoDescription()) ||
                            StringUtils.stringEmpty(collection.getImageURL()) ||
                            StringUtils.stringEmpty(collection.getVideoURL()) ||
                            StringUtils.stringEmpty(collection.getNickname()) ||
                            StringUtils.stringEmpty(collection.getVideoID())) {
                        Toast.makeText(context, "亲，此视频暂时不能转发/分享", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    shareBean.setDesc(collection.getVideoDescription());
                    shareBean.setImgUrl(collection.getImageURL());
                    // The share URL is the user's videoShare base plus "?videoID=" and the ID;
                    // without user data or that base, the ShareBean gets no URL.
                    if (LeXiuUserManger.getInstance().getUserData(context) != null && !TextUtils.isEmpty(LeXiuUserManger.getInstance().getUserData(context).getVideoShare())) {
                        shareBean.setUrl(LeXiuUserManger.getInstance().getUserData(context).getVideoShare() + "?videoID=" + collection.getVideoID());
                    }
                    shareBean.setTitle("分享了" + collection.getNickname() + "的乐拍，快来围观喔！");
                    Bundle bundle = new Bundle();
                    bundle.putString("Share_videoId", collection.getVideoID());
                    bundle.putString("Type", "VIDEO");
                    bundle.putSerializable("ShareBean", shareBean);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            }
        });
        holder.ll_comments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Remembered so refreshFromVideoDetail can later write the updated item back into
                // this row.
                toVideoDetialPosition = position;
                Intent videoDetailIntent = new Intent(context, LeXiuVideoDetailActivity.class);
                videoDetailIntent.putExtra("videoID", collectionList.get(position).getVideoID());
                context.startActivity(videoDetailIntent);
            }
        });
        holder.iv_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentPerson = new Intent(context, PersonalPageActivity.class);
                intentPerson.putExtra("userID", collectionList.get(position).getUserID());
                context.startActivity(intentPerson);
            }
        });
        holder.ll_award.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Visitors are sent to login; for other users, a fast second tap on the same view id is
        // ignored.
        holder.iv_attention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(LeXiuApplication.isVisitor){
                    LiveInitService.getInstance().jumpLego().jumpToLoginActivity(context);
                }else if(!ButtonUtils.isFastDoubleClick(R.id.iv_attention)) {
                    // Recorded before the request, because executeAttention applies its result to
                    // this row. A null getIsFollow counts as not followed.
                    updatePosition = position;
                    if (Boolean.TRUE.equals(collectionList.get(position).getIsFollow())) {
                        status = 0;
                    } else {
                        status = 1;
                    }
                    LogUtils.d("chen", "holder.jcVideoPlayer.currentState   "+holder.jcVideoPlayer.currentState);
                    // 2 为播放中，5 为暂停
                    if (holder.jcVideoPlayer.currentState == JCVideoPlayerStandard.CURRENT_STATE_PLAYING || holder.jcVideoPlayer.currentState == JCVideoPlayerStandard.CURRENT_STATE_PAUSE) {
                        // Clearing the static isPlay flag makes later binds skip player setup
                        // until a bound row's player is found playing.
                        LeXiuApplication.isPlay = false;
                        LogUtils.d("chen", " LeXiuApplication.isPlay   "+LeXiuApplication.isPlay);
                    }
                    // The status sent is the opposite of the row's current follow state: 1 to
                    // follow, 0 to unfollow.
                    operatePresenter.executeAttention(collectionList.get(position).getUserID(), status);
                }
            }
        });
        holder.ll_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LeXiuApplication.isVisitor) {
                    LiveInitService.getInstance().jumpLego().jumpToLoginActivity(context);
                }else if(!ButtonUtils.isFastDoubleClick(R.id.ll_like)) {
                    // Stored so executeLike can update this item when the result arrives; a newer
                    // like click replaces it.
                    likeItem = collectionList.get(position);
                    LogUtils.d("chen", " CURRENT_STATE_PLAYING  2   " + holder.jcVideoPlayer.currentState);
                    LogUtils.d("chen", "   CURRENT_STATE_PAUSE   5   " + holder.jcVideoPlayer.currentState);
                    if (holder.jcVideoPlayer.currentState == JCVideoPlayerStandard.CURRENT_STATE_PLAYING || holder.jcVideoPlayer.currentState == JCVideoPlayerStandard.CURRENT_STATE_PAUSE) {
                        LeXiuApplication.isPlay = false;
                    }
                    operatePresenter.executeLike(collectionList.get(position).getVideoID());
                }

            }
        });

        // While isPlay is true, every bind calls setUp with the row's video URL; the thumbnail
        // loads only when setUp returns true and an image URL exists.
        if (LeXiuApplication.isPlay) {
            if (holder.jcVideoPlayer.setUp(collectionList.get(position).getVideoURL(), JCVideoPlayerStandard.SCREEN_LAYOUT_LIST, "")) {
                if (collectionList.get(position).getImageURL() != null) {
                    Glide.with(context).load(collectionList.get(position).getImageURL()).
                            placeholder(R.mipmap.lx_sdk_failure).
                            error(R.mipmap.lx_sdk_failure).
                            into(holder.jcVideoPlayer.thumbImageView);
                }
            }
        } else {
            // With isPlay false, the player is left as it is; a row whose player is found playing
            // turns the flag back on.
            if (holder.jcVideoPlayer.currentState == JCVideoPlayerStandard.CURRENT_STATE_PLAYING) {
                LeXiuApplication.isPlay = true;
            }
        }
        // tv_replenish is hidden only on the last row, for example position 9 of a 10-item list.
        if (collectionList.size() == position + 1) {
            holder.tv_replenish.setVisibility(View.GONE);
        } else {
            holder.tv_replenish.setVisibility(View.VISIBLE);
        }
        return convertView;
    }


    /**
     * Caches every child view found at inflation, so a recycled row skips the findViewById
     * lookups.
     */
    public static class ViewHolder {
        TextView describe;
        ImageView iv_play;
        ImageView iv_attention;
        ImageView iv_grade;//成长等级
        ImageView iv_like;//点赞
        ImageView iv_sex;
        ImageView iv_head;
        ImageView iv_content;
        ImageView iv_rewar;
        LinearLayout ll_share;
        LinearLayout ll_comments;
        LinearLayout ll_award;
        LinearLayout ll_like;
        TextView tv_like_num;//点赞数
        TextView tv_award_num;//打赏数
        TextView tv_comment_num;//评论数
        TextView tv_time;
        TextView tv_name;
        TextView tv_replenish;
        RelativeLayout rl_head_img;
        TextView play_number;//播放量
        JCVideoPlayerStandard jcVideoPlayer;
    }

}
