/*
 * Shows video rows, each with poster details, counters, a shortened post time, follow and like
 * buttons, and a JCVideoPlayerStandard. Share, comment and avatar taps start other activities. A
 * tap on comments also records the row in toVideoDetialPosition, so refreshFromVideoDetail can
 * later put an updated item in its place. Follow and like taps save their target, clear
 * LeXiuApplication.isPlay when this row's player is active, and call VideoOperatePresenter. The
 * application-wide isPlay flag decides whether getView calls setUp on a row's player or only
 * checks whether the player is playing.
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
import com.bratelio.leyaoxiu2.live.LiveInitService;
import com.bratelio.lxlibrary.R;
import com.bratelio.lxlibrary.application.LeXiuApplication;
import com.bratelio.lxlibrary.bean.base.ShareBean;
import com.bratelio.lxlibrary.bean.lexiu.LikeData;
import com.bratelio.lxlibrary.bean.lexiu.VideoList;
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
import com.bratelio.lxlibrary.video.JCVideoPlayerStandard;
import com.bratelio.lxlibrary.view.IVideoOperateView;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * 描述: 乐秀
 *
 * @function:抓播视频列表
 */
public class GrabbleVideoAdapter extends BaseAdapter implements IVideoOperateView {
    /**
     * Adapter for video rows with inline players. Like and follow replies come back through the
     * IVideoOperateView methods and are applied to the liked item and the row in updatePosition.
     */
    private List<VideoList> lt;
    /**
     * Used for inflating rows, Glide loads, toasts and starting activities.
     */
    private Context context;
    /**
     * It holds the row of this adapter's latest follow click, so a reply is applied to whichever
     * row was clicked last.
     */
    public int updatePosition;
    /**
     * Refers to the item of the last like tap. executeLike writes the returned like flag and like
     * count into this object.
     */
    private VideoList likeItem;
    /**
     * Built when the field is initialised, with this adapter as the presenter's view.
     */
    private VideoOperatePresenter operatePresenter = new VideoOperatePresenter(this);
    /**
     * Status sent with the last follow request: 0 when the user was already followed, 1 otherwise.
     */
    private int status;
    /**
     * Starts at -2. In Java the remainder keeps the sign of the dividend, so -2 % 10 is -2 and
     * refreshFromVideoDetail returns at once until a tap on comments records a row.
     */
    public int toVideoDetialPosition = -2; // 记录从抓取页进入视频详情页时的位置

    public GrabbleVideoAdapter(Context context) {
        this.context = context;
        lt = new ArrayList<>();
    }

    /**
     * Copies the given elements into the existing list and redraws.
     */
    public void setList(List<VideoList> lt) {
        this.lt.clear();
        this.lt.addAll(lt);
        this.notifyDataSetChanged();
    }

    /**
     * 更新从乐秀抓取页视频详情返回的数据
     */
    public void refreshFromVideoDetail(List<VideoList> lt) {
        // In this method lt is the given list and this.lt is the adapter's. A recorded row of 3
        // gives position 3, and element 3 of the given list replaces row 3 when its video ID is
        // non-empty and equals that of row 3. A recorded row of 13 also gives 3: element 3 of the
        // given list replaces row 13 only if its video ID equals that of row 13.
        int position = toVideoDetialPosition % 10;
        // A negative remainder happens only while no row has been recorded, and it stops the
        // method without any change.
        if (position < 0) return;
        for (int i = 0; i < lt.size(); i++) {
            if (i == position) {
                // An empty video ID in the matching element of the given list ends the method
                // without a change.
                if (TextUtils.isEmpty(lt.get(i).getVideoID())) return;
                // The comparison and the replacement both use the recorded row itself, not the
                // reduced position.
                if (lt.get(i).getVideoID().equals(this.lt.get(toVideoDetialPosition).getVideoID())) {
                    this.lt.set(toVideoDetialPosition, lt.get(i));
                    this.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public int getCount() {
        return lt.size();
    }

    @Override
    public Object getItem(int position) {
        return lt.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position, so ids move when rows are inserted before a row.
        return position;
    }

    @Override
    public void executeLike(String code, String msg, List<LikeData> data) {
        // Null or empty data means no like result. One specific code shows the message from the
        // reply, and any other code shows a generic failure toast; in both cases nothing changes.
        if (data == null || data.size() <= 0) {
            if (code.equals("9913")) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, "点赞失败", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Only the first LikeData is used. Its like flag and its count are copied onto
            // likeItem.
            LikeData like = data.get(0);
            likeItem.setIsLike(like.isLike());
            likeItem.setLikeCount(like.getLikeCount());
            if (like.isLike()) {
                Toast.makeText(context, "点赞成功", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, "取消点赞", Toast.LENGTH_SHORT).show();
            }
            // The redraw lets getView show the new like icon and count.
            this.notifyDataSetChanged();
        }
    }

    @Override
    public void executeAttention(Boolean result, String code, String reason) {
        // This one reply code shows a refusal toast and leaves the follow flags as they are.
        if (!TextUtils.isEmpty(code) && "0210".equals(code)) {
            Toast.makeText(context, "对不起，您无法关注关注此用户", Toast.LENGTH_SHORT).show();
        } else {
            if (result == null) {
                Toast.makeText(context, "关注失败", Toast.LENGTH_SHORT).show();
            } else {
                if (!result) {
                    // The reply is applied by index, so the row at updatePosition must still hold
                    // the same item when the reply arrives. A false result marks that item as
                    // followed.
                    lt.get(updatePosition).setIsFollow(true);
                    Toast.makeText(context, "关注成功", Toast.LENGTH_SHORT).show();
                } else {
                    lt.get(updatePosition).setIsFollow(false);
                    Toast.makeText(context, "取消关注", Toast.LENGTH_SHORT).show();
                }
                // The redraw lets getView pick the follow icon again for the changed row.
                this.notifyDataSetChanged();
            }
        }
    }

    /**
     * Caches one row's child views so findViewById runs only when a row is first inflated.
     */
    private static class ViewHolder {
        TextView tv_name;
        TextView tv_watch;
        ImageView iv_portrait;
        ImageView iv_attention;
        TextView describe;
        LinearLayout layout_like;
        ImageView iv_play;
        ImageView iv_like;
        TextView tv_like;
        TextView tv_reward;
        TextView tv_comment;
        ImageView iv_grade;
        RelativeLayout rl_head_img;
        TextView tv_time;
        LinearLayout ll_comments;
        LinearLayout ll_share;
        LinearLayout ll_award;
        ImageView iv_rewar;
        JCVideoPlayerStandard jcVideoPlayer;
        ImageView iv_sex;
        TextView tv_hide;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.lx_sdk_grabble_video_list, null);
            holder.describe = (TextView) convertView.findViewById(R.id.describe);
            holder.tv_hide = (TextView) convertView.findViewById(R.id.tv_hide);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_watch = (TextView) convertView.findViewById(R.id.tv_watch);
            holder.tv_like = (TextView) convertView.findViewById(R.id.tv_like);
            holder.tv_reward = (TextView) convertView.findViewById(R.id.tv_reward);
            holder.tv_comment = (TextView) convertView.findViewById(R.id.tv_comment);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.iv_attention = (ImageView) convertView.findViewById(R.id.iv_attention);
            holder.iv_portrait = (ImageView) convertView.findViewById(R.id.iv_portrait);
            holder.layout_like = (LinearLayout) convertView.findViewById(R.id.layout_like);
            holder.iv_play = (ImageView) convertView.findViewById(R.id.iv_play);
            holder.iv_like = (ImageView) convertView.findViewById(R.id.iv_like);
            holder.iv_grade = (ImageView) convertView.findViewById(R.id.iv_grade);
            holder.rl_head_img = (RelativeLayout) convertView.findViewById(R.id.rl_head_img);
            holder.ll_comments = (LinearLayout) convertView.findViewById(R.id.ll_comments);
            holder.ll_share = (LinearLayout) convertView.findViewById(R.id.ll_share);
            holder.ll_award = (LinearLayout) convertView.findViewById(R.id.ll_award);
            holder.iv_rewar = (ImageView) convertView.findViewById(R.id.iv_rewar);
            holder.iv_sex = (ImageView) convertView.findViewById(R.id.iv_sex);
            holder.jcVideoPlayer = (JCVideoPlayerStandard) convertView.findViewById(R.id.videoplayer);
            // The tag carries the holder, so a recycled convertView reuses these lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The default portrait is set on every bind, so a row whose item has no avatar URL does
        // not keep the previous item's picture.
        holder.iv_portrait.setImageResource(R.mipmap.lx_sdk_mrtx);
        holder.tv_name.setText(lt.get(position).getNickname());
        holder.describe.setText(lt.get(position).getVideoDescription());
        holder.tv_watch.setText(lt.get(position).getVideoPlayNumber());
        holder.tv_like.setText(lt.get(position).getLikeCount() + "");
        holder.tv_reward.setText(lt.get(position).getRewardCount() + "");
        holder.tv_comment.setText(lt.get(position).getCommentNumber() + "");
        // Turns the stored time from full date and seconds into month, day, hours and minutes
        // only.
        holder.tv_time.setText(DateUtils.changeFormater(lt.get(position).getVideoTime(), "yyyy-MM-dd HH:mm:ss", "MM-dd HH:mm"));
        if (lt.get(position).getHeadImageUrl() != null) {
            Glide.with(context)
                    .load(lt.get(position).getHeadImageUrl())
                    .bitmapTransform(new CropCircleTransformation(context))
                    .placeholder(R.mipmap.lx_sdk_mrtx)
                    .error(R.mipmap.lx_sdk_mrtx)
                    .into(holder.iv_portrait);
        }
        if (lt.get(position).getRole() != null) {
            CommonalityBL.setHeadRank(lt.get(position).getRole(), holder.iv_grade);
        }

        if (lt.get(position).getIsFollow()) {
            holder.iv_attention.setImageResource(R.mipmap.lx_sdk_lpxq_ygz);
        } else {
            holder.iv_attention.setImageResource(R.mipmap.lx_sdk_lpxq_gz);
        }
        // A null like flag shows the same icon as false.
        if (lt.get(position).getIsLike() != null) {
            if (lt.get(position).getIsLike()) {
                holder.iv_like.setImageResource(R.mipmap.lx_sdk_spxq_like1);
            } else {
                holder.iv_like.setImageResource(R.mipmap.lx_sdk_spxq_like);
            }
        } else {
            holder.iv_like.setImageResource(R.mipmap.lx_sdk_spxq_like);
        }

        // A sex value of 1 shows the boy icon, and any other value shows the girl icon.
        if (lt.get(position).getSex() == 1) {
            holder.iv_sex.setImageResource(R.mipmap.lx_sdk_boy);
        } else {
            holder.iv_sex.setImageResource(R.mipmap.lx_sdk_girl);
        }
        //分享
        holder.ll_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LeXiuApplication.isVisitor) {
                    LiveInitService.getInstance().jumpLego().jumpToLoginActivity(context);
                } else {
                    Intent intent = new Intent(context, LeXiuShareTransmitActivity.class);
                    ShareBean shareBean = new ShareBean();
                    VideoList video = lt.get(position);
                    // If any of the five fields is empty, the tap does nothing and no share screen
                    // opens.
                    if (StringUtils.stringEmpty(video.getVideoDescription())
                            || StringUtils.stringEmpty(video.getImageURL())
                            || StringUtils.stringEmpty(video.getVideoURL())
                            || StringUtils.stringEmpty(video.getNickname())
                            || StringUtils.stringEmpty(video.getVideoID())
                            ) {
                    } else {
                        shareBean.setDesc(video.getVideoDescription());
                        shareBean.setImgUrl(video.getImageURL());
                        // The share URL is set only when the stored user data has a non-empty
                        // video share base. The video ID is added as a query parameter: a base B
                        // gives B?videoID=<id>.
                        if (LeXiuUserManger.getInstance().getUserData(context) != null && !TextUtils.isEmpty(LeXiuUserManger.getInstance().getUserData(context).getVideoShare()))
                            shareBean.setUrl(LeXiuUserManger.getInstance().getUserData(context).getVideoShare() + "?videoID=" + video.getVideoID());
                        shareBean.setTitle("分享了" + video.getNickname() + "的乐拍，快来围观吧！");
                        Bundle bundle = new Bundle();
                        bundle.putString("Share_videoId", video.getVideoID());
                        // The share screen receives the video ID, the type VIDEO and the ShareBean
                        // in one bundle.
                        bundle.putString("Type", "VIDEO");
                        bundle.putSerializable("ShareBean", shareBean);
                        intent.putExtras(bundle);
                        context.startActivity(intent);

                    }
                }
            }
        });

        //进入评论
        holder.ll_comments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records the row before opening the detail screen, so refreshFromVideoDetail
                // knows which row to replace afterwards.
                toVideoDetialPosition = position;
                Intent intent = new Intent(context, LeXiuVideoDetailActivity.class);
                intent.putExtra("videoID", lt.get(position).getVideoID());
                context.startActivity(intent);
            }
        });

        //进入个人中心
        holder.rl_head_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent personal_page = new Intent(context, PersonalPageActivity.class);
                personal_page.putExtra("userID", lt.get(position).getUserID());
                context.startActivity(personal_page);
            }
        });

        //打赏
        holder.ll_award.setOnClickListener(new View.OnClickListener() {
            // The reward tap has an empty handler, so tapping it does nothing.
            @Override
            public void onClick(View v) {
            }
        });

        //关注
        holder.iv_attention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LeXiuApplication.isVisitor) {
                    LiveInitService.getInstance().jumpLego().jumpToLoginActivity(context);
                } else {
                    // The guard is keyed by the follow button's resource ID, so a fast second tap
                    // on any row's follow button is dropped.
                    if (ButtonUtils.isFastDoubleClick(R.id.iv_attention)) {
                        return;
                    }
                    updatePosition = position;
                    if (lt.get(position).getIsFollow()) {
                        status = 0;
                    } else {
                        status = 1;
                    }
                    // 2: 播放中, 5: 暂停
                    if (holder.jcVideoPlayer.currentState == JCVideoPlayerStandard.CURRENT_STATE_PLAYING || holder.jcVideoPlayer.currentState == JCVideoPlayerStandard.CURRENT_STATE_PAUSE) {
                        LeXiuApplication.isPlay = false;
                    }
                    operatePresenter.executeAttention(lt.get(position).getUserID(), status);
                }
            }
        });

        //点赞
        holder.layout_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LeXiuApplication.isVisitor) {
                    LiveInitService.getInstance().jumpLego().jumpToLoginActivity(context);
                } else {
                    // Uses a separate ID key from the follow guard, so a like tap and a follow tap
                    // do not block each other.
                    if (ButtonUtils.isFastDoubleClick(R.id.ll_like)) {
                        return;
                    }
                    // Saves the item as an object, so executeLike updates it even if its row index
                    // changes.
                    likeItem = lt.get(position);
                    LogUtils.d("chen", " CURRENT_STATE_PLAYING  2   " + holder.jcVideoPlayer.currentState);
                    LogUtils.d("chen", "   CURRENT_STATE_PAUSE   5   " + holder.jcVideoPlayer.currentState);
                    if (holder.jcVideoPlayer.currentState == JCVideoPlayerStandard.CURRENT_STATE_PLAYING || holder.jcVideoPlayer.currentState == JCVideoPlayerStandard.CURRENT_STATE_PAUSE) {
                        LeXiuApplication.isPlay = false;
                    }
                    // Only the video ID is sent. The like state in the reply decides whether the
                    // item ends up liked or unliked.
                    operatePresenter.executeLike(lt.get(position).getVideoID());
                }
            }
        });

        // When isPlay is set, the player is set up in list layout with the row's URL. The
        // thumbnail loads only if setUp returns true and the item has an image URL.
        if (LeXiuApplication.isPlay) {
            if (holder.jcVideoPlayer.setUp(lt.get(position).getVideoURL(), JCVideoPlayerStandard.SCREEN_LAYOUT_LIST, "")) {
                if (lt.get(position).getImageURL() != null) {
                    Glide.with(context)
                            .load(lt.get(position).getImageURL())
                            .placeholder(R.mipmap.lx_sdk_failure)
                            .error(R.mipmap.lx_sdk_failure)
                            .into(holder.jcVideoPlayer.thumbImageView);
                }
            }
        } else {
            // When isPlay is clear, a row whose player is playing sets it back. Rows bound later
            // in the same pass then call setUp again.
            if (holder.jcVideoPlayer.currentState == JCVideoPlayerStandard.CURRENT_STATE_PLAYING) {
                LeXiuApplication.isPlay = true;
            }
        }
        // Hides tv_hide on the last row only. With 5 rows, position 4 gives 5 == 5 and is hidden,
        // while positions 0 to 3 show it.
        if (lt.size() == (position + 1)) {
            holder.tv_hide.setVisibility(View.GONE);
        } else {
            holder.tv_hide.setVisibility(View.VISIBLE);
        }
        return convertView;
    }
}
