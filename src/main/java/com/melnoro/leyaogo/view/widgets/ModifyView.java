/*
 * Labelled input row with an icon. The constructor inflates layout_modify_address_item and keeps
 * its parts in public fields, and chainable setters fill in the name, text, hint and icon state.
 * Taps on the icon or the edit text are reported to one listener, together with a row position
 * that the caller supplies when registering it.
 */
package com.melnoro.leyaogo.view.widgets;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnoro.leyaogo.R;

public class ModifyView extends FrameLayout implements View.OnClickListener {

    public ImageView icon;
    public TextView nameView;
    public EditText editText;
    public LinearLayout rootView;
    public View bottomLine;
    private int position;
    private OnItemClickListener itemClickListener;

    public ModifyView(Context context) {
        this(context, null);
    }

    public ModifyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // The layout is inflated without a parent and then added, so layout_* attributes on its
        // root are not applied and the frame's default layout params are used instead.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.layout_modify_address_item, null);
        icon = (ImageView) view.findViewById(R.id.iv);
        nameView = (TextView) view.findViewById(R.id.tv_item_name);
        editText = (EditText) view.findViewById(R.id.et_item_modify);
        rootView = (LinearLayout) view.findViewById(R.id.root_view);
        // Both the edit text and the icon send clicks to onClick, so the listener cannot tell
        // which one was tapped.
        editText.setOnClickListener(this);
        icon.setOnClickListener(this);
        bottomLine = view.findViewById(R.id.bottom_line);
        addView(view);
    }

    public ModifyView setName(String name) {
        nameView.setText(name);
        return this;
    }

    public ModifyView setModifyEditText(String content) {
        editText.setText(content);
        return this;
    }

    public ModifyView setModifyHint(String hint) {
        editText.setHint(hint);
        return this;
    }

    /**
     * With focusable set to false the text cannot be typed into, but taps on it still reach
     * onClick.
     */
    public ModifyView setModifyFocusable(boolean focusable) {
        editText.setFocusable(focusable);
        return this;
    }

    public ModifyView hideIcon(){
        icon.setVisibility(GONE);
        return this;
    }
    public ModifyView showIcon(){
        icon.setVisibility(VISIBLE);
        return this;
    }
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * 设置编辑的inputType
     * @param inputType
     */
    public void setModifyEtInputType(int inputType){
        editText.setInputType(inputType);
        //设置软键盘的回车键为完成键，并且在点击回车的时候关闭软键盘
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
    }

    /**
     * 设置编辑的最大长度
     * @param length
     */
    public void setModifyEtLength(int length){
        // Replaces any filters already on the edit text rather than adding to them.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
    }

    /**
     * The position is stored as given and passed back unchanged on every click.
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener, int position) {
        this.itemClickListener = itemClickListener;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(position);
        }
    }

    /**
     * Leading and trailing whitespace is dropped from the returned text.
     */
    public String getModifyEditText(){
        return editText.getText().toString().trim();
    }
}
