// Stands in for com.luseen:autolinklibrary (AutoLinkTextView), which Maven Central does not serve: a
// TextView that colours the phone numbers in its text and reports taps on them.
package com.luseen.autolinklibrary;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;

public class AutoLinkTextView extends TextView {
    // shorter digit runs (dates, times) are not taken for phone numbers
    private static final int MIN_PHONE_NUMBER_LENGTH = 8;

    private final List<AutoLinkMode> autoLinkModes = new ArrayList<>();
    private int phoneModeColor = Color.RED;
    private AutoLinkOnClickListener autoLinkOnClickListener;

    public AutoLinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addAutoLinkMode(AutoLinkMode... modes) {
        autoLinkModes.addAll(Arrays.asList(modes));
    }

    public void setPhoneModeColor(int color) {
        phoneModeColor = color;
    }

    public void setAutoLinkOnClickListener(AutoLinkOnClickListener listener) {
        autoLinkOnClickListener = listener;
    }

    public void setAutoLinkText(String text) {
        SpannableString spannable = new SpannableString(text);
        // Only MODE_PHONE gets spans in this stub, unlike the library, which also links the other
        // modes it defines, such as URLs, e-mail addresses, hashtags and mentions, once they are
        // added.
        if (autoLinkModes.contains(AutoLinkMode.MODE_PHONE)) {
            Matcher matcher = Patterns.PHONE.matcher(text);
            while (matcher.find()) {
                final String matched = matcher.group();
                if (matched.length() > MIN_PHONE_NUMBER_LENGTH) {
                    spannable.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            if (autoLinkOnClickListener != null) {
                                autoLinkOnClickListener.onAutoLinkTextClick(AutoLinkMode.MODE_PHONE, matched);
                            }
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setColor(phoneModeColor);
                            ds.setUnderlineText(false);
                        }
                    }, matcher.start(), matcher.end(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        setText(spannable);
        setMovementMethod(LinkMovementMethod.getInstance());
    }
}
