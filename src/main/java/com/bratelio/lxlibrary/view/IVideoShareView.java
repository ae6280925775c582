package com.bratelio.lxlibrary.view;

/**
 * 接口
 * 分享 点击事件的监听
 */
public interface IVideoShareView {

    /**
     * 显示保存草稿弹窗
     */
    void showSaveDraftDialog();

    /**
     *隐藏保存草稿弹窗
     */
    void hideSaveDraftDialog();

    /**
     *显示发布弹窗
     */
    void showReleaseDialog();

    /**
     *隐藏发布弹窗
     */
    void hideReleaseDialog();

    /**
     *更新发布弹窗进度
     * @param progress 发布进度
     */
    void updateReleaseDialogProgress(int progress);

    /**
     * 退出当前activity
     */
    void finishSelf();

    /**
     * MINE (至乐平台秀场) 选择
     */
    void toMineActivity();

    /**
     * 跳转封面选择 界面
     *
     */
    void toCoverSetActivity();

    /**
     * TYPE（分区类型）选择的回调
     */
    void toTypeActivity();

    /**
     * Location（地址选择）
     */
    void toLocationActivity();

    /**
     * tOPIC（话题选择）
     */
    void toTopicActivity();

    /**
     * 保存草稿
     */
    void showSaveSuccess();

    /**
     * 发布成功
     */
    void showReleaseSuccess();

    /**
     * 发布失败
     */
    void showReleaseFaile();


    /**
     * 获取描述内容
     * @return
     */
    String getEditContent();

    /**
     * 获取视频路径
     * @return
     */
    String getVideoPath();

    /**
     * 获取话题
     * @return
     */
    String getTopic();

    /**
     * 获取类型
     * @return
     */
    public String getType();

    /**
     * 获取地址
     * @return
     */
    public String getLocation();


    /**
     * 视频路径错误提示
     */
    void showVideoPathErrorToast();


    /**
     * 标题检测失败提示
     *
     * @param string
     */
    void showCheckToast(String string);

    /**
     * 话题弹出
     */
    void showTopicToast();

    /**
     * 描述不可为空提示
     */
    void showEdtContentToast();



}
