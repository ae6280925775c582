/*
 * Lists users with nickname, sex icon, circular avatar, rank badge and a follow button. Each
 * adapter creates its own VideoOperatePresenter with itself as the view, so follow requests report
 * back to executeAttention here. A follow tap stores the row in updatePosition and sends that
 * user's ID with the wanted status. executeAttention then sets that row's follow flag, shows a
 * toast and refreshes the list. Tapping rl_confirm opens PersonalPageActivity for the row's user.
 */
package com.bratelio.lxlibrary.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bratelio.lxlibrary.R;
import com.bratelio.lxlibrary.bean.lexiu.LikeData;
import com.bratelio.lxlibrary.bean.lexiu.ListUser;
import com.bratelio.lxlibrary.common.constant.CommonalityBL;
import com.bratelio.lxlibrary.common.utils.ButtonUtils;
import com.bratelio.lxlibrary.presenter.lexiu.VideoOperatePresenter;
import com.bratelio.lxlibrary.ui.activity.PersonalPageActivity;
import com.bratelio.lxlibrary.view.IVideoOperateView;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class GrabbleConfirmUserAdapter extends BaseAdapter implements IVideoOperateView {
    /**
     * The caller's list is kept by reference, so executeAttention edits the caller's ListUser
     * objects directly.
     */
    private List<ListUser> grabbleList;
    /**
     * Built at field initialisation with this adapter as its view, so the presenter sends its
     * results to the callbacks below.
     */
    private VideoOperatePresenter operatePresenter = new VideoOperatePresenter(this);
    /**
     * Status sent with the latest follow request: 0 when the row was already followed, 1 when it
     * was not.
     */
    private int status;
    private Context context;
    /**
     * It holds the row whose follow button was tapped last on this adapter, and executeAttention
     * updates that row. A second tap before the result arrives moves it to the newer row.
     */
    public int updatePosition;

    public GrabbleConfirmUserAdapter(Context context, List<ListUser> grabbleList) {
        this.context = context;
        this.grabbleList = grabbleList;
    }

    @Override
    public int getCount() {
        return grabbleList.size();
    }

    @Override
    public Object getItem(int position) {
        return grabbleList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.lx_sdk_grabble_confirm_list, null);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.iv_sex = (ImageView) convertView.findViewById(R.id.iv_sex);
            holder.iv_attention = (ImageView) convertView.findViewById(R.id.iv_attention);
            holder.iv_head = (ImageView) convertView.findViewById(R.id.iv_head);
            holder.rl_confirm = (RelativeLayout) convertView.findViewById(R.id.rl_confirm);
            holder.iv_grade = (ImageView) convertView.findViewById(R.id.iv_grade);
            holder.rl_head_img = (RelativeLayout) convertView.findViewById(R.id.rl_head_img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every bind sets the name, follow icon and sex icon, so a recycled row shows only the
        // current user's values.
        holder.name.setText(grabbleList.get(position).getNickname());
        if (grabbleList.get(position).getIsFollow()) {
            holder.iv_attention.setImageResource(R.mipmap.lx_sdk_lpxq_ygz);
        } else {
            holder.iv_attention.setImageResource(R.mipmap.lx_sdk_lpxq_gz);
        }
        // Sex 1 shows the boy icon; any other value shows the girl icon.
        if (grabbleList.get(position).getSex() == 1) {
            holder.iv_sex.setImageResource(R.mipmap.lx_sdk_boy);
        } else {
            holder.iv_sex.setImageResource(R.mipmap.lx_sdk_girl);
        }
        if (grabbleList.get(position).getHeadImageUrl() != null) {
            Glide.with(context).load(grabbleList.get(position).getHeadImageUrl()).bitmapTransform(new CropCircleTransformation(context)).placeholder(R.mipmap.lx_sdk_mrtx).error(R.mipmap.lx_sdk_mrtx).into(holder.iv_head);
        } else {
            // Clearing cancels a pending avatar load from the row's earlier use before the default
            // avatar is set.
            Glide.clear(holder.iv_head);
            holder.iv_head.setImageResource(R.mipmap.lx_sdk_mrtx);
        }
        if (grabbleList.get(position).getRole() != null) {
            // CommonalityBL.setHeadRank picks the badge from the role; a null role leaves iv_grade
            // as it is.
            CommonalityBL.setHeadRank(grabbleList.get(position).getRole(), holder.iv_grade);
        }
        holder.iv_attention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The double-tap guard is keyed by the button's layout ID, which every row shares.
                if (!ButtonUtils.isFastDoubleClick(R.id.iv_attention)) {
                    updatePosition = position;
                    if (grabbleList.get(position).getIsFollow()) {
                        status = 0;
                    } else {
                        status = 1;
                    }
                    // The user ID is turned into a string by appending an empty string.
                    operatePresenter.executeAttention(grabbleList.get(position).getUserID() + "", status);
                }
            }
        });
        // The profile is opened for the row captured through the final position parameter.
        holder.rl_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PersonalPageActivity.class);
                intent.putExtra("userID", grabbleList.get(position).getUserID() + "");
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    /**
     * Like results are not handled by this adapter.
     */
    @Override
    public void executeLike(String s, String test, List<LikeData> likeDatas) {

    }

    @Override
    public void executeAttention(Boolean follow, String code, String msg) {
        // Code 0210 shows a refusal toast and returns before any row changes.
        if (!TextUtils.isEmpty(code)){
            if ("0210".equals(code)){
                Toast.makeText(context, "对不起，您无法关注关注此用户", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // A null result shows a failure toast and leaves the row as it is. false marks the row at
        // updatePosition as followed and true marks it as unfollowed. Each of these two then calls
        // notifyDataSetChanged so the button icon redraws.
        if (follow == null) {
            Toast.makeText(context, "关注失败", Toast.LENGTH_SHORT).show();
        } else if (!follow) {
            grabbleList.get(updatePosition).setIsFollow(true);
            Toast.makeText(context, "关注成功", Toast.LENGTH_SHORT).show();
            notifyDataSetChanged();
        } else {
            grabbleList.get(updatePosition).setIsFollow(false);
            Toast.makeText(context, "取消关注", Toast.LENGTH_SHORT).show();
            notifyDataSetChanged();
        }
    }

    /**
     * Static so that holders keep no reference to the adapter.
     */
    private static class ViewHolder {
        ImageView iv_head, iv_sex, iv_attention, iv_grade;
        TextView name;
        RelativeLayout rl_confirm, rl_head_img;
    }
}
