/*
 * Turns edited text whose emoji are image spans back into plain text. Each span's source string
 * replaces the characters the span covers. Spans without a source keep their characters, and input
 * that is not Spanned is returned as its plain string.
 */
package com.bratelio.lxlibrary.face;

import android.content.Context;
import android.text.Spanned;
import android.text.style.ImageSpan;

/**
 * 表情消息：把输入框里的表情图片还原成 "[名称]" 文字再发送
 */
public class ParseEmojiMsgUtil {

    public static String convertToMsg(CharSequence cs, Context context) {
        if (cs == null) {
            return "";
        }
        if (!(cs instanceof Spanned)) {
            return cs.toString();
        }
        Spanned spanned = (Spanned) cs;
        StringBuilder sb = new StringBuilder(cs.toString());
        ImageSpan[] spans = spanned.getSpans(0, cs.length(), ImageSpan.class);
        // 从后往前替换，前面的下标不变
        java.util.Arrays.sort(spans, (a, b) -> spanned.getSpanStart(b) - spanned.getSpanStart(a));
        for (ImageSpan span : spans) {
            if (span.getSource() != null) {
                // Example: one-character spans at 2 and 3, each with a three-character source. The
                // span at 3 is replaced first, and the span at 2 still starts at 2 afterwards.
                sb.replace(spanned.getSpanStart(span), spanned.getSpanEnd(span), span.getSource());
            }
        }
        return sb.toString();
    }
}
