/*
 * Adapts a list of HelpParent groups to an expandable RecyclerView, where each group is a title
 * row and its help entries are child rows. The library calls the onCreate and onBind overrides.
 * These cast to the concrete holder and model types and delegate to the public create and bind
 * methods. Parent rows inflate item_expand_title into HelpParentViewHolder, and child rows inflate
 * item_expand_content into HelpChildrenViewHolder, whose taps need an Activity context.
 */
package com.melnoro.leyaogo.ui.adapter.me;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bignerdranch.expandablerecyclerview.ChildViewHolder;
import com.bignerdranch.expandablerecyclerview.ExpandableRecyclerAdapter;
import com.bignerdranch.expandablerecyclerview.ParentViewHolder;
import com.bignerdranch.expandablerecyclerview.model.Parent;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.model.response.me.ServiceHelpInfo;

import java.util.List;

public class HelpListAdapter extends ExpandableRecyclerAdapter {

    private LayoutInflater inflater;
    private List<HelpParent> parents;

    @Override
    public ParentViewHolder onCreateParentViewHolder(ViewGroup parentViewGroup, int viewType) {
        return createParentViewHolder(parentViewGroup, viewType);
    }

    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup childViewGroup, int viewType) {
        return createChildViewHolder(childViewGroup, viewType);
    }

    @Override
    public void onBindParentViewHolder(ParentViewHolder parentViewHolder, int parentPosition, Parent parent) {
        bindParentViewHolder((HelpParentViewHolder) parentViewHolder, parentPosition, (HelpParent) parent);
    }

    @Override
    public void onBindChildViewHolder(ChildViewHolder childViewHolder, int parentPosition, int childPosition, Object childListItem) {
        // Child items are the entries from HelpParent.getChildList, so this cast holds.
        bindChildViewHolder((HelpChildrenViewHolder)childViewHolder, parentPosition, childPosition, (ServiceHelpInfo.ChildrenClassifyListBean.SupplierHelpContentListBean) childListItem);
    }


    public HelpListAdapter(Context context, List<HelpParent> helpParents) {
        super(helpParents);
        this.parents = helpParents;
        // The inflated rows take their context from the constructor's context.
        // HelpChildrenViewHolder casts that context to Activity on a tap, so pass an Activity
        // here.
        inflater = LayoutInflater.from(context);
    }

    public HelpParentViewHolder createParentViewHolder(ViewGroup parentViewGroup, int viewType) {
        View view = inflater.inflate(R.layout.item_expand_title, parentViewGroup, false);
        return new HelpParentViewHolder(view);
    }

    public HelpChildrenViewHolder createChildViewHolder(ViewGroup childViewGroup, int viewType) {
        View view = inflater.inflate(R.layout.item_expand_content, childViewGroup, false);
        return new HelpChildrenViewHolder(view);
    }

    public  void bindChildViewHolder(HelpChildrenViewHolder helpChildrenViewHolder, int parentPosition, int childPosition, ServiceHelpInfo.ChildrenClassifyListBean.SupplierHelpContentListBean helpContent) {
        // childPosition counts within its own group, so numbering restarts at 1 under each title.
        helpChildrenViewHolder.bind(childPosition, helpContent);
    }

    public void bindParentViewHolder(HelpParentViewHolder parentViewHolder, int parentPosition, HelpParent model) {
        parentViewHolder.bindParent(model);
    }
}
