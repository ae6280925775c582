/*
 * User struct (id, nickname, level) read from an Ice stream in declaration order.
 */
package cn.melnoro.ice.chat;

public class IMUser implements java.lang.Cloneable, java.io.Serializable
{
    public long userId;

    public String nickName;

    public int userLevel;

    public IMUser()
    {
        // nickName defaults to an empty string, not null; the numbers default to 0.
        nickName = "";
    }

    public void __read(IceInternal.BasicStream __is)
    {
        userId = __is.readLong();
        nickName = __is.readString();
        userLevel = __is.readInt();
    }

    /**
     * Allocates only when __v is null; otherwise it overwrites the given instance and returns it.
     */
    static public IMUser __read(IceInternal.BasicStream __is, IMUser __v)
    {
        if(__v == null)
        {
             __v = new IMUser();
        }
        __v.__read(__is);
        return __v;
    }

    public static final long serialVersionUID = 0L;
}
