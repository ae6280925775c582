/*
 * Binds a list of ForwardLuckyEntity items to list rows, each showing the poster's name, sex icon,
 * avatar, description, counts, upload time, a video player with its cover and an optional pager of
 * ad pages. getView fills a recycled ViewHolder and wires click listeners that open a personal
 * page, the video detail screen or the share screen, or ask the VideoOperatePresenter to like a
 * video or follow a user. The presenter answers through the IVideoOperateView callbacks
 * executeLike and executeAttention. Those callbacks find the affected item through likeItem and
 * operatePosition, which the click handlers set just before each request. setList, append and
 * refreshData replace, extend or prune the list and then redraw it.
 */
package com.bratelio.lxlibrary.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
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
 * 乐拍Adapter
 */
public class PersonalForwardAdapter extends BaseAdapter implements IVideoOperateView {
    /**
     * Backing list for every row; it starts empty and is only cleared, added to or removed from,
     * so it is never null inside this class.
     */
    private List<ForwardLuckyEntity> forwardList = new ArrayList();
    private Context context;
    /**
     * The presenter is built with this adapter as its view, so the results of its like and follow
     * requests come back through executeLike and executeAttention below.
     */
    private VideoOperatePresenter mPresenter ;
    /**
     * Overwritten at the start of every getView call and again by the like and follow clicks, so
     * it holds whichever row was bound or clicked last.
     */
    private int updatePosition;
    /**
     * Set only by the follow click and read by executeAttention to pick the item whose follow flag
     * it updates.
     */
    private int operatePosition;
    /**
     * Entity whose like was last requested; executeLike writes the returned like state and count
     * into it.
     */
    private ForwardLuckyEntity likeItem;
    /**
     * "1" shows the more button and hides share; any other value does the reverse. getView calls
     * equals on it, so it must not be null.
     */
    private String state;//判断是否要分享
    /**
     * Any non-empty value makes share send Type "PERSON" and videoType "1" instead of Type
     * "VIDEO".
     */
    private String videoType;//视频类型

    /**
     * Pager adapter of the row with ads that was bound most recently; each such bind replaces it.
     */
    CompanyAdViewPagerAdapter mCompanyAdViewPagerAdapter;

    /**
     * Number of ads per pager page, matching the two grid columns that getView sets on each page.
     */
    private int mPageSize = 2;

    public PersonalForwardAdapter(Context context,String videoType,String state) {
        mPresenter = new VideoOperatePresenter(this);
        this.context = context;
        this.state=state;
        this.videoType=videoType;
    }

    /**
     * Because getView and the click handlers overwrite updatePosition, this returns the last row
     * bound or clicked, not a fixed selection.
     */
    public ForwardLuckyEntity getBrean() {

        return    forwardList.get(updatePosition);
    }


    //设置乐拍列表
    public void setList(List<ForwardLuckyEntity> list) {
        // Clearing first drops all old rows, so passing an empty list leaves the adapter empty.
        forwardList.clear();
        forwardList.addAll(list);
        notifyDataSetChanged();
    }

    //数据加载更多
    public void append(List<ForwardLuckyEntity> list) {
        // Keeps the existing rows and adds the new ones after them in order; duplicates are not
        // checked.
        for (ForwardLuckyEntity aList : list) {
            forwardList.add(aList);
        }
        notifyDataSetChanged();
    }

    //删除刷新数据
    public void refreshData(String videoId) {
        // Removes every entry whose video id equals videoId, redrawing after each removal. videoId
        // must not be null, since equals is called on it.
        for (int i = 0; i < forwardList.size(); i++) {
            if (videoId.equals(forwardList.get(i).getVideoId())) {
                // The post-decrement makes the loop recheck slot i, where the next element has
                // just shifted. For ids [a, b, b] and videoId b: at i=1 the first b is removed, i
                // drops to 0 and the loop raises it to 1 again, which now holds the second b.
                forwardList.remove(i--);
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public int getCount() {
        return forwardList != null ? forwardList.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return forwardList != null ? forwardList.get(i) : 0;
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as the id, so ids shift whenever rows are added or removed.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // Writing the position here is why getBrean returns the most recently bound row.
        updatePosition = position;
        LayoutInflater mInflater = LayoutInflater.from(context);
        final ViewHolder holder;
        // Views are inflated and looked up only on the first use; recycled views reuse the holder
        // from their tag, so every widget below must be reset on each bind. That is why the empty
        // cases set "" or a default image explicitly.
        if (view == null) {
            holder = new ViewHolder();
            view = mInflater.inflate(R.layout.lx_sdk_personage_forward_item, null);
            holder.describe = (TextView) view.findViewById(R.id.describe);
            holder.tv_like_num = (TextView) view.findViewById(R.id.tv_like_num);
            holder.tv_award_num = (TextView) view.findViewById(R.id.tv_award_num);
            holder.tv_comment_num = (TextView) view.findViewById(R.id.tv_comment_num);
            holder.tv_time = (TextView) view.findViewById(R.id.tv_time);

            holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
            holder.iv_sex = (ImageView) view.findViewById(R.id.iv_sex);
            holder.iv_award = (ImageView) view.findViewById(R.id.iv_award);
            holder.iv_like = (ImageView) view.findViewById(R.id.iv_like);
            holder.iv_attention = (ImageView) view.findViewById(R.id.iv_attention);
            holder.iv_play = (ImageView) view.findViewById(R.id.iv_play);


            holder.ll_share = (LinearLayout) view.findViewById(R.id.ll_share);
            holder.ll_more = (LinearLayout) view.findViewById(R.id.ll_more);
            holder.ll_like = (LinearLayout) view.findViewById(R.id.ll_like);
            holder.ll_award = (LinearLayout) view.findViewById(R.id.ll_award);
            holder.ll_comments = (LinearLayout) view.findViewById(R.id.ll_comments);
            holder.rl_head_img = (RelativeLayout) view.findViewById(R.id.rl_head_img);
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
        final ForwardLuckyEntity myLePai = forwardList.get(position);
        if (!StringUtils.stringEmpty(myLePai.getUdescription())) {
            holder.describe.setText("" + myLePai.getUdescription());
        } else {
            holder.describe.setText("");
        }
        //打赏
        holder.tv_award_num.setText("" + myLePai.getRewardCount());
        //点赞
        holder.tv_like_num.setText("" + myLePai.getLikeCount());
        //评论
        holder.tv_comment_num.setText("" + myLePai.getCommentCount());
        // The failure image is set before Glide starts, so a recycled row never shows the previous
        // item's cover while loading or when the URL is empty.
        holder.iv_content.setImageResource(R.mipmap.lx_sdk_failure);
        if (!StringUtils.stringEmpty(myLePai.getCoverImgUrl())) {
            Glide.with(context)
                    .load(myLePai.getCoverImgUrl())

                    .placeholder(R.mipmap.lx_sdk_failure)
                    .error(R.mipmap.lx_sdk_failure)
                    .into(holder.iv_content);
        }
        //时间
        holder.tv_time.setText("");
        String createTime = myLePai.getUploadTime();
        if (createTime != null && !"".equals(createTime)) {
            // The upload time is read with a two-digit year and seconds, then reformatted with a
            // four-digit year, slashes and no seconds.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yy-MM-dd HH:mm:ss");
            Date date = null;
            try {
                date = simpleDateFormat.parse(createTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // If parsing fails, date stays null and the label keeps the empty text set above.
            if (date != null) {
                String r = new SimpleDateFormat("yyyy/MM/dd HH:mm").format(date);
                holder.tv_time.setText(r);
            }
        }
        //用户名
        if (!StringUtils.stringEmpty(myLePai.getNickname())) {
            holder.tv_name.setText(myLePai.getNickname());
        } else {
            holder.tv_name.setText("");
        }
        //性别
        if (!StringUtils.stringEmpty(myLePai.getSex())) {
            // "1" or "男" gives the boy icon and any other non-empty value the girl icon; an empty
            // value sets no icon.
            if (!myLePai.getSex().equals("1") && !myLePai.getSex().equals("男")) {
                holder.iv_sex.setImageResource(R.mipmap.lx_sdk_girl);
            } else {
                holder.iv_sex.setImageResource(R.mipmap.lx_sdk_boy);
            }
        }
        //点赞
        if (myLePai.isLike()) {
            holder.iv_like.setImageResource(R.mipmap.lx_sdk_spxq_like1);
        } else {
            holder.iv_like.setImageResource(R.mipmap.lx_sdk_spxq_like);
        }
        // Exactly one of the two buttons is visible; both run the same share method.
        if (state.equals("1")) { //判断是否要分享
            holder.ll_share.setVisibility(View.GONE);
            holder.ll_more.setVisibility(View.VISIBLE);
        } else {
            holder.ll_more.setVisibility(View.GONE);
            holder.ll_share.setVisibility(View.VISIBLE);
        }
        //关注
        if (myLePai.isFollow()) {
            holder.iv_attention.setImageResource(R.mipmap.lx_sdk_lpxq_ygz);
        } else {
            holder.iv_attention.setImageResource(R.mipmap.lx_sdk_lpxq_gz);
        }
        //用户头像
        if (!StringUtils.stringEmpty(myLePai.getHeadImage())) {
            Glide.with(context)
                    .load(myLePai.getHeadImage())
                    .bitmapTransform(new CropCircleTransformation(context))
                    .placeholder(R.mipmap.lx_sdk_mrtx)
                    .error(R.mipmap.lx_sdk_mrtx)
                    .into(holder.iv_head);
        } else {
            // Clearing cancels any avatar load still pending for this recycled view, so it cannot
            // overwrite the default avatar set next.
            Glide.clear(holder.iv_head);
            holder.iv_head.setImageResource(R.mipmap.lx_sdk_mrtx);
        }


        if (myLePai.getAdvertList() != null && myLePai.getAdvertList().size() > 0) {
            // A copy is made so that the padding below does not change the entity's own ad list.
            List<AdvertList> adList = new ArrayList<>(myLePai.getAdvertList());
            // Appends twenty copies of the first ad. A single ad therefore becomes 21 items.
            for (int i = 0; i < 20; i++) {
                adList.add(adList.get(0));
            }
            holder.personage_rl_ad.setVisibility(View.VISIBLE);
            // Pages needed at mPageSize items each, rounded up: 21 items at 2 per page give
            // ceil(10.5) = 11 pages.
            int pageCount = (int) Math.ceil(adList.size() * 1.0 / mPageSize);
            List<View> viewList = new ArrayList<>();
            for (int i = 0; i < pageCount; i++) {
                final GridView gridView = (GridView) View.inflate(context, R.layout.lx_sdk_company_gridview, null);

                gridView.setNumColumns(2);
                // Each page's grid gets the whole padded list together with its page index and the
                // page size.
                gridView.setAdapter(new CompanyAdAdapter(context, adList, i, mPageSize));
                //监听
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                        Object item = gridView.getItemAtPosition(i);

                        if (item != null && item instanceof AdvertList) {
                            System.out.println("position" + holder.viewPager.getCurrentItem() * mPageSize + i);
                        }
                    }
                });
                viewList.add(gridView);

            }
            // A new set of pages and a new pager adapter are built on every bind of a row with
            // ads.
            mCompanyAdViewPagerAdapter = new CompanyAdViewPagerAdapter(viewList);
            holder.viewPager.setAdapter(mCompanyAdViewPagerAdapter);


        } else {
            holder.personage_rl_ad.setVisibility(View.GONE);
        }
        //广告翻页
        holder.home_video_detail_fl_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int c = holder.viewPager.getCurrentItem();
                holder.viewPager.setCurrentItem(c + 1, true);

            }
        });

        // While the shared isPlay flag is true, every bind sets up the player with this item's
        // URL. The cover is loaded into the player thumbnail only when setUp returns true.
        if (LeXiuApplication.isPlay) {
            boolean setUp = holder.jcVideoPlayer.setUp(myLePai.getVideoUrl(), JCVideoPlayerStandard.SCREEN_LAYOUT_LIST, "");
            if (setUp && !StringUtils.stringEmpty(myLePai.getCoverImgUrl())) {
                Glide.with(context)
                        .load(myLePai.getCoverImgUrl())
                        .placeholder(R.mipmap.lx_sdk_failure)
                        .error(R.mipmap.lx_sdk_failure)
                        .into(holder.jcVideoPlayer.thumbImageView);
            }
        } else {
            // With the flag off the player is not set up again; a player found still playing turns
            // the flag back on for later binds.
            if (holder.jcVideoPlayer.currentState == JCVideoPlayerStandard.CURRENT_STATE_PLAYING) {
                LeXiuApplication.isPlay = true;
            }
        }

        //更多
        holder.ll_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                share(myLePai);
            }
        });
        //分享
        holder.ll_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                share(myLePai);
            }
        });
        //点击头像
        holder.rl_head_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转个人主页
                Intent intent;
                String userID = "" + myLePai.getUserId();
                // The id is prefixed with "" so a numeric id becomes the string extra that
                // PersonalPageActivity receives.
                if (!StringUtils.stringEmpty(userID)) {
                    intent = new Intent(context, PersonalPageActivity.class);
                    intent.putExtra("userID", userID);
                    context.startActivity(intent);
                }
            }
        });
        //关注
        holder.iv_attention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Visitors are sent to login instead of sending a follow request.
                if (LeXiuApplication.isVisitor) {
                    LiveInitService.getInstance().jumpLego().jumpToLoginActivity(context);

                } else {
                    // The double-click guard is keyed by the view id, which every row shares, so a
                    // quick tap on another row's follow button is dropped too.
                    if (ButtonUtils.isFastDoubleClick(R.id.iv_attention)) {
                        return;
                    }
                    // Turning isPlay off before the request means the redraw done by the callback
                    // skips player setUp for every row.
                    LeXiuApplication.isPlay = false;
                    boolean flag;
                    updatePosition = position;
                    // executeAttention later reads operatePosition to find this row again.
                    operatePosition = position;
                    //关注/取消关注
                    if (myLePai.isFollow()) {
                        flag = false;
                    } else {
                        flag = true;
                    }
                    // The flag is the reverse of the current follow state: 1 asks to follow and 0
                    // to unfollow.
                    mPresenter.executeAttention(String.valueOf(myLePai.getUserId()),flag?1:0);
                }
            }
        });
        //点赞
        holder.ll_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (LeXiuApplication.isVisitor) {
                    LiveInitService.getInstance().jumpLego().jumpToLoginActivity(context);

                } else {
                    if (ButtonUtils.isFastDoubleClick(R.id.ll_like)) {
                        return;
                    }
                    LeXiuApplication.isPlay = false;
                    String userId = "" + myLePai.getUserId();
                    String videoId = myLePai.getVideoId();
                    // Liking needs the video to be transcoded and approved; an empty flag counts
                    // the same as "true".
                    if (StringUtils.stringEmpty(myLePai.getIsTranscoded()) || "true".equals(myLePai.getIsTranscoded())) {
                        if (StringUtils.stringEmpty(myLePai.getIsPass()) || "true".equals(myLePai.getIsPass())) {
                            if (!StringUtils.stringEmpty(userId)) {
                                updatePosition = position;
                                // executeLike writes its result into likeItem, so it has to point
                                // at this entity before the request goes out.
                                likeItem = myLePai;
                                mPresenter.executeLike( videoId);
                            } else {
                                Toast.makeText(context, "用户不存在..", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(context, "视频正在审核中..", Toast.LENGTH_SHORT).show();

                        }
                    } else {
                        Toast.makeText(context, "视频还未转码成功..", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });


        //评论
        holder.ll_comments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent;
                String videoID = myLePai.getVideoId();
                // Opening the detail screen uses the same transcoded and approved checks as liking
                // but has no visitor check.
                if (StringUtils.stringEmpty(myLePai.getIsTranscoded()) || "true".equals(myLePai.getIsTranscoded())) {
                    if (StringUtils.stringEmpty(myLePai.getIsPass()) || "true".equals(myLePai.getIsPass())) {
                        if (!StringUtils.stringEmpty(videoID)) {
                            intent = new Intent(context, LeXiuVideoDetailActivity.class);
                            intent.putExtra("videoID", videoID);
                            context.startActivity(intent);
                        } else {
                            Toast.makeText(context, "该视频不存在..", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(context, "视频正在审核中..", Toast.LENGTH_SHORT).show();

                    }
                } else {
                    Toast.makeText(context, "视频还未转码成功..", Toast.LENGTH_SHORT).show();
                }

            }
        });
        return view;
    }

    /**
     * Caches the row's widgets once per inflated view so that later binds skip the findViewById
     * lookups.
     */
    private static class ViewHolder {

        /**
         * 描述
         */
        public TextView describe;
        /**
         * 内容
         */
        public ImageView iv_content;
        /**
         * 点赞、打赏、评论数及时间
         */
        public TextView tv_like_num, tv_award_num, tv_comment_num, tv_time;
        /**
         * 用户名
         */
        public TextView tv_name;
        /**
         * 性别图片描述
         */
        public ImageView iv_sex, iv_award, iv_like, iv_attention, iv_play;
        /**
         * 分享 更多
         */

        public LinearLayout ll_share;
        public LinearLayout ll_more;
        /**
         * 点赞
         */
        public LinearLayout ll_like;
        /**
         * 打赏
         */
        public LinearLayout ll_award;
        /**
         * 评论
         */
        public LinearLayout ll_comments;

        /**
         * 头像
         */
        public RelativeLayout rl_head_img;
        public ImageView iv_head;
        public NoScollOutViewPager viewPager;


        public JCVideoPlayerStandard jcVideoPlayer;

        public RelativeLayout personage_rl_ad;
        public TextView play_count;

        public FrameLayout home_video_detail_fl_next;
    }

    /**
     * A non-empty data list means success: its first entry's like state and count are copied into
     * likeItem and the list is redrawn. Otherwise code "9913" shows the message as returned, and
     * any other code shows a generic failure toast. vLike must not be null when data is empty.
     */
    @Override
    public void executeLike(String vLike, String message, List<LikeData> data) {
        if (data != null && data.size() > 0) {
            LikeData likeData = data.get(0);
            likeItem.setIsLike(likeData.isLike());
            likeItem.setLikeCount(likeData.getLikeCount());
            if (likeData.isLike()) {
                Toast.makeText(context, "点赞成功", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, "取消点赞", Toast.LENGTH_SHORT).show();

            }
            notifyDataSetChanged();
        } else if (vLike.equals("9913")) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();

        } else {
            Toast.makeText(context, "点赞失败", Toast.LENGTH_SHORT).show();

        }
    }

    @Override
    public void executeAttention(Boolean data, String code, String message) {
        // Code "0210" is checked before data, so it shows its own refusal toast whatever data
        // holds.
        if (!TextUtils.isEmpty(code)&&"0210".equals(code)) {
            Toast.makeText(context, "对不起，您无法关注关注此用户", Toast.LENGTH_SHORT).show();
        } else if (data == null) {
            Toast.makeText(context, "点击失败", Toast.LENGTH_SHORT).show();
        } else {
            // A false result marks the stored item as followed and a true one as unfollowed. The
            // item is found by operatePosition, which the follow click set.
            if (!data) {
                forwardList.get(operatePosition).setIsFollow(true);
                Toast.makeText(context, "关注成功", Toast.LENGTH_SHORT).show();

            } else {
                forwardList.get(operatePosition).setIsFollow(false);
                Toast.makeText(context, "取消关注", Toast.LENGTH_SHORT).show();

            }
            notifyDataSetChanged();

            // After a successful change a broadcast with this action goes out, so other registered
            // receivers can refresh.
            Intent intent = new Intent("com.leyaoxiu.intent.action.REFRESH_TITLE");
            context.sendBroadcast(intent);
        }
    }

    /**
     * Builds grid pages of mPageSize ads for the given pager the same way getView does, but
     * without padding copies and without setting the column count.
     */
    private void setCompanyAd(List<AdvertList> AdvertLists, final ViewPager viewPager) {
        int pageCount = (int) Math.ceil(AdvertLists.size() * 1.0 / mPageSize);

        List<View> viewList = new ArrayList<>();
        for (int i = 0; i < pageCount; i++) {
            final GridView gridView = (GridView) View.inflate(context, R.layout.lx_sdk_company_gridview, null);
            gridView.setAdapter(new CompanyAdAdapter(context, AdvertLists, i, mPageSize));
            //监听
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                    Object item = gridView.getItemAtPosition(i);
                    if (item != null && item instanceof AdvertList) {
                        System.out.println("position" + viewPager.getCurrentItem() * mPageSize + i);
                    }
                }
            });
            viewList.add(gridView);

        }
        CompanyAdViewPagerAdapter adViewPagerAdapter = new CompanyAdViewPagerAdapter(viewList);
        viewPager.setAdapter(adViewPagerAdapter);
    }

    /**
     * Visitors go to login. Otherwise a ShareBean is built from the entity and sent, together with
     * the video id and review flags, to the share screen. An empty video id only shows a toast.
     */
    public void share(ForwardLuckyEntity myLePai ){
        if (LeXiuApplication.isVisitor) {
            LiveInitService.getInstance().jumpLego().jumpToLoginActivity(context);

        } else {
            String shareId = myLePai.getVideoId();
            if (!StringUtils.stringEmpty(shareId)) {
                Intent intent = new Intent(context, LeXiuShareTransmitActivity.class);
                ShareBean shareBean = new ShareBean();
                shareBean.setTitle("分享了" + myLePai.getNickname() + "的乐拍，快来围观噢！");
                if (!StringUtils.stringEmpty(myLePai.getUdescription())) {
                    shareBean.setDesc(myLePai.getUdescription());
                }
                if (!StringUtils.stringEmpty(myLePai.getCoverImgUrl())) {
                    shareBean.setImgUrl(myLePai.getCoverImgUrl());
                }
                // The share URL is the user data's videoShare base plus "?videoID=" and the id; if
                // the user data or the base is missing, the bean is sent without a URL.
                if (!StringUtils.stringEmpty(myLePai.getVideoId()) && LeXiuUserManger.getInstance().getUserData(context) != null) {
                    if (!TextUtils.isEmpty(LeXiuUserManger.getInstance().getUserData(context).getVideoShare())) {
                        String url = LeXiuUserManger.getInstance().getUserData(context).getVideoShare() + "?videoID=" + myLePai.getVideoId();
                        shareBean.setUrl(url);
                    }
                }
                intent.putExtra("Share_videoId", shareId);
                // Type is first set to "VIDEO" and then overwritten just below according to
                // videoType.
                intent.putExtra("Type", "VIDEO");

                if (!StringUtils.stringEmpty(videoType)){
                    intent.putExtra("videoType", "1");
                    intent.putExtra("Type", "PERSON");
                }else {
                    intent.putExtra("Type", "VIDEO");
                }
                intent.putExtra("isTranscoded", myLePai.getIsTranscoded());
                intent.putExtra("isPass", myLePai.getIsPass());

                Bundle bundle = new Bundle();
                // The bean travels serialized in the extras under the key "ShareBean", so
                // ShareBean must implement Serializable.
                bundle.putSerializable("ShareBean", shareBean);
                intent.putExtras(bundle);
                context.startActivity(intent);

            } else {
                Toast.makeText(context, "视频不存在..", Toast.LENGTH_SHORT).show();
            }
        }
    }

}
