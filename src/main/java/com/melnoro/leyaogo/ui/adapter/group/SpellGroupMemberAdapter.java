/*
 * Lists group members in item_spell_group_member rows with avatar, alias, join time and a status
 * label. The leader id passed at construction decides each row's look. The matching member gets
 * the open-group label, the leader icon and a red frame, and the rest get the join-group label, no
 * icon and a gray frame.
 */
package com.melnoro.leyaogo.ui.adapter.group;

import android.content.Context;
import android.widget.ImageView;

import com.taldavio.baseadapter.recycleView.QuickRcvAdapter;
import com.taldavio.baseadapter.recycleView.QuickRcvHolder;
import com.taldavio.utils.DateUtils;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.model.response.group.SpellGroupDetails;
import com.melnoro.leyaogo.utils.ImageUtils;
import com.melnoro.leyaogo.utils.Utils;

import java.util.List;

public class SpellGroupMemberAdapter extends QuickRcvAdapter<SpellGroupDetails.GrouponOpenItemBean> {

    private long leaderUserId;

    public SpellGroupMemberAdapter(Context context, List<SpellGroupDetails.GrouponOpenItemBean> data,long leaderUserId) {
        super(context, data, R.layout.item_spell_group_member);
        this.leaderUserId = leaderUserId;
    }

    @Override
    protected void convert(QuickRcvHolder holder, int position, SpellGroupDetails.GrouponOpenItemBean bean) {
        ImageUtils.loadAvatar(Utils.toFullImageUrl(bean.getUserPic()),
                (ImageView) holder.getView(R.id.iv_user_avatar));

        holder.setText(R.id.tv_user_name,bean.getUserAlias());
        // The created time is read as epoch milliseconds and shown down to the second in
        // year-month-day hour:minute:second form.
        holder.setText(R.id.tv_create_time, DateUtils.formatMillis(bean.getCreatedDtm(), "yyyy-MM-dd HH:mm:ss"));
        // Every branch sets the text, the icon and the background, so recycled rows carry nothing
        // over from a previous member.
        if(leaderUserId == bean.getMemberUserId()){
            holder.setText(R.id.tv_status,context.getString(R.string.open_group));
            holder.setVisible(R.id.iv_leader_icon,true);
            holder.getView(R.id.rl_avatar).setBackgroundResource(R.drawable.corner_avatar_red);
        }else {
            holder.setText(R.id.tv_status,context.getString(R.string.join_group));
            holder.setVisible(R.id.iv_leader_icon,false);
            holder.getView(R.id.rl_avatar).setBackgroundResource(R.drawable.corner_avatar_gray);
        }
    }


}
