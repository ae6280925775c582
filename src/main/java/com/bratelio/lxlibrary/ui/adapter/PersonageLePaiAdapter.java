/*
 * Shows a user's video posts as list rows and handles the actions taken from each row. Each row
 * shows the cover, author, counts and upload time, plus an inline video player and a paged strip
 * of ads. setList, append and refreshData change the backing list. getView binds a row and
 * attaches click listeners that capture that row's entity. A like click stores the row's entity in
 * likeItem and asks VideoOperatePresenter to like the video. The presenter reports back to this
 * adapter as its IVideoOperateView, and executeLike writes the result into likeItem and redraws.
 * The global LeXiuApplication.isPlay flag decides whether getView sets up each row's player, and a
 * like click clears it.
 */
package com.bratelio.lxlibrary.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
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
import com.bratelio.lxlibrary.bean.lexiu.AdvertList;
import com.bratelio.lxlibrary.bean.lexiu.LikeData;
import com.bratelio.lxlibrary.bean.personal.ForwardLuckyEntity;
import com.bratelio.lxlibrary.common.utils.ButtonUtils;
import com.bratelio.lxlibrary.common.utils.LeXiuUserManger;
import com.bratelio.lxlibrary.common.utils.NoScollOutViewPager;
import com.bratelio.lxlibrary.common.utils.StringUtils;
import com.bratelio.lxlibrary.presenter.lexiu.VideoOperatePresenter;
import com.bratelio.lxlibrary.service.LeXiuInitService;
import com.bratelio.lxlibrary.ui.activity.PersonalPageActivity;
import com.bratelio.lxlibrary.ui.activity.lexiu.LeXiuShareTransmitActivity;
import com.bratelio.lxlibrary.ui.activity.lexiu.LeXiuVideoDetailActivity;
import com.bratelio.lxlibrary.video.JCVideoPlayerStandard;
import com.bratelio.lxlibrary.view.IVideoOperateView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * Acts both as the list adapter and as the view that receives the presenter's like results, so
 * like calls and their responses stay inside one object.
 */
public class PersonageLePaiAdapter extends BaseAdapter implements IVideoOperateView {
    private Context context;
    private String state;//为"1"时显示更多按钮，否则显示分享按钮
    /**
     * Owned by the adapter and never reassigned. setList and append copy the caller's entries in,
     * so later changes to the caller's list don't show until the next call.
     */
    private List<ForwardLuckyEntity> items = new ArrayList<>();
    /**
     * Number of ads on one page of a row's ad pager. It is used to compute the page count and to
     * map a grid cell back to its index in the ad list.
     */
    private int mPageSize = 2;
    /**
     * Overwritten for every bound row that has ads, so it always holds the pager adapter of the
     * row bound most recently.
     */
    CompanyAdViewPagerAdapter mCompanyAdViewPagerAdapter;
    /**
     * s must not be null, because getView calls state.equals on every bind.
     */
    public PersonageLePaiAdapter(Context context, String s) {
        this.context = context;
        this.state = s;
    }

    /**
     * Reads whichever index was written last, by a getView bind or by a like click. It throws
     * IndexOutOfBoundsException if the list has shrunk below that index since then.
     */
    public ForwardLuckyEntity getBrean(){
        return items.get(updatePosition);
    }

    /**
     * Replaces all contents. A null list makes addAll throw a NullPointerException after the list
     * has already been cleared.
     */
    public void setList(List<ForwardLuckyEntity> myLePai) {
        items.clear();
        items.addAll(myLePai);
        this.notifyDataSetChanged();
    }
    /**
     * Adds to the end without checking for duplicates, then redraws once.
     */
    public void append(List<ForwardLuckyEntity> myLePai) {
        for(ForwardLuckyEntity bean : myLePai) {
            items.add(bean);
        }
        this.notifyDataSetChanged();
    }
    /**
     * Removes every item whose videoId equals id, and id must not be null. After a removal, i--
     * makes the loop check the element that shifted into slot i. For ids [a,b,b] and id b, it
     * removes index 1, then checks index 1 again and removes the second b. The list is redrawn
     * once per removal.
     */
    public void refreshData(String id){
        for (int i = 0; i < items.size(); i++) {
            if(id.equals(items.get(i).getVideoId())){
                items.remove(i--);
                this.notifyDataSetChanged();
            }
        }

    }
    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return items != null ? items.get(i) : 0;
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so ids are not stable across setList or refreshData.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // updatePosition tracks the last row bound here and the row whose like button was clicked
        // last. getBrean reads the item at this index.
        this.updatePosition = position;
        final ViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Views are inflated only when the list has none to recycle. The holder is stored as the
        // tag so recycled rows skip the findViewById lookups.
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.lx_sdk_personage_lepai_list,null);
            holder.describe = (TextView) view.findViewById(R.id.describe);
            holder.tv_like_num = (TextView) view.findViewById(R.id.tv_like_num);
            holder.tv_award_num = (TextView) view.findViewById(R.id.tv_award_num);
            holder.tv_comment_num = (TextView) view.findViewById(R.id.tv_comment_num);
            holder.tv_time = (TextView) view.findViewById(R.id.tv_time);
            holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
            holder.iv_sex = (ImageView) view.findViewById(R.id.iv_sex);
            holder.iv_award = (ImageView) view.findViewById(R.id.iv_award);
            holder.iv_like = (ImageView) view.findViewById(R.id.iv_like);
            holder.iv_play = (ImageView) view.findViewById(R.id.iv_play);
            holder.ll_share = (LinearLayout) view.findViewById(R.id.ll_share);
            holder.ll_more = (LinearLayout) view.findViewById(R.id.ll_more);
            holder.ll_like = (LinearLayout) view.findViewById(R.id.ll_like);
            holder.ll_award = (LinearLayout) view.findViewById(R.id.ll_award);
            holder.ll_comments = (LinearLayout) view.findViewById(R.id.ll_comments);
            holder.rl_head_img = (RelativeLayout) view.findViewById(R.id.rl_head_img);//头像
            holder.iv_head = (ImageView) view.findViewById(R.id.iv_head);
            holder.iv_content = (ImageView) view.findViewById(R.id.iv_content);
            holder.jcVideoPlayer = (JCVideoPlayerStandard) view.findViewById(R.id.videoplayer);
            holder.viewPager = (NoScollOutViewPager) view.findViewById(R.id.viewPager);
            holder.personage_rl_ad = (RelativeLayout) view.findViewById(R.id.personage_rl_ad);
            holder.home_video_detail_fl_next = (FrameLayout) view.findViewById(R.id.home_video_detail_fl_next);
            holder.play_count = (TextView) view.findViewById(R.id.play_count);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // This is final so that every listener below acts on this row's entity, even if
        // updatePosition changes later.
        final ForwardLuckyEntity myLePai = items.get(position);


        // A recycled row still shows the previous row's cover, so the fallback image is set first
        // and replaced only if a cover URL loads.
        holder.iv_content.setImageResource(R.mipmap.lx_sdk_failure);
        holder.describe.setText("");
        if (!StringUtils.stringEmpty(myLePai.getUdescription())) {
            holder.describe.setText(myLePai.getUdescription());
        }
        holder.tv_award_num.setText(myLePai.getRewardCount() + "");
        holder.tv_like_num.setText(myLePai.getLikeCount() + "");
        holder.tv_comment_num.setText(myLePai.getCommentCount() + "");
       if (!StringUtils.stringEmpty(myLePai.getCoverImgUrl())) {//视频封面
            Glide.with(context).load(myLePai.getCoverImgUrl()).placeholder(R.mipmap.lx_sdk_failure)
                    .error(R.mipmap.lx_sdk_failure).into(holder.iv_content);

        }

        // The server time has a two-digit year and seconds. It is shown with a four-digit year and
        // no seconds. If parsing fails, date stays null and the text stays empty.
        holder.tv_time.setText("");
        String uploadTime = myLePai.getUploadTime();//时间
        if (uploadTime != null && !"".equals(uploadTime)){
            // For example, "17-03-05 14:20:09" parses and is shown as "2017/03/05 14:20".
            // SimpleDateFormat places a two-digit year within a window around the current date.
            SimpleDateFormat formatter = new SimpleDateFormat("yy-MM-dd HH:mm:ss");
            Date date = null;
            try {
                date = formatter.parse(uploadTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (date != null) {
                SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy/MM/dd HH:mm");
                String dateString = formatter1.format(date);
                holder.tv_time.setText(dateString);
            }
        }
        if(!StringUtils.stringEmpty(myLePai.getPlayCount())){
            holder.play_count.setText(myLePai.getPlayCount());
        }
        if(!StringUtils.stringEmpty(myLePai.getNickname())){
            holder.tv_name.setText(myLePai.getNickname());
        }
        if (!StringUtils.stringEmpty(myLePai.getSex())) {
            // Either "1" or "男" selects the boy icon, and any other non-empty value selects the
            // girl icon. An empty value leaves the icon unchanged.
            if(myLePai.getSex().equals("1")||myLePai.getSex().equals("男")){
                holder.iv_sex.setImageResource(R.mipmap.lx_sdk_boy);//性别
            }else {
                holder.iv_sex.setImageResource(R.mipmap.lx_sdk_girl);//性别
            }
        }
        // The icon follows the entity's like flag, which executeLike updates before redrawing.
        if (myLePai.isLike()) {//点赞
            holder.iv_like.setImageResource(R.mipmap.lx_sdk_spxq_like1);
        } else {
            holder.iv_like.setImageResource(R.mipmap.lx_sdk_spxq_like);
        }
        if (!StringUtils.stringEmpty(myLePai.getHeadImage())) {//头像
            Glide.with(context).load(myLePai.getHeadImage()).bitmapTransform(new CropCircleTransformation(context))
                    .placeholder(R.mipmap.lx_sdk_mrtx).error(R.mipmap.lx_sdk_mrtx).into(holder.iv_head);
        } else {
            // This cancels any Glide load still pending for this recycled view, so it cannot later
            // overwrite the default avatar set on the next line.
            Glide.clear(holder.iv_head);
            holder.iv_head.setImageResource(R.mipmap.lx_sdk_mrtx);
        }
        // Only one of the two buttons is visible. Both run share with the same entity.
        if (state.equals("1")) {
            holder.ll_share.setVisibility(View.GONE);
            holder.ll_more.setVisibility(View.VISIBLE);
        } else {
            holder.ll_more.setVisibility(View.GONE);
            holder.ll_share.setVisibility(View.VISIBLE);
        }
        //视频的广告列表
        if(myLePai.getAdvertList()!=null&&myLePai.getAdvertList().size()>0){
            holder.personage_rl_ad.setVisibility(View.VISIBLE);
            int mPageCount;
            // This splits the ads into pages of mPageSize and rounds up. With a page size of 2, an
            // odd count always leaves a fraction of .5, so adding 0.5 gives the next whole number.
            // For example, 3 ads give 1.5 + 0.5 = 2 pages, and 4 ads give exactly 2.
            if(myLePai.getAdvertList().size()* 1.0%mPageSize==0){
                mPageCount = (int) (myLePai.getAdvertList().size()*1.0
                        / mPageSize);
            }else{
                mPageCount = (int) (myLePai.getAdvertList().size()*1.0
                        / mPageSize+0.5);
            }

            List<View> mlists = new ArrayList<>();
            // One GridView per page. Each grid gets the full ad list together with its page index
            // and the page size.
            for (int i = 0; i < mPageCount; i++) {
                final GridView gridView = (GridView) View.inflate(
                        context, R.layout.lx_sdk_company_gridview_person, null);
                gridView.setAdapter(new CompanyAdAdapter(context, myLePai.getAdvertList(), i,
                        mPageSize));
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        Object obj = gridView.getItemAtPosition(position);
                        // Only cells whose item is an AdvertList are handled, and other clicks are
                        // ignored.
                        if (obj != null && obj instanceof AdvertList) {
                            System.out.println("position"+
                                    holder.viewPager.getCurrentItem()* mPageSize + position);
                            // Maps a cell to its ad as current page × page size + cell position.
                            // For example, page 1, cell 1 gives 1×2+1 = 3, the fourth ad. This
                            // relies on the clicked grid being the page the pager currently shows.
                            AdvertList adBean = myLePai.getAdvertList().get(holder.viewPager.getCurrentItem()* mPageSize + position);
                            // Ads without a goods id do nothing when clicked.
                            if (!TextUtils.isEmpty(adBean.getGoodsId())) {
                            LeXiuInitService.getInstance().jumpLego().jumpToGoodsActivity(PersonageLePaiAdapter.this.context, adBean.getGoodsId());
                            }
                        }
                    }
                });
                mlists.add(gridView);
            }

             // A new pager adapter is built on every bind and replaces the one on the recycled
             // pager.
             mCompanyAdViewPagerAdapter = new CompanyAdViewPagerAdapter(
                    mlists);
            holder.viewPager.setAdapter(mCompanyAdViewPagerAdapter);
        }else{
            // Rows without ads hide the whole ad area, but the old pager adapter stays attached to
            // the hidden pager.
            holder.personage_rl_ad.setVisibility(View.GONE);
        }
        // The arrow moves the pager one page forward with a smooth scroll.
        holder.home_video_detail_fl_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int currentItem = holder.viewPager.getCurrentItem();
                holder.viewPager.setCurrentItem(currentItem+1,true);
            }
        });
        // When the flag is set, the player gets this row's video in list layout. If the transcoded
        // flag is present but not "true", the player shows its transcoding state instead.
        if(LeXiuApplication.isPlay) {
            holder.jcVideoPlayer.setUp(myLePai.getVideoUrl(), JCVideoPlayerStandard.SCREEN_LAYOUT_LIST, "");
            if(!StringUtils.stringEmpty(myLePai.getIsTranscoded())){
                if (!"true".equals(myLePai.getIsTranscoded())) {
                    holder.jcVideoPlayer.setVideoStatus(JCVideoPlayerStandard.CURRENT_STATE_TRANSCODING);
                }
            }
            //缩略图
            if (!StringUtils.stringEmpty(myLePai.getCoverImgUrl())) {
                Glide.with(context).load(myLePai.getCoverImgUrl()).placeholder(R.mipmap.lx_sdk_failure)
                        .error(R.mipmap.lx_sdk_failure).into(holder.jcVideoPlayer.thumbImageView);
            }
        }else {
            // When the flag is cleared, setup is skipped. If this row's player is still playing,
            // the flag is set back so later binds set up players again.
            if(holder.jcVideoPlayer.currentState == JCVideoPlayerStandard.CURRENT_STATE_PLAYING){
                LeXiuApplication.isPlay = true;
            }
        }
        holder.ll_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(myLePai);
            }
        });
        holder.ll_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(myLePai);
            }
        });
        holder.rl_head_img.setOnClickListener(new View.OnClickListener() {//头像
            @Override
            public void onClick(View v) {
                // The id is turned into a string, and its emptiness decides whether the profile
                // page opens.
                String userID = myLePai.getUserId() + "";
                if (!StringUtils.stringEmpty(userID)) {
                    Intent userIntent = new Intent(context, PersonalPageActivity.class);
                    userIntent.putExtra("userID", userID);
                    PersonageLePaiAdapter.this.context.startActivity(userIntent);
                }
            }
        });
        holder.ll_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Visitors are sent to login instead of liking.
                if (LeXiuApplication.isVisitor) {
                    LiveInitService.getInstance().jumpLego().jumpToLoginActivity(PersonageLePaiAdapter.this.context);//游客模式--跳转到登录界面
                } else {
                    // A tap that comes too soon after the previous one, as judged by ButtonUtils
                    // for this id, is ignored.
                    if (!ButtonUtils.isFastDoubleClick(R.id.ll_like)) {
                        // The flag is cleared before the checks below, so it stays cleared even
                        // when a toast ends the click early. The redraw after the like result then
                        // skips player setup.
                        LeXiuApplication.isPlay = false;
                        String userId = myLePai.getUserId() + "";
                        String videoId = myLePai.getVideoId();
                        // A transcoded or pass flag blocks the like only when it is present and
                        // not "true". An empty flag lets the click through.
                        if(!StringUtils.stringEmpty(myLePai.getIsTranscoded())){
                            if (!"true".equals(myLePai.getIsTranscoded())) {
                                Toast.makeText(context,"视频还未转码成功..",Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                        if(!StringUtils.stringEmpty(myLePai.getIsPass())){
                            if (!"true".equals(myLePai.getIsPass())) {
                                Toast.makeText(context,"视频正在审核中..",Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                        if (!StringUtils.stringEmpty(userId)) {
                            // This records which item the like response belongs to, because
                            // executeLike updates likeItem.
                            updatePosition = position;
                            likeItem = myLePai;
                            // The request is asynchronous, and its result arrives in executeLike.
                            mPresenter.executeLike(videoId);
                        }else {
                            Toast.makeText(context,"用户不存在..",Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }

        });
        holder.ll_comments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String videoId = myLePai.getVideoId();
                // Opening the detail page uses the same transcoding and review checks as the like
                // button.
                if(!StringUtils.stringEmpty(myLePai.getIsTranscoded())){
                    if (!"true".equals(myLePai.getIsTranscoded())) {
                        Toast.makeText(context,"视频还未转码成功..",Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                if(!StringUtils.stringEmpty(myLePai.getIsPass())){
                    if (!"true".equals(myLePai.getIsPass())) {
                        Toast.makeText(context,"视频正在审核中..",Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                if (!StringUtils.stringEmpty(videoId)) {
                    // The video id goes to the detail activity under the key "videoID".
                    Intent commentsIntent = new Intent(context, LeXiuVideoDetailActivity.class);
                    commentsIntent.putExtra("videoID", videoId);
                    context.startActivity(commentsIntent);
                }else {
                    Toast.makeText(context,"该视频不存在..",Toast.LENGTH_SHORT).show();
                }
            }
        });
        return view;
    }

    @Override
    public void executeLike(String code, String message, List<LikeData> like) {
        // Only the first LikeData is used. It carries the server's like state and count, which
        // overwrite the fields on the entity stored by the last like click. notifyDataSetChanged
        // then redraws that row's icon and count.
        if (like != null && like.size() > 0) {
            LikeData likeData = like.get(0);
            if (likeItem != null) {
                likeItem.setIsLike(likeData.isLike());
                likeItem.setLikeCount(likeData.getLikeCount());
            }
            if (likeData.isLike()){
                Toast.makeText(context, "点赞成功", Toast.LENGTH_SHORT).show();
            }else {
                Toast.makeText(context, "取消点赞", Toast.LENGTH_SHORT).show();
            }
            this.notifyDataSetChanged();
        } else {
            // When the list is empty or null, code must not be null. Code "9913" shows the
            // server's own message, and any other code shows a generic failure toast.
            if(code.equals("9913")){
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }else {
                Toast.makeText(context, "点赞失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void executeAttention(Boolean isAffirm, String code, String message) {

    }

    /**
     * Holds a row's child views so they are looked up once per inflated row rather than on every
     * bind.
     */
    private static class ViewHolder {
        TextView describe;
        TextView tv_like_num;
        TextView tv_award_num;
        TextView tv_comment_num;
        TextView tv_time;
        TextView tv_name;
        ImageView iv_sex;
        ImageView iv_award;
        ImageView iv_like;
        ImageView iv_play;
        LinearLayout ll_share,ll_more;
        LinearLayout ll_like,ll_award,ll_comments;
        RelativeLayout rl_head_img;//头像
        ImageView iv_head;
        ImageView iv_content;
        JCVideoPlayerStandard jcVideoPlayer;
        NoScollOutViewPager viewPager;
        RelativeLayout personage_rl_ad;
        FrameLayout home_video_detail_fl_next;
        TextView play_count;
    }
    /**
     * Written by getView on every bind and by a like click, and read by getBrean.
     */
    private int updatePosition;
    /**
     * The entity the pending like response is applied to. A later like click replaces it.
     */
    private ForwardLuckyEntity likeItem;
    /**
     * Created with the adapter itself as the view, so the presenter's like results come back to
     * executeLike.
     */
    private VideoOperatePresenter mPresenter = new VideoOperatePresenter(this);

    /**
     * Visitors are sent to login. Otherwise this builds a ShareBean and opens the share screen, or
     * shows a toast if the video id is empty.
     */
    public void share(ForwardLuckyEntity video) {
        if (LeXiuApplication.isVisitor) {
            LiveInitService.getInstance().jumpLego().jumpToLoginActivity(context);//游客模式--跳转到登录界面
        } else {
            String videoId = video.getVideoId();
            if (!StringUtils.stringEmpty(videoId)) {
                Intent areaIntent = new Intent(context, LeXiuShareTransmitActivity.class);
                ShareBean shareBean = new ShareBean();
                // The title always includes the nickname. The description and cover are added only
                // when they are non-empty.
                shareBean.setTitle("分享了" +
                        video.getNickname() + "的乐拍，快来围观噢！");
                if (!StringUtils.stringEmpty(video.getUdescription())) {
                    shareBean.setDesc(video.getUdescription());
                }
                if (!StringUtils.stringEmpty(video.getCoverImgUrl())) {
                    shareBean.setImgUrl(video.getCoverImgUrl());
                }
                if (!StringUtils.stringEmpty(video.getVideoId())) {
                    // A share link is set only when the user data has a non-empty share base. It
                    // is that base followed by "?videoID=" and the id, so base B and id 42 give
                    // B?videoID=42.
                    if (LeXiuUserManger.getInstance().getUserData(context) != null &&
                            !TextUtils.isEmpty(LeXiuUserManger.getInstance().getUserData(context).getVideoShare())
                            ) {
                        shareBean.setUrl(LeXiuUserManger.getInstance().getUserData(context).getVideoShare() + "?videoID=" + video.getVideoId());
                    }
                }

                areaIntent.putExtra("Share_videoId", videoId);
                // The current user's id is compared as text with the video owner's id. A match
                // marks the share as PERSON with videoType "0", and anything else is VIDEO.
                // getUserID must not return null here.
                if (LeXiuUserManger.getInstance().getUserID(context).equals(video.getUserId()+"")) {//个人中心
                     areaIntent.putExtra("videoType", "0");
                    areaIntent.putExtra("Type", "PERSON");
                } else {
                    areaIntent.putExtra("Type", "VIDEO");
                }
                // Both flags are passed through unchanged, so the share screen receives the same
                // transcoding and review state this row used.
                areaIntent.putExtra("isTranscoded", video.getIsTranscoded());
                areaIntent.putExtra("isPass", video.getIsPass());
                Bundle bundle = new Bundle();
                //将对象加入到Bundel中
                bundle.putSerializable("ShareBean", shareBean);
                areaIntent.putExtras(bundle);//用Bundle携带数据
                context.startActivity(areaIntent);
            } else {
                Toast.makeText(context, "视频不存在..", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
