/*
 * Request for banner info; it sends only the fields inherited from VBaseHttpReq.
 */
package com.alnolin.discover.http.protocol.video;

import com.alnolin.discover.http.protocol.VBaseHttpReq;

public class GetBannerInfoReq extends VBaseHttpReq {
}
