/*
 * Instance-side bridge that native code calls to run MediaCodec decoding: start, feed samples,
 * pause and stop. Without a render surface, decoded frames return to native code through the
 * static h264DecoderDataPushNative.
 */
package com.live.bql.rtmpplaycore.jni;

import android.util.Log;
import android.view.Surface;

import com.live.bql.rtmpplaycore.api.RtmpPlayContext;
import com.live.bql.rtmpplaycore.decoder.VideoDecoder;

import java.nio.ByteBuffer;

public class PlayDecoderNative {
	private VideoDecoder mDecode = null;

	public PlayDecoderNative() {}
	
	/**
	 * When hdx is true, the surface comes from the current RtmpPlayContext. On failure the decoder
	 * is dropped and 1 is returned, so later h264DecoderCallBack calls return 2 until a successful
	 * start.
	 */
	public int h264DecoderStart(int w, int h, boolean hdx)
	{
		if (mDecode == null)
		{
			mDecode = new VideoDecoder();
		}

		Surface surface = null;
		if (hdx)
		{
			RtmpPlayContext ctx = RtmpPlayContext.getInstance();
			if (ctx != null)
			{
				surface = ctx.getRenderSurface(w, h);
			}
		}
		
		int ret = 0;
		if (mDecode.start(w, h, surface) != 0)
		{
			mDecode = null;
			Log.d("PlayDecoderNative", "VideoDecoder init fail");
			ret = 1;
		}
		return ret;
	}
	
	public void h264DecoderStop()
	{
		if(mDecode != null)
		{
			mDecode.stop();
			mDecode = null;
		}
	}
	
	public void h264DecoderPause()
	{
		if(mDecode != null)
		{
			mDecode.pause();
		}		
	}
	
	public int h264DecoderCallBack(byte[] data, int length, long sampleTime, long timeOut)
	{
		// Returns 2 when no decoder is running; otherwise it returns decodeSample's result.
		int ret = 2;
		if(mDecode != null)
		{
			ret = mDecode.decodeSample(data, 0, length, sampleTime, timeOut);
		}
		
		return ret;
	}
	
	/**
	 * Ordinals 0 to 2 are passed as nformat, so this order must match the native side.
	 */
	public enum media_color  {
	    media_color_unknown,
	    media_color_yuv420p,
	    media_color_yuv420sp,
	};
	
	static public native void h264DecoderDataPushNative(ByteBuffer frame, int nsize, int nstride, int nformat, long timeUs, long timeOut);
}
