/*
 * Backs a list of user rows, each showing a nickname, a sex icon, a round avatar, a rank badge and
 * a follow button. setList replaces the rows and append adds to them. getView binds each row from
 * the backing list and reuses the child views cached in the row's tag. A follow tap saves the
 * target user and the wanted status and sends a request through VideoOperatePresenter, which was
 * given this adapter as its IVideoOperateView. executeAttention then changes that user's follow
 * flag and redraws the list.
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
import com.bratelio.leyaoxiu2.live.LiveInitService;
import com.bratelio.lxlibrary.R;
import com.bratelio.lxlibrary.application.LeXiuApplication;
import com.bratelio.lxlibrary.bean.lexiu.LikeData;
import com.bratelio.lxlibrary.bean.lexiu.ListUser;
import com.bratelio.lxlibrary.common.constant.CommonalityBL;
import com.bratelio.lxlibrary.common.utils.ButtonUtils;
import com.bratelio.lxlibrary.common.utils.LeXiuUserManger;
import com.bratelio.lxlibrary.presenter.lexiu.VideoOperatePresenter;
import com.bratelio.lxlibrary.ui.activity.PersonalPageActivity;
import com.bratelio.lxlibrary.view.IVideoOperateView;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * 描述: 乐秀
 *
 * @function:看看看更多人
 */
public class GrabbleMorUserAdapter extends BaseAdapter implements IVideoOperateView {
    /**
     * Created once in the constructor and never replaced: setList and append change its contents,
     * and getCount, getItem and getView read from it.
     */
    private List<ListUser> grabbleList;
    private Context context;
    /**
     * Built when the field is initialised, so the presenter already holds this adapter as its view
     * before the constructor body runs.
     */
    private VideoOperatePresenter operatePresenter = new VideoOperatePresenter(this);
    /**
     * Used only as the loop variable in append, so after a call it refers to the last element that
     * was added.
     */
    private ListUser listUser;
    /**
     * Static, so all instances of this adapter share one value, and it can be read without an
     * instance; each follow tap overwrites it with the tapped row.
     */
    public static int updatePosition;
    /**
     * Status sent with the last follow request: 0 when the user was already followed, 1 when not.
     */
    private int status;
    /**
     * Holds the tapped element itself rather than its index. executeAttention therefore changes
     * that object even if the rows around it have shifted.
     */
    private ListUser pendingUser;

    public GrabbleMorUserAdapter(Context context) {
        this.context = context;
        grabbleList = new ArrayList<>();
    }

    /**
     * Copies the given elements into the existing list. An empty list leaves no rows.
     */
    public void setList(List<ListUser> lt) {
        this.grabbleList.clear();
        this.grabbleList.addAll(lt);
        this.notifyDataSetChanged();
    }

    public void append(List<ListUser> lt) {
        // A null or empty list returns without redrawing. Otherwise the elements are added in
        // order and the list is redrawn once.
        if (lt == null || lt.size() == 0) return;
        for (int i = 0; i < lt.size(); i++) {
            listUser = lt.get(i);
            grabbleList.add(listUser);
        }
        this.notifyDataSetChanged();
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
        // The id is the row position, so ids move whenever rows are inserted before a row.
        return position;
    }
    /**
     * Caches one row's child views so findViewById runs only when a row is first inflated.
     */
    private static class ViewHolder {
        TextView name;
        ImageView iv_attention;
        ImageView iv_head;
        ImageView iv_sex;
        ImageView iv_grade;
        RelativeLayout rl_head_img;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.lx_sdk_grabble_confirm_item, null);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.iv_sex = (ImageView) convertView.findViewById(R.id.iv_sex);
            holder.iv_attention = (ImageView) convertView.findViewById(R.id.iv_attention);
            holder.iv_head = (ImageView) convertView.findViewById(R.id.iv_head);
            holder.iv_grade = (ImageView) convertView.findViewById(R.id.iv_grade);
            holder.rl_head_img = (RelativeLayout) convertView.findViewById(R.id.rl_head_img);
            // The tag carries the holder, so a recycled convertView reuses these lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.name.setText(grabbleList.get(position).getNickname());
        // Both branches set an icon, because a recycled row still shows the previous user's icon
        // until it is overwritten.
        if (grabbleList.get(position).getIsFollow()) {
            holder.iv_attention.setImageResource(R.mipmap.lx_sdk_lpxq_ygz);
        } else {
            holder.iv_attention.setImageResource(R.mipmap.lx_sdk_lpxq_gz);
        }

        // A sex value of 1 shows the boy icon, and any other value shows the girl icon.
        if (grabbleList.get(position).getSex() == 1) {
            holder.iv_sex.setImageResource(R.mipmap.lx_sdk_boy);
        } else {
            holder.iv_sex.setImageResource(R.mipmap.lx_sdk_girl);
        }
        if (grabbleList.get(position).getHeadImageUrl() != null) {
            Glide.with(context).load(grabbleList.get(position).getHeadImageUrl()).bitmapTransform(new CropCircleTransformation(context))
                    .placeholder(R.mipmap.lx_sdk_mrtx)
                    .error(R.mipmap.lx_sdk_mrtx)
                    .into(holder.iv_head);
        } else {
            // Cancels any Glide load still aimed at this recycled view before the default avatar
            // is set, so an earlier user's picture cannot arrive later.
            Glide.clear(holder.iv_head);
            holder.iv_head.setImageResource(R.mipmap.lx_sdk_mrtx);
        }
        if (grabbleList.get(position).getRole() != null) {
            CommonalityBL.setHeadRank(grabbleList.get(position).getRole(), holder.iv_grade);
        } else {
            // Clears the badge so a recycled row does not keep the previous user's rank.
            holder.iv_grade.setImageDrawable(null);
        }


        //关注
        holder.iv_attention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A visitor is sent to the login screen and no request is made.
                if (LeXiuApplication.isVisitor) {
                    LiveInitService.getInstance().jumpLego().jumpToLoginActivity(context);
                } else {
                    // The numeric ID is turned into a string by appending an empty string and
                    // compared with the stored ID of the current user, so a user cannot follow
                    // themselves.
                    if ((grabbleList.get(position).getUserID() + "").equals(LeXiuUserManger.getInstance().getUserID(context))) {
                        Toast.makeText(context, "亲,不能关注自己哦!", Toast.LENGTH_SHORT).show();
                    } else {
                        // The guard is keyed by the button's resource ID, not by row, so a fast
                        // second tap on any row's follow button is dropped.
                        if (ButtonUtils.isFastDoubleClick(R.id.iv_attention)) {
                            return;
                        }
                        // Remember the row and user for executeAttention; status is 0 when already
                        // following and 1 when not.
                        updatePosition = position;
                        pendingUser = grabbleList.get(position);
                        if (grabbleList.get(position).getIsFollow()) {
                            status = 0;
                        } else {
                            status = 1;
                        }
                        // The user ID is sent as a string, together with the status chosen above.
                        operatePresenter.executeAttention(grabbleList.get(position).getUserID() + "", status);
                    }
                }
            }
        });

        //进入个人中心
        holder.iv_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent personal_page = new Intent(context, PersonalPageActivity.class);
                // The user ID is passed as a String extra under the key userID.
                personal_page.putExtra("userID", grabbleList.get(position).getUserID() + "");
                context.startActivity(personal_page);
            }
        });


        return convertView;
    }

    @Override
    public void executeLike(String result, String code, List<LikeData> likeData) {

    }

    @Override
    public void executeAttention(Boolean result, String code, String reason) {
        // This one reply code shows a refusal toast and changes nothing.
        if (!TextUtils.isEmpty(code) && "0210".equals(code)) {
            Toast.makeText(context, " 对不起，您无法关注关注此用户", Toast.LENGTH_SHORT).show();
        } else {
            // A null result shows a failure toast and no redraw. Otherwise a false result marks
            // the user as followed and a true one as not followed, on the user saved in
            // pendingUser.
            if (result == null) {
                Toast.makeText(context, "关注失败", Toast.LENGTH_SHORT).show();
            } else {
                if (!result) {
                    pendingUser.setIsFollow(true);
                    Toast.makeText(context, "关注成功", Toast.LENGTH_SHORT).show();
                } else {
                    pendingUser.setIsFollow(false);
                    Toast.makeText(context, "取消关注", Toast.LENGTH_SHORT).show();
                }
                // The redraw lets getView pick the follow icon again from the changed flag.
                this.notifyDataSetChanged();
            }
        }
    }
}
