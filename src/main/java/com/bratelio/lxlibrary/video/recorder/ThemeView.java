/*
 * One theme item: a 56 dp square icon above the theme name, which turns red when a
 * ThemeGroupLayout notification names this theme.
 */
package com.bratelio.lxlibrary.video.recorder;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Observable;
import java.util.Observer;

/**
 * 主题列表里的一项：图标和名字，选中的名字变红。
 */
public class ThemeView extends LinearLayout implements Observer {

    private final IconView mIcon;
    private final TextView mTitle;
    private final POThemeSingle mTheme;

    public ThemeView(Context context, POThemeSingle theme) {
        super(context);
        mTheme = theme;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        int size = ConvertToUtils.dipToPX(context, 56);
        mIcon = new IconView(context);
        addView(mIcon, new LayoutParams(size, size));
        mTitle = new TextView(context);
        mTitle.setText(theme.themeName);
        mTitle.setTextColor(Color.WHITE);
        addView(mTitle);
    }

    public IconView getIcon() {
        return mIcon;
    }

    @Override
    public void update(Observable observable, Object data) {
        // data is expected to be the selected theme name as a String; null matches only a theme
        // whose name is null.
        boolean selected = IsUtils.equals(mTheme.themeName, (String) data);
        // Also sets the view's selected state, which selector drawables read.
        setSelected(selected);
        mTitle.setTextColor(selected ? Color.parseColor("#E8383D") : Color.WHITE);
    }

    public static class IconView extends ImageView {

        public IconView(Context context) {
            super(context);
            setScaleType(ScaleType.CENTER_CROP);
        }

        public void setImagePath(String path) {
            // decodeFile returns null for a missing or unreadable file, which clears the icon.
            setImageBitmap(BitmapFactory.decodeFile(path));
        }
    }
}
