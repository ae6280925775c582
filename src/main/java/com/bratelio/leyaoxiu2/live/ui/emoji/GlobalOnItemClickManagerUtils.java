/*
 * Holds one process-wide click handler that inserts emoji into a single target EditText.
 * attachToEditText sets the target. An attach-state listener clears the target when its view
 * leaves the window, and restores a view that returns while no target is set.
 * getOnItemClickListener serves grids backed by EmotionGridViewAdapter: the last cell deletes, and
 * any other cell inserts its text at the cursor and rebuilds image spans through SpanStringUtils.
 */
package com.bratelio.leyaoxiu2.live.ui.emoji;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;

/**
 * 联合的条目点击事件处理类，内有静态对象，防止表情在显示点击都重复相应的动作。
 */
public class GlobalOnItemClickManagerUtils {

    private static GlobalOnItemClickManagerUtils instance;

    /**
     * This is the current target, shared by every listener this instance hands out, so attaching a
     * new field redirects all grids.
     */
    private EditText mEditText;
    private static Context mContext;

    public static GlobalOnItemClickManagerUtils getInstance(Context context) {
        // Every call replaces the shared context, so spans are built with the last caller's
        // application context.
        mContext = context.getApplicationContext();
        if (instance == null) {
            synchronized (GlobalOnItemClickManagerUtils.class) {
                if(instance == null) {
                    instance = new GlobalOnItemClickManagerUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 设置myediText 让点击的文字在指定的EditText上显示
     *
     * @param myediText edittext..
     */
    public void attachToEditText(EditText myediText) {
        mEditText = myediText;
        if (myediText == null) {
            return;
        }
        // Each call adds another listener. An earlier field that reattaches becomes the target
        // again only if mEditText is null at that moment.
        myediText.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (mEditText == null) {
                    mEditText = (EditText) v;
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (mEditText == v) {
                    mEditText = null;
                }
            }
        });
    }

    /**
     * 重新处理override 所有的ItemCilck，保证不冲突
     */
    public AdapterView.OnItemClickListener getOnItemClickListener() {
        return new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Adapter mAdapter = parent.getAdapter();
                if (mAdapter instanceof EmotionGridViewAdapter) {
                    EmotionGridViewAdapter adapter = (EmotionGridViewAdapter) mAdapter;
                    //删除图片或者表情
                    if (position == adapter.getCount() - 1) {
                        mEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                    } else {
                        String code = adapter.getItem(position);
                        int index = mEditText.getSelectionStart();//获取光标
                        StringBuilder stringBuilder = new StringBuilder(mEditText.getText().toString());
                        // For example, text "ab" with the cursor at 1 and code "[x]" becomes
                        // "a[x]b", and the cursor moves to 1 + 3 = 4.
                        stringBuilder.insert(index, code);//将当前的code插入的指定的位置中

                        // The whole text is replaced, so spans are rebuilt for every emoji code in
                        // it, not just the new one.
                        mEditText.setText(SpanStringUtils.getEmotionContent(mContext, mEditText, stringBuilder.toString()));
                        mEditText.setSelection(index + code.length());//光标放在表情之后
                    }
                }
            }
        };
    }

}
