/*
 * Wraps Glide requests that load a URL into an ImageView, each helper fixing a different mix of
 * placeholder, error image, caching and shape. All helpers cache on disk with
 * DiskCacheStrategy.ALL. The displayDefaultImg overloads also skip the memory cache, while the
 * others leave it on. Shape comes from centerCrop or a transformation: a circle via
 * GlideCircleTransform, a blur, rounded corners, or a square crop.
 */
package com.bratelio.leyaoxiu2.live.common.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.melnoro.leyaogo.utils.GlideRoundTransform;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.CropSquareTransformation;

public class GlideUtil {
    public static void displayDefaultImg(Context context, String url, ImageView imageView) {
        // Loads as a bitmap with no placeholder, error image or crop.
        Glide.with(context).load(url).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true).into(imageView);
    }

    public static void displayDefaultImg(Context context, String url, ImageView imageView, int loadingImg, int errorImg) {
        Glide.with(context).load(url).placeholder(loadingImg).error(errorImg).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().into(imageView);
    }

    public static void displayDefaultImg(Context context, String url, ImageView imageView, int errorImg) {
        // The single resource serves as both placeholder and error image.
        Glide.with(context).load(url).placeholder(errorImg).error(errorImg).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().into(imageView);
    }

    /**
     * 使用内存缓存
     *
     * @param context
     * @param url
     * @param imageView
     * @param loadingImg
     * @param errorImg
     */
    public static void displayCacheDefaultImg(Context context, String url, ImageView imageView, int loadingImg, int errorImg) {
        // Same as the five-argument displayDefaultImg except that memory caching stays enabled.
        Glide.with(context).load(url).placeholder(loadingImg).error(errorImg).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().into(imageView);
    }

    /**
     * 圆形效果
     *
     * @param context
     * @param url
     * @param imageView
     * @param loadingImg
     * @param errorImg
     */
    public static void displayCircleImg(Context context, String url, ImageView imageView, int loadingImg, int errorImg) {
        Glide.with(context).load(url).asBitmap().placeholder(loadingImg).diskCacheStrategy(DiskCacheStrategy.ALL).error(errorImg).transform(new GlideCircleTransform(context)).into(imageView);
    }


    /**
     * 模糊效果
     *
     * @param context
     * @param url
     * @param imageView
     * @param loadingImg
     * @param size
     */
    public static void displayBlurImg(Context context, String url, ImageView imageView, int loadingImg, int size) {
        // loadingImg doubles as the error image, and size is passed to BlurTransformation as its
        // blur radius.
        Glide.with(context).load(url).asBitmap().placeholder(loadingImg).diskCacheStrategy(DiskCacheStrategy.ALL).error(loadingImg).transform(new BlurTransformation(context, size)).into(imageView);

    }

    public static void displayCircleImg(Context context, String url, ImageView imageView, int errorImg) {
        // Both centerCrop and transform set the bitmap transformation, and the later transform
        // call takes effect, so GlideCircleTransform does the square centering itself.
        Glide.with(context).load(url).asBitmap().placeholder(errorImg).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().error(errorImg).transform(new GlideCircleTransform(context)).into(imageView);


    }

    public static void getDrawable(Context context, String url) {

    }

    /**
     * 圆角效果
     *
     * @param context
     * @param url
     * @param imageView
     * @param roundPx
     */
    public static void displayRoundImg(Context context, String url, ImageView imageView, int roundPx) {
        // No placeholder or error image is set, and roundPx is passed straight to
        // GlideRoundTransform.
        Glide.with(context).load(url).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).transform(new GlideRoundTransform(context, roundPx)).into(imageView);
    }

    public static void showSquarePic(Context context, String url, ImageView imageView, int loadingImg, int errorImg) {
        // The square crop comes from CropSquareTransformation, and the memory cache stays on.
        Glide.with(context).load(url).placeholder(loadingImg).bitmapTransform(new CropSquareTransformation(context)).error(errorImg).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }

}
