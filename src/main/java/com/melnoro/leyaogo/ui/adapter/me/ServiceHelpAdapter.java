/*
 * Feeds an ExpandableListView from a three-level help tree. The constructor flattens every
 * category's help entries into helpContentList once, and each entry becomes a group with exactly
 * one child. The group view shows the entry's title and the child view shows its content, both
 * read from the same list element. The flat list is built only at construction, so later changes
 * to helpList do not reach this adapter.
 */
package com.melnoro.leyaogo.ui.adapter.me;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.model.response.me.HelpResponse;

import java.util.ArrayList;
import java.util.List;

public class ServiceHelpAdapter extends BaseExpandableListAdapter {
    Context context;
    List<HelpResponse> helpList;
    private List<HelpResponse.ChildrenClassifyListBean> classifyList = new ArrayList<>();
    private List<HelpResponse.ChildrenClassifyListBean.SupplierHelpContentListBean> helpContentList = new
            ArrayList<>();

    public ServiceHelpAdapter(Context context, List<HelpResponse> helpList) {
        this.context = context;
        this.helpList = helpList;
        flattenHelpData(helpList);
    }

    /**
     * 将帮助数据扁平化，结构如下
     * --List<HelpResponse>
     * ---classifyList
     * ----helpContentList
     * 每条帮助内容作为一组，其子元素为同一条内容
     */
    private void flattenHelpData(List<HelpResponse> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            HelpResponse bean = list.get(i);
            // Each HelpResponse must return a non-null category list here, because
            // ArrayList.addAll throws NullPointerException on null.
            classifyList.addAll(bean.getChildrenClassifyList());
        }
        // Returns early when no categories were collected, leaving helpContentList empty so the
        // list shows zero groups.
        if (classifyList == null || classifyList.size() == 0) {
            return;
        }
        for (int i = 0; i < classifyList.size(); i++) {
            HelpResponse.ChildrenClassifyListBean bean = classifyList.get(i);
            // Each category must likewise return a non-null entry list for addAll.
            helpContentList.addAll(bean.getSupplierHelpContentList());
        }
    }

    /**
     * 组的数量
     */
    @Override
    public int getGroupCount() {
        // Counts flattened entries: two top-level items whose categories hold 3 and 2 entries give
        // 5 groups.
        return helpContentList != null ? helpContentList.size() : 0;
    }

    /**
     * 给定组，比如组3，返回这个 组 中子元素的数量
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        // helpContentList is assigned at declaration and never reset, so every group reports
        // exactly one child.
        return helpContentList != null ? 1 : 0;
    }

    /**
     * 给定组的位置返回组数据
     */
    @Override
    public Object getGroup(int groupPosition) {
        return helpContentList != null ?
                helpContentList.get(groupPosition) : null;
    }

    /**
     * 给定组的位置和子元素的位置，返回子元素数据
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        //假定这一组的子元素数据和组元素的数据相同
        return helpContentList != null ?
                helpContentList.get(groupPosition) : null;
    }

    /**
     * 返回给定组的ID
     */
    @Override
    public long getGroupId(int groupPosition) {
        // IDs are plain positions. With hasStableIds false, the list does not rely on them staying
        // tied to an entry.
        return helpContentList != null ? groupPosition : 0;
    }

    /**
     * 返回给定组中的给定子元素ID
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return helpContentList != null ? childPosition : 0;
    }

    /**
     * 指示组和子元素的ID是否稳定
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * 给定组的位置，是否展开，视图和父视图对象，返回给定组的视图对象
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup
            parent) {
        ViewHolderGroup groupHolder;
        // A new view gets its holder stored as the tag, and a recycled view reuses that tag so
        // findViewById runs once per view.
        if (convertView == null) {
            groupHolder = new ViewHolderGroup();
            convertView = View.inflate(context, R.layout.item_service_help, null);
            groupHolder.titleView = (TextView) convertView.findViewById(R.id.help_title);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (ViewHolderGroup) convertView.getTag();
        }
        //设置组数据
        groupHolder.titleView.setText(helpContentList.get(groupPosition).getHelpTitle());
        return convertView;
    }

    /**
     * 给定组的位置、子元素的位置，是否为最后一个子元素、视图和父视图对象，返回子元素的视图对象
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View
            convertView, ViewGroup parent) {
        ViewHolderChild childHolder;
        if (convertView == null) {
            childHolder = new ViewHolderChild();
            // Child rows use a separate layout and holder type from group rows.
            convertView = View.inflate(context, R.layout.item_ser_help_content, null);
            childHolder.contentView = (TextView) convertView.findViewById(R.id.help_content);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ViewHolderChild) convertView.getTag();
        }
        //设置子元素数据
        childHolder.contentView.setText(helpContentList.get(groupPosition).getHelpContent());
        return convertView;
    }

    /**
     * 给定组的位置和子元素的位置，返回子元素是否可选中
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children cannot be selected, so the content row only displays text.
        return false;
    }

    /**
     * 组元素视图持有类
     */
    class ViewHolderGroup {
        TextView titleView;
    }

    /**
     * 子元素视图持有类
     */
    class ViewHolderChild {
        TextView contentView;
    }
}
