/*
 * Client proxy for a chat session that sends destroy and setCallback as remote calls tracked by
 * Ice.AsyncResult objects. Every public destroy overload funnels into one private begin_destroy;
 * the blocking overloads then call end_destroy at once. setCallback exists only in asynchronous
 * form. Its reply is decoded by end_setCallback, which __setCallback_completed calls to pass the
 * int, or the failure, to a Callback_ChatSession_setCallback. A result must be ended by the end
 * method of the same operation on this proxy, because the end methods check the result against
 * their own operation name.
 */
package cn.melnoro.ice.chat;

public final class ChatSessionPrxHelper extends Ice.ObjectPrxHelperBase implements ChatSessionPrx
{
    private static final String __destroy_name = "destroy";

    /**
     * Blocking form: the synchronous flag is set and no context is marked explicit, so only the
     * proxy's own context travels with the request.
     */
    public void destroy()
    {
        end_destroy(begin_destroy(null, false, true, (IceInternal.CallbackBase)null));
    }

    /**
     * Same blocking call, but the given map is passed as the explicit context for this one
     * request.
     */
    public void destroy(java.util.Map<String, String> __ctx)
    {
        end_destroy(begin_destroy(__ctx, true, true, (IceInternal.CallbackBase)null));
    }

    public Ice.AsyncResult begin_destroy()
    {
        return begin_destroy(null, false, false, (IceInternal.CallbackBase)null);
    }

    public Ice.AsyncResult begin_destroy(java.util.Map<String, String> __ctx)
    {
        return begin_destroy(__ctx, true, false, (IceInternal.CallbackBase)null);
    }

    /**
     * Ice.Callback, Callback_Session_destroy and the functional wrappers all reach the private
     * overload as a plain CallbackBase.
     */
    public Ice.AsyncResult begin_destroy(Ice.Callback __cb)
    {
        return begin_destroy(null, false, false, __cb);
    }

    public Ice.AsyncResult begin_destroy(java.util.Map<String, String> __ctx, Ice.Callback __cb)
    {
        return begin_destroy(__ctx, true, false, __cb);
    }

    public Ice.AsyncResult begin_destroy(Glacier2.Callback_Session_destroy __cb)
    {
        return begin_destroy(null, false, false, __cb);
    }

    public Ice.AsyncResult begin_destroy(java.util.Map<String, String> __ctx, Glacier2.Callback_Session_destroy __cb)
    {
        return begin_destroy(__ctx, true, false, __cb);
    }

    /**
     * The two functions are wrapped in a callback that expects no return value, because destroy
     * has none; with no sent callback the third slot is null.
     */
    public Ice.AsyncResult begin_destroy(IceInternal.Functional_VoidCallback __responseCb,
                                         IceInternal.Functional_GenericCallback1<Ice.Exception> __exceptionCb)
    {
        return begin_destroy(null, false, false, new IceInternal.Functional_OnewayCallback(__responseCb, __exceptionCb, null));
    }

    public Ice.AsyncResult begin_destroy(IceInternal.Functional_VoidCallback __responseCb,
                                         IceInternal.Functional_GenericCallback1<Ice.Exception> __exceptionCb,
                                         IceInternal.Functional_BoolCallback __sentCb)
    {
        return begin_destroy(null, false, false, new IceInternal.Functional_OnewayCallback(__responseCb, __exceptionCb, __sentCb));
    }

    public Ice.AsyncResult begin_destroy(java.util.Map<String, String> __ctx,
                                         IceInternal.Functional_VoidCallback __responseCb,
                                         IceInternal.Functional_GenericCallback1<Ice.Exception> __exceptionCb)
    {
        return begin_destroy(__ctx, true, false, new IceInternal.Functional_OnewayCallback(__responseCb, __exceptionCb, null));
    }

    public Ice.AsyncResult begin_destroy(java.util.Map<String, String> __ctx,
                                         IceInternal.Functional_VoidCallback __responseCb,
                                         IceInternal.Functional_GenericCallback1<Ice.Exception> __exceptionCb,
                                         IceInternal.Functional_BoolCallback __sentCb)
    {
        return begin_destroy(__ctx, true, false, new IceInternal.Functional_OnewayCallback(__responseCb, __exceptionCb, __sentCb));
    }

    /**
     * Shared by every destroy overload. It obtains an outgoing request for the operation, writes
     * an empty parameter list and sends it. An Ice failure while preparing or sending is not
     * thrown here; abort stores it in the result, so it surfaces from end_destroy or through the
     * callback.
     */
    private Ice.AsyncResult begin_destroy(java.util.Map<String, String> __ctx,
                                          boolean __explicitCtx,
                                          boolean __synchronous,
                                          IceInternal.CallbackBase __cb)
    {
        IceInternal.OutgoingAsync __result = getOutgoingAsync(__destroy_name, __cb);
        try
        {
            __result.prepare(__destroy_name, Ice.OperationMode.Normal, __ctx, __explicitCtx, __synchronous);
            __result.writeEmptyParams();
            __result.invoke();
        }
        catch(Ice.Exception __ex)
        {
            __result.abort(__ex);
        }
        return __result;
    }

    /**
     * Waits for the destroy reply and throws any failure recorded in the result, which must come
     * from begin_destroy on this proxy.
     */
    public void end_destroy(Ice.AsyncResult __iresult)
    {
        __end(__iresult, __destroy_name);
    }

    private static final String __setCallback_name = "setCallback";

    public Ice.AsyncResult begin_setCallback(ChatCallbackPrx cb, Callback_ChatSession_setCallback __cb)
    {
        // Rejects a oneway or datagram proxy before any request is built, since the int reply
        // could never come back.
        __checkAsyncTwowayOnly(__setCallback_name);
        IceInternal.OutgoingAsync __result = getOutgoingAsync(__setCallback_name, __cb);
        try
        {
            // No context map is passed and the call is never marked synchronous, so only the
            // proxy's own context is sent.
            __result.prepare(__setCallback_name, Ice.OperationMode.Normal, null, false, false);
            IceInternal.BasicStream __os = __result.startWriteParams(Ice.FormatType.DefaultFormat);
            // The callback proxy is the only parameter and is written as a proxy reference.
            ChatCallbackPrxHelper.__write(__os, cb);
            __result.endWriteParams();
            __result.invoke();
        }
        catch(Ice.Exception __ex)
        {
            __result.abort(__ex);
        }
        return __result;
    }

    /**
     * Blocks until the setCallback reply arrives, then decodes the single int it carries.
     */
    public int end_setCallback(Ice.AsyncResult __iresult)
    {
        IceInternal.OutgoingAsync __result = IceInternal.OutgoingAsync.check(__iresult, this, __setCallback_name);
        try
        {
            // __wait returns false when the server replied with a user exception; setCallback
            // declares none, so any such exception is rethrown as UnknownUserException carrying
            // its Ice name.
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
            int __ret;
            // The reply body holds only the int return value, read between startReadParams and
            // endReadParams.
            __ret = __is.readInt();
            __result.endReadParams();
            return __ret;
        }
        finally
        {
            if(__result != null)
            {
                // Returns the request's message buffers for reuse, whether the value was read or
                // an exception is leaving.
                __result.cacheMessageBuffers();
            }
        }
    }

    /**
     * Completion hook called from Callback_ChatSession_setCallback. It recovers the proxy from the
     * result, calls end_setCallback, and passes the int to response, or a local or system failure
     * to exception. The early returns ensure that response is never also called after a failure.
     */
    static public void __setCallback_completed(Ice.TwowayCallbackInt __cb, Ice.AsyncResult __result)
    {
        ChatSessionPrx __proxy = (ChatSessionPrx)__result.getProxy();
        // Holds 0 only so the variable is assigned on every path; it reaches response only after
        // end_setCallback succeeds.
        int __ret = 0;
        try
        {
            __ret = __proxy.end_setCallback(__result);
        }
        catch(Ice.LocalException __ex)
        {
            __cb.exception(__ex);
            return;
        }
        catch(Ice.SystemException __ex)
        {
            __cb.exception(__ex);
            return;
        }
        __cb.response(__ret);
    }

    /**
     * Casts without a round trip to the server, so the proxy's real type is not confirmed.
     */
    public static ChatSessionPrx uncheckedCast(Ice.ObjectPrx __obj)
    {
        return uncheckedCastImpl(__obj, ChatSessionPrx.class, ChatSessionPrxHelper.class);
    }

    /**
     * Type ids, most derived first, with the Glacier2 session base in the middle; ice_staticId
     * returns the first.
     */
    public static final String[] __ids =
    {
        "::Chat::ChatSession",
        "::Glacier2::Session",
        "::Ice::Object"
    };

    public static String ice_staticId()
    {
        return __ids[0];
    }

    public static final long serialVersionUID = 0L;
}
