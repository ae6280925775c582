/*
 * Holds one shared sphere mesh: vertex and texture-coordinate buffers with their vertex count,
 * guarded by a public read-write lock.
 */
package com.live.bql.rtmpvrcore.vrview;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Shared sphere mesh of the VR views. Plain stand-in: an empty mesh.
 */
public class Sphere {

    private static final Sphere instance = new Sphere();

    public final ReentrantReadWriteLock sSphereLock = new ReentrantReadWriteLock();
    public FloatBuffer vertexBuffer = emptyBuffer();
    public FloatBuffer textureBuffer = emptyBuffer();
    public int numVertices = 0;

    public static Sphere getInstance() {
        return instance;
    }

    /**
     * Gives a direct, native-ordered buffer of zero capacity, so both buffer fields start non-null
     * with numVertices 0.
     */
    private static FloatBuffer emptyBuffer() {
        return ByteBuffer.allocateDirect(0).order(ByteOrder.nativeOrder()).asFloatBuffer();
    }
}
