/*
 * Contract for loading a user's collection list one page at a time, with pageIndex as a string;
 * the result is delivered to the listener as CollectionList items.
 */
package com.bratelio.lxlibrary.biz.connector;

import com.bratelio.lxlibrary.bean.lexiu.CollectionList;

import java.util.List;

public interface ICollectionBiz {
    interface OnLoginFinishedListener {
        void onSuccess(List<CollectionList> collectionList);

        void onFailed();
    }
    void getCollectionList(String userId, String token,String pageIndex, OnLoginFinishedListener listener);
}
