/*
 * Loads a page of the user's gifts through MyBiz and passes the MineGift list, or the failure code
 * and message, to an IMyGiftView.
 */
package com.bratelio.lxlibrary.presenter.mine;

import com.bratelio.lxlibrary.bean.mine.MineGift;
import com.bratelio.lxlibrary.biz.MyBiz;
import com.bratelio.lxlibrary.biz.connector.IMyBiz;
import com.bratelio.lxlibrary.view.IMyGiftView;

import java.util.List;

public class MyGiftPresenter {
    private IMyGiftView iMyGiftView;
    private MyBiz myBiz;

    public MyGiftPresenter(IMyGiftView iMyGiftView) {
        this.iMyGiftView = iMyGiftView;
        myBiz = new MyBiz();
    }

    /**
     * pageSize comes before pageIndex both in this signature and in the MyBiz call, so callers
     * must keep that order even though both are strings.
     */
    public void getGiftList(String pageSize, String pageIndex) {
        myBiz.getGiftList(pageSize, pageIndex, new IMyBiz.OnGiftFinishedListener() {
            @Override
            public void onFailed(String code, String msg) {
                iMyGiftView.showGiftFailed(code, msg);
            }

            @Override
            public void onSuccess(List<MineGift> gifts) {
                iMyGiftView.showGiftSuccess(gifts);
            }
        });
    }
}
