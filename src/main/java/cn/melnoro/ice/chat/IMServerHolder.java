/*
 * Mutable box through which getServer hands its IMServer out-parameter back to the caller.
 */
package cn.melnoro.ice.chat;

public final class IMServerHolder extends Ice.Holder<IMServer>
{
    public
    IMServerHolder()
    {
    }

    public
    IMServerHolder(IMServer value)
    {
        super(value);
    }
}
