/*
 * A ViewPager that stops its ancestors from intercepting the gesture whenever its own onTouchEvent
 * runs. ACTION_DOWN is consumed here without reaching the ViewPager's handling, and later events
 * go on to the normal ViewPager code.
 */
package com.bratelio.lxlibrary.common.utils;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

public class NoScollOutViewPager extends ViewPager {
	public NoScollOutViewPager(Context context) {
		super(context);
	}
	public NoScollOutViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	@Override
	public boolean onTouchEvent(MotionEvent e) {

		getParent().requestDisallowInterceptTouchEvent(true); //禁止父控件拦截触摸事件
		if (e.getAction()==MotionEvent.ACTION_DOWN) {//盖住子控件让它不能点击
			Log.d("ytp", "onTouchEvent:e.getAction()= "+ e.getAction());
			// Returning true keeps the rest of the gesture coming to this view, but super never
			// sees the down event.
			return true;
		}
		if(e.getAction()==MotionEvent.ACTION_SCROLL){
			System.out.println("11111111111111111111");
		}
		
		return super.onTouchEvent(e);
		
	}
}
