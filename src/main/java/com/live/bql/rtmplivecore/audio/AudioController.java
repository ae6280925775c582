/*
 * Captures 16-bit PCM from the microphone and hands it to an AAC encoder. startcapture sizes and
 * starts an AudioRecord from an AudioParam, then starts a reader thread that loops while
 * mCaptureRuning is set. Each pass reads up to 2048 bytes and passes the chunk to
 * AudioEncoder.fireAudio. Capture ends only through release, which clears the flag, joins the
 * reader thread, then frees the recorder and the encoder.
 */
package com.live.bql.rtmplivecore.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

public class AudioController {
    private static final String TAG = "Audiocapture";
    private static AudioController sInstance;

    private AudioEncoder mAudioEncoder;
    private AudioRecord mAudioRecord;
    /**
     * Chunk size read per loop; AudioEncoder.getAudioEncoderPts assumes this same 2048-byte size
     * when it spaces timestamps.
     */
    private byte[] mAudiobuffer = new byte[2048];
    private Thread mThread;

    /**
     * Volatile because the reader thread polls it while other threads set or clear it.
     */
    private volatile boolean mCaptureRuning = false;
    private boolean mPushRuning = false;
    public AudioParam mParam;
    private int minBufferSize;

    /**
     * Double-checked lazy creation; the constructor is public, so other instances can still be
     * made.
     */
    public static AudioController getInstance() {
        if (sInstance == null) {
            synchronized (AudioController.class) {
                if (sInstance == null) {
                    sInstance = new AudioController();
                }
            }
        }
        return sInstance;
    }

    public AudioController() {
        mAudioRecord = null;
    }

    public boolean IsCapture() {
        return mCaptureRuning;
    }

    public void setPushStates(boolean enable) {
        mPushRuning = enable;
    }

    /**
     * Returns 2 when capture is already running, 1 when starting the recorder throws (the recorder
     * is then released), and 0 on success.
     */
    public int startcapture(AudioParam param) {
        if (mCaptureRuning) {
            return 2;
        }

        mParam = param;

        int channelConfig;
        // Only a channel count of 1 selects mono; any other value selects stereo.
        if (mParam.getChannel() == 1) {
            channelConfig = AudioFormat.CHANNEL_IN_MONO;
        } else {
            channelConfig = AudioFormat.CHANNEL_IN_STEREO;
        }
        minBufferSize = AudioRecord.getMinBufferSize(mParam.getSampleRate(), channelConfig, AudioFormat.ENCODING_PCM_16BIT);
        Log.d(TAG, "audio input:" + mParam.getSampleRate() + " channel:" + mParam.getChannel() + "minsize:" + minBufferSize);
        mAudioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC,
            mParam.getSampleRate(),
            channelConfig,
            AudioFormat.ENCODING_PCM_16BIT,
            minBufferSize);
        try {
            mAudioRecord.startRecording();
            mCaptureRuning = true;
            mThread = new Thread(new AudioRecordTask());
            mThread.start();
        } catch (Throwable ex) {
            mCaptureRuning = false;
            ex.printStackTrace();
            Log.d(TAG, "startcapture error --msg:" + ex.getMessage());
            mAudioRecord.release();
            mAudioRecord = null;
            return 1;
        }
        // The encoder is created after the reader thread starts, so the loop's null check drops
        // chunks read before this assignment.
        mAudioEncoder = new AudioEncoder(mParam);
        return 0;
    }

    /**
     * Stops the recorder only while it is recording; the reader thread keeps looping and
     * mCaptureRuning stays set.
     */
    public void pasue() {
        if (mCaptureRuning) {
            if (mAudioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                mAudioRecord.stop();
            }
        }
    }

    public void resume() {
        if (mCaptureRuning) {
            mAudioRecord.startRecording();
        }
    }

    /**
     * Does nothing when no recorder exists, such as before startcapture or after a failed start.
     */
    public void release() {
        if (mAudioRecord != null) {
            mCaptureRuning = false;
            try {
                // Waits for the reader loop to see the cleared flag and exit before the
                // recorder is released.
                mThread.join();
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
            mAudioRecord.release();

            if (mAudioEncoder != null) {
                mAudioEncoder.Release();
                mAudioEncoder = null;
            }
            mAudioRecord = null;
            mThread = null;
        }
    }

    class AudioRecordTask implements Runnable {
        @Override
        public void run() {
            while (mCaptureRuning) {
                int readLen = mAudioRecord.read(mAudiobuffer, 0, mAudiobuffer.length);
                if ((readLen > 0) &&
                    (mAudioEncoder != null) &&
                    (mAudiobuffer != null)) {
                    mAudioEncoder.fireAudio(mAudiobuffer, readLen);
                }
            }
        }
    }
}
