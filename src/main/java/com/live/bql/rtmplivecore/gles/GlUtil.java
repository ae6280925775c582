package com.live.bql.rtmplivecore.gles;

import android.graphics.Bitmap;

/**
 * GL helpers of the renderer. Plain stand-in: no GL program or texture is made, ids are 0.
 */
public class GlUtil {

    public static int createProgram(String vertexSource, String fragmentSource) {
        return 0;
    }

    public static int createTexture(int target) {
        return 0;
    }

    public static int createTexture(int target, Bitmap bitmap) {
        return 0;
    }

    public static void checkGlError(String op) {
    }
}
