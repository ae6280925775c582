/*
 * Static JNI entry points for GL init, resize, draw and release, plus one static listener that
 * native code reaches through RenderNotify.
 */
package com.live.bql.rtmpplaycore.jni;

public class PlayRenderNatvie { 
	/**
	 * One listener shared process-wide; registering replaces the previous one, and null silences
	 * notifications.
	 */
	public static PlayRenderListener mRenderListener;
	
	public static void RegsterPlayRenderListener(PlayRenderListener listener){
		mRenderListener = listener;
	}
	
	public static native void ChangedGl(int x,int y,int width,int height);
	public static native int InitGl(int x,int y,int width,int height);
	public static native void Draw(int x,int y,int width,int height);
	public static native void Release();
	
	/**
	 * Forwards x and y as the listener's width and height; any exception from the listener is
	 * printed.
	 */
	public void RenderNotify(int x,int y) 
	{
		try 
		{
			if(mRenderListener != null){
				mRenderListener.DrawRender(x,y);
			}
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
}
