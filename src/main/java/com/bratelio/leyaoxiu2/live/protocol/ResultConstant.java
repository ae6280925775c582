/*
 * Holds result codes as four-digit strings, the same form as the resultCode strings that response
 * objects compare against.
 */
package com.bratelio.leyaoxiu2.live.protocol;

//错误码处理
public class ResultConstant {

    /**
     * BaseHttpResp.isSuccess compares against its own literal "0000", not this constant, so
     * changing one leaves the other as it was.
     */
    private static final String SUCCESS = "0000";
    private static final String SYSTEM_BUSYNESS = "1001";
    private static final String TIEMOUT = "1002";
    private static final String NETWORKE_EXCEPTION = "1003";
    private static final String DB_EXCEPTION = "1004";
    private static final String SETTING_NO_EXIT = "1005";
    private static final String UNLEGAL_IP = "1006";
    private static final String IP_CONNT_ASSOCIATION="1007";
    private static final String UNAUTHORIZED_INTERFACE="1008";

    /**
     * Same value as the literal that BaseHttpResp.isNoMoney tests.
     */
    private static final String INSUFFICIENT_BALANCE="2001";




}
