/*
 * Static helpers that load an image URL into an ImageView through Glide, each tuned for one kind
 * of picture by its placeholder and error drawables, disk cache strategy, scaling and
 * transformations. Every request starts from the application context, so it follows the
 * application's lifecycle rather than a screen's. Most methods hand the ImageView straight to
 * into(), which lets Glide set the placeholder, result and error drawables.
 * loadImageWithVisibility and loadBackgroundImage instead pass a ViewTarget that asks for the
 * original image size and changes the views itself on success or failure.
 */
package com.melnoro.leyaogo.utils;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ViewTarget;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.app.LeYaoGoApplication;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * Description:图片加载
 */
public class ImageUtils {

    /**
     * 加载头像图片
     */
    public static void loadAvatar(String url, final ImageView img) {
        // CenterCrop runs before CropCircleTransformation, so the circle is cut from an image
        // already cropped to fill the view. dontAnimate shows the result without a fade from the
        // placeholder, and a failed load keeps the same head portrait drawable.
        Glide.with(LeYaoGoApplication.getAppContext())
                    .load(url)
                    .bitmapTransform(new Transformation[]{new CenterCrop(LeYaoGoApplication.getAppContext()), new CropCircleTransformation(LeYaoGoApplication.getAppContext())})
                    .dontAnimate()
                    .placeholder(R.drawable.img_head_portrait)
                    .error(R.drawable.img_head_portrait)
                    .into(img);
    }

    /**
     * 加载banner图片
     */
    public static void loadBanner(String url, final ImageView img) {
        // asBitmap decodes to a still bitmap, so an animated source shows as a single frame,
        // scaled with centerCrop to fill the view.
        Glide.with(LeYaoGoApplication.getAppContext())
                .load(url)
                .asBitmap()
                .centerCrop()
                .placeholder(R.drawable.home_banner_img_default)
                .error(R.drawable.home_banner_img_default)
                .into(img);
    }

    /**
     * 商品列表图片
     */
    public static void loadGoodsImage(String url, final ImageView img) {
        // SOURCE caches only the downloaded original on disk, so views of other sizes decode again
        // from that file instead of fetching the URL again.
        Glide.with(LeYaoGoApplication.getAppContext())
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(R.drawable.goods_img_default)
                    .error(R.drawable.goods_img_default)
                    .into(img);
    }

    /**
     * 拼团列表图片
     */
    public static void loadSpellGroupImage(String url, final ImageView img) {
        // Same setup as loadGoodsImage; only the default drawable differs.
        Glide.with(LeYaoGoApplication.getAppContext())
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(R.drawable.spell_group_img_default)
                .error(R.drawable.spell_group_img_default)
                .into(img);
    }

    /**
     * 加载图片带隐藏显示
     *
     * @param hideWhenFailed 加载失败时隐藏图片
     * @param fitHeight      是否按图片调整高度
     */
    public static void loadImageWithVisibility(String url, final ImageView imageView, boolean hideWhenFailed, final boolean fitHeight) {
        // Copied into a final local so the anonymous target below can read it.
        final boolean hide = hideWhenFailed;

        // A ViewTarget is used instead of into(imageView), so Glide never sets the image itself;
        // the view changes only in the callbacks below.
        Glide.with(LeYaoGoApplication.getAppContext())
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(new ViewTarget(imageView) {
                    @Override
                    public void getSize(SizeReadyCallback cb) {
                        // Reporting SIZE_ORIGINAL instead of measuring the view makes Glide decode
                        // at the source's own size, so the drawable handed on keeps the image's
                        // real dimensions.
                        cb.onSizeReady(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                    }

                    @Override
                    public void onResourceReady(Object resource, GlideAnimation glideAnimation) {
                        // The request is not asBitmap, so the resource arrives as a GlideDrawable.
                        showDrawable((GlideDrawable) resource, glideAnimation);
                    }

                    public void showDrawable(GlideDrawable resource,
                                             GlideAnimation<? super GlideDrawable> glideAnimation) {
                        // Visibility is reset to VISIBLE because an earlier failed load with
                        // hideWhenFailed may have left this same view GONE.
                        imageView.setVisibility(View.VISIBLE);
                        imageView.setImageDrawable(resource);
                        if (fitHeight) {
                            Utils.fitImageHeight(imageView, resource);
                        }
                    }

                    // No error drawable is configured on this request, so when the view is not to
                    // be hidden the fallback logo is set here by hand.
                    @Override public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        if (hide) {
                            imageView.setVisibility(View.GONE);
                        } else {
                            imageView.setVisibility(View.VISIBLE);
                            imageView.setImageResource(R.drawable.logo_default);
                            // Reads back the drawable just set from logo_default so that its size
                            // can drive the height fit, as on success.
                            Drawable drawable = imageView.getDrawable();
                            if (fitHeight) {
                                Utils.fitImageHeight(imageView, drawable);
                            }
                        }
                    }
                });
    }

    /**
     * 加载背景图片
     */
    public static void loadBackgroundImage(String url, final ImageView imageView,
                                           final RelativeLayout rlFirst) {
        // The ImageView receives only the loaded image. The RelativeLayout behind it gets a fixed
        // color on success, and on failure it gets the configured error drawable bg as its
        // background.
        Glide.with(LeYaoGoApplication.getAppContext())
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(R.drawable.bg)
                .error(R.drawable.bg)
                .into(new ViewTarget(imageView) {
                    @Override
                    public void getSize(SizeReadyCallback cb) {
                        cb.onSizeReady(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                    }

                    @Override
                    public void onResourceReady(Object resource, GlideAnimation glideAnimation) {
                        showDrawable((GlideDrawable) resource, glideAnimation);
                    }

                    public void showDrawable(GlideDrawable drawable, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        imageView.setImageDrawable(drawable);
                        rlFirst.setBackgroundResource(R.color.color_d9fb1656);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        rlFirst.setBackground(errorDrawable);
                    }
                });
    }

    /**
     * 商品详情列表缩略图
     */
    public static void loadThumbnail(String url, final ImageView img) {
        // Loads a still bitmap with the goods placeholder and no cropping or explicit cache
        // strategy, so Glide's defaults apply.
        Glide.with(LeYaoGoApplication.getAppContext())
                .load(url)
                .asBitmap()
                .placeholder(R.drawable.goods_img_default)
                .error(R.drawable.goods_img_default)
                .into(img);
    }

    /**
     * 加载默认图片
     */
    public static void loadImageSimple(String url, final ImageView img) {
        // No placeholder, error drawable or cache strategy is set here, so Glide's defaults apply
        // to each of them.
        Glide.with(LeYaoGoApplication.getAppContext())
                .load(url)
                .dontAnimate()
                .into(img);

    }

    /**
     * 加载圆角图片
     */
    public static void loadRoundImage(String url, final ImageView img) {
        // RESULT caches the transformed, rounded bitmap on disk, so a repeat load at the same size
        // skips decoding and rounding the original.
        Glide.with(LeYaoGoApplication.getAppContext())
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .placeholder(R.drawable.goods_img_default)
                .error(R.drawable.goods_img_default)
                .bitmapTransform(new BitmapTransformation[]{new GlideRoundTransform(LeYaoGoApplication.getAppContext(), 4)})
                .into(img);
    }

    /**
     * 详情顶部轮播图
     */
    public static void loadDetailsBanner(String uel, final ImageView img) {
        // IMMEDIATE priority lets this request go ahead of other queued Glide loads, and fitCenter
        // shows the whole image within the view. While loading, the goods default is shown; a
        // failure shows the details banner default instead.
        Glide.with(LeYaoGoApplication.getAppContext())
                .load(uel)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .priority(Priority.IMMEDIATE)
                .fitCenter()
                .placeholder(R.drawable.goods_img_default)
                .error(R.drawable.details_banner_img_default)
                .into(img);
    }
}
