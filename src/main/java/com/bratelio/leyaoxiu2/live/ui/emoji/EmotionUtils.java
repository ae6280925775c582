/*
 * Loads the emoji table from the assets file named emoji and answers lookups from it. initFace
 * reads the file line by line, then parses each line into a title and a drawable resource id.
 * These fill EMOTION_CLASSIC_MAP and the ordered EMOJI_FACES list, which are static and shared
 * process-wide.
 */
package com.bratelio.leyaoxiu2.live.ui.emoji;

import android.content.Context;
import android.support.v4.util.ArrayMap;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/* 表情工具类
 */

public class EmotionUtils {

    /** 表情名称到图片资源id的映射 */
    public static ArrayMap<String, Integer> EMOTION_CLASSIC_MAP = new ArrayMap<>();
    public static List<String> EMOJI_FACES = new ArrayList<>();

    /**
     * Returns the resource id stored for a title. The map gives null for an unknown title, so
     * callers check for both null and -1.
     */
    public static Integer getImgByName(String imgName) {
        Integer integer = -1;
        try {
            integer = EMOTION_CLASSIC_MAP.get(imgName);
        } catch (NullPointerException e) {
            integer = -1;
        }
        return integer;
    }

    /**
     * 初始化表情，读取本地assets中的emoji文件
     * @param context
     */
    public static void initFace(Context context) {
        parsEmojiData(context, getEmojiFile(context));
    }


    /** 读取表情配置文件 */
    private static List<String> getEmojiFile(Context context) {
        List<String> emojiList = null;
        InputStream in = null;
        try {
            emojiList = new ArrayList<>();
            in = context.getResources().getAssets().open("emoji");
            BufferedReader br = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            String line;
            while (null != (line = br.readLine())) {
                emojiList.add(line);
            }

        } catch (IOException e) {
            e.printStackTrace();
            // A read error drops every line read so far, so parsing then adds nothing.
            emojiList = null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return emojiList;
    }

    /**
     * 将emoji数据转化为map的mapping，显示所对应的图片
     *
     * @param context
     * @param emojiList
     */
    private static void parsEmojiData(Context context, List<String> emojiList) {
        if (emojiList != null && emojiList.size() > 0) {
            String spliterator = ",";
            for (String line : emojiList) {
                String[] splits = line.split(spliterator);
                // Only lines with exactly two comma-separated fields count. For example,
                // "a.png,[x]" maps the title "[x]" to the drawable "a".
                if (splits.length == 2) {

                    // The first field must contain a dot, and everything from its last dot onward
                    // is cut off.
                    String imageName = splits[0].substring(0, splits[0].lastIndexOf("."));
                    String title = splits[1];

                    // 将资源名称转换成R.资源Id
                    int resID = context.getResources().getIdentifier(imageName, "drawable", context.getPackageName());
                    // A repeated title overwrites its map entry but is appended to EMOJI_FACES
                    // again, as is every title when initFace runs a second time.
                    EMOTION_CLASSIC_MAP.put(title, resID);

                    EMOJI_FACES.add(title);

                }
            }

        }
    }

}
