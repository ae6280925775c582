/*
 * Sends a heartbeat through the biz layer and reports its flag back to the view on the application
 * handler. Success and failure feed the same view method, so the view sees only the Boolean the
 * biz layer supplies.
 */
package com.bratelio.lxlibrary.presenter.lexiu;

import com.bratelio.lxlibrary.application.LeXiuApplication;
import com.bratelio.lxlibrary.biz.HeartbeatBiz;
import com.bratelio.lxlibrary.biz.connector.IHeartbeatBiz;
import com.bratelio.lxlibrary.view.IHeartbeatView;

public class HeartbeatPresenter {

    private IHeartbeatView heartbeatView;
    private IHeartbeatBiz heartbeatBiz;

    public HeartbeatPresenter(IHeartbeatView heartbeatView) {
        this.heartbeatView = heartbeatView;
        heartbeatBiz = new HeartbeatBiz();
    }

    public void sendHeartbeat(String muid, String token,String vtype,String vid,String hbtype){
        // The five string arguments pass unchanged to the biz layer. Both callbacks post the
        // received flag, so any difference between the two paths comes only from the value the biz
        // layer passes.
        heartbeatBiz.sendHeartbeat(muid, token, vtype, vid, hbtype,new IHeartbeatBiz.OnHeartbeatListener() {
            @Override
            public void onFailed(final Boolean isOk) {
                LeXiuApplication.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        heartbeatView.getHeartbeat(isOk);
                    }
                });
            }

            @Override
            public void onSuccess(final Boolean isOk) {
                LeXiuApplication.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        heartbeatView.getHeartbeat(isOk);
                    }
                });
            }
        });
    }
}
