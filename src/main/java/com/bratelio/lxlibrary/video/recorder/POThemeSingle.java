/*
 * Plain data holder that ThemeHelper.loadThemeJson fills through public fields; the flags and
 * paths are read directly or through the small getters.
 */
package com.bratelio.lxlibrary.video.recorder;

import java.io.File;

/**
 * 一个 MV 主题或滤镜：目录 themeFolder 里有 config.json、icon.png、音乐文件和 filter 目录。
 */
public class POThemeSingle {

    public String themeName;
    public String themeFolder;
    public String themeIcon;
    public int themeIconResource;
    public String musicName;
    public String musicPath;
    public String musicTitle;
    public boolean mv;
    public boolean filter;

    public boolean isMV() {
        return mv;
    }

    public boolean isFilter() {
        return filter;
    }

    /**
     * Recomputed from themeFolder on every call, so it follows later changes to that field.
     */
    public String getFilterPath() {
        return new File(themeFolder, "filter").getAbsolutePath();
    }
}
