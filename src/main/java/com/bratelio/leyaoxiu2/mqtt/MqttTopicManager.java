/*
 * Builds MQTT topic strings for live rooms by appending a room id to BASE_TOPIC.
 */
package com.bratelio.leyaoxiu2.mqtt;

/**
 * MQTT主题管理方法
 */

public class MqttTopicManager {
    public final static String BASE_TOPIC="/leyaoxiulive/";


    /**
     * 进入房间获得ROOM对应的Topic
     */
    public static String getRoomTopic(String roomId){
        return BASE_TOPIC+"roomId/"+roomId;
    }



}
