/*
 * Shows one help entry of a second-level help list as a numbered line, and opens its details
 * through Utils.openHelpDetails when the line is tapped.
 */
package com.melnoro.leyaogo.ui.adapter.me;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.bignerdranch.expandablerecyclerview.ChildViewHolder;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.model.response.me.ServiceHelpInfo;
import com.melnoro.leyaogo.utils.Utils;

//二级帮助列表
public class HelpChildrenViewHolder extends ChildViewHolder {

    private TextView contentText;
    public HelpChildrenViewHolder(View itemView) {
        super(itemView);

        contentText = (TextView) itemView.findViewById(R.id.tv_content);

    }
    public void bind(int position, final ServiceHelpInfo.ChildrenClassifyListBean.SupplierHelpContentListBean bean) {
        // position+1 is added before the string concatenation, so child position 0 shows as
        // 1、title >.
        contentText.setText(position+1 + "、" + bean.getHelpTitle()+" >");
        contentText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(bean, v);
            }
        });
    }

    private void onItemClick(ServiceHelpInfo.ChildrenClassifyListBean.SupplierHelpContentListBean bean, View v) {
        // The view's context is cast to Activity, so the row must be inflated from an Activity
        // context or a tap throws ClassCastException.
        Utils.openHelpDetails((Activity) (contentText.getContext()), bean);
    }
}
