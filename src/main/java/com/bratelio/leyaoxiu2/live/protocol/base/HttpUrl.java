/*
 * Holds the server base address and the request URLs built by appending paths to it.
 */
package com.bratelio.leyaoxiu2.live.protocol.base;

public class HttpUrl {

    public static final String BASE_URL="http://www.sample-host.example";
    public static final String QUERY_ROOM_URL=BASE_URL+"/queryRoom";

}
