/*
 * A subclass of TopicTextWatch that adds no behaviour of its own and only forwards the context and
 * input field to the parent constructor.
 */
package com.bratelio.leyaoxiu2.live.common.utils;

import android.content.Context;
import android.widget.EditText;

/**
 * 私聊输入框限制字数监听
 */
public class PrivateTextWatch extends TopicTextWatch {

    public PrivateTextWatch(Context context, EditText etNoteContent) {
        super(context, etNoteContent);
    }
}
