/*
 * Fills one list row per Collection with the author's avatar, name, rank and sex, the counters,
 * the follow and like icons and an embedded video player, and wires the row's buttons to share,
 * detail, profile, follow and like actions. Follow and like clicks first record their target
 * (updatePosition or likeItem) and then call VideoOperatePresenter. Results arrive in
 * executeAttention and executeLike, which change the stored item and call notifyDataSetChanged so
 * getView redraws the icons. The static LeXiuApplication.isPlay flag is shared with getView: these
 * clicks clear it when the row's player is playing or paused, and while it is false getView calls
 * setUp on no player.
 */
package com.bratelio.lxlibrary.ui.adapter;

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
 * List adapter for Collection rows that also receives like and follow results from
 * VideoOperatePresenter and writes them into the liked item and the row at updatePosition.
 */
public class AttentionAdapter extends BaseAdapter implements IVideoOperateView{

    /**
     * Only append writes this field, leaving it on the last item added.
     */
    private Collection collection;
    private List<Collection> items;
    private Context context;
    /**
     * Created with this adapter as its IVideoOperateView, the interface whose executeLike and
     * executeAttention methods this class overrides.
     */
    private VideoOperatePresenter operatePresenter;
    /**
     * The follow click handler sets it before sending a request, and executeAttention writes to
     * this index when the result arrives.
     */
    public int updatePosition;
    /**
     * Flag sent with a follow click: 0 when the row is already followed, and 1 otherwise,
     * including when the follow state is null.
     */
    private int status;
    /**
     * The item a like click targets; executeLike writes the new like state and count into it.
     */
    private Collection likeItem;
    /**
     * Starts with an empty list, so getCount is 0 until setList or append is called.
     */
    public AttentionAdapter(Context context) {
        operatePresenter = new VideoOperatePresenter(this);
        this.context = context;
        items = new ArrayList<Collection>();
    }

    /**
     * Copies the given items into the adapter's own list instead of keeping the passed list, so
     * later changes to that list do not reach the adapter.
     */
    public void setList(List<Collection> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Adds the items after the existing ones and redraws once at the end.
     */
    public void append(List<Collection> items) {
        int size = items.size();
        for (int i = 0; i < size; i++) {
            collection = items.get(i);
            this.items.add(collection);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so a row's id changes when items before it are added or
        // removed.
        return position;
    }

    /**
     * Only the first LikeData entry is used. It sets the like state and count (stored as a string)
     * on likeItem. With no data, code "9913" shows the server's msg and any other
     * code shows a generic failure.
     */
    @Override
    public void executeLike(String code, String msg, List<LikeData> likedata) {
        if (likedata != null && likedata.size() > 0) {
            LikeData data = likedata.get(0);
            likeItem.setIsLike(data.isLike());
            likeItem.setLikeCount("" + data.getLikeCount());
            if (data.isLike()) {
                Toast.makeText(context, "点赞成功", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, "取消点赞", Toast.LENGTH_SHORT).show();
            }
            // Redraws so the row holding likeItem shows its new icon and count.
            notifyDataSetChanged();
        } else {
            if (code.equals("9913")) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, "点赞失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void executeAttention(Boolean isFollowed, String code, String msg) {

        // Code "0210" is checked first; it shows a fixed message and leaves every row unchanged.
        if (!(TextUtils.isEmpty(code)) && "0210".equals(code)) {
            Toast.makeText(context, "对不起，您无法关注关注此用户", Toast.LENGTH_SHORT).show();
        } else {
            // A null isFollowed counts as failure and changes no row.
            if (isFollowed == null) {
                Toast.makeText(context, "关注失败", Toast.LENGTH_SHORT).show();
            } else {
                // The flag is stored inverted: false marks the row at updatePosition as followed,
                // and true marks it as not followed.
                if (!isFollowed) {
                    items.get(updatePosition).setIsFollow(true);
                    Toast.makeText(context, "关注成功", Toast.LENGTH_SHORT).show();
                } else {
                    items.get(updatePosition).setIsFollow(false);
                    Toast.makeText(context, "取消关注", Toast.LENGTH_SHORT).show();
                }
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Empties the list, so getCount becomes 0 and the next redraw shows no rows.
     */
    public void clearList() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        final ViewHolder holder;
        // A fresh row is inflated and its views are looked up once into a ViewHolder kept as the
        // tag; a recycled row reuses that holder.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.lx_sdk_activity_lexiu_heji_item, null);
            holder.describe = (TextView) convertView.findViewById(R.id.describe);
            holder.tv_like_num = (TextView) convertView
                    .findViewById(R.id.tv_like_num);
            holder.tv_award_num = (TextView) convertView
                    .findViewById(R.id.tv_award_num);
            holder.tv_comment_num = (TextView) convertView
                    .findViewById(R.id.tv_comment_num);
            holder.tv_time = (TextView) convertView
                    .findViewById(R.id.tv_time);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.iv_head = (ImageView) convertView.findViewById(R.id.iv_head);
            holder.iv_sex = (ImageView) convertView.findViewById(R.id.iv_sex);
            holder.iv_content = (ImageView) convertView
                    .findViewById(R.id.iv_content);
            holder.ll_share = (LinearLayout) convertView
                    .findViewById(R.id.ll_share);
            holder.ll_comments = (LinearLayout) convertView
                    .findViewById(R.id.ll_comments);
            holder.ll_award = (LinearLayout) convertView
                    .findViewById(R.id.ll_award);

            holder.tv_replenish = (TextView) convertView.findViewById(R.id.tv_replenish);
            holder.iv_play = (ImageView) convertView
                    .findViewById(R.id.iv_play);
            holder.iv_attention = (ImageView) convertView
                    .findViewById(R.id.iv_attention);
            holder.iv_grade = (ImageView) convertView
                    .findViewById(R.id.iv_grade);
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

        // The default avatar is set first because a recycled row may still show the previous
        // user's image while Glide loads, or when the URL is null and no load starts.
        holder.iv_head.setImageResource(R.mipmap.lx_sdk_mrtx);
        holder.describe.setText(items.get(position).getVideoDescription());
        holder.tv_like_num.setText(items.get(position).getLikeCount());
        holder.tv_name.setText(items.get(position).getNickname());
        holder.tv_award_num.setText(items.get(position).getRewardCount());
        holder.tv_comment_num.setText(items.get(position).getCommentNumber());
        holder.play_number.setText(items.get(position).getVideoPlayNumber());
        // Reformats the stored time from the full yyyy-MM-dd HH:mm:ss pattern to the shorter MM-dd
        // HH:mm.
        holder.tv_time.setText(DateUtils.changeFormater(items.get(position).getVideoTime(), "yyyy-MM-dd HH:mm:ss", "MM-dd HH:mm"));
        // A null role leaves iv_grade as it was.
        if(items.get(position).getRole()!=null){
            CommonalityBL.setHeadRank(items.get(position).getRole(),holder.iv_grade);
        }
        if (items.get(position).getHeadImageUrl() != null) {
            Glide.with(context).load(items.get(position).getHeadImageUrl())
                    .bitmapTransform(new CropCircleTransformation(context))
                    .placeholder(R.mipmap.lx_sdk_mrtx).error(R.mipmap.lx_sdk_mrtx).into(holder.iv_head);
        }

        // A null follow state is drawn as not followed.
        if (items.get(position).getIsFollow() != null) {
            if(items.get(position).getIsFollow()){
                holder.iv_attention.setImageResource(R.mipmap.lx_sdk_lpxq_ygz);
            }else{
                holder.iv_attention.setImageResource(R.mipmap.lx_sdk_lpxq_gz);
            }
        } else {
            holder.iv_attention.setImageResource(R.mipmap.lx_sdk_lpxq_gz);
        }

        // Sex 1 gets the boy icon, and every other value gets the girl icon.
        if(items.get(position).getSex() == 1){
            holder.iv_sex.setImageResource(R.mipmap.lx_sdk_boy);
        }else {
            holder.iv_sex.setImageResource(R.mipmap.lx_sdk_girl);
        }

        // As with follow, a null like state shows the unliked icon.
        if (items.get(position).getIsLike() != null) {
            if (items.get(position).getIsLike())
                holder.iv_like.setImageResource(R.mipmap.lx_sdk_spxq_like1);
            else
                holder.iv_like.setImageResource(R.mipmap.lx_sdk_spxq_like);
        } else {
            holder.iv_like.setImageResource(R.mipmap.lx_sdk_spxq_like);
        }

        // Listeners are set again on every bind, so a recycled row acts on its current position,
        // which each listener captures as final.
        holder.ll_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Visitors are sent to the login screen instead; the follow and like handlers make
                // the same check.
                if(LeXiuApplication.isVisitor){
                    LiveInitService.getInstance().jumpLego().jumpToLoginActivity(context);
                }else {
                    // Sets the fragment's static isStop flag before leaving the page, but only
                    // when an AttentionFragment exists.
                    if(AttentionFragment.isInstanciated()){
                        AttentionFragment.isStop = true;
                    }
                    Intent intent = new Intent(context, LeXiuShareTransmitActivity.class);
                    ShareBean shareBean = new ShareBean();
                    Collection collection = items.get(position);
                    // Sharing needs the description, image URL, video URL, nickname and video ID
                    // all to be non-empty; if any one is empty, the click does nothing.
                    if (!(StringUtils.stringEmpty(collection.getVideoDescription()) || StringUtils.stringEmpty(collection.getImageURL())
                            || StringUtils.stringEmpty(collection.getVideoURL()) || StringUtils.stringEmpty(collection.getNickname())
                            || StringUtils.stringEmpty(collection.getVideoID()))) {
                        shareBean.setDesc(collection.getVideoDescription());
                        shareBean.setImgUrl(collection.getImageURL());
                        // The link is the user's videoShare base plus "?videoID=" and the ID, so
                        // base "s/v" with ID 42 gives "s/v?videoID=42"; with no user data or an
                        // empty base, the URL is left unset.
                        if (LeXiuUserManger.getInstance().getUserData(context) != null && !TextUtils.isEmpty(LeXiuUserManger.getInstance().getUserData(context).getVideoShare())) {
                            shareBean.setUrl(LeXiuUserManger.getInstance().getUserData(context).getVideoShare() + "?videoID=" + collection.getVideoID());
                        }
                        shareBean.setTitle("分享了" + collection.getNickname() + "的乐拍，快来围观吧！");
                        // Passes the video ID, the type "VIDEO" and the ShareBean to the share
                        // activity as extras.
                        Bundle bundle = new Bundle();
                        bundle.putString("Share_videoId", collection.getVideoID());
                        bundle.putString("Type", "VIDEO");
                        bundle.putSerializable("ShareBean", shareBean);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                }

            }
        });

        // The comment area opens the detail screen for this row's video ID.
        holder.ll_comments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, LeXiuVideoDetailActivity.class);
                intent.putExtra("videoID", items.get(position).getVideoID());
                context.startActivity(intent);
            }
        });

        // The avatar opens the author's personal page by user ID.
        holder.iv_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PersonalPageActivity.class);
                intent.putExtra("userID",items.get(position).getUserID());
                context.startActivity(intent);
            }
        });

        holder.ll_award.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // A final copy lets the click handlers read this row's player state at click time.
        final ViewHolder finalHolder = holder;
        holder.iv_attention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LeXiuApplication.isVisitor) {
                    LiveInitService.getInstance().jumpLego().jumpToLoginActivity(context);
                } else {
                    // Clicks for which ButtonUtils.isFastDoubleClick returns true for this view id
                    // are dropped.
                    if (!ButtonUtils.isFastDoubleClick(R.id.iv_attention)) {
                        // Records the row before the request, because executeAttention writes only
                        // to the row at updatePosition.
                        updatePosition = position;
                        // Boolean.TRUE.equals treats null like false, so a row with an unknown
                        // follow state sends status 1.
                        if (Boolean.TRUE.equals(items.get(position).getIsFollow()))
                            status = 0;
                        else
                            status = 1;
                        LogUtils.d("chen", "holder.jcVideoPlayer.currentState   " + finalHolder.jcVideoPlayer.currentState);
                        // 2: playing, 5: paused
                        if (finalHolder.jcVideoPlayer.currentState == JCVideoPlayerStandard.CURRENT_STATE_PLAYING
                                || finalHolder.jcVideoPlayer.currentState == JCVideoPlayerStandard.CURRENT_STATE_PAUSE) {
                            // With isPlay cleared, the redraw that follows the result skips setUp
                            // for every row until a bound row's player is found playing.
                            LeXiuApplication.isPlay = false;
                            LogUtils.d("chen"," LeXiuApplication.isPlay   "+LeXiuApplication.isPlay);
                        }
                        // The user ID and status go to the presenter; no row changes until
                        // executeAttention runs.
                        operatePresenter.executeAttention(items.get(position).getUserID(), status);
                    }
                }
            }
        });

        holder.ll_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LeXiuApplication.isVisitor) {
                    LiveInitService.getInstance().jumpLego().jumpToLoginActivity(context);
                } else {
                    if (!ButtonUtils.isFastDoubleClick(R.id.ll_like)) {
                        // Set before the request so executeLike updates this item.
                        likeItem = items.get(position);

                        LogUtils.d("chen"," CURRENT_STATE_PLAYING  2   "+finalHolder.jcVideoPlayer.currentState);
                        LogUtils.d("chen","   CURRENT_STATE_PAUSE   5   "+finalHolder.jcVideoPlayer.currentState);

                        if(finalHolder.jcVideoPlayer.currentState == JCVideoPlayerStandard.CURRENT_STATE_PLAYING ||
                                finalHolder.jcVideoPlayer.currentState == JCVideoPlayerStandard.CURRENT_STATE_PAUSE){
                            LeXiuApplication.isPlay = false;
                        }

                        // The video ID goes to the presenter; likeItem is changed only when
                        // executeLike runs.
                        operatePresenter.executeLike(items.get(position).getVideoID());
                    }
                }
            }
        });

        // With isPlay true, each bound row sets up its player for the row's video URL, and the
        // cover image is loaded into thumbImageView only when setUp returns true.
        if(LeXiuApplication.isPlay){
            if (holder.jcVideoPlayer.setUp(items.get(position).getVideoURL(), JCVideoPlayerStandard.SCREEN_LAYOUT_LIST, "")) {
                if (items.get(position).getImageURL() != null) {
                    Glide.with(context).load(items.get(position).getImageURL()).placeholder(R.mipmap.lx_sdk_failure)
                            .error(R.mipmap.lx_sdk_failure).into(holder.jcVideoPlayer.thumbImageView);
                }
            }
        }else{
            // With isPlay false, the first bound row whose player is still playing turns the flag
            // back on, so later binds set up players again.
            if(holder.jcVideoPlayer.currentState == JCVideoPlayerStandard.CURRENT_STATE_PLAYING) {
                LeXiuApplication.isPlay = true;
            }
        }

        // The tv_replenish view is hidden only on the last row; with 3 items, position 2 hides it
        // while positions 0 and 1 show it.
        if (items.size() == position + 1) {
            holder.tv_replenish.setVisibility(View.GONE);
        } else {
            holder.tv_replenish.setVisibility(View.VISIBLE);
        }
        return convertView;

    }

    /**
     * Holds each row's views, found once when the row is inflated, so a rebind needs no
     * findViewById.
     */
    public static class ViewHolder {
        ImageView iv_play, iv_head, iv_sex, iv_content, iv_attention,
                iv_grade, iv_like, iv_rewar;
        RelativeLayout rl_head_img;
        TextView play_number, tv_like_num, tv_award_num, tv_comment_num, tv_time, tv_name,
                describe, tv_replenish;
        LinearLayout ll_share, ll_comments, ll_award, ll_like;
        JCVideoPlayerStandard jcVideoPlayer;
    }

}
