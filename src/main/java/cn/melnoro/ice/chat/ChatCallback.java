/*
 * Servant-side chat callback type that joins Ice.Object with the callback operations.
 */
package cn.melnoro.ice.chat;

public interface ChatCallback extends Ice.Object,
                                      _ChatCallbackOperations
{
    public static final long serialVersionUID = 0L;
}
