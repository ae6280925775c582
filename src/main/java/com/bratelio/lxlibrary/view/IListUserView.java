/*
 * Winner list callbacks: one takes an int type, the other receives GrabbleResult data.
 */
package com.bratelio.lxlibrary.view;

import com.bratelio.lxlibrary.bean.lexiu.GrabbleResult;

import java.util.List;

/**
 * Description: 中奖列表
 */
public interface IListUserView {
    void setListUserData(int type);

    void getListUserData(List<GrabbleResult> data);

}
