/*
 * Casts any proxy to ChatCallbackPrx without asking the server, and writes such a proxy onto an
 * outgoing stream, as setCallback does.
 */
package cn.melnoro.ice.chat;

public final class ChatCallbackPrxHelper extends Ice.ObjectPrxHelperBase implements ChatCallbackPrx
{
    public static ChatCallbackPrx uncheckedCast(Ice.ObjectPrx __obj)
    {
        return uncheckedCastImpl(__obj, ChatCallbackPrx.class, ChatCallbackPrxHelper.class);
    }

    /**
     * Type ids, most derived first; ice_staticId returns the first entry.
     */
    public static final String[] __ids =
    {
        "::Chat::ChatCallback",
        "::Ice::Object"
    };

    public static String ice_staticId()
    {
        return __ids[0];
    }

    public static void __write(IceInternal.BasicStream __os, ChatCallbackPrx v)
    {
        __os.writeProxy(v);
    }

    public static final long serialVersionUID = 0L;
}
