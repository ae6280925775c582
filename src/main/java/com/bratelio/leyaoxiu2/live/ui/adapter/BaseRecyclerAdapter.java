/*
 * Abstract RecyclerView adapter base that routes clicks and long presses from each row to four
 * optional listeners. Its inner ViewHolder makes itself the click and long-click handler of the
 * row view and, through bindChildClick and bindChildLongClick, of chosen child views. On each
 * event it compares the clicked view's id with the row's id to choose the item listener or the
 * child listener. Subclasses supply the holders and the data, and listeners are read when an event
 * fires, so they may be set before or after binding.
 */
package com.bratelio.leyaoxiu2.live.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter<BaseRecyclerAdapter.ViewHolder> {
    /**
     * All four listeners start null; a null listener means the matching click is ignored, or the
     * matching long press is left unconsumed.
     */
    protected OnItemClickListener onItemClickListener;
    protected OnItemLongClickListener onItemLongClickListener;
    protected OnItemChildClickListener onItemChildClickListener;
    protected OnItemChildLongClickListener onItemChildLongClickListener;

    /**
     * An inner class, so its handlers can reach the adapter's listener fields and pass
     * BaseRecyclerAdapter.this to callbacks.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        /**
         * Id-to-view cache that obtainView fills lazily; it stays null until the first lookup.
         */
        private SparseArray<View> holder = null;

        public ViewHolder(View view) {
            super(view);
            // Registering on the row root makes the holder the handler for whole-row events; child
            // views join only through the bind methods.
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
        }

        @Override
        public boolean onLongClick(View v) {
            boolean result = false;
            // getAdapterPosition is negative (RecyclerView.NO_POSITION) while the holder is
            // detached or its position awaits a layout, so events in that window are dropped
            // rather than reported with a bad index.
            if (getAdapterPosition() >= 0) {
                // Item versus child is decided only by id: a child that shares the row's id, or a
                // child and row that both lack an id, is reported as an item long press.
                if (null != onItemLongClickListener && v.getId() == itemView.getId()) {
                    onItemLongClickListener.onItemLongClick(BaseRecyclerAdapter.this, ViewHolder.this, v, getAdapterPosition());
                    result = true;
                } else if (null != onItemChildLongClickListener && v.getId() != itemView.getId()) {
                    onItemChildLongClickListener.onItemChildLongClick(BaseRecyclerAdapter.this, ViewHolder.this, v, getAdapterPosition());
                    result = true;
                }
            }
            // True only when a listener ran, which tells the framework the long press was
            // consumed; otherwise false lets normal handling continue.
            return result;
        }

        @Override
        public void onClick(View v) {
            // Same position guard and id test as onLongClick, but nothing is returned.
            if (getAdapterPosition() >= 0) {
                if (null != onItemClickListener && v.getId() == itemView.getId()) {
                    onItemClickListener.onItemClick(BaseRecyclerAdapter.this, ViewHolder.this, v, getAdapterPosition());
                } else if (null != onItemChildClickListener && v.getId() != itemView.getId()) {
                    onItemChildClickListener.onItemChildClick(BaseRecyclerAdapter.this, ViewHolder.this, v, getAdapterPosition());
                }
            }
        }

        /**
         * 获取这个View中的控件
         *
         * @param viewId view的id
         * @param <T>    想得到的view
         * @return 子view的实例
         */
        public <T extends View> T obtainView(int viewId) {
            View view = null;
            // The cache is created on first use, so a holder that is never queried allocates
            // nothing.
            if (null == holder) holder = new SparseArray<View>();
            view = holder.get(viewId);
            if (null == view) {
                view = itemView.findViewById(viewId);
                // A miss is not cached, so each later lookup of an absent id searches the view
                // tree again.
                if (null == view) return null;
                holder.put(viewId, view);
            }
            // Unchecked cast: the type comes from the caller's assignment, and a mismatch fails
            // there with ClassCastException.
            return (T) view;
        }

        /**
         * 获取这个View中的控件
         *
         * @param viewId view的id
         * @param ts     想得到的view
         * @param <T>    想得到的view
         * @return 子view的实例
         */
        public <T> T obtainView(int viewId, Class<T> ts) {
            T viewGet;
            // Delegates to the cached lookup; the class argument only guides type inference and is
            // never checked against the view.
            View view = obtainView(viewId);
            if (null == view) {
                viewGet = null;
            } else {
                viewGet = (T) view;
            }
            return viewGet;
        }

        /**
         * 绑定子控件的点击事件
         *
         * @param view 子View
         * @return true: 绑定成功
         * false: 绑定失败
         */
        public boolean bindChildClick(int view) {
            // Finds the child through the cache and, if present, makes this holder its click
            // handler, so onClick sees a non-row id and calls the child listener.
            boolean result = false;
            View child = obtainView(view);
            if (null != child) {
                child.setOnClickListener(this);
                result = true;
            }
            return result;
        }

        /**
         * 绑定子控件的点击事件
         *
         * @param child 子View
         * @return true: 绑定成功
         * false: 绑定失败
         */
        public boolean bindChildClick(View child) {
            boolean result = false;
            // The child qualifies only if its id resolves inside the row; findViewById returns the
            // first view with that id, yet the listener is set on the child passed in.
            if (null != child && null != obtainView(child.getId())) {
                child.setOnClickListener(this);
                result = true;
            }
            return result;
        }

        /**
         * 绑定子控件的长按事件
         *
         * @param view 子View
         * @return true: 绑定成功
         * false: 绑定失败
         */
        public boolean bindChildLongClick(int view) {
            // Long-press counterpart of bindChildClick(int); it returns false and binds nothing
            // when the id is absent from the row.
            boolean result = false;
            View child = obtainView(view);
            if (null != child) {
                child.setOnLongClickListener(this);
                result = true;
            }
            return result;
        }

        /**
         * 绑定子控件的长按事件
         *
         * @param child 子View
         * @return true: 绑定成功
         * false: 绑定失败
         */
        public boolean bindChildLongClick(View child) {
            boolean result = false;
            // Same id check as bindChildClick(View), attaching this holder as the long-click
            // handler.
            if (null != child && null != obtainView(child.getId())) {
                child.setOnLongClickListener(this);
                result = true;
            }
            return result;
        }
    }

    /**
     * 获取RecyclerView的item点击事件
     *
     * @return OnItemClickListener
     */
    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    /**
     * 设置RecyclerView的item点击事件
     *
     * @param onItemClickListener OnItemClickListener
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        // Listener fields are read when an event fires, so replacing or clearing one takes effect
        // for rows already bound.
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 获取RecyclerView的item长按事件
     *
     * @return OnItemLongClickListener
     */
    public OnItemLongClickListener getOnItemLongClickListener() {
        return onItemLongClickListener;
    }

    /**
     * 设置RecyclerView的item长按事件
     *
     * @param onItemLongClickListener OnItemLongClickListener
     */
    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    /**
     * 获取RecyclerView的child的长按事件
     *
     * @return OnItemChildLongClickListener
     */
    public OnItemChildLongClickListener getOnItemChildLongClickListener() {
        return onItemChildLongClickListener;
    }

    /**
     * 设置RecyclerView的child的长按事件
     *
     * @param onItemChildLongClickListener OnItemChildLongClickListener
     */
    public void setOnItemChildLongClickListener(OnItemChildLongClickListener onItemChildLongClickListener) {
        this.onItemChildLongClickListener = onItemChildLongClickListener;
    }

    /**
     * 获取RecyclerView的child点击事件
     *
     * @return OnItemChildClickListener
     */
    public OnItemChildClickListener getOnItemChildClickListener() {
        return onItemChildClickListener;
    }

    /**
     * 设置RecyclerView的child点击事件
     *
     * @param onItemChildClickListener OnItemChildClickListener
     */
    public void setOnItemChildClickListener(OnItemChildClickListener onItemChildClickListener) {
        this.onItemChildClickListener = onItemChildClickListener;
    }


    /**
     * item点击事件的回调接口
     */
    public interface OnItemClickListener {
        /**
         * when item click
         *
         * @param parent   BaseRecyclerAdapter
         * @param holder   ViewHolder
         * @param view     view
         * @param position position
         */
        void onItemClick(BaseRecyclerAdapter parent, ViewHolder holder, View view, int position);
    }

    /**
     * item长按事件的回调接口
     */
    public interface OnItemLongClickListener {
        /**
         * when item long click
         *
         * @param parent   BaseRecyclerAdapter
         * @param holder   ViewHolder
         * @param view     view
         * @param position position
         */
        void onItemLongClick(BaseRecyclerAdapter parent, ViewHolder holder, View view, int position);
    }

    /**
     * item里的child点击事件的回调接口
     */
    public interface OnItemChildClickListener {
        /**
         * when item child click
         *
         * @param parent   BaseRecyclerAdapter
         * @param holder   ViewHolder
         * @param view     view
         * @param position position
         */
        void onItemChildClick(BaseRecyclerAdapter parent, ViewHolder holder, View view, int position);
    }

    /**
     * item里的child长按事件的回调接口
     */
    public interface OnItemChildLongClickListener {
        /**
         * when item child long click
         *
         * @param parent   BaseRecyclerAdapter
         * @param holder   ViewHolder
         * @param view     view
         * @param position position
         */
        void onItemChildLongClick(BaseRecyclerAdapter parent, ViewHolder holder, View view, int position);
    }
}
