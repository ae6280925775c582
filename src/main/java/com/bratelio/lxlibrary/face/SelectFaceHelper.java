/*
 * Builds an emoji picker inside a tool view. The loaded emoji names, plus one delete cell at the
 * end, become the text cells of a seven-column grid. A tap on an emoji cell calls the listener
 * with a SpannableString whose text is the emoji name, with an image span over it when an image
 * resource exists. A tap on the last cell calls onFaceDeleted. The listener is read when the tap
 * happens, so it can be set after construction.
 */
package com.bratelio.lxlibrary.face;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import com.bratelio.leyaoxiu2.live.ui.emoji.EmotionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 表情面板：在 toolView 里放一个表情格子（末格为删除），点选后回调
 */
public class SelectFaceHelper {

    private static final String DELETE = "⌫";
    private final Context context;
    private OnFaceOprateListener mFaceOpreateListener;

    public SelectFaceHelper(Context context, View toolView) {
        this.context = context;
        // Loads the emoji list only the first time, when the shared list is still empty.
        if (EmotionUtils.EMOJI_FACES.isEmpty()) {
            EmotionUtils.initFace(context);
        }
        // Copying the list lets the delete cell be appended without changing the shared emoji
        // list.
        final List<String> items = new ArrayList<>(EmotionUtils.EMOJI_FACES);
        items.add(DELETE);
        GridView grid = new GridView(context);
        grid.setNumColumns(7);
        grid.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items));
        grid.setOnItemClickListener((parent, view, position, id) -> {
            if (mFaceOpreateListener == null) {
                return;
            }
            // The delete cell is always the last position, so it is told apart by index rather
            // than by its text.
            if (position == items.size() - 1) {
                mFaceOpreateListener.onFaceDeleted();
            } else {
                mFaceOpreateListener.onFaceSelected(getFace(items.get(position)));
            }
        });
        // The grid is attached only when the tool view can hold children. Otherwise it is built
        // but never shown.
        if (toolView instanceof ViewGroup) {
            ((ViewGroup) toolView).addView(grid);
        }
    }

    /**
     * 文字为表情名、盖一张表情图的 SpannableString；没有图时就是文字
     */
    private SpannableString getFace(String name) {
        SpannableString ss = new SpannableString(name);
        Integer res = EmotionUtils.getImgByName(name);
        // The span covers the whole name, e.g. 0 to 4 for a four-character name. A null or
        // non-positive resource leaves plain text.
        if (res != null && res > 0) {
            ss.setSpan(new ImageSpan(context, res), 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }

    public void setFaceOpreateListener(OnFaceOprateListener listener) {
        mFaceOpreateListener = listener;
    }

    public interface OnFaceOprateListener {
        void onFaceSelected(SpannableString spanEmojiStr);

        void onFaceDeleted();
    }
}
