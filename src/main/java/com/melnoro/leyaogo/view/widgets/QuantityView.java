/*
 * A quantity picker built from a minus button, a number field and a plus button, inflated from a
 * layout and sized and styled from XML attributes. A tap on plus or minus reads the field, steps
 * the value by one and passes the result to notifyCountChanged. That method updates the enabled
 * state of both buttons and calls the change listener, but it does not write the new number into
 * the field. Typed input takes a different path: afterTextChanged clamps the value into
 * minCount..maxCount, rewrites the text when it was clamped or blank, and updates the buttons.
 * Both paths read the shared minCount and maxCount, so setMin and setMax only affect later checks.
 */
package com.melnoro.leyaogo.view.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.taldavio.utils.CheckUtils;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.utils.KeyboardUtils;
import com.melnoro.leyaogo.utils.Utils;

/**
 * 带有 +，- 选择数量的EditText
 * <p>
 * 功能：
 * 1.TextWatcher，根据输入值自动判断+，-的可点状态
 * 2.默认不能编辑，可以设置其输入
 * 3.可以设置+，-按钮的背景，EditText字体大小
 */
public class QuantityView extends LinearLayout implements TextWatcher, View.OnClickListener {
    /**
     * Upper bound, 200 unless set in XML. Typed values above it are clamped down to it, and
     * reaching it disables the plus button.
     */
    private int maxCount;
    /**
     * Lower bound, 1 unless set in XML. Any typed value at or below it is replaced by it and
     * disables the minus button.
     */
    private int minCount;
    /**
     * False by default, so the field takes no keyboard input and only reacts to taps.
     */
    private boolean editable;
    private int minusBackground;
    private int addBackground;

    private ICountChangeListener countChangeListener;
    private IEditClickListener editClickListener;
    private ICountWarningListener countWarningListener;

    private RelativeLayout addButton;
    private RelativeLayout minusButton;
    private EditText countEdit;
    private ImageView addIcon;
    private ImageView minusIcon;
    /**
     * Read as a plain float and passed to setTextSize, which treats it as sp.
     */
    private float textSize;
    /**
     * Pixel widths from dimension attributes. The fallbacks 37 and 25 go through Utils.dp2px.
     */
    private float editWidth;
    private float buttonWidth;
    private Context context;

    /**
     * When false, taps on the number field are ignored and the edit-click listener is not called.
     * The buttons are not affected.
     */
    private boolean clickEnabled;
    /**
     * When true, which is the default, each plus or minus step hides the soft keyboard before
     * listeners run.
     */
    private boolean hideKeyboard;

    public QuantityView(Context context) {
        this(context, null);
    }

    public QuantityView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuantityView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    /**
     * Copies every attribute into fields and recycles the TypedArray. It then inflates the layout,
     * finds the children and applies backgrounds, text size, editability, listeners and widths.
     * The children must be found before any of them are styled.
     */
    private void initAttrs(Context context, AttributeSet attrs) {
        this.context = context;

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.QuantityView);
        maxCount = ta.getInt(R.styleable.QuantityView_qvMaxCount, 200);
        minCount = ta.getInt(R.styleable.QuantityView_qvMinCount, 1);
        editable = ta.getBoolean(R.styleable.QuantityView_qvEditable, false);
        hideKeyboard = ta.getBoolean(R.styleable.QuantityView_qvHideKeyboard, true);
        clickEnabled = ta.getBoolean(R.styleable.QuantityView_qvClickEnabled, true);
        addBackground = ta.getResourceId(R.styleable.QuantityView_qvAddBackground, R.drawable.selector_quantity_add);
        minusBackground = ta.getResourceId(R.styleable.QuantityView_qvMinusBackground, R.drawable.selector_quantity_minus);
        textSize = ta.getFloat(R.styleable.QuantityView_qvTextSize, 14f);
        editWidth = ta.getDimensionPixelSize(R.styleable.QuantityView_qvEditWidth, Utils.dp2px(37f));
        buttonWidth = ta.getDimensionPixelSize(R.styleable.QuantityView_qvButtonWidth, Utils.dp2px(25f));

        ta.recycle();
        // Inflating with this view as root attaches the children directly, which the findViewById
        // calls below rely on.
        LayoutInflater.from(context).inflate(R.layout.default_quantity_view, this);

        addButton = (RelativeLayout) findViewById(R.id.ll_add);
        minusButton = (RelativeLayout) findViewById(R.id.ll_minus);
        countEdit = (EditText) findViewById(R.id.et_count);
        addIcon = (ImageView) findViewById(R.id.iv_count_add);
        minusIcon = (ImageView) findViewById(R.id.iv_count_minus);

        /**
         * 设置customAttr
         */
        addIcon.setBackgroundResource(addBackground);
        minusIcon.setBackgroundResource(minusBackground);
        countEdit.setTextSize(textSize);
        /**
         * 设置是否可编辑
         */
        setCountEditable(editable);
        /**
         * 绑定事件
         */
        addButton.setOnClickListener(this);
        minusButton.setOnClickListener(this);
        // This view watches its own field, so every text change runs afterTextChanged. That
        // includes the setText in setEditCount(1) at the end: 1 <= minCount 1, so the text is
        // rewritten to "1" and minus is disabled.
        countEdit.addTextChangedListener(this);
        // Taps on the field also reach onClick, under the et_count case.
        countEdit.setOnClickListener(this);

        // The cast to LinearLayout.LayoutParams requires the field and both buttons to have a
        // LinearLayout as their direct parent in the inflated layout.
        LayoutParams layoutParams = (LayoutParams) countEdit.getLayoutParams();
        layoutParams.width = (int) editWidth;
        countEdit.setLayoutParams(layoutParams);

        layoutParams = (LayoutParams) addButton.getLayoutParams();
        layoutParams.width = (int) buttonWidth;
        addButton.setLayoutParams(layoutParams);

        layoutParams = (LayoutParams) minusButton.getLayoutParams();
        layoutParams.width = (int) buttonWidth;
        minusButton.setLayoutParams(layoutParams);

        // 默认数量为1
        setEditCount(1);
    }

    /**
     * Text set on the returned field still passes through afterTextChanged, because this view
     * stays registered as its watcher.
     */
    public EditText getEtCount() {
        return countEdit;
    }

    /**
     * 设置count是否可编辑
     *
     * @param editable true可编辑；否则不可编辑
     */
    private void setCountEditable(boolean editable) {
        if (countEdit != null) {
            if (editable) {
                countEdit.setFocusable(true);
                // DigitsKeyListener() without arguments accepts only the digits 0-9, with no sign
                // or decimal point, so typed text stays a non-negative integer string.
                countEdit.setKeyListener(new DigitsKeyListener());
            } else {
                countEdit.setFocusable(false);
                // A null key listener blocks keyboard input, and focusable false keeps the field
                // from taking focus.
                countEdit.setKeyListener(null);
            }
        }
    }

    /**
     * 设置数量最大值
     *
     * @param count 最大购买量，默认为200
     */
    public void setMax(int count) {
        // Only stores the bound. Button states are not refreshed until the next text change,
        // setEditCount or step.
        maxCount = count;
    }

    /**
     * 设置数量最小值
     *
     * @param count 同上，默认为1
     */
    public void setMin(int count) {
        minCount = count;
    }

    /**
     * 设置编辑状态
     *
     * @param edit 编辑状态
     */
    public void setEditable(boolean edit) {
        editable = edit;
        // Applies the change to the field immediately. The stored flag is kept alongside it.
        setCountEditable(edit);
    }

    /**
     * 设置加按钮背景，默认为selector_quantity_add
     *
     * @param addBackgroundRes 资源文件id
     */
    public void setAddBackground(int addBackgroundRes) {
        addBackground = addBackgroundRes;
        addIcon.setBackgroundResource(addBackground);
    }

    /**
     * 设置减按钮背景，默认为selector_quantity_minus
     *
     * @param minusBackgroundRes 资源文件id
     */
    public void setMinusBackground(int minusBackgroundRes) {
        minusBackground = minusBackgroundRes;
        minusIcon.setBackgroundResource(minusBackground);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * 只有修改EditText之后，才会判断+,-是否可点
     */
    @Override
    public void afterTextChanged(Editable s) {
        // changed means the text must be rewritten to result, and result 0 means an empty field.
        // With bounds 1 and 200: typing 250 warns the listener and rewrites to "200" with plus
        // disabled. Typing 0 rewrites to "1". Typing 50 rewrites nothing and enables both buttons.
        boolean changed = false;
        int result = 0;
        if (!CheckUtils.isBlank(s.toString().trim())) {
            int addEdit = Integer.valueOf(s.toString().trim());
            if (addEdit <= minCount) {
                result = minCount;
                minusIcon.setEnabled(false);
                minusButton.setEnabled(false);
                addIcon.setEnabled(true);
                addButton.setEnabled(true);
                changed = true;
            } else if (addEdit >= maxCount) {
                // The warning fires only for values strictly above the maximum. Typing exactly
                // maxCount is clamped to itself without a warning.
                if (addEdit > maxCount && countWarningListener != null) {
                    countWarningListener.onCountExceeded();
                }

                result = maxCount;
                minusIcon.setEnabled(true);
                minusButton.setEnabled(true);
                addIcon.setEnabled(false);
                addButton.setEnabled(false);
                changed = true;
            } else {
                minusIcon.setEnabled(true);
                minusButton.setEnabled(true);
                addIcon.setEnabled(true);
                addButton.setEnabled(true);
            }
        } else {
            // Blank or whitespace-only text is rewritten as empty, so stray spaces are cleared and
            // minus is disabled.
            changed = true;
            minusIcon.setEnabled(false);
            minusButton.setEnabled(false);
            addIcon.setEnabled(true);
            addButton.setEnabled(true);
        }

        updateEditText(changed, result);
    }

    /**
     * The watcher is removed around setText so the rewrite does not re-enter afterTextChanged. The
     * cursor is then moved to the end of the trimmed text, even when nothing was rewritten.
     */
    private void updateEditText(boolean changed, int result) {
        if (changed) {
            countEdit.removeTextChangedListener(this);
            countEdit.setText(result == 0 ? "" : String.valueOf(result));
            countEdit.addTextChangedListener(this);
        }
        countEdit.setSelection(countEdit.getText().toString().trim().length());
    }

    /**
     * An empty trimmed field gives 0 and any other text gives its parsed value. The starting value
     * 1 is returned only when countEdit is null.
     */
    public int getCount() {
        int editCount = 1;
        if (countEdit != null) {
            String s = countEdit.getText().toString().trim();
            editCount = CheckUtils.isEqual(s, "") ? 0 : Integer.valueOf(countEdit.getText().toString().trim());
        }

        return editCount;
    }


    /**
     * All three children share this handler and are told apart by id. clickEnabled gates only the
     * field; the plus and minus buttons ignore it.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_minus:
                decrease();
                break;

            case R.id.et_count:
                if (!clickEnabled) {
                    break;
                }
                if (editClickListener != null) {
                    int editCount = getCount();
                    editClickListener.onEditClick(editCount);
                }
                break;

            case R.id.ll_add:
                increase();
                break;

            default:
                break;
        }
    }

    /**
     * 设置购买数量，可设置默认值
     *
     * @param count 数量
     */
    public void setEditCount(int count) {
        // Sets button states from count before writing the text. The setText then runs
        // afterTextChanged, which may clamp the value. For example, with max 200,
        // setEditCount(300) disables plus, the watcher warns the listener, and the text becomes
        // "200".
        minusIcon.setEnabled(count > minCount);
        minusButton.setEnabled(count > minCount);
        addIcon.setEnabled(count < maxCount);
        addButton.setEnabled(count < maxCount);

        countEdit.setText(String.valueOf(count));
        countEdit.setSelection(countEdit.getText().toString().trim().length());
    }

    /**
     * 当count变化时，调用相应的监听事件
     *
     * @param count    变化后的数量
     * @param increase true表示增加；否则表示减少
     */
    private void notifyCountChanged(int count, boolean increase) {
        // Button states use the new count. For example, with min 1, a decrease from 2 gives 1, so
        // minus is disabled and plus is enabled.
        if (hideKeyboard) {
            KeyboardUtils.hideKeyboard(context, countEdit);
        }

        minusIcon.setEnabled(count > minCount);
        minusButton.setEnabled(count > minCount);
        addIcon.setEnabled(count < maxCount);
        addButton.setEnabled(count >= maxCount ? false : true);

        // onCountChanged runs on every step, followed by exactly one of onCountIncreased or
        // onCountDecreased depending on increase.
        if (countChangeListener != null) {
            countChangeListener.onCountChanged(count);
        }
        if (countChangeListener != null && increase) {
            countChangeListener.onCountIncreased(count);
        }
        if (countChangeListener != null && !increase) {
            countChangeListener.onCountDecreased(count);
        }
    }

    public void setCountChangeListener(ICountChangeListener countChangeListener) {
        this.countChangeListener = countChangeListener;
    }

    public void setEditClickListener(IEditClickListener editClickListener) {
        this.editClickListener = editClickListener;
    }

    public void setCountWarningListener(ICountWarningListener countWarningListener) {
        this.countWarningListener = countWarningListener;
    }

    private void decrease() {
        // The current value is read from the field text rather than from a stored count. The
        // decremented value is passed on but is not written back here.
        int count = Integer.valueOf(countEdit.getText().toString().trim());
        notifyCountChanged(count - 1, false);
    }

    private void increase() {
        // An empty field counts as 0, so plus gives 1.
        if (CheckUtils.isEqual(countEdit.getText().toString().trim(), "")) {
            notifyCountChanged(1, true);
        } else {
            int count = Integer.valueOf(countEdit.getText().toString().trim());
            notifyCountChanged(count + 1, true);
        }
    }

    /**
     * 点击数量输入框时回调当前数量
     */
    public interface IEditClickListener {
        /**
         * Receives getCount() at tap time, which is 0 if the field is empty.
         */
        void onEditClick(int count);
    }

    /**
     * 点击+，-改变数量时回调
     */
    public interface ICountChangeListener {
        /**
         * Called with the stepped value after a plus or minus tap.
         */
        void onCountChanged(int count);

        void onCountIncreased(int count);

        void onCountDecreased(int count);
    }

    /**
     * 输入数量超过最大值时回调
     */
    public interface ICountWarningListener {
        /**
         * Called from afterTextChanged when a typed value exceeds maxCount, just before the text
         * is clamped.
         */
        void onCountExceeded();
    }
}
