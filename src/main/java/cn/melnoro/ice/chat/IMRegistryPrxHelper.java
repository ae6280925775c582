/*
 * Client proxy for the registry. getServer sends one string and blocks for the reply, which
 * carries an IMServer out-parameter followed by an int return value. The public method runs the
 * private begin/end pair back to back. checkedCast asks the server to confirm its type before
 * handing out a typed proxy.
 */
package cn.melnoro.ice.chat;

public final class IMRegistryPrxHelper extends Ice.ObjectPrxHelperBase implements IMRegistryPrx
{
    private static final String __getServer_name = "getServer";

    public int getServer(String param, IMServerHolder server)
    {
        // Fails at once on a oneway or datagram proxy, because the call needs a reply.
        __checkTwowayOnly(__getServer_name);
        return end_getServer(server, begin_getServer(param, null, false, true, null));
    }

    private Ice.AsyncResult begin_getServer(String param,
                                            java.util.Map<String, String> __ctx,
                                            boolean __explicitCtx,
                                            boolean __synchronous,
                                            IceInternal.CallbackBase __cb)
    {
        __checkAsyncTwowayOnly(__getServer_name);
        IceInternal.OutgoingAsync __result = getOutgoingAsync(__getServer_name, __cb);
        try
        {
            // The request is marked synchronous and carries no explicit context map.
            __result.prepare(__getServer_name, Ice.OperationMode.Normal, __ctx, __explicitCtx, __synchronous);
            IceInternal.BasicStream __os = __result.startWriteParams(Ice.FormatType.DefaultFormat);
            __os.writeString(param);
            __result.endWriteParams();
            __result.invoke();
        }
        catch(Ice.Exception __ex)
        {
            // A send failure is stored in the result and thrown later from end_getServer.
            __result.abort(__ex);
        }
        return __result;
    }

    private int end_getServer(IMServerHolder server, Ice.AsyncResult __iresult)
    {
        IceInternal.OutgoingAsync __result = IceInternal.OutgoingAsync.check(__iresult, this, __getServer_name);
        try
        {
            // getServer declares no user exceptions, so any user exception from the server reaches
            // the caller wrapped in UnknownUserException.
            if(!__result.__wait())
            {
                try
                {
                    __result.throwUserException();
                }
                catch(Ice.UserException __ex)
                {
                    throw new Ice.UnknownUserException(__ex.ice_name(), __ex);
                }
            }
            IceInternal.BasicStream __is = __result.startReadParams();
            // A struct out-parameter is read into the holder's existing value.
            server.value = IMServer.__read(__is, server.value);
            // The int return value follows the out-parameter on the wire, so it must be read after
            // the IMServer.
            int __ret;
            __ret = __is.readInt();
            __result.endReadParams();
            return __ret;
        }
        finally
        {
            if(__result != null)
            {
                __result.cacheMessageBuffers();
            }
        }
    }

    /**
     * Asks the server for its type and returns null when the object does not support
     * ::Chat::IMRegistry.
     */
    public static IMRegistryPrx checkedCast(Ice.ObjectPrx __obj)
    {
        return checkedCastImpl(__obj, ice_staticId(), IMRegistryPrx.class, IMRegistryPrxHelper.class);
    }

    public static final String[] __ids =
    {
        "::Chat::IMRegistry",
        "::Ice::Object"
    };

    public static String ice_staticId()
    {
        return __ids[0];
    }

    public static final long serialVersionUID = 0L;
}
