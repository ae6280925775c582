/*
 * Renders a frame from an external OES texture through a GL program that blurs it along y.
 * createProgram compiles the two shader strings below, getGLSLValues adds the imagestep location
 * to the parent's lookups, and bindGLSLValues uploads a step sized from the incoming frame. The
 * fragment shader sums seven samples one step apart, each weighted by a fixed weight times its
 * alpha, then divides by the summed weights.
 */
package com.live.bql.rtmplivecore.filter;

import android.content.Context;
import android.opengl.GLES20;

import com.live.bql.rtmplivecore.gles.GlUtil;

import java.nio.FloatBuffer;

public class CameraFilterBeauty extends CameraFilter {
    private int uTexOffset;
    private int uColorAdjust;
    private int uKernel;
    private int uImagestep;
    private float[] colorMatrix;
    private float colorAdjust;
    private float offsets[];

    public CameraFilterBeauty(Context context) {
        super(context);
    }

    /**
     * Any array whose length is not nine fails, e.g. four values give "Kernel size is 4 vs. 9",
     * and a null array fails at k.length; the values are copied, so later edits to the caller's
     * array do not reach colorMatrix.
     */
    public void setKernel(float[] k, float colorAdj) {
        if (k.length != 9) {
            throw new IllegalArgumentException("Kernel size is "
                    + k.length + " vs. " + 9);
        }
        colorMatrix = new float[9];
        System.arraycopy(k, 0, colorMatrix, 0, 9);
        colorAdjust = colorAdj;
    }

    /**
     * The size goes to the parent first, then becomes one-texel steps in texture space: a
     * 640-pixel width gives dx = 1/640 = 0.0015625.
     */
    @Override
    public void setTextureSize(int width, int height) {
        super.setTextureSize(width, height);
        float dx = 1.0f / width;
        float dy = 1.0f / height;
        // texel offsets of the 3x3 neighbourhood, as (x, y) pairs
        offsets = new float[] {
                -dx, -dy,
                0f, -dy,
                dx, -dy,
                -dx, 0f,
                0f, 0f,
                dx, 0f,
                -dx, dy,
                0f, dy,
                dx, dy
        };
    }


    /**
     * Only the x and y of the transformed texture coordinate are passed on.
     */
    private final String VertxtShader =
            "uniform mat4 uMVPMatrix;\n" +
                    " uniform mat4 uTexMatrix;\n" +
                    " attribute vec4 aPosition;\n" +
                    " attribute vec4 aTextureCoord;\n" +
                    " varying vec2 vTextureCoord;\n" +
                    " void main() {\n" +
                    "    gl_Position = uMVPMatrix * aPosition;\n" +
                    "    vTextureCoord = (uTexMatrix * aTextureCoord).xy;\n" +
                    "}\n";

    /**
     * The #extension line must come first for samplerExternalOES to be usable. The weights mirror
     * around the centre tap and sum to about 1.0 (2 × (0.014746603 + 0.083423577 + 0.23548670) +
     * 0.33268625), so opaque samples are barely rescaled; if every alpha is 0 the division is
     * skipped and the pixel is black.
     */
    private final String FragmentShader1 = "#extension GL_OES_EGL_image_external : require\n " +
            "varying highp vec2 vTextureCoord;\n" +
            " uniform samplerExternalOES uTexture; \n" +
            " uniform highp vec2 imagestep;\n" +
            " void main(void) { \n" +
            " highp vec2 texCoord=vTextureCoord; \n" +
            " mediump float m3d801aa532c1cec3; \n" +
            " mediump vec3 mef70a6546536ccd8=vec3(0.0,0.0,0.0);\n" +
            " mediump float m0cc175b9c0f1b6a8=0.0; \n" +
            " mediump vec4 m25d902c24283ab8c=texture2D(uTexture, vTextureCoord + vec2(0.0, imagestep.y * -3.0)); \n" +
            " m3d801aa532c1cec3 = m25d902c24283ab8c.a * 0.014746603; \n" +
            " m0cc175b9c0f1b6a8 += m3d801aa532c1cec3;\n" +
            " mef70a6546536ccd8.rgb += m25d902c24283ab8c.rgb * m3d801aa532c1cec3;\n" +
            " m25d902c24283ab8c=texture2D(uTexture, vTextureCoord + vec2(0.0, imagestep.y * -2.0));\n" +
            " m3d801aa532c1cec3 = m25d902c24283ab8c.a * 0.083423577;\n" +
            " m0cc175b9c0f1b6a8 += m3d801aa532c1cec3;\n" +
            " mef70a6546536ccd8.rgb += m25d902c24283ab8c.rgb * m3d801aa532c1cec3; \n" +
            " m25d902c24283ab8c=texture2D(uTexture, vTextureCoord + vec2(0.0, -imagestep.y));\n" +
            " m3d801aa532c1cec3 = m25d902c24283ab8c.a * 0.23548670;\n" +
            " m0cc175b9c0f1b6a8 += m3d801aa532c1cec3; \n" +
            " mef70a6546536ccd8.rgb += m25d902c24283ab8c.rgb * m3d801aa532c1cec3;\n" +
            " m25d902c24283ab8c=texture2D(uTexture, vTextureCoord);\n" +
            " m3d801aa532c1cec3 = m25d902c24283ab8c.a * 0.33268625;\n" +
            " m0cc175b9c0f1b6a8 += m3d801aa532c1cec3; \n" +
            " mef70a6546536ccd8.rgb += m25d902c24283ab8c.rgb * m3d801aa532c1cec3;\n" +
            " m25d902c24283ab8c=texture2D(uTexture, vTextureCoord + vec2(0.0, imagestep.y));\n" +
            " m3d801aa532c1cec3 = m25d902c24283ab8c.a * 0.23548670; m0cc175b9c0f1b6a8 += m3d801aa532c1cec3;\n" +
            " mef70a6546536ccd8.rgb += m25d902c24283ab8c.rgb * m3d801aa532c1cec3;\n" +
            " m25d902c24283ab8c=texture2D(uTexture, vTextureCoord + vec2(0.0, imagestep.y * 2.0)); \n" +
            " m3d801aa532c1cec3 = m25d902c24283ab8c.a * 0.083423577; m0cc175b9c0f1b6a8 += m3d801aa532c1cec3;\n" +
            " mef70a6546536ccd8.rgb += m25d902c24283ab8c.rgb * m3d801aa532c1cec3;\n" +
            " m25d902c24283ab8c=texture2D(uTexture, vTextureCoord + vec2(0.0, imagestep.y * 3.0)); \n" +
            " m3d801aa532c1cec3 = m25d902c24283ab8c.a * 0.014746603; m0cc175b9c0f1b6a8 += m3d801aa532c1cec3; \n" +
            " mef70a6546536ccd8.rgb += m25d902c24283ab8c.rgb * m3d801aa532c1cec3;\n" +
            " if(m0cc175b9c0f1b6a8!=0.0) mef70a6546536ccd8 *= 1.0/m0cc175b9c0f1b6a8; \n" +
            " gl_FragColor = vec4(mef70a6546536ccd8,1.0);" +
            "}";

    @Override
    protected int createProgram(Context context) {
        return GlUtil.createProgram(VertxtShader, FragmentShader1);
    }

    /**
     * GL returns -1 for a name missing from the program, and glUniform calls on -1 are ignored;
     * the closing setKernel stores 1 at centre index 4, zeros elsewhere, and a colour adjustment
     * of 0.
     */
    @Override
    protected void getGLSLValues() {
        super.getGLSLValues();
        uImagestep = GLES20.glGetUniformLocation(mProgramHandle, "imagestep");
        setKernel(new float[]{0f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 0f}, 0f);
    }

    /**
     * Parent values are bound first; the step is 14 texels per axis, so a 720x1280 frame gives
     * about (0.0194, 0.0109), and with taps at -3 to +3 steps the shader reaches 42 texels above
     * and below each pixel.
     */
    @Override
    protected void bindGLSLValues(float[] cubeBuffer, FloatBuffer cubeParams, int cubeStride,
                                  int cubeOffset, float[] cameraBuffer, FloatBuffer cameraParams, int cameraStride) {
        super.bindGLSLValues(cubeBuffer, cubeParams, cubeStride, cubeOffset, cameraBuffer, cameraParams, cameraStride);
        GLES20.glUniform2f(uImagestep, 14f / mIncomingWidth, 14f / mIncomingHeight);
    }
}
