package com.bratelio.lxlibrary.bean.lexiu;

/**
 * EventBus 事件：视频详情里的数据有变，列表刷新。
 */
public class VideoDetailMessage {

}
