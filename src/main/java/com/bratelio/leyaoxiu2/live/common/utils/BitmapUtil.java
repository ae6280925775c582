/*
 * Writes a bitmap to a file as JPEG. It creates any missing parent directories first, so the path
 * must have a parent directory. A failed encode surfaces as an IOException, and the stream is
 * closed in every case.
 */
package com.bratelio.leyaoxiu2.live.common.utils;

import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片工具
 */
public class BitmapUtil {

    /**
     * Writes the bitmap as JPEG at the given quality (0-100) to path.
     */
    public static void saveImageToSD(String path, Bitmap bitmap, int quality) throws IOException {
        FileOutputStream out = null;
        try {
            // Creates the parent folders before the stream opens, because the FileOutputStream
            // constructor fails when the directory is missing; mkdirs returning false is not
            // checked here.
            new java.io.File(path).getParentFile().mkdirs();
            out = new FileOutputStream(path);
            // compress returns false instead of throwing when encoding fails; turning that into an
            // IOException keeps callers from treating a partial file as saved.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)) {
                throw new IOException("compress failed: " + path);
            }
            out.flush();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
