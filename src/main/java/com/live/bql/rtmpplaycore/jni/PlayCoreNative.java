/*
 * JNI bridge to the native playback core: static natives start, stop and set the decode type, and
 * native code reports session states through RtmpStateCallBack.
 */
package com.live.bql.rtmpplaycore.jni;

import com.live.bql.rtmpplaycore.api.RtmpPlayContext;

public class PlayCoreNative {
	public static native int StartPlaying(String jstrUrl);
	public static native void StopPlaying();
	
	public enum VCSessionState {
		VCSessionStateNone,
		VCSessionStatePreviewStarted,
	    VCSessionStateStarting,
	    VCSessionStateStarted,
	    VCSessionStateEnded,
	    VCSessionStateError,
	    VCSessionStateResconnect,
	    VCSessionStateLoading,
	    VCSessionStatePlaying,
	}
	
	public enum VCPlayCodeType {
	    VCPlayCodeNone,
	    VCPlayCodeHwCode,
	    VCPlayCodeSwCode,
	}

	public static native void SetCodeType(int type);
	
	public void RtmpStateCallBack(int nSessionState) 
	{
		try 
		{
			// The integer indexes VCSessionState, so the enum order must match the native values.
			// An out-of-range value or a null context throws and is printed.
			VCSessionState state = VCSessionState.values()[nSessionState];
			RtmpPlayContext.getInstance().OnPlayCoreStateCallBack(state);
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
}
