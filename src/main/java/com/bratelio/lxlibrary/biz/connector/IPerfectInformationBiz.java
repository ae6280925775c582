package com.bratelio.lxlibrary.biz.connector;

/**
 *完善资料的逻辑业务接口
 */

public interface IPerfectInformationBiz {
    //完善资料
    void conpleteData();
}
