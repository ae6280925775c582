/*
 * A Glide bitmap transformation that redraws each image with rounded corners at the size of the
 * source. The constructor turns the dp radius into pixels. transform draws through a shader onto a
 * pooled or new bitmap, and getId makes the radius part of the cache key.
 */
package com.melnoro.leyaogo.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide 设置图片圆角
 */
public class GlideRoundTransform extends BitmapTransformation {

    /**
     * Corner radius in pixels: the system display density times dp, so 4 dp at density 3 gives 12
     * px.
     */
    private float radius = 0f;

    /**
     * 实现图片圆角
     *
     * @param context 上下文
     * @param dp 圆角
     */
    public GlideRoundTransform(Context context, int dp) {
        super(context);
        // 获取  手机的密度
        radius = Resources.getSystem().getDisplayMetrics().density * dp;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are ignored, and the output keeps the source's size.
        return roundBitmap(pool, toTransform);
    }

    private Bitmap roundBitmap(BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        // A bitmap from the pool is tried first; a new one is created only when the pool has none
        // of that size and config.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The CLAMP shader paints the source pixels inside the rounded rectangle, and
        // anti-aliasing smooths the curved edges.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);

        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }

    /**
     * The radius is rounded for the key, so 12.4 px and 12.0 px share cache entries.
     */
    @Override
    public String getId() {

        // 缓存键包含圆角半径

        return getClass().getName() + Math.round(radius);
    }
}
