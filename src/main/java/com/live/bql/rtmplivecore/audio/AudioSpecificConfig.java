/*
 * Packs an AAC object type, a sampling-frequency index and a channel count into an AudioTag's
 * data, most significant bit first, starting at the tag's current bit. For example, type 2, 44100
 * Hz and 2 channels give 00010 0100 0010, bytes 0x12 and 0x10 when the remaining bits are zero.
 */
package com.live.bql.rtmplivecore.audio;

/**
 * Builds the two-byte AAC AudioSpecificConfig: object type (5 bits), sampling frequency index
 * (4 bits), channel configuration (4 bits), then three zero bits.
 */
public class AudioSpecificConfig {

    private static final int[] SAMPLE_RATES = {96000, 88200, 64000, 48000, 44100, 32000, 24000,
            22050, 16000, 12000, 11025, 8000, 7350};

    public static AudioTag getTag(int objectType, int sampleRate, int channel) {
        AudioTag tag = new AudioTag();
        putBits(tag, objectType, 5);
        putBits(tag, frequencyIndex(sampleRate), 4);
        putBits(tag, channel, 4);
        return tag;
    }

    private static int frequencyIndex(int sampleRate) {
        for (int i = 0; i < SAMPLE_RATES.length; i++) {
            if (SAMPLE_RATES[i] == sampleRate) {
                return i;
            }
        }
        // 44100
        return 4;
    }

    private static void putBits(AudioTag tag, int value, int count) {
        byte[] data = tag.getData();
        for (int i = count - 1; i >= 0; i--) {
            int pos = tag.getCurrentBit();
            // Bit pos lands in byte pos/8 at bit 7 - pos%8, so pos 5 sets the 0x04 bit of byte 0;
            // OR only sets bits and never clears them.
            data[pos / 8] |= ((value >> i) & 1) << (7 - pos % 8);
            tag.addCurrentBit(1);
        }
    }
}
