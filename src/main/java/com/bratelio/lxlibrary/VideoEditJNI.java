/*
 * Bridges native callbacks to a listener. onNativeCallback packs the result string and id into a
 * Message and posts it to MyHandler. MyHandler then passes both values, on its own thread, to the
 * Recivier set through setlistener.
 */
package com.bratelio.lxlibrary;

import android.os.Handler;
import android.os.Message;

import com.bratelio.lxlibrary.common.utils.LogUtils;

public class VideoEditJNI {
    /**
     * Built with the no-argument Handler constructor, so it binds to the Looper of the thread that
     * creates this object, and that thread needs a Looper.
     */
    private MyHandler mHandler = new MyHandler();

    public void onNativeCallback(String result, int id) {
        Message message = Message.obtain();
        message.obj = result;
        message.arg1 = id;
        if (mHandler != null) {
            mHandler.sendMessage(message);
        }

    }

    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            String result = (String) msg.obj;
            LogUtils.d("cxb", "onNativeCallback:result = " + msg.arg1);
            // If no listener has been set by the time the message arrives, the result is dropped.
            if (mRecivier != null) {
                mRecivier.recivierMessage(result,msg.arg1);
            }
        }

    }

    public interface Recivier {

        void recivierMessage(String result, int sate);
    }

    private Recivier mRecivier;

    public void setlistener(Recivier mRecivier) {
        this.mRecivier = mRecivier;
    }


    public native int sum(int i, int j);
    public native  int ffmpegcore(int argc, String[] argv);



}
