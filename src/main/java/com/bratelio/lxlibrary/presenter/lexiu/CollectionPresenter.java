/*
 * Fetches a collection list for a room through the biz layer and passes it to the view. The `type`
 * argument reaches the view only after a successful load. `mVideoOperateBiz` is created in the
 * constructor but is not used by the shown methods.
 */
package com.bratelio.lxlibrary.presenter.lexiu;

import android.os.Handler;

import com.bratelio.lxlibrary.bean.lexiu.CollectionList;
import com.bratelio.lxlibrary.biz.CollectionBiz;
import com.bratelio.lxlibrary.biz.VideoOperateBiz;
import com.bratelio.lxlibrary.biz.connector.ICollectionBiz;
import com.bratelio.lxlibrary.biz.connector.IVideoOperateBiz;
import com.bratelio.lxlibrary.view.ICollectionView;

import java.util.List;

public class CollectionPresenter {

    private ICollectionView collectionView;
    private ICollectionBiz collectionBiz;
    private IVideoOperateBiz mVideoOperateBiz;

    private Handler mHandler = new Handler();

    public CollectionPresenter(ICollectionView collectionView) {
        this.collectionView = collectionView;
        collectionBiz = new CollectionBiz();
        mVideoOperateBiz = new VideoOperateBiz();
    }

    public void getCollection(String muid, String token, String roomId, final int type) {
        collectionBiz.getCollectionList(muid, token, roomId, new ICollectionBiz.OnLoginFinishedListener() {
            @Override
            public void onFailed() {
                // The failure is posted to a Handler bound to the constructing thread's Looper.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        collectionView.showCollection(null);
                    }
                });
            }

            @Override
            public void onSuccess(List<CollectionList> collectionLists) {
                // Unlike the failure path, success calls the view directly on whatever thread the
                // biz layer uses for this callback. The list is set before `setCollection` applies
                // it with the given type.
                collectionView.showCollection(collectionLists);
                collectionView.setCollection(type);
            }
        });
    }
}
