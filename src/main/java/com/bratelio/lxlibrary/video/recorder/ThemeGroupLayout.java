/*
 * Row of theme items in which each child implementing Observer is registered on mObservable, so
 * one notifyObservers call with a theme name reaches every item.
 */
package com.bratelio.lxlibrary.video.recorder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.Observable;
import java.util.Observer;

/**
 * 一行主题；mObservable.notifyObservers(name) 让各 ThemeView 更新选中状态。
 */
public class ThemeGroupLayout extends LinearLayout {

    public ThemeObservable mObservable = new ThemeObservable();

    public ThemeGroupLayout(Context context) {
        super(context);
    }

    public ThemeGroupLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // ViewGroup's other addView overloads end here, so every added observer child is
        // registered.
        super.addView(child, index, params);
        if (child instanceof Observer) {
            mObservable.addObserver((Observer) child);
        }
    }

    @Override
    public void removeAllViews() {
        super.removeAllViews();
        // Only removeAllViews unregisters observers; children removed one by one stay registered.
        mObservable.deleteObservers();
    }

    public static class ThemeObservable extends Observable {

        @Override
        public void notifyObservers(Object data) {
            // java.util.Observable notifies only when marked changed; setting the mark first makes
            // every call notify, even when the same name is sent twice.
            setChanged();
            super.notifyObservers(data);
        }
    }
}
