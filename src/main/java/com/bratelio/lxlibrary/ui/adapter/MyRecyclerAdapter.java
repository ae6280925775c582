/*
 * Feeds a RecyclerView with one header row followed by one card per VideoList. The header at
 * position 0 shows the ad banner, the leaderboard entry and the topic chips or grid. Body rows
 * show the cover, avatar, nickname and like count, and open other activities when tapped. setList
 * copies the four lists and then runs countHeight, which stores each card's total height in
 * heightsk; the body bind reads that map at position - 1 and passes the values to resizeItemView.
 * The span hooks give the header a full row in grid and staggered layouts, and item clicks and
 * long clicks go to the listener set with setOnClickListener.
 */
package com.bratelio.lxlibrary.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.bratelio.lxlibrary.R;
import com.bratelio.lxlibrary.bean.base.Advertiment;
import com.bratelio.lxlibrary.bean.base.Parameter;
import com.bratelio.lxlibrary.bean.lexiu.Topic;
import com.bratelio.lxlibrary.bean.lexiu.VideoList;
import com.bratelio.lxlibrary.common.constant.CommonalityBL;
import com.bratelio.lxlibrary.common.utils.DensityUtil;
import com.bratelio.lxlibrary.common.utils.StringUtils;
import com.bratelio.lxlibrary.common.utils.lexiu.NoScrollGridView;
import com.bratelio.lxlibrary.ui.activity.PersonalPageActivity;
import com.bratelio.lxlibrary.ui.activity.lexiu.LeXiuHeJiActvity;
import com.bratelio.lxlibrary.ui.activity.lexiu.LeXiuRankingActivity;
import com.bratelio.lxlibrary.ui.activity.lexiu.LeXiuVideoDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class MyRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * The constructor creates the five lists once, and later code only refills them in place, so
     * the fields are never null.
     */
    private List<Advertiment> advertiments;
    private List<Topic> topicList;
    private List<Parameter> parameter;
    private List<String> bannerList;
    private List<VideoList> videoLists;
    /**
     * Only position 0 is TYPE_HOLDER; every other position is TYPE_BODY (see getItemViewType).
     */
    private static final int TYPE_HOLDER = 0;
    private static final int TYPE_BODY = 1;
    /**
     * Caption height added below a normal card's cover. countHeight overwrites 120 and 60, and
     * sets location, with one of three tiers before any body row is sized.
     */
    private int Imageheight = 120;
    private int hejiheight = 60;
    /**
     * Added to the cover height to give rl_content its height in resizeItemView; set by
     * countHeight.
     */
    private int location;
    /**
     * Passed unchanged to each HotTopicAdapter built for the topic grid.
     */
    private String ChannelName;
    private OnItemClickListener mListener;
    /**
     * A new adapter is built on each header bind that shows the grid; this field keeps only the
     * latest one.
     */
    private HotTopicAdapter topicAdapter;

    public MyRecyclerAdapter(Context context, String ChannelName) {
        this.context = context;
        this.ChannelName = ChannelName;
        advertiments = new ArrayList<>();
        topicList = new ArrayList<>();
        parameter = new ArrayList<>();
        videoLists = new ArrayList<>();
        bannerList = new ArrayList<>();
    }

    /**
     * Replaces all four lists by clearing and copying them, so later changes to the caller's lists
     * do not reach the adapter. The VideoList objects themselves are shared, and countHeight
     * writes cover sizes back into them before the full refresh.
     */
    public void setList(List<Advertiment> advertiments, List<VideoList> videoLists, List<Topic> topicList, List<Parameter> parameter) {
        Log.d("cxb", "setList: advertiments =" + advertiments + ",videoLists = " + videoLists);
        Log.d("cxb", "setList: topicList =" + topicList + ",parameter = " + parameter);
        this.advertiments.clear();
        this.videoLists.clear();
        this.topicList.clear();
        this.parameter.clear();
        this.topicList.addAll(topicList);
        this.advertiments.addAll(advertiments);
        this.parameter.addAll(parameter);
        this.videoLists.addAll(videoLists);
        countHeight(this.videoLists);
        notifyDataSetChanged();
    }

    /**
     * Replaces the videos rather than adding to them and recomputes the heights, but does not call
     * notifyDataSetChanged, so the caller must trigger the redraw.
     */
    public void append(List<VideoList> videoLists) {
        this.videoLists.clear();
        this.videoLists.addAll(videoLists);
        countHeight(this.videoLists);
    }

    //计算显示的高度
    public void countHeight(List<VideoList> videoLists) {
        // Picks a tier from the height DensityUtil reports: above 1980, above 1700, or anything
        // else. Each tier sets the caption height for normal cards (Imageheight) and collection
        // cards (hejiheight), plus location.
        int height = DensityUtil.getHeight();
        if (height > 1980) {
            Imageheight = 210;
            hejiheight = 100;
            location = 85;
        } else if (height > 1700) {
            Imageheight = 150;
            hejiheight = 85;
            location = 75;
        } else {
            Imageheight = 125;
            hejiheight = 70;
            location = 50;
        }
        // The map is rebuilt from scratch and keyed by index in the given list, so it must be
        // computed after the list's content is final. onBindViewHolder looks it up with position -
        // 1.
        heightsk = new HashMap<>();
        for (int i = 0; i < videoLists.size(); i++) {
            // A missing cover height defaults to "340". Because of the else-if, a missing width is
            // only filled in when the height was present.
            if (videoLists.get(i).getCoverImgHeight() == null) {
                videoLists.get(i).setCoverImgHeight("340");
            } else if (videoLists.get(i).getCoverImgWidth() == null) {
                videoLists.get(i).setCoverImgWidth("340");
            }

            // parseInt throws NumberFormatException if the stored height is not a plain integer.
            int imageheight = Integer.parseInt(videoLists.get(i).getCoverImgHeight());
            // Short covers are raised to a minimum, and the new value is written back into the
            // VideoList because resizeItemView later reads the cover height from there. Example on
            // a 1920 screen: a cover of 200 is below 280, so it becomes 450.
            if (height > 1280) {
                if (imageheight < 280) {
                    imageheight = 450;
                    videoLists.get(i).setCoverImgHeight(450 + "");
                }
            } else {
                if (imageheight < 250) {
                    imageheight = 350;
                    videoLists.get(i).setCoverImgHeight(350 + "");
                }
            }

            // Collections get the smaller hejiheight caption. Continuing the 1920 example: a
            // normal card is 450 + 150 = 600, and a collection is 450 + 85 = 535.
            if (videoLists.get(i) != null && videoLists.get(i).getVideoCollection() != null
                    && videoLists.get(i).getVideoCollection()) {
                heightsk.put(i, imageheight + hejiheight);
            } else {
                heightsk.put(i, imageheight + Imageheight);
            }
        }
    }

    /**
     * Maps an index in videoLists to the total item height; it is null until countHeight first
     * runs.
     */
    private Map<Integer, Integer> heightsk;

    //调整每个item大小
    private void resizeItemView(final BodyViewHolder holder, int height, int width, int Imageheight) {
        // The Imageheight parameter shadows the field and is the card's own cover height. The
        // cover gets that height and the full DensityUtil.getWidth, rl_content gets that height
        // plus location, and the whole item gets the precomputed height and the given width. The
        // casts need both views to sit in RelativeLayouts, or a ClassCastException follows.
        RelativeLayout.LayoutParams cardlayout = (RelativeLayout.LayoutParams) holder.imageView.getLayoutParams();
        cardlayout.height = Imageheight;
        cardlayout.width = DensityUtil.getWidth();
        holder.imageView.setLayoutParams(cardlayout);

        RelativeLayout.LayoutParams textviewlayout = (RelativeLayout.LayoutParams) holder.rl_content.getLayoutParams();
        textviewlayout.height = Imageheight + location;
        textviewlayout.width = DensityUtil.getWidth();
        holder.rl_content.setLayoutParams(textviewlayout);

        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        params.height = height;
        params.width = width;
        holder.itemView.setLayoutParams(params);
    }

    public void setOnClickListener(OnItemClickListener onClickListener) {
        mListener = onClickListener;
    }


    private View inflate(ViewGroup parent, int resId) {
        // attachToRoot is false, so the RecyclerView adds the view itself while the parent still
        // supplies fitting layout params.
        return LayoutInflater.from(parent.getContext()).inflate(resId, parent, false);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {     //创建新View:1.头部  2.普通布局
        RecyclerView.ViewHolder holder;
        // Only the two constants returned by getItemViewType can arrive here; any other value
        // throws.
        switch (viewType) {
            case TYPE_HOLDER:
                View v1 = inflate(parent, R.layout.lx_sdk_item_header);
                holder = new ViewPagerHolder(v1);
                break;
            case TYPE_BODY:
                View v2 = inflate(parent, R.layout.lx_sdk_baselexiu_item);
                holder = new BodyViewHolder(v2);
                break;
            default:
                throw new IllegalArgumentException("Wrong type!");
        }
        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches to the private typed methods. The casts hold because onCreateViewHolder built
        // the holder for this same view type.
        int viewType = this.getItemViewType(position);
        switch (viewType) {
            case TYPE_HOLDER:
                onBindViewPagerHolder((ViewPagerHolder) holder, position);
                break;
            case TYPE_BODY:
                onBindViewHolder((BodyViewHolder) holder, position);
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Plus one for the header, which is present even when there are no videos.
        return videoLists.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HOLDER : TYPE_BODY;
    }


    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        // With a GridLayoutManager the header row spans every column and each video takes one;
        // other managers are left alone here.
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Asks the RecyclerView for its current adapter rather than using this one
                    // directly.
                    RecyclerView.Adapter adapter = recyclerView.getAdapter();
                    return isFullSpanType(adapter.getItemViewType(position)) ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // StaggeredGridLayoutManager has no span lookup, so full span is set on the header's
        // layout params each time the header is attached.
        if (isFullSpanType(getItemViewType(holder.getLayoutPosition()))) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
            }
        }
    }

    private boolean isFullSpanType(int type) {
        return type == TYPE_HOLDER;
    }

    private void onBindViewHolder(final BodyViewHolder holder, int position) {

        /**得到当前的履秀*/
        final VideoList videoList = videoLists.get(position - 1);
        // position - 1 skips the header. The lookup needs countHeight to have run on the current
        // list, so that heightsk and videoLists match index by index; the cover height it passes
        // was normalised there.
        if (!heightsk.isEmpty()) {
            resizeItemView(holder,
                    heightsk.get(position - 1), DensityUtil.getWidth() / 2, Integer.parseInt(videoList.getCoverImgHeight()));
        }

        // The default avatar is set first so a recycled holder does not keep the previous user's
        // picture while the new one loads or when there is no URL.
        holder.portrait.setImageResource(R.mipmap.lx_sdk_mrtx);
        holder.name.setText(videoList.getNickname());
        holder.like_number.setText(videoList.getLikeCount() + "");

        holder.contentView.setText(videoList.getVideoDescription());
        if (!StringUtils.stringEmpty(videoList.getHeadImageUrl())) {
            // Avatars are cropped to a circle, and the placeholder and error images are both the
            // default avatar.
            Glide.with(context).load(videoList.getHeadImageUrl()).bitmapTransform(new CropCircleTransformation(context)).placeholder(R.mipmap.lx_sdk_mrtx).error(R.mipmap.lx_sdk_mrtx).into(holder.portrait);
        }
        if (!StringUtils.stringEmpty(videoList.getImageURL())) {
            Glide.with(context).load(videoList.getImageURL()).asBitmap().centerCrop().dontAnimate().placeholder(R.mipmap.lx_sdk_failure).error(R.mipmap.lx_sdk_failure).into(holder.imageView);
        }

        // Each branch sets all the toggled views explicitly, because holders are reused across
        // collection, pinned and normal cards. Collections hide the normal caption, show the
        // collection badge and title, and open LeXiuHeJiActvity with the extra key "videoId".
        if (videoList.getVideoCollection() != null && videoList.getVideoCollection()) {
            //合集
            holder.rl_right.setVisibility(View.GONE);
            holder.contentView.setVisibility(View.GONE);

            holder.iv_hj.setVisibility(View.VISIBLE);
            holder.rl_heji.setVisibility(View.VISIBLE);
            holder.iv_top.setVisibility(View.GONE);
            holder.news_title2.setText(videoList.getVideoDescription());
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, LeXiuHeJiActvity.class);
                    intent.putExtra("videoId", videoList.getVideoID());
                    context.startActivity(intent);
                }
            });
        } else {
            // A TopTime other than "0" shows iv_top. The detail screen below uses the extra key
            // "videoID", with a capital D.
            if (!videoList.getTopTime().equals("0")) {
                //顶履秀
                holder.rl_heji.setVisibility(View.GONE);
                holder.iv_hj.setVisibility(View.GONE);
                holder.iv_top.setVisibility(View.VISIBLE);
                holder.rl_right.setVisibility(View.VISIBLE);
                holder.contentView.setVisibility(View.VISIBLE);
            } else {
                holder.rl_heji.setVisibility(View.GONE);
                holder.iv_top.setVisibility(View.GONE);
                holder.iv_hj.setVisibility(View.GONE);
                holder.rl_right.setVisibility(View.VISIBLE);
                holder.contentView.setVisibility(View.VISIBLE);
            }
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null or empty video ID shows a toast instead of opening the detail screen.
                    if (videoList.getVideoID() != null && !"".equals(videoList.getVideoID())) {
                        Intent intent = new Intent(context, LeXiuVideoDetailActivity.class);
                        intent.putExtra("videoID", videoList.getVideoID());
                        context.startActivity(intent);
                    } else {
                        Toast.makeText(context, "没有此视频数据", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }

        /**点击进入个人主页*/
        holder.portrait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user ID is concatenated with "", so a null ID is sent as the text "null".
                Intent intent = new Intent(context, PersonalPageActivity.class);
                intent.putExtra("userID", videoList.getUserID() + "");
                context.startActivity(intent);
            }
        });

        /**设置点击 和 长按 监听*/
        if (mListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getLayoutPosition();
                    mListener.ItemClickListener(holder.itemView, position);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    int position = holder.getLayoutPosition();
                    mListener.ItemLongClickListener(holder.itemView, position);
                    return true;
                }
            });
        }
    }


    private void onBindViewPagerHolder(ViewPagerHolder viewPagerHolder, int postion) {

        // Only the first Parameter is used. When the list is empty, the leaderboard row keeps
        // whatever visibility it already had.
        if (parameter.size() > 0) {
            /**排行名和隐藏*/
            if (parameter.get(0).getLeaderboardName() != null) {
                viewPagerHolder.relatve_hide.setVisibility(View.VISIBLE);
                viewPagerHolder.name.setText(parameter.get(0).getLeaderboardName());
            } else {
                viewPagerHolder.relatve_hide.setVisibility(View.GONE);
            }
        }
        if (advertiments == null || advertiments.size() == 0) {
            viewPagerHolder.header_banner.setVisibility(View.GONE);
        } else {
            viewPagerHolder.header_banner.setVisibility(View.VISIBLE);
        }
        // bannerList lives across binds, so it is emptied before being refilled from the ad URLs.
        bannerList.clear();
        viewPagerHolder.header_banner.setAdapter(new BGABanner.Adapter() {
            @Override
            public void fillBannerItem(BGABanner banaer, View view, Object model, int position) {
                // Each model is an ad URL string from bannerList, loaded with a tenth-size
                // thumbnail first.
                Glide.with(banaer.getContext()).load(model).error(R.mipmap.lx_sdk_failure).dontAnimate().thumbnail(0.1f).into((ImageView) view);
            }
        });
        if (advertiments.size() > 0) {
            for (int i = 0; i < advertiments.size(); i++) {
                bannerList.add(advertiments.get(i).getAdvertisementURL());
            }

            // A single ad turns autoplay off. With several ads, the interval is the first ad's
            // DisplayTime in seconds times 1000, because postion is always 0 for the header; a
            // DisplayTime of "3" gives 3000 ms.
            if (bannerList.size() == 1) {
                viewPagerHolder.header_banner.setAutoPlayAble(false);
            } else {
                viewPagerHolder.header_banner.setAutoPlayAble(true);
                viewPagerHolder.header_banner.setAutoPlayInterval(Integer.parseInt(advertiments.get(postion).getDisplayTime()) * 1000);
            }
            viewPagerHolder.header_banner.setIsNeedShowIndicatorOnOnlyOnePage(false);
            viewPagerHolder.header_banner.setData(bannerList, null);
            viewPagerHolder.header_banner.setDelegate(new BGABanner.Delegate() {
                @Override
                public void onBannerItemClick(BGABanner banner, View itemView, Object model, int position) {
                    // The clicked index matches advertiments because bannerList was filled in the
                    // same order.
                    CommonalityBL.setItemBanner(context, advertiments, position);
                }
            });
        }

        Log.d("cxb", "onBindViewPagerHolder: topicList.size() = " + topicList.size());
        // One or two topics are drawn as "#name#" chips in ll_topic. removeAllViews runs first so
        // rebinding does not stack chips, and setMaxEms(Integer.MAX_VALUE) removes the width cap
        // on the name.
        if (topicList.size() == 1) {
            viewPagerHolder.ll_topic.removeAllViews();
            // Inflated without a parent, so its layout params come from addView below.
            View view = LayoutInflater.from(context).inflate(R.layout.lx_sdk_lexiu_tipice_list_item, null);
            LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            ll.leftMargin = DensityUtil.dip2px(5);
            ll.rightMargin = DensityUtil.dip2px(5);
            TextView tv_name = (TextView) view.findViewById(R.id.name);
            TextView tv_name2 = (TextView) view.findViewById(R.id.name2);
            TextView tv_name3 = (TextView) view.findViewById(R.id.name3);
            tv_name2.setText("#");
            tv_name.setMaxEms(Integer.MAX_VALUE);
            tv_name.setText(topicList.get(0).getTopicName());
            tv_name3.setText("#");

            viewPagerHolder.gv_topic.setVisibility(View.GONE);
            viewPagerHolder.ll_topic.setVisibility(View.VISIBLE);
            viewPagerHolder.ll_topic.addView(view, ll);
        } else if (topicList.size() == 2) {
            // With two chips, the first gets a 10dp right margin as spacing. The second chip's
            // leading # gets a 2dp left margin, which needs that view to sit in a LinearLayout.
            viewPagerHolder.ll_topic.removeAllViews();
            viewPagerHolder.gv_topic.setVisibility(View.GONE);
            viewPagerHolder.ll_topic.setVisibility(View.VISIBLE);
            View view1 = LayoutInflater.from(context).inflate(R.layout.lx_sdk_lexiu_tipice_list_item, null);
            LinearLayout.LayoutParams ll1 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            ll1.leftMargin = DensityUtil.dip2px(5);
            ll1.rightMargin = DensityUtil.dip2px(10);
            TextView tv_name1 = (TextView) view1.findViewById(R.id.name);
            TextView tv_name21 = (TextView) view1.findViewById(R.id.name2);
            TextView tv_name31 = (TextView) view1.findViewById(R.id.name3);
            tv_name21.setText("#");
            tv_name1.setMaxEms(Integer.MAX_VALUE);
            tv_name1.setText(topicList.get(0).getTopicName());
            tv_name31.setText("#");
            viewPagerHolder.ll_topic.addView(view1, ll1);

            View view2 = LayoutInflater.from(context).inflate(R.layout.lx_sdk_lexiu_tipice_list_item, null);
            LinearLayout.LayoutParams ll2 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            ll2.rightMargin = DensityUtil.dip2px(5);
            TextView tv_name12 = (TextView) view2.findViewById(R.id.name);
            TextView tv_name22 = (TextView) view2.findViewById(R.id.name2);
            TextView tv_name32 = (TextView) view2.findViewById(R.id.name3);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tv_name22.getLayoutParams();
            lp.leftMargin = DensityUtil.dip2px(2);
            tv_name22.setLayoutParams(lp);
            tv_name22.setText("#");
            tv_name12.setMaxEms(Integer.MAX_VALUE);
            tv_name12.setText(topicList.get(1).getTopicName());
            tv_name32.setText("#");
            viewPagerHolder.ll_topic.addView(view2, ll2);
        } else {
            // Zero topics, or three or more, go to the grid; with zero topics the grid is shown
            // with an empty adapter.
            viewPagerHolder.gv_topic.setVisibility(View.VISIBLE);
            viewPagerHolder.ll_topic.setVisibility(View.GONE);
            // From five topics on, the "更多" entry is appended to topicList itself, so the grid
            // shows one more item than the server sent.
            if (topicList.size() >= 5) {
                boolean isHuiZong = false;
                for (Topic tListt : topicList) {
                    if (tListt.getTopicName().equals("更多")) {
                        isHuiZong = true;
                        break;
                    }
                }
                // "更多" is added only when it is not already present.
                if (!isHuiZong) {
                    Topic t = new Topic();
                    t.setTopicName("更多");
                    topicList.add(t);
                }
            }
            topicAdapter = new HotTopicAdapter(context, topicList, ChannelName);
            viewPagerHolder.gv_topic.setAdapter(topicAdapter);
        }

        viewPagerHolder.ranking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing until a Parameter is present; the name it sends may still be null.
                if (parameter.isEmpty()) {
                    return;
                }
                Intent intent = new Intent(context, LeXiuRankingActivity.class);
                intent.putExtra("rankingName", parameter.get(0).getLeaderboardName());
                context.startActivity(intent);
            }
        });
    }


    /**
     * Static because it uses no adapter state; each header's views are looked up once when it is
     * inflated.
     */
    static class ViewPagerHolder extends RecyclerView.ViewHolder {
        private NoScrollGridView gv_topic;
        private LinearLayout layout, ranking, ll_topic;
        private TextView name;
        private RelativeLayout relatve_hide;
        private BGABanner header_banner;

        public ViewPagerHolder(View itemView) {
            super(itemView);
            gv_topic = (NoScrollGridView) itemView.findViewById(R.id.gv_topic);
            layout = (LinearLayout) itemView.findViewById(R.id.layout);
            ranking = (LinearLayout) itemView.findViewById(R.id.ranking);
            ll_topic = (LinearLayout) itemView.findViewById(R.id.ll_topic);
            name = (TextView) itemView.findViewById(R.id.name);
            relatve_hide = (RelativeLayout) itemView.findViewById(R.id.relatve_hide);
            header_banner = (BGABanner) itemView.findViewById(R.id.header_banner);
        }
    }

    /**
     * Caches the card's views once so that binds only set content; the nickname is drawn with fake
     * bold.
     */
    class BodyViewHolder extends RecyclerView.ViewHolder {
        /**
         * 封面、内容、头像、用户名、点赞个数
         */
        private ImageView imageView, portrait;
        private TextView contentView, news_title2, name, like_number;
        private RelativeLayout hide_circle, rl_right, rl_content;
        private ImageView iv_hj, iv_top;
        private LinearLayout laout_like, rl_heji;

        public BodyViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.news_pic);
            contentView = (TextView) itemView.findViewById(R.id.news_title);
            news_title2 = (TextView) itemView.findViewById(R.id.news_title2);
            portrait = (ImageView) itemView.findViewById(R.id.portrait);
            name = (TextView) itemView.findViewById(R.id.name);
            name.getPaint().setFakeBoldText(true);
            iv_hj = (ImageView) itemView.findViewById(R.id.iv_hj);
            laout_like = (LinearLayout) itemView.findViewById(R.id.laout_like);
            like_number = (TextView) itemView.findViewById(R.id.like_number);
            hide_circle = (RelativeLayout) itemView.findViewById(R.id.hide_circle);
            rl_right = (RelativeLayout) itemView.findViewById(R.id.rl_right);
            rl_heji = (LinearLayout) itemView.findViewById(R.id.rl_heji);
            rl_content = (RelativeLayout) itemView.findViewById(R.id.rl_content);
            // iv_top is bound to the view with id iv_hot.
            iv_top = (ImageView) itemView.findViewById(R.id.iv_hot);
        }
    }


    /**
     * Both methods receive layout positions that include the header row.
     */
    public interface OnItemClickListener {
        void ItemLongClickListener(View view, int position);

        void ItemClickListener(View view, int position);
    }

}
