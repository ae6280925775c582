/*
 * Limits an EditText to MaxLength (20) characters as the user types, and can show an ImageButton
 * only while the text has non-blank content. afterTextChanged reads the selection of the EditText
 * given to the constructor and the text kept by onTextChanged, so the watcher belongs on that same
 * view.
 */
package com.bratelio.leyaoxiu2.live.common.utils;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

/**
 * 说明：输入框限制字数监听
 */

public class TopicTextWatch implements TextWatcher {
    private static final String TAG = TopicTextWatch.class.getSimpleName();


    private EditText etNoteContent;
    private ImageButton imageButton;
    private Context context;

    private int selectionStart;
    private int selectionEnd;
    private CharSequence wordNum;//记录输入的字数
    private Integer MaxLength = 20;


    public TopicTextWatch(Context context, EditText etNoteContent) {
        this.etNoteContent = etNoteContent;
        this.context = context;
    }

    public TopicTextWatch(Context context, EditText etNoteContent, ImageButton imageButton) {
        this.etNoteContent = etNoteContent;
        this.context = context;
        this.imageButton = imageButton;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // afterTextChanged reads this reference, so it depends on onTextChanged running first, as
        // TextWatcher callbacks do.
        wordNum = s;
    }

    @Override
    public void afterTextChanged(Editable s) {
        selectionStart = etNoteContent.getSelectionStart();
        selectionEnd = etNoteContent.getSelectionEnd();
        // Over the limit, the text from one before the cursor to the selection end is deleted:
        // typing a 21st character at the end gives selection 21, so delete(20, 21) removes it.
        if (wordNum.length() > MaxLength) {
            s.delete(selectionStart - 1, selectionEnd);
            etNoteContent.setText(s);
            etNoteContent.setSelection(wordNum.length());
        } else {
            etNoteContent.setSelection(wordNum.length());
        }
        if (imageButton != null) {
            // Whitespace-only text counts as empty, so "   " hides the button.
            if (s != null && s.toString().trim().length() > 0) {
                imageButton.setVisibility(View.VISIBLE);
            } else {
                imageButton.setVisibility(View.GONE);
            }
        }
    }
}
