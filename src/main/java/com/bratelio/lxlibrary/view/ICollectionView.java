/*
 * View callbacks for a collection list: showCollection receives the fetched entries and
 * setCollection takes a sort value.
 */
package com.bratelio.lxlibrary.view;

import com.bratelio.lxlibrary.bean.lexiu.CollectionList;

import java.util.List;

public interface ICollectionView {
    /**
     * 展示网络返回数据
     * @param collectionList
     */
    public void showCollection(List<CollectionList> collectionList);

    /**
     * 请求网络成功之后，进行类型选择，排序
     * @param sort
     */
    public void setCollection(int sort);

}
