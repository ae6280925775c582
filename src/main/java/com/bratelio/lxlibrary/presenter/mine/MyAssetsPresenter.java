/*
 * Requests the user's assets through MyBiz and shows a single UserAsset on the IMyAssetsView, or
 * shows the failure code and message if MyBiz reports one.
 */
package com.bratelio.lxlibrary.presenter.mine;

import com.bratelio.lxlibrary.bean.mine.UserAsset;
import com.bratelio.lxlibrary.biz.MyBiz;
import com.bratelio.lxlibrary.biz.connector.IMyBiz;
import com.bratelio.lxlibrary.view.IMyAssetsView;

import java.util.List;

public class MyAssetsPresenter {
    private IMyAssetsView iMyAssetsView;
    private MyBiz myBiz;

    public MyAssetsPresenter(IMyAssetsView iMyAssetsView) {
        this.iMyAssetsView = iMyAssetsView;
        myBiz = new MyBiz();
    }

    public void getMyAssets() {
        myBiz.getMyAssets(new IMyBiz.OnGetUserAssetFinishedListener() {
            @Override
            public void onFailed(String code, String msg) {
                iMyAssetsView.showFailed(code, msg);
            }

            @Override
            public void onSuccess(List<UserAsset> userAssets) {
                // Only the first element reaches the view. The list must hold at least one entry,
                // since List.get(0) throws IndexOutOfBoundsException on an empty list.
                iMyAssetsView.showSuccess(userAssets.get(0));
            }
        });
    }
}
