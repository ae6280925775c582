/*
 * Turns emoji codes in a string into inline images sized to the given TextView's text, using the
 * title-to-drawable map filled by EmotionUtils.
 */
package com.bratelio.leyaoxiu2.live.ui.emoji;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/* 用来处理需要的span图片文字类
 */

public class SpanStringUtils {

    public static SpannableString getEmotionContent(final Context context, final TextView tv, String source) {
        SpannableString spannableString = new SpannableString(source);
        Resources res = context.getResources();

        // Matches one bracketed run of CJK ideographs or word characters, such as "[abc]". A code
        // missing from the map stays as plain text.
        String regexEmotion = "\\[([\u4E00-\u9FA5\\w])+\\]";

        //编译正则表达式
        Pattern patternEmotion = Pattern.compile(regexEmotion);
        Matcher matcherEmotion = patternEmotion.matcher(spannableString);
        //利用正则表达式查找字符串中符合要求的字符
        while (matcherEmotion.find()) {
            //获取匹配到的具体字符
            String key = matcherEmotion.group();
            //开始匹配到的字符位置
            int start = matcherEmotion.start();
            //利用表情id和对应的字符在map中找到对应的表情图片
            Integer imgRes = EmotionUtils.getImgByName(key);
            if (imgRes != null && imgRes != -1) {
                // The text size is truncated to int before scaling, so a size of 40.5 gives 40 *
                // 13 / 10 = 52 pixels square.
                int size = (int)tv.getTextSize() * 13 / 10;

                Bitmap bitmap = BitmapFactory.decodeResource(res, imgRes);
                Bitmap bpm = Bitmap.createScaledBitmap(bitmap, size, size, true);
                //将该图片替换字符串中对应的位置
                ImageSpan imageSpan = new ImageSpan(context,bpm);
                // Exclusive-exclusive flags keep text typed at either edge from joining the image
                // span.
                spannableString.setSpan(imageSpan, start, start + key.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        return spannableString;
    }

}
