/*
 * A process-wide singleton that fronts the native RTMP playback core. It starts and stops the
 * native session, drives the attached BQLVideoPlayView, and turns native session-state callbacks
 * into RtmpPlayListener events. The expected order is CreateAVContext, then SetSurfacePreview,
 * then StartPlaying, then StopPlaying or Destory. Destory clears the singleton, so the next
 * CreateAVContext builds a fresh instance with a new listener.
 */
package com.live.bql.rtmpplaycore.api;

import android.util.Log;
import android.view.Surface;

import com.live.bql.rtmpplaycore.decoder.VideoDecoder;
import com.live.bql.rtmpplaycore.jni.PlayCoreNative;
import com.live.bql.rtmpplaycore.render.BQLVideoPlayView;
import com.live.bql.rtmpplaycore.render.VideoPlayChildView;
import com.live.bql.rtmpvrcore.VRLive;

public class RtmpPlayContext { 
	/**
	 * Shared instance that native callback paths reach through getInstance; it is null before
	 * CreateAVContext and after Destory.
	 */
	private static RtmpPlayContext avContext = null;
	private RtmpPlayListener mLiveListener = null;
	private String mStreamUrl;
	/**
	 * True only between StartPlaying and StopPlaying or Destory, so repeated StopPlaying calls
	 * stop the native core only once.
	 */
	private boolean mPlayEnable = false;
	private String TAG = "LiveContext";
	
	private BQLVideoPlayView mVideoPlayView;
	private VideoPlayChildView mVideoPlayChildView;
	
	public enum PlayCodeType{
		PlayCodeNone,
		PlayCodeHwCode,
		PlayCodeSwCode,
	}
	
	public static RtmpPlayContext getInstance() {
		return avContext;
	}
	
	/**
	 * Only the first call's listener is kept; later calls return the existing instance and ignore
	 * their argument until Destory clears it.
	 */
	public static RtmpPlayContext CreateAVContext (RtmpPlayListener liveListener){
		if (avContext==null){
			avContext = new RtmpPlayContext();
			avContext.mLiveListener = liveListener;
		}

		return avContext;
	}
	
	/**
	 * Stops the native core whether or not playing is on, then exits the view. After the singleton
	 * is cleared, a later RtmpStateCallBack meets a null context, and its exception is caught and
	 * printed there.
	 */
	public void Destory() {
		PlayCoreNative.StopPlaying();
		if (mVideoPlayView!=null){
			mVideoPlayView.exit();
			mVideoPlayView = null;
		}
		
		avContext = null;
		mPlayEnable = false;
	}

	
	public void SetSurfacePreview(BQLVideoPlayView videoPlayView) {
		mVideoPlayView = videoPlayView;
	}
	
	public void SetVRLiveEnabled(boolean bEnable){
		if (mVideoPlayView != null){
			mVideoPlayView.setVREnabled(bEnable);
		}
	}
	
	public void SetVRLiveOperation(VRLive.VRLiveViewType viewType){
		if (mVideoPlayView != null){
			mVideoPlayView.setVRViewType(viewType); 
		}
	}
	
	/**
	 * Switches native decoding to software only when hardware decoding is unsupported; otherwise
	 * the native code type is left as it was. Always returns 0.
	 */
	public int StartPlaying(String streamUrl){
		mStreamUrl = streamUrl;
		if(!VideoDecoder.isSupportMediaCodecHardDecoder()){
			setCodeType(PlayCodeType.PlayCodeSwCode);
		}
		if (mVideoPlayView != null) {
			mVideoPlayView.start();
		}
		PlayCoreNative.StartPlaying(mStreamUrl);
		mPlayEnable = true;
		Log.d(TAG, "live push url="+mStreamUrl);
		return 0;
	}
	
	public void StopPlaying(){
		if (mPlayEnable){
			PlayCoreNative.StopPlaying();
			if (mVideoPlayView != null){
				mVideoPlayView.stop();
			}
			mPlayEnable = false;
		}
	}
	
	public void setCodeType(PlayCodeType type){
		// Sends the enum ordinal (None 0, HwCode 1, SwCode 2), so this order must stay aligned
		// with the native values and with PlayCoreNative.VCPlayCodeType.
		PlayCoreNative.SetCodeType(type.ordinal());
	}
	
	/**
	 * A non-null child pauses the main view and takes over its render size, decode-show flag and
	 * texture. Null destroys the previous child and re-initialises the main view's resources.
	 * Either way the argument becomes the current child.
	 */
	public void setChildView(VideoPlayChildView videoPlayChildView){
		if (videoPlayChildView!=null){
			if (mVideoPlayView!=null){
				mVideoPlayView.pause();
				videoPlayChildView.setRenderSize(mVideoPlayView.mRenderWidth, mVideoPlayView.mRenderHeight, mVideoPlayView.mDecodeShow);
				videoPlayChildView.registerTexture(mVideoPlayView.mTextureId,mVideoPlayView.mSurfaceTexture);
			}
		}else{
			if (mVideoPlayChildView != null){
				mVideoPlayChildView.Destory();
			}
			if (mVideoPlayView != null){
				mVideoPlayView.resInit();
			}
		}
		mVideoPlayChildView = videoPlayChildView;
		
	}
	
	/**
	 * The native states None, PreviewStarted and Resconnect reach the default branch and are
	 * dropped. A context created with a null listener throws here for every other state.
	 */
	public void OnPlayCoreStateCallBack(PlayCoreNative.VCSessionState state){
		Log.i("LiveCoreNative", "RtmpStateCallBack state:"+state);
		switch (state) {
		case VCSessionStateStarting:
			mLiveListener.OnRtmpPlayStateMessage(RtmpPlayListener.StreamState.LiveStateConnecting);
			break;
		case VCSessionStateStarted:
			mLiveListener.OnRtmpPlayStateMessage(RtmpPlayListener.StreamState.LiveStateConneted);
			break;
		case VCSessionStateError:
			mLiveListener.OnRtmpPlayStateMessage(RtmpPlayListener.StreamState.LiveStateError);
			break;
		case VCSessionStateEnded:
			mLiveListener.OnRtmpPlayStateMessage(RtmpPlayListener.StreamState.LiveStateDisConnect);
			break;
		case VCSessionStateLoading:
			mLiveListener.OnRtmpPlayStateMessage(RtmpPlayListener.StreamState.LiveStateLoading);
			break;
		case VCSessionStatePlaying:
			mLiveListener.OnRtmpPlayStateMessage(RtmpPlayListener.StreamState.LiveStatePlaying);
			break;
		default:
			break;
		}
	}

	/**
	 * PlayDecoderNative asks for this surface when hardware decoding starts. With no view attached
	 * it returns null, and the decoder then hands frames to native code instead of rendering them.
	 */
	public Surface getRenderSurface(int width,int height)  {
		if (mVideoPlayChildView!=null){
			mVideoPlayChildView.setRenderSize(width, height, true);
		}
		return mVideoPlayView!=null?mVideoPlayView.getRenderSurface(width,height):null;
	}
}
