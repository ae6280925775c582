package cn.melnoro.ice.chat;

import Ice.DispatchStatus;

import IceInternal.BasicStream;
import IceInternal.Incoming;

/**
 * Server-side skeleton for ChatCallback. Subclasses implement init, receiveMsg and receiveCmd, and
 * dispatch routes incoming operation names to them.
 */
public abstract class _ChatCallbackDisp extends Ice.ObjectImpl implements ChatCallback
{

   static final boolean assertionsDisabled;



    @Override
    public boolean a(String s, Ice.Current current)
    {
        // The binary search only works because __ids is sorted.
        return java.util.Arrays.binarySearch(__ids, s) >= 0;
    }




    @Override
    public String[] b(Ice.Current __current)
    {
        return __ids;
    }

    @Override
    public String c(Ice.Current __current)
    {
        return __ids[0];
    }

    public static String ice_staticId()
    {
        return __ids[0];
    }





    public static DispatchStatus ___init(ChatCallback chatcallback, Incoming in, Ice.Current __current)
    {
        a(Ice.OperationMode.Normal, __current.f);
        BasicStream __is = in.b();
        // Parameters must be read in the sender's order: the member sequence, then ID. The stream
        // is finished before the user callback runs.
        IMUser members[] = IMUserSeqHelper.read(__is);
        int ID = __is.A();
        in.c();
        chatcallback.init(members, ID, __current);
        in.f();
        return DispatchStatus.DispatchOK;
    }

    public static DispatchStatus ___receiveMsg(ChatCallback chatcallback, Incoming in, Ice.Current __current)
    {
        a(Ice.OperationMode.Normal, __current.f);
        BasicStream __is = in.b();
        IMMessage msg = IMMessage.read(__is, null);
        in.c();
        chatcallback.receiveMsg(msg, __current);
        in.f();
        return DispatchStatus.DispatchOK;
    }

    public static DispatchStatus ___receiveCmd(ChatCallback chatcallback, Incoming in, Ice.Current __current)
    {
        a(Ice.OperationMode.Normal, __current.f);
        BasicStream __is = in.b();
        int ID = __is.A();
        int cmd = __is.A();
        java.lang.String data = __is.D();
        in.c();
        chatcallback.receiveCmd(ID, cmd, data, __current);
        in.f();
        return DispatchStatus.DispatchOK;
    }

    private static final String __all[];

    static 
    {
        assertionsDisabled = !_ChatCallbackDisp.class.desiredAssertionStatus();
        // Both arrays must stay sorted for binarySearch. Each name's position in __all is its case
        // label in dispatch, and ice_staticId relies on the chat id being at index 0.
        __ids = (new String[] {
            "::Chat::ChatCallback", "::Ice::Object"
        });
        __all = (new String[] {
            "ice_id", "ice_ids", "ice_isA", "ice_ping", "init", "receiveCmd", "receiveMsg"
        });
    }

    public _ChatCallbackDisp()
    {
    }

    @Override
    public DispatchStatus a(Incoming incoming, Ice.Current icecurrent)
    {
        // An unknown operation name gives a negative position and is rejected before the switch.
        int pos = java.util.Arrays.binarySearch(__all, icecurrent.e);
        if(pos < 0)
            throw new Ice.OperationNotExistException(icecurrent.c, icecurrent.d, icecurrent.e);
        DispatchStatus result; 
        switch(pos)
        {
        case 0:
            result = d(this, incoming, icecurrent);
            break;

        case 1:
            result = c(this, incoming, icecurrent);
            break;

        case 2:
            result = a(this, incoming, icecurrent);
            break;

        case 3:
            result = b(this, incoming, icecurrent);
            break;

        case 4:
            result = ___init(this, incoming, icecurrent);
            break;

        case 5:
            result = ___receiveCmd(this, incoming, icecurrent);
            break;

        case 6:
            result = ___receiveMsg(this, incoming, icecurrent);
            break;

        default:
            // This branch is unreachable while __all has seven entries. It fails with
            // AssertionError when assertions are enabled.
            if(!assertionsDisabled)
            {
                throw new AssertionError();
            } else
            {
                throw new Ice.OperationNotExistException(icecurrent.c, icecurrent.d, icecurrent.e);
            }
        }
        return result;
    }

    @Override
    protected void c(BasicStream __os)
    {
        __os.a(ice_staticId(), -1, true);
        __os.s();
    }

    @Override
    protected void d(BasicStream __is)
    {
        __is.t();
        __is.u();
    }

    public static final long serialVersionUID = 0L;
    public static final String __ids[];

}
