/*
 * Registry proxy that names a server: it fills the holder and returns an int.
 */
package cn.melnoro.ice.chat;

public interface IMRegistryPrx extends Ice.ObjectPrx
{
    public int getServer(String param, IMServerHolder server);
}
