/*
 * Callback contract through which RtmpPlayContext reports connection, loading, playing and error
 * states.
 */
package com.live.bql.rtmpplaycore.api;

public interface RtmpPlayListener {
	public  enum StreamState {
		LiveStateConnecting,
		LiveStateConneted,
		LiveStateDisConnect,
		LiveStateError,
		LiveStateLoading,
		LiveStatePlaying,
	};
	
	public void OnRtmpPlayStateMessage(RtmpPlayListener.StreamState state);
}
