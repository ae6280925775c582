/*
 * Base for callers of the asynchronous setCallback; on completion it passes the result to
 * ChatSessionPrxHelper, which calls response or exception.
 */
package cn.melnoro.ice.chat;

public abstract class Callback_ChatSession_setCallback
    extends IceInternal.TwowayCallback implements Ice.TwowayCallbackInt
{
    public final void __completed(Ice.AsyncResult __result)
    {
        ChatSessionPrxHelper.__setCallback_completed(this, __result);
    }
}
