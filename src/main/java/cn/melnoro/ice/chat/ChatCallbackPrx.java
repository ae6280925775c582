package cn.melnoro.ice.chat;

// The client only hands this proxy to the session; the server invokes its operations.
public interface ChatCallbackPrx extends Ice.ObjectPrx
{
}
