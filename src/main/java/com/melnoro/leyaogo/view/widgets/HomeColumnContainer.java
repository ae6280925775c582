/*
 * Home page row of category columns built on BaseContainer with String titles. It names the item
 * layout and, for each item, sets an icon chosen by position, the title text, and a click handler
 * that forwards the position to the registered OnItemClickListener.
 */
package com.melnoro.leyaogo.view.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnoro.leyaogo.R;

/**
 *  首页分类栏目
 *
 */

public class HomeColumnContainer extends BaseContainer<String> {
    private OnItemClickListener itemClickListener;

    public HomeColumnContainer(Context context) {
        super(context);
    }

    public HomeColumnContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_home_column;
    }

    @Override
    public void bindItem(View item, final int position, String entity) {
        // The icon table has four entries, so only positions 0 to 3 are valid; position 4 would
        // throw ArrayIndexOutOfBoundsException.
        int[] imgIds = {R.drawable.new_exclusive, R.drawable.daily_specials, R.drawable.enter_must_buy, R.drawable.recharge_gift};
        ImageView iv = (ImageView) item.findViewById(R.id.iv_column_icon);
        iv.setImageResource(imgIds[position]);

        TextView tv = (TextView) item.findViewById(R.id.tv_column_title);
        tv.setText(entity);
        item.setOnClickListener(new TagItemClickListener(position));
    }

    private class TagItemClickListener implements OnClickListener {
        private int position;

        public TagItemClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // The listener is read at click time, so one set after binding still gets clicks; with
            // no listener set, the click is ignored.
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, position);
            }
        }
    }

    public interface OnItemClickListener {
        /**
         *  栏目点击事件
         * @param view
         * @param position
         */
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(HomeColumnContainer.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
