/*
 * Static helpers that decide which VR view modes a device can use, plus the default VR video size
 * and the view-type enum that VRNavigatorCtrl switches on. Touch mode is always accepted, the two
 * motion modes need a default gyroscope from SensorManager, and a device counts as a VR phone when
 * the package named in mVRCamearPacketName is installed.
 */
package com.live.bql.rtmpvrcore;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import java.util.List;

public class VRLive {
	
	private static final String mVRCamearPacketName = "com.taldavio.camera";
	
	//VR视频默认尺寸
	public static final int mVRDefVideoWidth = 1280;
	public static final int mVRDefVideoHeight = 960;
	
	public enum VRLiveViewType
	{
		VRLiveViewNone,
		VRLiveViewTouch,
		VRLiveViewMotion,
		VRLiveViewTouchAndMotion,
		VRLiveViewMelmet,
	}
	
	/**
	 * Returns true for VRLiveViewTouch, and for Motion or TouchAndMotion only when
	 * getDefaultSensor finds a gyroscope; None and Melmet return false.
	 */
	public static boolean IsSupportVRMotion(Context context, VRLiveViewType mVRViewType)
	{
		boolean bSupport = false;
		if(VRLiveViewType.VRLiveViewTouch == mVRViewType)
			bSupport = true;
		else if(VRLiveViewType.VRLiveViewMotion == mVRViewType
				|| VRLiveViewType.VRLiveViewTouchAndMotion == mVRViewType)
		{
			SensorManager msensorManager = (SensorManager)context.getSystemService(context.SENSOR_SERVICE);
			Sensor gyroSensor = msensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
			if(gyroSensor != null)
				bSupport = true;
		}
		else if(VRLiveViewType.VRLiveViewMotion == mVRViewType)
		{
			
		}
		
		return bSupport;
	}
	
	public static boolean IsVRPhone(Context context)
	{
		boolean bVRPhone = false;
		List<PackageInfo> pinfo=context.getPackageManager().getInstalledPackages(0);
		if(pinfo!=null){
			for(int i=0;i<pinfo.size();i++){
				String str=pinfo.get(i).packageName;
				// compareTo returning 0 means an exact match; the loop stops at the first matching
				// package.
				if (mVRCamearPacketName.compareTo(str) == 0)
				{
					bVRPhone = true;
					break;
				}
			}
		}
		
		return bVRPhone;
	}
}
