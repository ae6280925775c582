/*
 * Contract for loading one user's profile as UserIndfoBean items. Both callbacks pass identity
 * first; success adds nickName and the list, and failure adds a msg.
 */
package com.bratelio.lxlibrary.biz.connector;

import com.bratelio.lxlibrary.bean.personal.UserIndfoBean;

import java.util.List;

/**
 * 描述：个人信息数据
 */

public interface IPersonalDataBiz {
    interface IPersonalDataBizListener {

        void onSuccess(String identity, String nickName, List<UserIndfoBean> beanList);
        void onFailure(String identity, String msg);

    }
    void getPersonalData(String userId, IPersonalDataBizListener personalDataBizListener);
}
