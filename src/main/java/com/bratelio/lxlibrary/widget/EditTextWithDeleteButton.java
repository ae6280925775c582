/*
 * An EditText that shows one right-side icon while empty and another once it has text, refreshed
 * after every edit. A touch whose raw coordinates fall inside the rightmost 50 pixels of the
 * view's global visible rectangle is consumed. On release in that zone the text is cleared, which
 * fires the watcher and swaps back to the empty icon.
 */
package com.bratelio.lxlibrary.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.EditText;

import com.bratelio.lxlibrary.R;

public class EditTextWithDeleteButton extends EditText {
	private Drawable imgInable;
	private Drawable imgAble;
	private Context mContext;

	private static final String TAG = "EditTextWithDel";

	public EditTextWithDeleteButton(Context context) {
		super(context);
		mContext = context;
		init();
	}

	public EditTextWithDeleteButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		init();
	}

	public EditTextWithDeleteButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		init();
	}

	private void init() {
		// 由于需要监听EditText内容的变化所以必须使用到TextWatcher这个监听器
		imgInable = mContext.getResources().getDrawable(R.mipmap.lx_sdk_xx);

		imgAble = mContext.getResources().getDrawable(R.mipmap.lx_sdk_del);

		// Only afterTextChanged acts, so the icon is updated once the edit has been applied.
		this.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				setDrawable();
			}
		});

		// The initial call sets the icon for any text present at construction.
		setDrawable();
	}

	// 设置删除图片
	private void setDrawable() {
		// An empty text uses imgInable; any character switches to imgAble.
		if (length() < 1)
			this.setCompoundDrawablesWithIntrinsicBounds(null, null, imgInable,
					null);
		else
			this.setCompoundDrawablesWithIntrinsicBounds(null, null, imgAble,
					null);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// 判断手指的位置是不是在控件最右边的50像素范围内
		if (imgAble != null && event.getAction() == MotionEvent.ACTION_DOWN) {
			int eventX = (int) event.getRawX();
			int eventY = (int) event.getRawY();
			Log.e(TAG, "eventX = " + eventX + "; eventY = " + eventY);
			Rect rect = new Rect();
			getGlobalVisibleRect(rect);
			// The zone is 50 raw pixels, not density-scaled, so its physical size differs between
			// screens.
			rect.left = rect.right - 50;
			if (rect.contains(eventX, eventY)) {
				// A down in the zone is consumed without calling super, so EditText's own handling
				// does not see it.
				return true;
			} 
		}
		if (imgAble != null && event.getAction() == MotionEvent.ACTION_UP) {
			int eventX = (int) event.getRawX();
			int eventY = (int) event.getRawY();
			Log.e(TAG, "eventX = " + eventX + "; eventY = " + eventY);
			Rect rect = new Rect();
			getGlobalVisibleRect(rect);
			rect.left = rect.right - 50;
			if (rect.contains(eventX, eventY)) {
				// Clearing triggers afterTextChanged, which restores the empty-state icon.
				this.setText("");
				return true;
			} 
		}
		return super.onTouchEvent(event);
	}
	@Override
	protected void finalize() throws Throwable {
		super.finalize();
	}

}
