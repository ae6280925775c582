/*
 * Groups a title with its help entries, forming one expandable section of the help list.
 */
package com.melnoro.leyaogo.ui.adapter.me;

import com.bignerdranch.expandablerecyclerview.model.Parent;
import com.melnoro.leyaogo.model.response.me.ServiceHelpInfo;

import java.util.List;

public class HelpParent implements Parent<ServiceHelpInfo.ChildrenClassifyListBean.SupplierHelpContentListBean> {

    private String title;

    /**
     * Stored by reference and returned unchanged by getChildList.
     */
    private List<ServiceHelpInfo.ChildrenClassifyListBean.SupplierHelpContentListBean> children;

    public HelpParent(String title, List<ServiceHelpInfo.ChildrenClassifyListBean.SupplierHelpContentListBean> children) {
        this.title = title;
        this.children = children;
    }


    @Override
    public List<ServiceHelpInfo.ChildrenClassifyListBean.SupplierHelpContentListBean> getChildList() {
        return children;
    }

    @Override
    public boolean isInitiallyExpanded() {
        return false;
    }

    public String getTitle() {
        return title;
    }
}
