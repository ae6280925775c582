/*
 * Builds POThemeSingle objects from theme folders on disk and renders an author credit as an
 * image. parseTheme walks the names in a string array resource. loadThemeJson loads each name from
 * the folder's config.json plus an optional icon and music file. updateVideoAuthorLogo draws text
 * onto a bitmap and caches it as a PNG.
 */
package com.bratelio.lxlibrary.video.recorder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * 读取解压好的主题目录（MVDownloadService 解到 filesDir/Theme）。
 */
public class ThemeHelper {

    /** 按 orderRes 里的目录名顺序读取 cacheDir/folder 下的主题，缺的跳过 */
    public static ArrayList<POThemeSingle> parseTheme(Context context, File cacheDir, String folder, int orderRes) {
        ArrayList<POThemeSingle> list = new ArrayList<POThemeSingle>();
        // Output follows the resource order, not directory listing order; an empty result means
        // none of the listed folders had a readable config.
        for (String name : context.getResources().getStringArray(orderRes)) {
            POThemeSingle theme = loadThemeJson(cacheDir, new File(new File(cacheDir, folder), name));
            if (theme != null) {
                list.add(theme);
            }
        }
        return list;
    }

    /** 读 themeDir/config.json；没有或读不了时返回 null */
    public static POThemeSingle loadThemeJson(File cacheDir, File themeDir) {
        File config = new File(themeDir, "config.json");
        if (!config.exists()) {
            return null;
        }
        try {
            FileInputStream in = new FileInputStream(config);
            byte[] data;
            try {
                // Sizes the buffer from the file length and loops, because one read call may
                // return fewer bytes than asked.
                data = new byte[(int) config.length()];
                int read = 0;
                while (read < data.length) {
                    read += in.read(data, read, data.length - read);
                }
            } finally {
                in.close();
            }
            JSONObject json = new JSONObject(new String(data, "UTF-8"));
            POThemeSingle theme = new POThemeSingle();
            theme.themeFolder = themeDir.getAbsolutePath();
            // optString returns an empty string for absent keys; only themeName falls back to the
            // folder name.
            theme.themeName = json.optString("themeName", themeDir.getName());
            theme.musicTitle = json.optString("musicTitle");
            theme.musicName = json.optString("musicName");
            // musicPath is set only when the config names a file, and the file is not checked to
            // exist.
            if (theme.musicName.length() > 0) {
                theme.musicPath = new File(themeDir, theme.musicName).getAbsolutePath();
            }
            theme.mv = json.optBoolean("isMV");
            theme.filter = json.optBoolean("isFilter");
            File icon = new File(themeDir, "icon.png");
            if (icon.exists()) {
                theme.themeIcon = icon.getAbsolutePath();
            }
            return theme;
        } catch (Exception e) {
            Logger.e(e);
            return null;
        }
    }

    /** 把片尾署名画成 cacheDir/author.png，已有且不强制时直接返回路径 */
    public static String updateVideoAuthorLogo(File cacheDir, String text, boolean force) {
        File file = new File(cacheDir, "author.png");
        // force redraws even when a cached image exists, for example after the text changes.
        if (file.exists() && !force) {
            return file.getAbsolutePath();
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(28);
        // Adds 10 px of padding on each side of the measured text: text measuring 100 px gives a
        // 120x48 bitmap with the baseline 34 px down.
        int width = (int) paint.measureText(text) + 20;
        Bitmap bitmap = Bitmap.createBitmap(Math.max(width, 1), 48, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawText(text, 10, 34, paint);
        try {
            cacheDir.mkdirs();
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        } catch (Exception e) {
            Logger.e(e);
            // Null tells the caller that no image file is available.
            return null;
        }
        return file.getAbsolutePath();
    }
}
