/*
 * Shows a swipeable, full-screen preview of the LocalMedia images passed in the intent, with a row
 * of dots marking the current page. initViews reads the list and the start index, builds one dot
 * per image, and hands the list to an inner PagerAdapter. The adapter inflates a zoomable page for
 * each item and loads its bitmap with Glide. onPageSelected moves the selected state between dots,
 * using currentPosition as the previous page. Tapping an image or pressing back closes the screen.
 */
package com.melnoro.leyaogo.ui.activity.goodscategory;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.taldavio.convenientlog.CLog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.yalantis.ucrop.entity.LocalMedia;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.ui.activity.base.BaseActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * des:图片预览器
 */

public class PicturePreviewActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.ll_indicator)
    LinearLayout mLlIndicator;

    /**
     * Taken from the intent and may be null, in which case no dots are built and the pager has no
     * pages.
     */
    private List<LocalMedia> mediaList;
    private int startPosition;
    /**
     * Static, so every instance of this activity shares it; the tap handler checks its type to
     * decide how the screen closes.
     */
    private static Context instance;
    /**
     * Holds one dot per media item in list order, so a page index is also a dot index.
     */
    private List<View> indicatorViews = new ArrayList<>();
    /**
     * Index of the dot last switched on by onPageSelected; it starts at 0.
     */
    private int currentPosition;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_picture_preview;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        loadExtras();
        initIndicators(mLlIndicator, startPosition, mediaList);
        ImageAdapter imageAdapter = new ImageAdapter(this);
        imageAdapter.setMediaList(mediaList);
        mViewPager.setAdapter(imageAdapter);
        mViewPager.addOnPageChangeListener(this);
        // This runs after the listener is added, so a non-zero start position reaches
        // onPageSelected and currentPosition becomes that index; for start 0 nothing is dispatched
        // and currentPosition stays 0.
        mViewPager.setCurrentItem(startPosition);
    }

    private void loadExtras() {
        Intent intent = getIntent();
        // Unchecked cast: the extra must be a Serializable List of LocalMedia or be absent, giving
        // null; start_position defaults to 0.
        mediaList = (List<LocalMedia>) intent.getSerializableExtra("preview_list");
        startPosition = intent.getIntExtra("start_position", 0);
    }

    @Override
    protected boolean isTitleBarVisible() {
        return true;
    }

    /**
     * 初始化指示器选项
     */
    private void initIndicators(LinearLayout indicator, int currentIndex, List<LocalMedia> imageList) {
        // For a null or empty list, no dots are added and indicatorViews keeps what it held.
        if (imageList == null || imageList.size() <= 0) {
            return;
        }
        indicatorViews.clear();
        for (int i = 0; i < imageList.size(); i++) {
            View view = new View(this);
            view.setBackgroundResource(R.drawable.selector_indicator_bg);
            // Only the dot at currentIndex starts selected; for example, 3 images with start 1
            // give off, on, off.
            view.setSelected(i == currentIndex);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(getResources()
                    .getDimensionPixelSize(R.dimen.picture_preview_indicator_size), getResources()
                    .getDimensionPixelSize(R.dimen.picture_preview_indicator_size));
            // A 15 pixel left margin, not dp, spaces the square dots, whose side is
            // picture_preview_indicator_size.
            layoutParams.setMargins(15, 0, 0, 0);
            indicator.addView(view, layoutParams);
            indicatorViews.add(view);
        }
    }

    @Override
    protected boolean isStatusBarColorEnabled() {
        return false;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The previous dot is turned off before the new one is turned on; for example, moving from
        // page 0 to page 2 turns dot 0 off and dot 2 on, then records 2.
        if (currentPosition != position) {
            indicatorViews.get(currentPosition).setSelected(false);
            indicatorViews.get(position).setSelected(true);
        }
        currentPosition = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * 点击预览图片后，将数据返回Activity
     */
    private void finishWithResult() {
        // Returns RESULT_OK with type 1 and the whole media list under previewSelectList; the cast
        // requires the list's implementation to be Serializable.
        setResult(Activity.RESULT_OK,
                new Intent()
                        .putExtra("type", 1)
                        .putExtra("previewSelectList", (Serializable) mediaList));
        finish();
    }

    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();

        // After the base back handling, the activity finishes and exits with the toast_out
        // animation and no enter animation.
        finish();
        overridePendingTransition(0, R.anim.toast_out);
    }

    /**
     * 图片预览适配器
     */
    private class ImageAdapter extends PagerAdapter {
        private Context context;
        private LayoutInflater inflater;
        private List<LocalMedia> mediaList = new ArrayList<LocalMedia>();
        private ImageView currentImageView = null;

        public ImageAdapter(Context context) {
            super();
            this.context = context;
            inflater = LayoutInflater.from(this.context);
        }

        /**
         * A null list is ignored, so the previous list, empty at first, stays and getCount can
         * return 0.
         */
        public void setMediaList(List<LocalMedia> mediaList) {
            if (mediaList != null)
                this.mediaList = mediaList;
        }

        @Override
        public int getCount() {
            return mediaList == null ? 0 : mediaList.size();
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {

        }

        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public Object instantiateItem(final ViewGroup container, int position) {
            // The inflated root is later cast to FrameLayout to hold the progress bar, so
            // item_pager_image must have a FrameLayout root.
            View imageLayout = inflater.inflate(R.layout.item_pager_image, container, false);
            if (imageLayout != null) {
                final ImageView imageView = (ImageView) imageLayout.findViewById(R.id.image);
                final PhotoViewAttacher pvaImage = new PhotoViewAttacher(imageView);
                pvaImage.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {

                    @Override
                    public void onViewTap(View view, float x, float y) {
                        // The screen finishes with a result only when the static instance holds a
                        // PicturePreviewActivity; otherwise it closes with the toast_out exit
                        // animation and sets no result.
                        if (instance instanceof PicturePreviewActivity) {
                            finishWithResult();
                        } else {
                            PicturePreviewActivity.this.finish();
                            PicturePreviewActivity.this.overridePendingTransition(0, R.anim.toast_out);
                        }
                    }
                });

                // A centred spinner sits over the page while its bitmap loads and is hidden on
                // success or on failure.
                final ProgressBar progressBar = new ProgressBar(context);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER;
                progressBar.setLayoutParams(params);
                ((FrameLayout) imageLayout).addView(progressBar);
                LocalMedia media = mediaList.get(position);
                String path = "";
                // The path is chosen this way: if the item is cut but not compressed, the cut path
                // is used; if it is compressed in any way, the compressed path is used; otherwise
                // the original path is used. For example, cut=true and compressed=true give
                // getCompressPath().
                if (media.isCut() && !media.isCompressed()) {
                    path = media.getCutPath();
                } else if ((media.isCompressed()) || (media.isCut() && media.isCompressed())) {
                    path = media.getCompressPath();
                } else {
                    path = media.getPath();
                }
                CLog.log("path = " + path);
                // Requests a bitmap sized for 480 by 800 pixels and caches the resized result on
                // disk; on failure the error drawable reaches onLoadFailed, which only hides the
                // spinner and never puts it in the ImageView.
                Glide
                        .with(container.getContext())
                        .load(path)
                        .asBitmap()
                        .error(R.drawable.goods_img_default)
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .into(new SimpleTarget<Bitmap>(480, 800) {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        showBitmap(resource, glideAnimation);
                    }

                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        super.onLoadStarted(placeholder);
                        progressBar.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        progressBar.setVisibility(View.GONE);
                    }

                    public void showBitmap(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        progressBar.setVisibility(View.GONE);
                        imageView.setImageBitmap(resource);
                        // update tells the attacher the drawable changed, so it recomputes scaling
                        // for the new bitmap.
                        pvaImage.update();
                    }
                });
                // The view is added at index 0, and the same view is returned as the page key,
                // which isViewFromObject and destroyItem rely on.
                container.addView(imageLayout, 0);
            }
            return imageLayout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view.equals(object);
        }
    }
}
