/*
 * Returns the text after a path's last '/', or the whole path when it has none.
 */
package com.taldavio.utils;

public class FileUtils {

    /**
     * @return 路径中最后一个分隔符之后的文件名
     */
    public static String getFileName(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
