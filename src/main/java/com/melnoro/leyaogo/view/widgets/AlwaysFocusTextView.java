/*
 * TextView that always reports itself focused, so TextView behaviour that depends on focus, such
 * as marquee scrolling, runs without the view holding real focus.
 */
package com.melnoro.leyaogo.view.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AlwaysFocusTextView extends TextView{

	public AlwaysFocusTextView(Context context, AttributeSet attrs,	int defStyle) {
		super(context, attrs, defStyle);
	}

	public AlwaysFocusTextView(Context context) {
		super(context);
	}
	
	public AlwaysFocusTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean isFocused() {
		return true;
	}
}
