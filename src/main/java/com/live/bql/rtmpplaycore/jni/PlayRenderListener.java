/*
 * Callback invoked by PlayRenderNatvie.RenderNotify with two integers to draw with.
 */
package com.live.bql.rtmpplaycore.jni;

public interface PlayRenderListener {
	void DrawRender(int nWidth,int nheight);
}
