/*
 * Response for reporting a video; it adds no fields to VBaseHttpResp.
 */
package com.alnolin.discover.http.protocol.video;

import com.alnolin.discover.http.protocol.VBaseHttpResp;

public class ReportVideoResp extends VBaseHttpResp {
}
