package cn.melnoro.ice.callback;

import cn.melnoro.ice.chat.IMMessage;

/**
 * Receives the chat messages the server pushes to IceService's callback servant.
 */
public interface LeYaoChatCallback {
    void onMessage(IMMessage msg);
}
