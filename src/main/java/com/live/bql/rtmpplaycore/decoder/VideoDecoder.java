/*
 * Wraps an Android MediaCodec H.264 decoder that the native core feeds one sample at a time. start
 * configures the codec once for a size and an optional surface. decodeSample queues one sample and
 * then drains every ready output, either rendering it to the surface or, with no surface, pushing
 * raw YUV bytes with stride and color format to native code. pause halts both loops, and stop
 * releases the codec so a later start builds a new one.
 */
package com.live.bql.rtmpplaycore.decoder;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Build;
import android.util.Log;
import android.view.Surface;

import com.live.bql.rtmpplaycore.jni.PlayDecoderNative;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class VideoDecoder {
    private MediaCodec mCodec = null;
    private int mFrameCount = 0;
    private int mWidth;
    private int mHeight;
    private boolean mStart = false;
    private boolean mPause = false;
    private boolean mConfigured = false;
    private boolean mIsHardcode = false;
    private boolean mOutData = true;
    
	/**
	 * Hardware support is decided once per instance; when it is false, start always returns 10.
	 */
	public VideoDecoder(){
    	mIsHardcode = isSupportMediaCodecHardDecoder();
    }
	

	/**
	 * 判断当前设备是否支持android硬解
	 * 
	 * @return 是否支持的布尔值
	 */
	public static boolean isSupportMediaCodecHardDecoder()
	{
		boolean  bIsHardDecode= false;
						// API 19 and above counts as hardware-capable without checking; older
						// devices scan media_codecs.xml instead.
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) 
						{
							bIsHardDecode = true;
						}
						// 根据media_codecs.xml的数据进行判断是否支持硬解
						else {
							FileInputStream inFile = null;
							File file = new File("/system/etc/media_codecs.xml");
							try {
								inFile = new FileInputStream(file);
							} catch (Exception e) {
							}

							if (inFile != null) {
								try {
									XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
									XmlPullParser parse = factory.newPullParser();
									parse.setInput(inFile, "UTF-8");
									int event = parse.getEventType(); // 产生第一个事件
									while (event != XmlPullParser.END_DOCUMENT) {
										String parseName = parse.getName();
										switch (event) {
										case XmlPullParser.START_TAG:
											// Any MediaCodec element whose first attribute starts
											// with "OMX." but not "OMX.google." marks support. A
											// parse error keeps whatever was found before it.
											if ("MediaCodec".equals(parseName)) // 获取元素的名称
											{
												String strTmp = parse.getAttributeValue(0);
												if (strTmp.startsWith("OMX.")
														&& !strTmp.startsWith("OMX.google."))
												{
													bIsHardDecode = true;
												}
											}
											break;
										default:
											break;
										}
										event = parse.next();
									}

								} catch (Exception e) {
								}
							}	
Log.d("VideoDecoder", "harddecoder inFile:"+inFile+" support:"+bIsHardDecode);
							if (inFile != null) {
								try {
									inFile.close();
								} catch (IOException e) {
								}
							}
						}
		
		return bIsHardDecode;
	}
    

	/**
	 * Returns 10 when hardware is unsupported or configure fails. A call while already started
	 * returns 0 and keeps the first size and surface. RuntimeExceptions from configure propagate
	 * to the caller.
	 */
	public int start(int width,int height,Surface surface){
		if (!mStart) {
			mWidth = width;
			mHeight = height;
			if (!mIsHardcode || configure(surface) != 0) {
				return 10;
			}
			mStart = true;
			mPause = false;
		}
		
		return 0;
	}
	
	/**
	 * Clearing mConfigured makes the next start create a fresh codec. An IllegalStateException
	 * from the codec is only logged.
	 */
	public void stop(){
		try {
			if (mStart) {
				mStart = false;
				mConfigured = false;
				mCodec.stop();
				mCodec.release();
			}
		} catch (IllegalStateException e) {
			Log.e("VideoDecoder", "VideoDecoder stop error", e);
		}
	}
	
	/**
	 * Only a start after stop clears this flag; until then decodeSample queues and drains nothing
	 * but still returns 0.
	 */
	public void pause(){
		mPause = true;
	}
	
	public int configure(Surface surface){
		
		if (mConfigured) {
			return 0;
		}
		
		// Create and config codec
		MediaFormat format = MediaFormat.createVideoFormat("video/avc", mWidth, mHeight);
		// The input limit is one byte per pixel, e.g. 1280x720 gives 921600. A larger sample
		// overflows inputBuffer.put, and decodeSample returns 2.
		format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, mWidth*mHeight);
		
		if (format == null) {
			Log.d("VideoDecoder", "Failed to create mediaformat: w:" + mWidth + " h:" + mHeight);
			return 2;
		}
		try {
			mCodec = MediaCodec.createDecoderByType("video/avc");
		} catch (IOException e) {
			Log.d("VideoDecoder", "Failed to create codec:" + e.toString());
			return 3;
		}
		try {
			mCodec.configure(format, surface, null, 0);
			mCodec.start();
		} catch (RuntimeException e) {
			// The codec is released and the exception rethrown, leaving mCodec null and
			// mConfigured false.
			mCodec.release();
			mCodec = null;
			throw e;
		}
		// With no surface, outputs are copied out to native code; with a surface, they are
		// rendered when released.
		mOutData = (surface==null);
		
		mConfigured = true;
		
		return 0;
	}
	
	public int decodeSample(byte[] data, int offset, int size, long sampleTime, long timeOut) {
		
		if (!mConfigured || mCodec == null) {
			return 1;
		}
		ByteBuffer[] codecInputBuffers = null;
		ByteBuffer[] codecOutputBuffers = null;
		try {
			// The presentation timestamp is sampleTime plus timeOut, e.g. 40000 + 5000 gives 45000
			// µs.
			long timeStamp = sampleTime + timeOut;
			MediaCodec.BufferInfo info = new MediaCodec.BufferInfo(); 
			codecInputBuffers  = mCodec.getInputBuffers();
			codecOutputBuffers = mCodec.getOutputBuffers();
			// The pre-decrement allows at most 99 waits of 10 ms each, so a sample is dropped
			// after roughly one second. A pause also ends the loop early without the log below.
			int nChecks = 100;
			while(mStart && !mPause && --nChecks > 0) {
			      int inputBufferIndex = mCodec.dequeueInputBuffer(10*1000);
			      if (inputBufferIndex >= 0) {
			         // fill inputBuffers[inputBufferIndex] with valid data
			         ByteBuffer inputBuffer = codecInputBuffers[inputBufferIndex];
			         inputBuffer.clear();
			         inputBuffer.put(data, offset, size);
			         mCodec.queueInputBuffer(inputBufferIndex,
                              0, 								// offset
                              size, 							// dataSize
                              timeStamp,						// timeUs
                              0);								// flags
			         break;
			      }
			   }
			if(nChecks ==0){
Log.d("DecodeActivity", "dequeueInputBuffer  get fail --");		
			}
		
			// Draining stops at the first negative index, which includes try-again and format or
			// buffers-changed codes. The buffer array fetched above is not refreshed.
			while(mStart && !mPause  ) {
			       int outputBufferIndex = mCodec.dequeueOutputBuffer(info,10*1000);
			       if(outputBufferIndex < 0){
			    	   break;
			       }
			       ByteBuffer outputBuffer = codecOutputBuffers[outputBufferIndex];
			       if(outputBuffer == null){
			    	   mCodec.releaseOutputBuffer(outputBufferIndex, !mOutData);
			    	   break;
			       }

			       if(mOutData){
				       outputBuffer.position(info.offset);
				       outputBuffer.limit(info.offset + info.size);
				       
				       MediaFormat outputFormat = mCodec.getOutputFormat();
				       // getInteger throws when the output format lacks the key, and the catch
				       // below then returns 2.
				       int nStride = outputFormat.getInteger("stride");
				       int nColor = outputFormat.getInteger(MediaFormat.KEY_COLOR_FORMAT);
				       
					   // Maps MediaCodec color constants to media_color ordinals for native code:
					   // planar gives 1, semi-planar gives 2, anything else gives 0.
					   if(nColor == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar)
					   {
						   nColor = PlayDecoderNative.media_color.media_color_yuv420p.ordinal();
					   }
					   else if(nColor == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar)
					   {
						   nColor = PlayDecoderNative.media_color.media_color_yuv420sp.ordinal();				
					   }
					   else{
						   nColor = PlayDecoderNative.media_color.media_color_unknown.ordinal();
					   }
					   
				       PlayDecoderNative.h264DecoderDataPushNative(outputBuffer, info.size, nStride, nColor, info.presentationTimeUs, info.flags);
			       }

				   mCodec.releaseOutputBuffer(outputBufferIndex, !mOutData);
			   }
		} catch (Exception e) {
			Log.e("VideoDecoder", "Failed to run codec:", e);
			return 2;
		} 
		
		return 0;
	}
}
