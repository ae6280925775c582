/*
 * Callback VRNavigatorCtrl invokes after touch, inertia or gyro changes to angles or rate.
 */
package com.live.bql.rtmpvrcore;

public interface VRNavigatorListener {

	public void onUpdataRender();
}
