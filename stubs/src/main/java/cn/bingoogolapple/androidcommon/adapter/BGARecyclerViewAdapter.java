// Stands in for cn.bingoogolapple:bga-adapter (BGARecyclerViewAdapter), which Maven Central does not
// serve: a RecyclerView adapter over a list of models, one item layout, filled through a
// BGAViewHolderHelper.
package cn.bingoogolapple.androidcommon.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BGARecyclerViewAdapter<M> extends RecyclerView.Adapter<BGARecyclerViewAdapter.Holder> {
    private final RecyclerView mRecyclerView;
    private final int mItemLayoutId;
    private List<M> mDatas = new ArrayList<>();
    private BGAOnItemChildClickListener mOnItemChildClickListener;

    public BGARecyclerViewAdapter(RecyclerView recyclerView, int itemLayoutId) {
        mRecyclerView = recyclerView;
        mItemLayoutId = itemLayoutId;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final BGAViewHolderHelper helper;

        Holder(RecyclerView recyclerView, View itemView) {
            super(itemView);
            helper = new BGAViewHolderHelper(recyclerView, this);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        Holder holder = new Holder(mRecyclerView, LayoutInflater.from(parent.getContext()).inflate(mItemLayoutId, parent, false));
        holder.helper.mOnItemChildClickListener = mOnItemChildClickListener;
        setItemChildListener(holder.helper);
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        fillData(holder.helper, position, mDatas.get(position));
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /** Override to call helper.setItemChildClickListener for the children whose clicks count. */
    protected void setItemChildListener(BGAViewHolderHelper helper) {
    }

    protected abstract void fillData(BGAViewHolderHelper helper, int position, M model);

    public void setOnItemChildClickListener(BGAOnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    public List<M> getDatas() {
        return mDatas;
    }

    public void setDatas(List<M> datas) {
        // A null list puts a new empty list in place here, so a list taken earlier from getDatas
        // keeps its items; bga-adapter instead clears the list it already holds.
        mDatas = datas == null ? new ArrayList<M>() : datas;
        notifyDataSetChanged();
    }

    public void addMoreDatas(List<M> datas) {
        if (datas != null) {
            int start = mDatas.size();
            mDatas.addAll(datas);
            notifyItemRangeInserted(start, datas.size());
        }
    }

    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }
}
