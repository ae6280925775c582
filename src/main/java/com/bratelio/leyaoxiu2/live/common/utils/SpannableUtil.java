/*
 * Builds the styled text of live-room chat, gift and system lines, and draws text onto resource
 * bitmaps. A chat line is "name:content " with the name and colon in one color, the content in
 * another, and the trailing space kept as the slot for a gift icon. Gift icons are fetched with
 * Glide as 18dp bitmaps into the shared giftDrawables map keyed by URL, either in bulk through
 * loadGiftDrawable or one at a time from setChatData. A line shows its icon only if the map
 * already holds it when the line is built.
 */
package com.bratelio.leyaoxiu2.live.common.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bratelio.leyaoxiu2.R;
import com.bratelio.leyaoxiu2.application.LiveApplication;
import com.bratelio.leyaoxiu2.live.protocol.gift.GiftInfo;
import com.bratelio.leyaoxiu2.live.view.CenteredImageSpan;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpannableUtil {
    private static final String LEVEL_TAG = "";
    /**
     * Set by the first loadGiftDrawable call with a non-empty list and not cleared in this class,
     * so later calls preload nothing, even for new gift lists.
     */
    private static boolean IS_LOAD = false;

    private static final int RANK_W = 20;
    private static final int RANK_H = 17;
    private static final int RANK_SIZE = 16;
    /**
     * Mutable cache filled from Glide callbacks; a URL's entry appears only after its download
     * finishes, and no entry is removed here.
     */
    static public Map<String, Drawable> giftDrawables= new HashMap<>();

    /**
     * 设置礼物消息
     */
    public static void setRoomGiftMsg(Context context, TextView view, String level, String name, String content, String gurl) {
        // Gift lines pass the gift URL so setChatData can add its icon; text lines pass null and
        // get none.
        setChatData(context, view,level, name, R.color.zlb_sdk_color_2, content, R.color.zlb_sdk_color_1, gurl);
    }

    public static void setRoomTextMsg(Context context, TextView view, String level, String name, String content) {
        setChatData(context, view,level, name, R.color.zlb_sdk_color_2, content, R.color.zlb_sdk_white1, null);
    }


    public static void setSystemData(Context context, TextView view, String name, int co1, String content, int co2) {
        //主要是要注意有几个格式  数据有几个变量
        String wholeContent = name + ":" + content + " ";
        // Example: name "Tom" and content "hi" give "Tom:hi " of length 7 and length1 = 4, so co1
        // colors [0,4) "Tom:" and co2 colors [4,6) "hi", leaving the final space uncolored.
        int length1 = name.length() + 1;
        int length2 = content.length();
        SpannableString spanString = new SpannableString(wholeContent);
        ForegroundColorSpan span = new ForegroundColorSpan(context.getResources().getColor(
                co1));
        spanString.setSpan(span, 0, length1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span = new ForegroundColorSpan(context.getResources().getColor(
                co2));
        spanString.setSpan(span, length1, length1 + length2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(spanString);
    }

    public static void loadGiftDrawable(Context context, List<GiftInfo> giftInfos) {
        // Nothing happens for a null or empty list; IS_LOAD is set before any download starts, so
        // a second call made while the first list is still loading also does nothing.
        if (giftInfos != null && giftInfos.size() > 0 && !IS_LOAD) {
            final int size = DisplayUtils.dp2px(context, 18);
            IS_LOAD = true;
            for (final GiftInfo info : giftInfos) {
                Drawable temp = giftDrawables.get(info.getGiftUrl());
                if (temp == null) {
                    // The target asks Glide for a size-by-size bitmap and stores it under the URL
                    // of the gift captured in this loop pass.
                    SimpleTarget target = new SimpleTarget<Bitmap>(size, size) {
                        @Override
                        public void onResourceReady(Bitmap bitmap, GlideAnimation glideAnimation) {
                            BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
                            giftDrawables.put(info.getGiftUrl(), bitmapDrawable);
                        }
                    };
                    Glide.with(LiveApplication.getContext()).load(info.getGiftUrl()).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).into(target);
                }
            }
        }
    }

    public static void setChatData(Context context, final TextView view, String level, final String name, int co1, final String content, int co2, final String gurl) {
        //主要是要注意有几个格式  数据有几个变量
        String wholeContent = name + ":" + content + " ";
        int length1 = name.length() + 1;
        int length2 = content.length();
        SpannableString spanString = new SpannableString(wholeContent);
        ForegroundColorSpan span = new ForegroundColorSpan(context.getResources().getColor(
                co1));
        // Same ranges as setSystemData, each moved right by LEVEL_TAG.length().
        spanString.setSpan(span, LEVEL_TAG.length(), length1 + LEVEL_TAG.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span = new ForegroundColorSpan(context.getResources().getColor(
                co2));
        spanString.setSpan(span, length1 + LEVEL_TAG.length(), length1 + length2 + LEVEL_TAG.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (gurl != null) {
            final int size = DisplayUtils.dp2px(context, 18);
            Drawable temp = giftDrawables.get(gurl);
            // On a cache miss the download starts and the line is shown without an icon; a later
            // call with the same URL, made after the download completes, finds the drawable.
            if (temp == null) {
                SimpleTarget target = new SimpleTarget<Bitmap>(size, size) {
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation glideAnimation) {
                        BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
                        giftDrawables.put(gurl, bitmapDrawable);
                    }
                };
                Glide.with(LiveApplication.getContext()).load(gurl).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).into(target);
                view.setText(spanString);
            } else {
                // The cached drawable is sized to 18dp square, and the icon span covers only the
                // last character, the trailing space, so the image is drawn in that space's place.
                temp.setBounds(0, 0, size, size);
                CenteredImageSpan imageSpan = new CenteredImageSpan(temp, ImageSpan.ALIGN_BASELINE);
                spanString.setSpan(imageSpan, wholeContent.length() - 1, wholeContent.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                view.setText(spanString);
            }
        } else {
            view.setText(spanString);
        }

    }


    /**
     * @param context
     * @param id         //图片资源Id
     * @param value      //绘制的文字
     * @param rectWidth  //矩形宽(单位dp)
     * @param rectHeight //矩形高(单位dp)
     * @param textSize   //字体大小
     * @return
     */
    public static Bitmap drawTextToBitmap(Context context, int id, String value, int rectWidth, int rectHeight, int textSize) {
        try {
            Bitmap bitmap;
            android.graphics.Bitmap.Config bitmapConfig;
            Resources resources = context.getResources();
            float scale = resources.getDisplayMetrics().density;//屏幕设备比
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A bounds-only decode reads the resource's pixel size without allocating a bitmap.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(resources, id, options);
            // Each ratio is the source size over the target size, rounded up: a 200x100 px image
            // with an 80x40 px target gives 3 and 3.
            int bitmapWidth = (int) Math.ceil((float) options.outWidth / DisplayUtils.dp2px(context, rectWidth));
            int bitmapHeight = (int) Math.ceil((float) options.outHeight / DisplayUtils.dp2px(context, rectHeight));
            //如果存在则压缩
            if (bitmapWidth > 1 && bitmapHeight > 1) {
                if (bitmapWidth > bitmapHeight) {
                    options.inSampleSize = bitmapWidth;
                } else {
                    options.inSampleSize = bitmapHeight;
                }
            }

            options.inJustDecodeBounds = false;
            // The sampled bitmap is then scaled to exactly the target pixel size, so the sampling
            // never changes the returned dimensions.
            bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources, id, options), DisplayUtils.dp2px(context, rectWidth), DisplayUtils.dp2px(context, rectHeight), true);
            //获得Bitmap   计算xDis和yDis
            bitmapConfig = bitmap.getConfig();
            if (bitmapConfig == null) {
                bitmapConfig = Bitmap.Config.ARGB_8888;
            }
            // Canvas needs a mutable bitmap, hence copy with true; a null config is first replaced
            // by ARGB_8888.
            bitmap = bitmap.copy(bitmapConfig, true);
            Canvas canvas = new Canvas(bitmap);
            Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setColor(Color.rgb(255, 255, 255)); // 颜色
            textPaint.setTextSize(textSize);// 字号
            textPaint.setShadowLayer(1f, 0f, 1f, Color.DKGRAY);// 阴影
            //左边距计算
            Rect bounds = new Rect();
            textPaint.getTextBounds(value, 0, value.length(), bounds);

            // xDis centers the text width and yDis is the baseline that centers its bound height:
            // an 80x40 bitmap with 30x12 text bounds draws at (25, 26).
            int xDis = (bitmap.getWidth() - bounds.width()) / 2;
            int yDis = (bitmap.getHeight() + bounds.height()) / 2;

            canvas.drawText(value, xDis, yDis, textPaint);// 在x,y处用画笔绘制文字
            return bitmap;
        } catch (Exception e) {
            // Any failure, such as a bad resource id or a null value, returns null, so callers
            // must check the result.
            return null;
        }
    }
}
