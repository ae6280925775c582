// Stand-in for the yixia recorder SDK's theme choice of a recording (MV, music, filter, mute).
package com.yixia.camera.model;

import java.io.Serializable;

public class MediaThemeObject implements Serializable {
    public String mMVThemeName;
    public String mMusicThemeName;
    public String mFilterThemeName;
    public boolean mOrgiMute;
}
