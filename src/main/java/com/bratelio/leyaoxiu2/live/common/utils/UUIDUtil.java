/*
 * Makes hyphen-free random UUID strings and keeps one in a file, so getUUID returns the same value
 * across calls. getUUID reads through readFile and, on null or empty, makes a new value and saves
 * it through writeFile. Read and write errors are only printed, so after a failed save the next
 * call makes another value.
 */
package com.bratelio.leyaoxiu2.live.common.utils;

import com.bratelio.leyaoxiu2.config.ConfigFactory;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.UUID;

/**
 * 说明：UUID生成工具类
 */

public class UUIDUtil {
    private static final String PATH = "/uuid";
    private static final String FILENAME = "uuid.tmp";

    /**
     * 获取临时id
     *
     * @return
     */
    public static String getTempUUID() {
        String uuid = UUID.randomUUID().toString();
        // Removing the four hyphens leaves the 32 hex characters of the UUID.
        uuid = uuid.replaceAll("-", "");
        return uuid.trim();
    }

    /**
     * 获取uuid
     *
     * @return
     */
    public static String getUUID() {
        // Stored as uuid.tmp under the config path plus "/uuid". The first call saves a new
        // random value, and later calls return that saved value.
        String path = ConfigFactory.getInstance().getPath() + PATH;
        String uuid = readFile(path, FILENAME);
        //如果文件找不到 ，uuid就重新生成
        if (uuid == null || uuid.length() == 0) {
            uuid = getTempUUID();
            writeFile(path, uuid, FILENAME);
        }

        return uuid;
    }


    //向一个文件写入内容
    private static void writeFile(String path, String content, String filename) {
        BufferedWriter writer = null;
        try {
            File pathF = new File(path);
            if (!pathF.exists()) {
                pathF.mkdirs();
            }

            // FileWriter replaces any earlier content, and no line break is written, so readLine
            // in readFile returns the whole value.
            writer = new BufferedWriter(new FileWriter(path + File.separator + filename));
            writer.write(content);
            writer.flush();

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    //将一个文件读出来
    private static String readFile(String path, String filename) {
        String content = "";
        //你指定的文件在一个固定的路径下是否存在
        BufferedReader reader = null;
        try {
            File file = new File(path + File.separator + filename);
            //你指定的文件路径没有文件，返回一个空的字符串
            if (!file.exists()) {
                // A missing file gives the empty string, which getUUID treats as no saved value.
                return content;
            }

            reader = new BufferedReader(new FileReader(file));

            // Only the first line is read; an empty file makes readLine return null, which getUUID
            // also regenerates.
            content = reader.readLine();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return content;
    }
}
