/*
 * Decodes an Ice sequence of IMUser structs from a BasicStream: it reads the element count, then
 * unmarshals each element in order into an array.
 */
package cn.melnoro.ice.chat;

import IceInternal.BasicStream;

public final class IMUserSeqHelper
{
    public static IMUser[] read(BasicStream stream)
    {
        int len = stream.readAndCheckSeqSize(13);
        IMUser[] arr = new IMUser[len];
        for(int i = 0; i < len; i++)
        {
            arr[i] = IMUser.__read(stream, arr[i]);
        }
        return arr;
    }


}
