/*
 * Lists groupon activity types as single-choice rows. The selection is stored on the entities'
 * check flags, and selectedEntity points at the one currently checked. Tapping either the row or
 * its checkbox goes through selectEntity. That method unchecks the old entity, checks the new one,
 * redraws the list and reports the choice to the listener. Binding only reads isCheck, so the text
 * colour and the checkbox follow those flags.
 */
package com.melnoro.leyaogo.ui.adapter.goodscategory;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.taldavio.animationcheckbox.AnimationCheckBox;
import com.taldavio.baseadapter.recycleView.QuickRcvAdapter;
import com.taldavio.baseadapter.recycleView.QuickRcvHolder;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.model.response.category.GrouponDetailReponse;

import java.util.List;

public class GrouponTypeAdapter extends QuickRcvAdapter<GrouponDetailReponse.ActivityTypeItemListEntity> {

    private OnGrouponItemCheck listener;
    private GrouponDetailReponse.ActivityTypeItemListEntity selectedEntity;

    public GrouponTypeAdapter(Context context, List<GrouponDetailReponse.ActivityTypeItemListEntity> data, GrouponDetailReponse.ActivityTypeItemListEntity selectedItem) {
        super(context, data, R.layout.item_groupon_type);
        // The preselected item is kept so it can be unchecked on the first change; its own check
        // flag is not set here.
        this.selectedEntity = selectedItem;
    }

    @Override
    protected void convert(final QuickRcvHolder holder, int position, final GrouponDetailReponse.ActivityTypeItemListEntity entity) {
        holder.setText(R.id.tv_groupon_type_name, "【" + entity.getItemName() + "】" + entity.getItemDesc());
        TextView typeNameView = (TextView) holder.getView(R.id.tv_groupon_type_name);
        // Checked rows use the red accent colour and unchecked rows use grey, so a recycled row
        // always gets the colour of its current entity.
        typeNameView.setTextColor(entity.isCheck() ? ContextCompat.getColor(context, R.color.color_f91c4c) : ContextCompat.getColor(context, R.color.color_666666));
        AnimationCheckBox checkBox = (AnimationCheckBox) holder.getView(R.id.anim_check_box);
        checkBox.setChecked(entity.isCheck(), false, false);
        holder.getView(R.id.ll_groupon_item).setOnClickListener(view -> onEntityClick(entity, view));
        checkBox.setOnClickListener(view -> onCheckBoxClick(entity, view));
    }

    final void onEntityClick(GrouponDetailReponse.ActivityTypeItemListEntity entity, View v) {
        selectEntity(entity);
    }

    private void onCheckBoxClick(GrouponDetailReponse.ActivityTypeItemListEntity entity, View v) {
        selectEntity(entity);
    }

    private void selectEntity(GrouponDetailReponse.ActivityTypeItemListEntity entity) {
        // Tapping the entity that is already checked does nothing: there is no redraw and no
        // callback, and a choice cannot be cleared by tapping it again.
        if (!entity.isCheck()) {
            if (selectedEntity != null) {
                // Clearing the previous flag first keeps at most one entity checked, provided
                // selectedEntity started as the only checked one.
                selectedEntity.setCheck(false);
            }
            entity.setCheck(true);
            selectedEntity = entity;
            // A full redraw is used because both the old and the new row change colour and
            // checkbox state.
            notifyDataSetChanged();
            if (listener != null) {
                listener.onItemChecked(selectedEntity);
            }
        }
    }


    public void setOnItemCheckListener(OnGrouponItemCheck listener) {
        this.listener = listener;
    }


    public interface OnGrouponItemCheck {
        void onItemChecked(GrouponDetailReponse.ActivityTypeItemListEntity entity);
    }
}
