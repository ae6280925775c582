/*
 * Feeds a RecyclerView grid of picked images or videos with an optional trailing "add" cell, using
 * one cell layout for both kinds. While the list holds fewer than maxCount items (default 9), one
 * extra cell at index size serves as the add button; once the limit is reached, only media cells
 * appear. Taps on the add cell and on a media cell's delete area both go to the required
 * onAddPicClickListener, with type 0 or 1 and the current adapter position. Whole-cell taps go to
 * an optional OnItemClickListener attached when a holder is created.
 */
package com.melnoro.leyaogo.ui.adapter.backorder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.yalantis.ucrop.entity.LocalMedia;
import com.melnoro.leyaogo.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片的九宫格布局
 */
public class PhotoGridAdapter extends RecyclerView.Adapter {
    /**
     * View type codes returned by getItemViewType; bindItem compares against them to choose add or
     * media binding.
     */
    public final int viewTypeAdd = 1;
    public final int viewTypePic = 2;
    private LayoutInflater inflater;
    private Context context;
    private onAddPicClickListener addPicClickListener;
    private List<LocalMedia> mediaList = new ArrayList<>();
    /**
     * Upper limit on media cells; when the list size reaches it, getItemCount stops adding the add
     * cell.
     */
    private int maxCount = 9;
    private final int addPicIconRes;

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setMediaList(List<LocalMedia> mediaList) {
        // Stores the caller's list reference and triggers no refresh, so the caller must notify
        // the adapter after changing the data.
        this.mediaList = mediaList;
    }


    public PhotoGridAdapter(Context context,
                            int addPicIconRes, onAddPicClickListener addPicClickListener) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.addPicClickListener = addPicClickListener;
        this.addPicIconRes = addPicIconRes;
    }

    @Override
    public int getItemCount() {
        // Example: with maxCount 9, three items give 4 cells (index 3 is the add cell), and nine
        // items give 9 cells with no add cell.
        return mediaList.size() < maxCount ? mediaList.size() + 1 : mediaList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the index equal to the list size is the add cell; when the list is full that index
        // lies past the item count, so it never occurs.
        if (isAddItem(position)) return viewTypeAdd;
        return viewTypePic;
    }

    /**
     * viewType is not used here because both cell kinds inflate item_refund_pic. The item listener
     * is attached only if it is already set when the holder is created.
     */
    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_refund_pic, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        if (itemClickListener != null)
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read at click time so the position stays current after
                    // items move.
                    itemClickListener.onItemClick(holder.getAdapterPosition(), v);
                }
            });
        return holder;
    }

    private boolean isAddItem(int position) {
        int size = mediaList.size() == 0 ? 0 : mediaList.size();
        return position == size;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {        ImageView imageView;        LinearLayout deleteLayout;
        public ViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.iv_pic);
            deleteLayout = (LinearLayout) itemView.findViewById(R.id.ll_del);
        }
    }

    /**
     * type is 0 for a tap on the add cell and 1 for a tap on a media cell's delete area.
     */
    public interface onAddPicClickListener {
        void onAddPicClick(int type, int position);
    }

    public void bindItem(final ViewHolder holder, int position) {
        if (getItemViewType(position) == viewTypeAdd) {
            holder.imageView.setImageResource(addPicIconRes);
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addPicClickListener.onAddPicClick(0, holder.getAdapterPosition());
                }
            });
            // INVISIBLE hides the delete control but keeps its space, so the add cell lines up
            // with the media cells.
            holder.deleteLayout.setVisibility(View.INVISIBLE);
        } else {
            holder.deleteLayout.setVisibility(View.VISIBLE);
            holder.deleteLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addPicClickListener.onAddPicClick(1, holder.getAdapterPosition());
                }
            });

            LocalMedia media = mediaList.get(position);
            int mimeType = media.getType();
            String path = "";
            // Path choice: a cropped but uncompressed item uses the crop output, any compressed
            // item uses the compressed file, and anything else uses the original path. For
            // example, cut and compressed gives getCompressPath().
            if (media.isCut()&&!media.isCompressed()) {
                path = media.getCutPath();
            } else {
                path = (media.isCompressed() || (media.isCut() && media.isCompressed()))
                        ? media.getCompressPath() : media.getPath();
            }
            // Type 1 loads a centre-cropped bitmap with full disk caching and a placeholder
            // colour. Type 2 loads with a half-size thumbnail first. Any other type loads nothing
            // into the cell.
            switch (mimeType) {
                case 1:
                    if (media.isCompressed()) {
                        // Logs the compressed file size in whole kilobytes, using integer division
                        // by 1024.
                        Log.i("compress image result", new File(media.getCompressPath()).length() / 1024 + "k");
                    }
                    Glide.with(context)
                            .load(path)
                            .asBitmap()
                            .centerCrop()
                            .placeholder(R.color.color_f6)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(holder.imageView);
                    break;
                case 2:
                    Glide.with(context)
                            .load(path)
                            .thumbnail(0.5f)
                            .into(holder.imageView);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns this class's ViewHolder.
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    protected OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public void setOnItemClickListener(final OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
