/*
 * Single callback passing a response code, message and list of ForwardLuckyEntity items.
 */
package com.bratelio.lxlibrary.view;

import com.bratelio.lxlibrary.bean.personal.ForwardLuckyEntity;

import java.util.List;

public interface IForwardLuckyPaiFragmentView {


    void getNetData(String code, String msg, List<ForwardLuckyEntity> dataBeen);
}
