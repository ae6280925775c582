/*
 * Response for forwarding a video; it adds no fields to VBaseHttpResp.
 */
package com.alnolin.discover.http.protocol.video;

import com.alnolin.discover.http.protocol.VBaseHttpResp;

public class ForwardVideoResp extends VBaseHttpResp {
}
