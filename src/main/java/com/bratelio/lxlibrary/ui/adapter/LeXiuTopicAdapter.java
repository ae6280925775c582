/*
 * Shows topic videos in a RecyclerView with a single row type, sizing each cell from its cover
 * height and the screen height. setList and append store the entries and then call countHeight.
 * countHeight fills in missing cover sizes, raises small cover heights and records each position's
 * total cell height in heightsk. Binding then applies those heights through resizeItemView.
 * Entries flagged as a video collection get a collection layout whose image opens the collection
 * screen, while other entries open the video detail screen. An optional OnItemClickListener
 * receives clicks and long clicks along with the holder's current position.
 */
package com.bratelio.lxlibrary.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bratelio.lxlibrary.R;
import com.bratelio.lxlibrary.bean.lexiu.TopicVideoList;
import com.bratelio.lxlibrary.common.utils.DensityUtil;
import com.bratelio.lxlibrary.common.utils.StringUtils;
import com.bratelio.lxlibrary.ui.activity.PersonalPageActivity;
import com.bratelio.lxlibrary.ui.activity.lexiu.LeXiuHeJiActvity;
import com.bratelio.lxlibrary.ui.activity.lexiu.LeXiuVideoDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * 乐秀专题适配器
 */
public class LeXiuTopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private Context context;
    private OnItemClickListener mListener;
    private TopicVideoList topicVideoList;
    /**
     * The only view type: getItemViewType always returns it, and onCreateViewHolder rejects any
     * other value.
     */
    private static final int TYPE_BODY = 1;
    private List<TopicVideoList> videoLists;
    /**
     * Height added below the cover for the text area; countHeight replaces it according to the
     * screen height.
     */
    private int Imageheight = 120;
    /**
     * Height added to the cover to size rl_content; countHeight also chooses it.
     */
    private int location;
    /**
     * Maps each list index to its cover height plus Imageheight; stays null until setList or
     * append runs countHeight.
     */
    private Map<Integer, Integer> heightsk;

    public LeXiuTopicAdapter(Context context){
        this.context=context;
        videoLists=new ArrayList<>();
    }
    /**
     * Replaces the entries, recomputes every cell height and then refreshes the whole list.
     */
    public void setList(List<TopicVideoList> list) {
        this.videoLists.clear();
        this.videoLists.addAll(list);
        countHeight(videoLists);
        notifyDataSetChanged();
    }

    /**
     * 追加数据
     *
     * @param list
     */
    public void append(List<TopicVideoList> list) {
        // New entries go after the existing ones, and heights are recomputed for the whole list;
        // no change notification is sent here, unlike setList, so the RecyclerView sees the new
        // rows only once it is notified elsewhere.
        for (int i = 0; i < list.size(); i++) {
            topicVideoList=list.get(i);
            videoLists.add(topicVideoList);
        }
        countHeight(videoLists);
    }

    /**
     * Picks a size tier from the screen height and then rebuilds heightsk from scratch for every
     * index; e.g. a height of 1920 is above 1700, so Imageheight becomes 150 and location 75.
     */
    public void countHeight(List<TopicVideoList> lists){
        int hei = DensityUtil.getHeight();
        if (hei > 1980){
            Imageheight = 210;
            location = 85;
        }else if (hei > 1700){
            Imageheight = 150;
            location =75;
        }else {
            Imageheight = 125;
            location =50;
        }
        heightsk = new HashMap<>();
        for (int i = 0; i < lists.size(); i++) {
            // A missing height defaults to "340"; the width defaults to "340" only when the height
            // was present.
            if (lists.get(i).getCoverImgHeight()==null){
                lists.get(i).setCoverImgHeight("340");
            } else if (lists.get(i).getCoverImgWidth()==null ){
                lists.get(i).setCoverImgWidth("340");
            }
            // The height string must be numeric, otherwise Integer.parseInt throws
            // NumberFormatException.
            int heigh =(Integer.parseInt(lists.get(i).getCoverImgHeight()));
            // On screens taller than 1280, covers under 280 are raised to 450; on other screens,
            // covers under 250 are raised to 350. The raised value is written back to the entry so
            // that binding uses it too. Example: on a 1920 screen a cover of 200 becomes 450, and
            // heightsk stores 450 + 150 = 600.
            if (hei > 1280){
                if (heigh < 280){
                    heigh =450;
                    lists.get(i).setCoverImgHeight(450+"");
                }
            }else if (heigh < 250){
                heigh =350;
                lists.get(i).setCoverImgHeight(350+"");
            }
            heightsk.put(i,heigh+Imageheight);
        }
    }


    /**
     * Sets the cover to imageHeight by the screen width, rl_content to location plus imageHeight,
     * and the whole cell to the given size; in the 1920 example the cover is 450 high, rl_content
     * 525 and the cell 600, with the cell half the screen wide.
     */
    private void resizeItemView(final BodyViewHolder holder, int convertviewheight, int convertviewWidth, int imageHeight) {
        // 每个图片的大小
        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) holder.imageView.getLayoutParams();
        params1.height = imageHeight;
        params1.width = DensityUtil.getWidth();
        holder.imageView.setLayoutParams(params1);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.rl_content.getLayoutParams();
        params.height = location+imageHeight ;
        params.width = DensityUtil.getWidth();
        holder.rl_content.setLayoutParams(params);
// ViewHolder对应的convertView
        ViewGroup.LayoutParams viewParams = holder.itemView.getLayoutParams();
        viewParams.height = convertviewheight;
        viewParams.width = convertviewWidth;
        holder.itemView.setLayoutParams(viewParams);
    }

    /**
     * Must be set before rows are bound, because the item listeners are attached only when
     * mListener is non-null at bind time.
     */
    public void setOnClickListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Inflating against the parent with attachToRoot false gives the item the parent's layout
     * params, which resizeItemView later edits.
     */
    private View inflate(ViewGroup parent, int resource) {
        return LayoutInflater.from(parent.getContext()).inflate(resource, parent, false);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_BODY) { // 创建ViewHolder
            View itemView = inflate(parent, R.layout.lx_sdk_baselexiu_item);
            return new BodyViewHolder(itemView);
        } else {
            throw new IllegalArgumentException("Wrong type!");
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches to the private overload; there is only one view type, so the cast always
        // applies.
        switch (getItemViewType(position)) {
            case TYPE_BODY:
                onBindViewHolder((BodyViewHolder) holder, position);
                break;
        }

    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_BODY;
    }

    @Override
    public int getItemCount() {
        return videoLists.size();
    }





    /**
     * Resizes the cell only when heightsk has entries, passing half the screen width and the cover
     * height that countHeight may have raised.
     */
    private void onBindViewHolder(BodyViewHolder holder, int position) {
        final TopicVideoList videoList=videoLists.get(position);
        if (!heightsk.isEmpty()){
            resizeItemView(holder, heightsk.get(position), DensityUtil.getWidth()/2, Integer.parseInt(videoList.getCoverImgHeight()));
        }

        // Default images are set first, so a recycled cell never shows the previous entry's
        // pictures when this entry has no URL.
        holder.portrait.setImageResource(R.mipmap.lx_sdk_mrtx);
        holder.imageView.setImageResource(R.mipmap.lx_sdk_failure);
        holder.name.setText(videoList.getNickname());
        holder.like_number.setText(videoList.getLikeCount()+"");
        holder.contentView.setText(videoList.getVideoDescription());
        if (!StringUtils.stringEmpty(videoList.getHeadImageUrl())){
            Glide.with(context)
                    .load(videoList.getHeadImageUrl())
                    .bitmapTransform(new CropCircleTransformation(context))
                    .placeholder(R.mipmap.lx_sdk_mrtx)
                    .error(R.mipmap.lx_sdk_mrtx)
                    .into(holder.portrait);
        }
        if (!StringUtils.stringEmpty(videoList.getImageURL())) {
            Glide.with(context)
                    .load(videoList.getImageURL())
                    .asBitmap()
                    .centerCrop()
                    .dontAnimate()
                    .placeholder(R.mipmap.lx_sdk_failure)
                    .error(R.mipmap.lx_sdk_failure)
                    .into(holder.imageView);
        }
        // A null collection flag counts as a plain video; true hides the right-hand area and the
        // plain description, and shows the collection header and icon.
        if (videoList.getVideoCollection()!=null&&videoList.getVideoCollection()) {
            holder.rl_right.setVisibility(View.GONE);
            holder.iv_hj.setVisibility(View.VISIBLE);
            holder.contentView.setVisibility(View.GONE);
            holder.rl_heji.setVisibility(View.VISIBLE);
            holder.news_title2.setText(videoList.getVideoDescription());

            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(context, LeXiuHeJiActvity.class);
                    // This screen is given the key "videoId", while the detail screen below is
                    // given "videoID".
                    intent.putExtra("videoId",videoList.getVideoID());
                    context.startActivity(intent);
                }
            });
        } else {
            holder.contentView.setVisibility(View.VISIBLE);
            holder.rl_heji.setVisibility(View.GONE);
            holder.iv_hj.setVisibility(View.GONE);
            holder.rl_right.setVisibility(View.VISIBLE);

            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null or empty video id shows a toast instead of opening the detail screen.
                    if (null==videoList.getVideoID()||"".equals(videoList.getVideoID())){
                        Toast.makeText(context,"没有此视频数据", Toast.LENGTH_SHORT).show();
                    }else {
                        Intent intent = new Intent(context, LeXiuVideoDetailActivity.class);
                        intent.putExtra("videoID", videoList.getVideoID());
                        context.startActivity(intent);
                    }
                }
            });
        }
        holder.portrait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,PersonalPageActivity.class);
                // Concatenating with an empty string turns a null user id into the text "null".
                intent.putExtra("userID",""+videoList.getUserID());
                context.startActivity(intent);
            }
        });
        if (mListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The holder's layout position is read at click time, so the reported index
                    // follows any insertions or removals made since binding.
                    int position = holder.getLayoutPosition();
                    mListener.ItemClickListener(holder.itemView, position);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int position = holder.getLayoutPosition();
                    mListener.ItemLongClickListener(holder.itemView, position);
                    // Returning true consumes the long press, so no normal click follows it.
                    return true;
                }
            });
        }
    }

    /**
     * Holds the views of one cell; the name text is set to fake-bold once, when the holder is
     * created.
     */
    class BodyViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView contentView;
        ImageView portrait;
        TextView name;
        TextView news_title2;
        LinearLayout laout_like;
        TextView like_number;
        RelativeLayout rl_right;
        LinearLayout rl_heji;
        RelativeLayout rl_content;
        ImageView iv_hj;
        RelativeLayout hide_circle;

        public BodyViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.news_pic);
            contentView = (TextView) itemView.findViewById(R.id.news_title);
            news_title2 = (TextView) itemView.findViewById(R.id.news_title2);
            portrait = (ImageView) itemView.findViewById(R.id.portrait);
            name = (TextView) itemView.findViewById(R.id.name);
            name.getPaint().setFakeBoldText(true);
            iv_hj = (ImageView) itemView.findViewById(R.id.iv_hj);
            laout_like = (LinearLayout) itemView.findViewById(R.id.laout_like);
            like_number = (TextView) itemView.findViewById(R.id.like_number);
            hide_circle = (RelativeLayout) itemView.findViewById(R.id.hide_circle);
            rl_right = (RelativeLayout) itemView.findViewById(R.id.rl_right);
            rl_heji = (LinearLayout) itemView.findViewById(R.id.rl_heji);
            rl_content = (RelativeLayout) itemView.findViewById(R.id.rl_content);
        }

    }


    /**
     * Callback for clicks and long clicks on a whole cell, each given the cell view and its
     * position.
     */
    public interface OnItemClickListener {
        void ItemClickListener(View v, int pos);

        void ItemLongClickListener(View v, int pos);
    }


}
