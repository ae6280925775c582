/*
 * Draws a textured sphere with a minimal OpenGL ES 2 program, taking its vertex and
 * texture-coordinate buffers from the shared Sphere singleton. init uploads the bitmap as a 2D
 * texture, builds the program and points the attributes at the Sphere buffers. resetSurface stores
 * the viewport size. drawFrame builds a perspective from the zoom rate, puts the eye on the z
 * axis, rotates by pitch and yaw, and draws all sphere vertices as triangles. Every method needs a
 * current GL context, and release frees the program and texture so that init can run again.
 */
package com.live.bql.rtmpvrcore.vrview;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.Matrix;

import com.live.bql.rtmplivecore.gles.GlUtil;

public class PicDrawer {
    private static final String TAG = "PicDrawer";

    private final String vertexShaderCode =
            // This matrix member variable provides a hook to manipulate
            // the coordinates of the objects that use this vertex shader
            "uniform mat4 uMVPMatrix;" +
                    "attribute vec4 vPosition;" +
                    "attribute vec2 vTexcoord;" +
                    "varying vec2 v_Texcoord;" +
                    "void main() {" +
                    // the matrix must be included as a modifier of gl_Position
                    // Note that the uMVPMatrix factor *must be first* in order
                    // for the matrix multiplication product to be correct.
                    "  gl_Position = uMVPMatrix*vPosition;" +
                    "  v_Texcoord = vTexcoord;" +
                    "}";

    private final String fragmentShaderCode =
            "precision lowp float;" +
                    "varying vec2 v_Texcoord;" +
                    "uniform sampler2D u_samplerTexture;" +
                    "uniform vec4 vColor;"+
                    "void main(){" +
                    "gl_FragColor=texture2D(u_samplerTexture,v_Texcoord);" +
                    "}";

    /**
     * Scratch matrices for the projection, view and combined transform, rebuilt on every
     * drawFrame.
     */
    private final float[] mMVPMatrix = new float[16];
    private final float[] mProjMatrix = new float[16];
    private final float[] mVMatrix = new float[16];
    private final float[] mRotationMatrix = new float[16];
    private int mMVPMatrixHandle;
    /**
     * Texture name from init; 0 means none, and release relies on that.
     */
    private int[] textureID = new int[1];

    private int point_count = 0;
    private static int COORDS_PER_VERTEX = 3;
    private int vertexStride = COORDS_PER_VERTEX * 4; // 4 bytes per float

    private static int COORDS_PER_TEXTURE = 2;
    /**
     * Bytes between texture coordinates: 2 floats of 4 bytes each = 8.
     */
    private int textureStride = COORDS_PER_TEXTURE * 4;

    private float color[] = {1.0f, 1.0f, 1.0f, 1.0f};
    private int mProgram;
    private int mPositionHandle;
    private int mColorHandle;
    private int mTextureHandle;
    private int uniformTexture;

    private float Ratio = 0.0f;
    private float fov = 0.0f;
    private int mWidth;
    private int mHeight;

    public void init(Bitmap mBitmap)
    {
        GlUtil.checkGlError("glGenTextures 1");

        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        // Set the background clear color to black.
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        textureID[0] = GlUtil.createTexture(GLES20.GL_TEXTURE_2D, mBitmap);

        // prepare shaders and OpenGL program
        mProgram = GlUtil.createProgram(this.vertexShaderCode, this.fragmentShaderCode);

        // get handle to vertex shader's vPosition member
        mPositionHandle = GLES20.glGetAttribLocation(mProgram, "vPosition");
        // get handle to vertex shader's vTexcoord member
        mTextureHandle = GLES20.glGetAttribLocation(mProgram, "vTexcoord");
        // get handles to the color and transformation matrix uniforms
        mColorHandle = GLES20.glGetUniformLocation(mProgram, "vColor");
        mMVPMatrixHandle = GLES20.glGetUniformLocation(mProgram, "uMVPMatrix");

        uniformTexture = GLES20.glGetUniformLocation(mProgram,"u_samplerTexture");
        // The arrays are enabled once and stay enabled; the pointers set below refer to the Sphere
        // buffers, and drawFrame depends on them.
        GLES20.glEnableVertexAttribArray(mPositionHandle);
        GLES20.glEnableVertexAttribArray(mTextureHandle);

        // The write lock is taken because position() changes the shared buffers, so other users of
        // the singleton cannot move them during this call.
        Sphere.getInstance().sSphereLock.writeLock().lock();
        // Reset to 0 because glVertexAttribPointer with a Buffer reads from the buffer's current
        // position.
        Sphere.getInstance().vertexBuffer.position(0);

        GLES20.glVertexAttribPointer(mPositionHandle, COORDS_PER_VERTEX, GLES20.GL_FLOAT,
                false, vertexStride, Sphere.getInstance().vertexBuffer);

        Sphere.getInstance().textureBuffer.position(0);
        GLES20.glVertexAttribPointer(mTextureHandle, COORDS_PER_TEXTURE, GLES20.GL_FLOAT, false, textureStride, Sphere.getInstance().textureBuffer);

        Sphere.getInstance().sSphereLock.writeLock().unlock();
        GlUtil.checkGlError("glVertexAttribPointer");
    }

    public void drawFrame(float mAngleX, float mAngleY, float Rate )
    {

        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureID[0]);

        // Redraw background color
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        // Culling is switched on, set to front faces and switched off again, so both sides of the
        // sphere are drawn.
        GLES20.glEnable(GLES20.GL_CULL_FACE);
        GLES20.glCullFace(GLES20.GL_FRONT);
        GLES20.glDisable(GLES20.GL_CULL_FACE);
        GLES20.glUseProgram(mProgram);

        // Zoom maps linearly to field of view: Rate 3 gives 90 degrees, Rate 1 gives 60, Rate 0.05
        // gives 45.75.
        fov = (float)45 + (float)15 * Rate;

        // Needs resetSurface to have run first with a nonzero height.
        float ratio = (float) mWidth * 1.0f / (float) mHeight;
        Matrix.perspectiveM(mProjMatrix, 0, fov, ratio, 0.001f, 1000);
        // The eye sits at max(0.015, fov - 80) / 10 on +z: fov 90 gives 1.0, fov 60 gives 0.0015,
        // so narrow views look out from almost the center.
        Matrix.setLookAtM(mVMatrix, 0, 0,0, (float)Math.max(0.015 , fov - 80 ) / 10, 0, 0f, 0f, 0f, 1f, 0f);
        Matrix.multiplyMM(mMVPMatrix, 0, mProjMatrix, 0, mVMatrix, 0);
        // Both rotations are multiplied on the right, so each vertex turns about y by yaw first
        // and then about x by pitch.
        Matrix.rotateM(mMVPMatrix, 0, mAngleY, 1.0f, 0f, 0f);
        Matrix.rotateM(mMVPMatrix, 0, mAngleX, 0f, 1f, 0f);
        draw(Sphere.getInstance().numVertices, mMVPMatrix);
    }

    public void resetSurface(int width, int height, float Rate)
    {
        // Only the size is kept; the aspect ratio is computed from it on each frame.
        mWidth = width;
        mHeight = height;
    }

    private static int loadShader(int type, String shaderCode){
        // create a vertex shader type (GLES20.GL_VERTEX_SHADER)
        // or a fragment shader type (GLES20.GL_FRAGMENT_SHADER)
        int shader = GLES20.glCreateShader(type);

        // add the source code to the shader and compile it
        GLES20.glShaderSource(shader, shaderCode);
        GLES20.glCompileShader(shader);
        return shader;
    }

    private void draw(int numVertices, float[] mMVPMatrix)
    {
        // Requires the program to be in use, which drawFrame ensures before calling.
        GLES20.glUniformMatrix4fv(mMVPMatrixHandle, 1, false, mMVPMatrix, 0);
        // Reads numVertices vertices as consecutive triangles through the pointers set in init.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, numVertices);
    }

    public void release() {
        // Zeroing the names makes repeat calls harmless, so BQLPicView can call release both
        // before init and at teardown.
        if (mProgram != 0) {
            GLES20.glDeleteProgram(mProgram);
            mProgram = 0;
        }
        if (textureID[0] != 0) {
            GLES20.glDeleteTextures(1, textureID, 0);
            textureID[0] = 0;
        }
    }
}
