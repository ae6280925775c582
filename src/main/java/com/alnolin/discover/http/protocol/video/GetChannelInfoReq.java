/*
 * Request for channel info that sends only inherited fields; its explicit constructor takes no
 * arguments.
 */
package com.alnolin.discover.http.protocol.video;

import com.alnolin.discover.http.protocol.VBaseHttpReq;

public class GetChannelInfoReq extends VBaseHttpReq {

    public GetChannelInfoReq() {
    }
}
