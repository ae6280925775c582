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
    public static void saveImageToSD(String path, Bitmap bitmap, int quality) {
        FileOutputStream out = null;
        try {
            new java.io.File(path).getParentFile().mkdirs();
            out = new FileOutputStream(path);
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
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
