/*
 * Session proxy that adds setCallback as a begin/end pair returning an int.
 */
package cn.melnoro.ice.chat;

public interface ChatSessionPrx extends Glacier2.SessionPrx
{
    public Ice.AsyncResult begin_setCallback(ChatCallbackPrx cb, Callback_ChatSession_setCallback __cb);

    public int end_setCallback(Ice.AsyncResult __result);
}
