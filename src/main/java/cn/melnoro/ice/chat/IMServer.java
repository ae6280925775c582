/*
 * Server address struct (host name, IP and port) decoded from an Ice stream, with a getter for
 * each field.
 */
package cn.melnoro.ice.chat;

public class IMServer implements java.lang.Cloneable, java.io.Serializable
{
    public String hostName;

    public String getHostName()
    {
        return hostName;
    }

    public String hostIP;

    public String getHostIP()
    {
        return hostIP;
    }

    public int port;

    public int getPort()
    {
        return port;
    }

    public IMServer()
    {
        // Both strings start empty rather than null; port stays 0 until it is read.
        hostName = "";
        hostIP = "";
    }

    /**
     * Fields must be read in the sender's order: hostName, then hostIP, then port.
     */
    public void __read(IceInternal.BasicStream __is)
    {
        hostName = __is.readString();
        hostIP = __is.readString();
        port = __is.readInt();
    }

    /**
     * Fills __v when one is given, else a new instance; the registry helper passes the holder's
     * current value here.
     */
    static public IMServer __read(IceInternal.BasicStream __is, IMServer __v)
    {
        if(__v == null)
        {
             __v = new IMServer();
        }
        __v.__read(__is);
        return __v;
    }

    public static final long serialVersionUID = 0L;
}
