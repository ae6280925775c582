package com.bratelio.leyaoxiu2.live;

/**
 * Listener for account and purchase events, registered through
 * BaseInitService.setLegoLoginCallback and called for each event in registration order.
 */
public interface LegoEventCallback {

    /**
     * 登陆成功的回调函数
     *
     * @param accessToken  访问令牌
     * @param leyaoId      乐奇的id
     * @param operator     运营商名称
     * @param legoNickName 昵称
     * @param legoHeadPic  乐奇用户的头像
     */
    void onLoginSuccess(String accessToken, String leyaoId, String operator, String legoNickName, String legoHeadPic);


    /**
     * 当用户注销用户后清除缓存
     */
    void onLogout();

    /**
     * @param money 商品价格
     * @param num   数量
     */
    void onBuyGoodsSuccess(String money, String num, String cpOrder);





    void onOperatorIdChange(String operator);

    void onUserInfoChange(String legoNickName,String legoHeadPic,String legoAccessToken);
}
