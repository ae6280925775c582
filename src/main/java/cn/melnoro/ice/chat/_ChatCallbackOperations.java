/*
 * Declares the three ChatCallback operations a servant implements, each also receiving the
 * Ice.Current of the call.
 */
package cn.melnoro.ice.chat;

import Ice.Current;

public interface _ChatCallbackOperations
{
    public abstract void receiveCmd(int id, int cmd, String data, Current current);
    public abstract void receiveMsg(IMMessage message, Current current);
    public abstract void init(IMUser members[], int id, Current current);
}
