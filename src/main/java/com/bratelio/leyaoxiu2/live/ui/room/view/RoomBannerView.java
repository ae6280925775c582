/*
 * Shows a list of BannerInfo as full-size images in a ViewPager, loading each picture with
 * GlideUtil and opening the tapped banner through BannerJumpUtil. The pager's adapter reads the
 * shared data list directly, so updateData refills that list in place and then notifies the
 * adapter. Auto play is a Runnable that posts itself again on this view's message queue.
 * setAutonPlay cancels any pending run and schedules a fresh one, the attach hook restarts it from
 * the stored flag, and the detach hook removes it so no page turns while the view is off screen.
 */
package com.bratelio.leyaoxiu2.live.ui.room.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bratelio.leyaoxiu2.R;
import com.bratelio.leyaoxiu2.live.common.glide.GlideUtil;
import com.bratelio.leyaoxiu2.live.protocol.banner.BannerInfo;
import com.bratelio.leyaoxiu2.live.ui.BannerJumpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner pager at the top of the live list. A tap opens the banner through BannerJumpUtil; with
 * auto play on, the pages turn every 4 s.
 */
public class RoomBannerView extends FrameLayout {

    /**
     * Milliseconds between automatic page turns, used for the first post and for every repost.
     */
    private static final long PLAY_DELAY = 4000;
    /**
     * Backing list of the adapter; it is cleared and refilled, never swapped for another list, so
     * the adapter always sees this same instance.
     */
    private final List<BannerInfo> data = new ArrayList<>();
    private ViewPager viewPager;
    private boolean autoPlay;

    /**
     * Moves one page forward and reposts itself, wrapping with modulo: with 3 banners, page 2 goes
     * to (2 + 1) % 3 = 0.
     */
    private final Runnable playRunnable = new Runnable() {
        @Override
        public void run() {
            // With 0 or 1 banners there is no page to move to, but the runnable still reposts, so
            // turning starts as soon as more banners arrive.
            if (data.size() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % data.size());
            }
            postDelayed(this, PLAY_DELAY);
        }
    };

    public RoomBannerView(Context context) {
        this(context, null);
    }

    public RoomBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        // A fixed id lets the ViewPager save and restore its state, such as the current page, with
        // the view hierarchy.
        viewPager.setId(R.id.viewPager);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return data.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each page gets a new ImageView, and the banner is captured as final so a tap
                // opens the banner shown on that page.
                final BannerInfo info = data.get(position);
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                GlideUtil.displayDefaultImg(getContext(), info.getImgUrl(), imageView, R.mipmap.zlb_sdk_defual_room_bg);
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BannerJumpUtil.jumpForBanner(getContext(), info);
                    }
                });
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE makes notifyDataSetChanged drop and rebuild every page, so pages
                // for replaced banners do not keep their old images.
                return POSITION_NONE;
            }
        });
    }

    public void setAutonPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        // removeCallbacks clears every pending post of this runnable first, so repeated calls
        // leave at most one scheduled turn and never speed up the cycle.
        removeCallbacks(playRunnable);
        if (autoPlay) {
            postDelayed(playRunnable, PLAY_DELAY);
        }
    }

    public void updateData(List<BannerInfo> bannerInfos) {
        data.clear();
        if (bannerInfos != null) {
            data.addAll(bannerInfos);
        }
        // ViewPager throws IllegalStateException if the adapter's count changes without this
        // notification, so it must follow every change to data.
        viewPager.getAdapter().notifyDataSetChanged();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the loop while detached but keeps autoPlay, so onAttachedToWindow can restart it
        // with the same setting.
        removeCallbacks(playRunnable);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setAutonPlay(autoPlay);
    }
}
