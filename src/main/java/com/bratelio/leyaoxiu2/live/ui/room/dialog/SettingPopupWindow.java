/*
 * A small popup of three icons (translate, light, beauty) that shows above an anchor view. It
 * reports which icon was tapped to the registered listener as one of the TYPE constants.
 * setBeautyState and setLightState only change icon images; the caller decides when to call them.
 */
package com.bratelio.leyaoxiu2.live.ui.room.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.bratelio.leyaoxiu2.R;
import com.bratelio.leyaoxiu2.live.common.utils.DisplayUtils;

public class SettingPopupWindow extends PopupWindow implements View.OnClickListener{

    /**
     * Values passed as the type argument of onSettingItemClick.
     */
    public static final int TYPE_TRANSLATE = 0x01;
    public static final int TYPE_LIGHT = 0x02;
    public static final int TYPE_BEAUTY = 0x03;

    private Context context;

    private View view;
    private ImageView iv_translate;
    private ImageView iv_light;
    private ImageView iv_beauty;

    private OnSettingItemClickListener listener;

    public SettingPopupWindow(Context context) {
        this.context = context;

        view =  LayoutInflater.from(context).inflate(R.layout.zlb_sdk_popup_room_setting,null);
        setContentView(view);

        setWidth(DisplayUtils.dp2px(context,180.0F));
        setHeight(DisplayUtils.dp2px(context,36.0F));

        // Giving the popup a background together with outside-touchable and focusable lets a touch
        // outside it, or Back, close the popup.
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setFocusable(true);

        initView();

        // Must follow initView because both setters use the image views; the popup starts with
        // beauty shown as on and light as off.
        setBeautyState(true);
        setLightState(false);
    }

    public void setOnSettingItemClickListener(OnSettingItemClickListener onSettingItemClickListener ){
        this.listener = onSettingItemClickListener;
    }

    private void initView(){
        iv_translate = (ImageView) getContentView().findViewById(R.id.iv_translate);
        iv_light = (ImageView) getContentView().findViewById(R.id.iv_light);
        iv_beauty = (ImageView) getContentView().findViewById(R.id.iv_beauty);
        iv_translate.setOnClickListener(this);
        iv_light.setOnClickListener(this);
        iv_beauty.setOnClickListener(this);
    }

    public void show(View parent){
        int location[] = new int[2];
        parent.getLocationOnScreen(location);
        // Centres the popup horizontally over the parent and places it just above the parent. At
        // density 1 (180×36 px), a parent at (100, 800) with width 60 gives x = 100+30-90 = 40 and
        // y = 800-36 = 764.
        this.showAtLocation(parent,Gravity.NO_GRAVITY,location[0]+parent.getWidth()/2-getWidth()/2,location[1]-getHeight());
    }

    public void setBeautyState(boolean isOpen){
        if (isOpen){
            iv_beauty.setImageResource(R.mipmap.ic_live_room_beauty_press);
        }else{
            iv_beauty.setImageResource(R.mipmap.ic_live_room_beauty);
        }
    }

    public void setLightState(boolean isOpen){
        if (isOpen){
            iv_light.setImageResource(R.mipmap.ic_live_room_light);
        }else{
            iv_light.setImageResource(R.mipmap.ic_live_room_light_press);
        }
    }

    @Override
    public void onClick(View v) {
        int type = 0;
        if (v.getId() == R.id.iv_translate){
            type = TYPE_TRANSLATE;

        }else if (v.getId() == R.id.iv_light){
            type = TYPE_LIGHT;
        }else{
            // Any click that is not translate or light is reported as TYPE_BEAUTY.
            type = TYPE_BEAUTY;
        }
        if (listener!=null)
            listener.onSettingItemClick(this,type);
    }

    public interface OnSettingItemClickListener{

        void onSettingItemClick(SettingPopupWindow popupWindow,int type);
    }
}
