/*
 * Server-side Ice skeleton for the ChatCallback interface. An incoming request's operation name is
 * looked up in a sorted table and routed to a static handler. Each handler unmarshals the
 * parameters, calls the matching ChatCallback method on the servant and writes an empty reply.
 * Subclasses supply init, receiveMsg and receiveCmd, while the type-id table answers ice_isA,
 * ice_id and ice_ids.
 */
package cn.melnoro.ice.chat;

import Ice.DispatchStatus;

import IceInternal.BasicStream;
import IceInternal.Incoming;

public abstract class _ChatCallbackDisp extends Ice.ObjectImpl implements ChatCallback
{

   /**
    * Set once in the static block from the class's desired assertion status, and read only by the
    * default branch of __dispatch.
    */
   static final boolean assertionsDisabled;



    @Override
    public boolean ice_isA(String s, Ice.Current current)
    {
        // binarySearch needs __ids kept in sorted order; a non-negative index means the servant
        // implements the requested type id.
        return java.util.Arrays.binarySearch(__ids, s) >= 0;
    }




    @Override
    public String[] ice_ids(Ice.Current __current)
    {
        return __ids;
    }

    @Override
    public String ice_id(Ice.Current __current)
    {
        // Index 0 holds the most-derived id, "::Chat::ChatCallback", which sorts before
        // "::Ice::Object".
        return __ids[0];
    }

    public static String ice_staticId()
    {
        return __ids[0];
    }





    /**
     * Parameters are read in wire order, the IMUser sequence first and then the int ID.
     * endReadParams runs before the servant call, and the void result goes back as an empty reply.
     */
    public static DispatchStatus ___init(ChatCallback chatcallback, Incoming in, Ice.Current __current)
    {
        __checkMode(Ice.OperationMode.Normal, __current.mode);
        BasicStream __is = in.startReadParams();
        IMUser members[] = IMUserSeqHelper.read(__is);
        int ID = __is.readInt();
        in.endReadParams();
        chatcallback.init(members, ID, __current);
        in.__writeEmptyParams();
        return DispatchStatus.DispatchOK;
    }

    public static DispatchStatus ___receiveMsg(ChatCallback chatcallback, Incoming in, Ice.Current __current)
    {
        __checkMode(Ice.OperationMode.Normal, __current.mode);
        BasicStream __is = in.startReadParams();
        IMMessage msg = IMMessage.__read(__is, null);
        in.endReadParams();
        chatcallback.receiveMsg(msg, __current);
        in.__writeEmptyParams();
        return DispatchStatus.DispatchOK;
    }

    public static DispatchStatus ___receiveCmd(ChatCallback chatcallback, Incoming in, Ice.Current __current)
    {
        __checkMode(Ice.OperationMode.Normal, __current.mode);
        BasicStream __is = in.startReadParams();
        // Reads ID, then cmd, then data; changing this order would misread the request.
        int ID = __is.readInt();
        int cmd = __is.readInt();
        java.lang.String data = __is.readString();
        in.endReadParams();
        chatcallback.receiveCmd(ID, cmd, data, __current);
        in.__writeEmptyParams();
        return DispatchStatus.DispatchOK;
    }

    /**
     * Operation names in ASCII order; each position is a case number in __dispatch, so a new
     * operation needs both re-sorting and renumbering.
     */
    private static final String __all[];

    static 
    {
        assertionsDisabled = !_ChatCallbackDisp.class.desiredAssertionStatus();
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
    public DispatchStatus __dispatch(Incoming incoming, Ice.Current icecurrent)
    {
        // An unknown operation name gives a negative index and is reported to the caller as
        // OperationNotExistException.
        int pos = java.util.Arrays.binarySearch(__all, icecurrent.operation);
        if(pos < 0)
            throw new Ice.OperationNotExistException(icecurrent.id, icecurrent.facet, icecurrent.operation);
        DispatchStatus result; 
        switch(pos)
        {
        case 0:
            result = ___ice_id(this, incoming, icecurrent);
            break;

        case 1:
            result = ___ice_ids(this, incoming, icecurrent);
            break;

        case 2:
            result = ___ice_isA(this, incoming, icecurrent);
            break;

        case 3:
            result = ___ice_ping(this, incoming, icecurrent);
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

        // Unreachable while __all has exactly seven entries; with assertions enabled it fails
        // fast, otherwise it reports the operation as missing.
        default:
            if(!assertionsDisabled)
            {
                throw new AssertionError();
            } else
            {
                throw new Ice.OperationNotExistException(icecurrent.id, icecurrent.facet, icecurrent.operation);
            }
        }
        return result;
    }

    @Override
    protected void __writeImpl(BasicStream __os)
    {
        // The class declares no data members, so its slice carries only the type id and no fields.
        __os.startWriteSlice(ice_staticId(), -1, true);
        __os.endWriteSlice();
    }

    @Override
    protected void __readImpl(BasicStream __is)
    {
        __is.startReadSlice();
        __is.endReadSlice();
    }

    public static final long serialVersionUID = 0L;
    public static final String __ids[];

}
