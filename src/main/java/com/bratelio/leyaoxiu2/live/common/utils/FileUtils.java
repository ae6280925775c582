package com.bratelio.leyaoxiu2.live.common.utils;

import java.io.File;

/**
 * 文件工具
 */
public class FileUtils {

    /**
     * The text after the last '.' of the name, e.g. "png" for "/a/b.png"; "" when there is none.
     */
    public static String getFileExtension(String path) {
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    /**
     * True when the directory exists afterwards.
     */
    public static boolean mkdirs(File dir) {
        return dir.isDirectory() || dir.mkdirs();
    }
}
