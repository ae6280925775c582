/*
 * Chat message struct, filled from an Ice input stream field by field in declaration order.
 */
package cn.melnoro.ice.chat;

public class IMMessage implements java.lang.Cloneable, java.io.Serializable
{
    public long fromUserId;

    public long toUserId;

    public int msgType;

    public String content;

    public long msgTime;

    public IMMessage()
    {
        // content starts as an empty string rather than null; the numeric fields keep Java's zero.
        content = "";
    }

    public void __read(IceInternal.BasicStream __is)
    {
        fromUserId = __is.readLong();
        toUserId = __is.readLong();
        msgType = __is.readInt();
        content = __is.readString();
        msgTime = __is.readLong();
    }

    /**
     * Reuses __v when one is given and allocates a new message only when it is null, so callers
     * may pass null.
     */
    static public IMMessage __read(IceInternal.BasicStream __is, IMMessage __v)
    {
        if(__v == null)
        {
             __v = new IMMessage();
        }
        __v.__read(__is);
        return __v;
    }

    public static final long serialVersionUID = 0L;
}
