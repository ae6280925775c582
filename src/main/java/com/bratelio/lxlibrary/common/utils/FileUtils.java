/*
 * Copies files through a fixed 8 KB buffer and derives bare file names from paths; neither method
 * keeps state.
 */
package com.bratelio.lxlibrary.common.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件操作
 */
public class FileUtils {

    /**
     * 复制文件（目标已有则覆盖），deleteSource 为 true 时复制后删掉源文件。成功返回 true
     */
    public static boolean copyFile(String srcPath, String destPath, boolean deleteSource) {
        File src = new File(srcPath);
        File dest = new File(destPath);
        // Rejects a missing source or a directory before anything at the destination is touched.
        if (!src.isFile()) {
            return false;
        }
        if (dest.getParentFile() != null) {
            // Creates missing parent directories; mkdirs' result is not checked, so a failure
            // shows up when the output stream opens.
            dest.getParentFile().mkdirs();
        }
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        // With deleteSource false the copy alone decides success; otherwise the delete's result is
        // returned, so false can come back while the copy exists.
        return !deleteSource || src.delete();
    }

    /**
     * "/a/v.mp4" 取 "/v"：带前导分隔符、不带扩展名，可直接接在目录路径后
     */
    public static String getFileName(String path) {
        // lastIndexOf gives -1 without a separator and is clamped to 0, so "v.mp4" gives "v" with
        // no leading separator.
        String name = path.substring(Math.max(0, path.lastIndexOf(File.separator)));
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }
}
