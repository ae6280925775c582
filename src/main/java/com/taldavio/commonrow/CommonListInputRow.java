/*
 * Builds a list row that pairs a title, optional summary and status texts, and left and right
 * icons with an EditText, all inflated from a fixed layout whose parts the constructor looks up
 * once. Setters write directly to those references, and the content of the left, middle and right
 * containers can be swapped for another layout or view. The status and summary setters only ever
 * turn their views on and ignore empty input, so hiding them is left to the caller. Background,
 * enabled and height calls are carried over to the inner content layout or to all children.
 */
package com.taldavio.commonrow;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnoro.leyaogo.R;

public class CommonListInputRow extends LinearLayout {

    protected TextView titleView;
    protected TextView statusView;
    protected TextView summaryView;
    protected ImageView imageIcon;
    protected ImageView imageRight;
    private EditText editTextView;
    protected LinearLayout contentLayout;

    /**
     * Sets the right margin, in pixels, of the view with the given id. Its layout params must be
     * LinearLayout ones, so the view must be a direct child of a LinearLayout.
     */
    private void setViewRightMargin(int id, int right) {
        View view = findViewById(id);
        LayoutParams lp = (LayoutParams) view.getLayoutParams();
        lp.rightMargin = right;
        view.setLayoutParams(lp);
    }

    /**
     * Clears the container and adds the given view as its only child. addView refuses, with an
     * exception, a view that already has a parent.
     */
    private void replaceContainerView(int hostViewId, View replacementView) {
        LinearLayout layout = (LinearLayout)findViewById(hostViewId);
        layout.removeAllViews();
        layout.addView(replacementView);
    }

    /**
     * Clears the container, then inflates the layout with the container as root, so the new views
     * are attached to it at once.
     */
    private void inflateIntoContainer(int containerViewId, int layoutId) {
        LinearLayout layout = (LinearLayout)findViewById(containerViewId);
        layout.removeAllViews();
        inflate(getContext(), layoutId, layout);
    }

    public ImageView getImageIcon() {
        return imageIcon;
    }

    public ImageView getImageRight() {
        return imageRight;
    }

    public TextView getStatusView() {
        return statusView;
    }

    public TextView getSummaryView() {
        return summaryView;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public EditText getEditTextView() {
        return editTextView;
    }

    public void setEdittextHint(int id) {
        editTextView.setHint(id);
    }
    
    /**
     * position must lie between 0 and the current text length, or EditText throws.
     */
    public void setEdittextSelection(int position) {
        editTextView.setSelection(position);
    }

    public void setEdittext(String text) {
        editTextView.setText(text);
    }
    
    public void setEdittextInputType(int type) {
        editTextView.setInputType(type);
    }
    
    public void setEdittextEnable(boolean enable) {
        editTextView.setEnabled(enable);
    }

    /**
     * 获取输入框非null内容,不存在就是空的字符串（亦不是null）
     * @return 内容
     */
    public String getEdittext() {
        // The text is trimmed, so "  42 " comes back as "42" and a field holding only spaces gives
        // an empty string.
        return editTextView.getText().toString().trim();
    }

    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
        if(contentLayout!=null) {
            contentLayout.setBackgroundColor(color);
        }
    }

    public void setBackgroundDrawable(Drawable background) {
        super.setBackgroundDrawable(background);
        if(contentLayout!=null) {
            contentLayout.setBackgroundDrawable(background);
        }
    }

    public void setBackgroundResource(int resid) {
        super.setBackgroundResource(resid);
        if(contentLayout!=null) {
            contentLayout.setBackgroundResource(resid);
        }
    }

    /**
     * Children take isEnabled() after super has run, so they match the row's resulting state.
     */
    public void setEnabled(boolean enabled){
        super.setEnabled(enabled);
        CommonUIUtils.setChildrenEnabled(this,isEnabled());
    }

    /**
     * The height is in pixels and is set on the inner layout rather than on the row.
     */
    public void setHeight(int height){
        LayoutParams lp = (LayoutParams) contentLayout.getLayoutParams();
        lp.height = height;
        contentLayout.setLayoutParams(lp);
    }

    public void setImageIcon(int id) {
        Drawable drawable = getResources().getDrawable(id);
        setImageIcon(drawable);
    }

    /***
     * 设置图标，自动控制图标显示与隐藏
     *
     * @param drawable
     *            图标图像
     */
    public void setImageIcon(Drawable drawable) {
        // A null drawable hides the icon with GONE, so it takes no space.
        if (drawable != null) {
            imageIcon.setVisibility(View.VISIBLE);
            imageIcon.setImageDrawable(drawable);
        } else {
            imageIcon.setVisibility(View.GONE);
            imageIcon.setImageDrawable(null);
        }
    }

    /***
     * 设置图标，自动控制图标显示与隐藏
     *
     * @param drawable
     *            图标图像
     */
    public void setImageRight(Drawable drawable) {
        if (drawable != null) {
            if(imageRight!=null) {
                imageRight.setVisibility(View.VISIBLE);
                imageRight.setImageDrawable(drawable);
            }
            else{
                imageRight.setVisibility(View.GONE);
                imageRight.setImageDrawable(null);
            }
        } else {
            imageRight.setVisibility(View.GONE);
            imageRight.setImageDrawable(null);
        }
    }

    public void setLeftView(int layoutId) {
        inflateIntoContainer(R.id.common_ll_left, layoutId);
    }

    public void setLeftView(View view) {
        replaceContainerView(R.id.common_ll_left, view);
    }

    public void setMarginLeftMiddle(int px) {
        setViewRightMargin(R.id.common_img_icon, px);
    }

    public void setMarginMiddleRight(int px) {
        setViewRightMargin(R.id.common_ll_middle, px);
    }

    /**
     * 设置中间显示的布局
     */
    public void setMiddleView(int layoutId) {
        inflateIntoContainer(R.id.common_ll_middle, layoutId);
    }

    public void setMiddleView(View view) {
        replaceContainerView(R.id.common_ll_middle, view);
    }

    public void setRightView(int layoutId) {
        inflateIntoContainer(R.id.common_ll_right, layoutId);
    }

    public void setRightView(View view) {
        replaceContainerView(R.id.common_ll_right, view);
    }

    /**
     * The string resource is resolved first, so an unknown id throws before the status view is
     * touched.
     */
    public void setStatusText(int statusResId) {
        String text = getResources().getString(statusResId);
        setStatusText(text);
    }

    /***
     * 设置status右边显示文字，自动控制文字显示与隐藏。（请确保自己有需要先调用该方法后再显示）
     *
     * @param text
     *            文字
     */
    public void setStatusText(CharSequence text) {
        // Null or empty text is ignored: the view keeps its old text and visibility, so nothing
        // here hides the status once it is shown.
        if (!TextUtils.isEmpty(text)) {
            if (statusView.getVisibility() != View.VISIBLE) {
                statusView.setVisibility(View.VISIBLE);
            }
            statusView.setText(text);
        }
    }

    /**
     * 获取status内容,不存在就是空的字符串（亦不是null）
     * @return 内容
     */
    public String getStatusText() {
        // Unlike getEdittext, this value is not trimmed.
        return statusView.getText().toString();
    }

    public void setSummaryText(int summaryResId) {
        String summary = getResources().getString(summaryResId);
        setSummaryText(summary);
    }

    /***
     * 设置副标题（标题右边一行），自动控制副标题显示与隐藏。（请确保自己有需要先调用该方法后再显示）
     *
     * @param summary
     *          副标题内容
     */
    public void setSummaryText(CharSequence summary) {
        if (!TextUtils.isEmpty(summary)) {
            // The row height changes to the two-line dimension only the first time the summary
            // becomes visible. Later calls just replace the text, and an empty summary changes
            // neither.
            if (summaryView.getVisibility() != View.VISIBLE) {
                summaryView.setVisibility(View.VISIBLE);
                setHeight((int)getResources().getDimension(R.dimen.common_list_row_height_1));//如果多行显示，就是双行时高度
            }
            summaryView.setText(summary);
        }
    }

    public void setTitleText(int id) {
        titleView.setText(id);
    }

    public void setTitleText(CharSequence text) {
        titleView.setText(text);
    }

    /**
     * 获取输入框的内容（去除首尾空格）
     * @return 内容
     */
    public String getTitleText() {
        return editTextView.getText().toString().trim();
    }

    protected CommonListInputRow(){
        super(null);
    }

    /**
     * Inflates the row; the title comes from android:text.
     */
    public CommonListInputRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is inflated into this row before any lookup, so each reference below comes
        // from it. The title comes from the text attribute through CommonUIUtils.
        inflate(context, R.layout.common_input_list_row, this);
        imageIcon = (ImageView) findViewById(R.id.common_img_icon);
        titleView = (TextView) findViewById(R.id.common_tv_title);
        summaryView = (TextView) findViewById(R.id.common_tv_summary);
        statusView = (TextView) findViewById(R.id.common_tv_status);
        imageRight = (ImageView) findViewById(R.id.common_img_right);
        contentLayout = (LinearLayout) findViewById(R.id.common_ll_root);
        editTextView = (EditText) findViewById(R.id.common_et_input);
        setTitleText(CommonUIUtils.getAttributeText(context, attrs));
    }
}
