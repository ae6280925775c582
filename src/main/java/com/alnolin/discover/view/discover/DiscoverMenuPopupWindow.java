/*
 * Drop-down menu with share, translate and report entries, shown under an anchor view. Each
 * entry's click becomes one of the TYPE_ constants and is passed to the callback set through
 * setOnMenuClickCallback.
 */
package com.alnolin.discover.view.discover;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.bratelio.lxlibrary.R;

public class DiscoverMenuPopupWindow extends PopupWindow implements View.OnClickListener {

    /**
     * Values delivered to OnMenuClickCallback.onMenuClick, one per menu entry.
     */
    public static final int TYPE_SHARE = 1;
    public static final int TYPE_TRANSLATE = 2;
    public static final int TYPE_REPORT = 3;

    View view_share;
    View view_translate;
    View view_report;

    public interface OnMenuClickCallback{
        void onMenuClick(int type);
    }

    OnMenuClickCallback onMenuClickCallback;

    public void setOnMenuClickCallback(OnMenuClickCallback onMenuClickCallback) {
        this.onMenuClickCallback = onMenuClickCallback;
    }

    public DiscoverMenuPopupWindow(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.zlb_sdk_view_menu_bg, null);
        setContentView(contentView);
        setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        // PopupWindow needs a non-null background on older Android releases for outside touches
        // and the back key to dismiss it.
        setBackgroundDrawable(new BitmapDrawable());
        view_share = contentView.findViewById(R.id.view_share);
        view_translate = contentView.findViewById(R.id.view_translate);
        view_report = contentView.findViewById(R.id.view_report);
        view_share.setOnClickListener(this);
        view_translate.setOnClickListener(this);
        view_report.setOnClickListener(this);
    }

    /**
     * Anchors the menu at the bottom-left corner of targetView.
     */
    public void show(View targetView){
        showAsDropDown(targetView);
    }

    @Override
    public void onClick(View v) {
        // With no callback set, clicks are ignored. Nothing here dismisses the window, so closing
        // it is left to the caller.
        if(v.getId() == R.id.view_share){
            if(onMenuClickCallback != null){
                onMenuClickCallback.onMenuClick(TYPE_SHARE);
            }
        }else if(v.getId() == R.id.view_translate){
            if(onMenuClickCallback != null){
                onMenuClickCallback.onMenuClick(TYPE_TRANSLATE);
            }
        }else if(v.getId() == R.id.view_report){
            if(onMenuClickCallback != null){
                onMenuClickCallback.onMenuClick(TYPE_REPORT);
            }
        }
    }
}
