/*
 * Shows group members as avatars in item_spell_group_avatar rows. The member whose user id equals
 * the leader id given at construction gets a leader icon and a red frame, and every other member
 * gets a gray frame and no icon.
 */
package com.melnoro.leyaogo.ui.adapter.group;

import android.content.Context;
import android.widget.ImageView;

import com.taldavio.baseadapter.recycleView.QuickRcvAdapter;
import com.taldavio.baseadapter.recycleView.QuickRcvHolder;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.model.response.group.SpellGroupDetails;
import com.melnoro.leyaogo.utils.ImageUtils;
import com.melnoro.leyaogo.utils.Utils;

import java.util.List;

public class SpellGroupAvatarAdapter extends QuickRcvAdapter<SpellGroupDetails.GrouponOpenItemBean> {

    /**
     * Compared with each member's user id and fixed for the adapter's lifetime, since nothing
     * reassigns it.
     */
    private long leaderUserId;

    public SpellGroupAvatarAdapter(Context context, List<SpellGroupDetails.GrouponOpenItemBean> data,long leaderUserId) {
        super(context, data, R.layout.item_spell_group_avatar);
        this.leaderUserId = leaderUserId;
    }

    @Override
    protected void convert(QuickRcvHolder holder, int position, SpellGroupDetails.GrouponOpenItemBean bean) {
        ImageUtils.loadAvatar(Utils.toFullImageUrl(bean.getUserPic()),
                (ImageView) holder.getView(R.id.iv_user_avatar));
        // Both branches set the icon visibility and the background, so a recycled row never keeps
        // the leader marks from an earlier member.
        if(leaderUserId == bean.getMemberUserId()){
            holder.setVisible(R.id.iv_leader_icon,true);
            holder.getView(R.id.rl_avatar).setBackgroundResource(R.drawable.corner_avatar_red);
        }else {
            holder.setVisible(R.id.iv_leader_icon,false);
            holder.getView(R.id.rl_avatar).setBackgroundResource(R.drawable.corner_avatar_gray);
        }
    }
}
