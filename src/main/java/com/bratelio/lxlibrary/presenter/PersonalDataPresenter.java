/*
 * Requests one user's profile data and gives the view the server code, message and list of
 * UserIndfoBean. The biz callback is reposted through a Handler bound to the constructing thread,
 * so the view method runs there.
 */
package com.bratelio.lxlibrary.presenter;

import android.os.Handler;

import com.bratelio.lxlibrary.bean.personal.UserIndfoBean;
import com.bratelio.lxlibrary.biz.PersonalDataBiz;
import com.bratelio.lxlibrary.biz.connector.IPersonalDataBiz;
import com.bratelio.lxlibrary.view.IPersinaLDataView;

import java.util.List;

//个人信息发送网络请求
public class PersonalDataPresenter {
    private IPersonalDataBiz mModel;
    private IPersinaLDataView mView;
    /**
     * Created with no Looper argument, so it uses the Looper of the thread that constructs this
     * presenter.
     */
    private Handler mHandler = new Handler();

    public PersonalDataPresenter(IPersinaLDataView view) {
            mView = view;
            mModel = new PersonalDataBiz();
    }


//    返回查询到的个人信息数据
    public void getPersonalData(String userId){
        // On failure the same view method gets the code and message with a null list, so a null
        // list is how the view detects the error.
        mModel.getPersonalData(userId, new IPersonalDataBiz.IPersonalDataBizListener() {
            @Override
            public void onSuccess(final String code, final String msg, final List<UserIndfoBean> userIndfoBeen) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mView.getPersonalData(code, msg, userIndfoBeen);
                    }
                });
            }

            @Override
            public void onFailure(final String code, final String msg) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mView.getPersonalData(code, msg, null);
                    }
                });
            }
        });
    }

}
