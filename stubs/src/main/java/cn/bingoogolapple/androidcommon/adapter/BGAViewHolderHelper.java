// Stands in for cn.bingoogolapple:bga-adapter (BGAViewHolderHelper), which Maven Central does not
// serve: finds and caches an item's child views and reports clicks on chosen children.
package cn.bingoogolapple.androidcommon.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class BGAViewHolderHelper implements View.OnClickListener {
    private final SparseArray<View> mViews = new SparseArray<>();
    private final RecyclerView mRecyclerView;
    private final RecyclerView.ViewHolder mViewHolder;
    BGAOnItemChildClickListener mOnItemChildClickListener;

    BGAViewHolderHelper(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        mRecyclerView = recyclerView;
        mViewHolder = viewHolder;
    }

    /** Clicks on this child reach the adapter's BGAOnItemChildClickListener. */
    public void setItemChildClickListener(int viewId) {
        getView(viewId).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (mOnItemChildClickListener != null) {
            mOnItemChildClickListener.onItemChildClick(mRecyclerView, v, mViewHolder.getAdapterPosition());
        }
    }

    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mViewHolder.itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public ImageView getImageView(int viewId) {
        return getView(viewId);
    }

    public TextView getTextView(int viewId) {
        return getView(viewId);
    }

    public BGAViewHolderHelper setText(int viewId, String text) {
        getTextView(viewId).setText(text);
        return this;
    }
}
