/*
 * Holds a two-byte buffer, which getData returns directly, and a bit counter that addCurrentBit
 * advances.
 */
package com.live.bql.rtmplivecore.audio;

public class AudioTag {
    private int currentBit = 0;
    private byte[] data = new byte[2];

    public int getCurrentBit() {
        return currentBit;
    }

    public byte[] getData() {
        return data;
    }

    public void addCurrentBit(int bits) {
        currentBit += bits;
    }

}
