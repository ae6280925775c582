package com.bratelio.lxlibrary.view;

import com.bratelio.lxlibrary.bean.lexiu.MyRoomInfo;
import com.bratelio.lxlibrary.bean.personal.TabNumBean;
import com.bratelio.lxlibrary.bean.personal.UserIndfoBean;

import java.util.List;

/**
 * 该页面需要接口直接操作的数据
 */
public interface IPersonalHomePageView {
    /**
     * 获取无论是别人还是自己主页界面都会加载的数据，未登陆时，获取方法不限
     * 但是请求成功后，必须设置layout的展示view和加载适配器
     * @param code
     * @param msg
     * @param lists
     */
    public void getSelfNetData(String code, String msg, List<TabNumBean> lists);


    /**
     * 当获取数据为他人主页
     * @param code
     * @param msg
     * @param data
     */
    public  void getOthersNetData(String code, String msg, List<UserIndfoBean> data);


    /**
     * Result of the follow or cancel request. isAtn comes together with code and msg, so the page
     * can set its follow state and handle an error code in this one callback.
     */
    public  void  cancelOrAtentionNetData(String code,String msg,boolean isAtn);

    /**
     * 请求用户秀场点开该栏位的提示信息
     * @param data
     */
    public void getRoomInfo(MyRoomInfo data);

    /**
     * 设置roomInfo列表
     */
    public void setRoomInfo();

    /**
     * tokenError回退用户登录页面
     */
    public void onTokenError();
}
