/*
 * Builds a centred message dialog with either one middle button or a left/right pair, plus an
 * optional warning line and the content text. Each static factory packs its values into the
 * argument bundle, and onCreate reads them back. onCreateDialog sizes the window and decides how
 * the dialog can be cancelled, and initViews applies colours, button visibility and text. Button
 * taps go to the OnButtonClickListener, and a tap never dismisses the dialog itself, so the caller
 * decides when to close it.
 */
package com.melnoro.leyaogo.view.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldavio.utils.CheckUtils;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.utils.Utils;

/**
 * 支持 自定义颜色文案弹窗
 */
public class CommonDialog extends DialogFragment implements View.OnClickListener {
    /**
     * 1 means a single middle button; any other value, including 0 when count is missing, gives
     * the left/right pair.
     */
    private int buttonCount;
    private String leftText;
    private String rightText;
    private String middleText;
    private String contentText;
    private String warningText;
    private TextView contentView;
    private TextView warningView;
    private TextView leftView;
    private TextView rightView;
    private TextView middleView;
    private View dividerView;
    private boolean matchParent;
    /**
     * 0 means keep the layout's colour, so fully transparent black cannot be chosen as a text
     * colour.
     */
    private int leftColor;
    private int rightColor;

    /**
     * A one-button dialog with no warning; it can still be cancelled with the back key or an
     * outside touch.
     */
    public static CommonDialog newMiddleDialog(String middle, String content) {
        Bundle data = new Bundle();
        data.putString("middle", middle);
        data.putInt("count", 1);
        data.putString("content", content);
        CommonDialog dialog = new CommonDialog();
        dialog.setArguments(data);
        return dialog;
    }

    /**
     * With matchParent true, the content view is stretched to the dialog width and the back key
     * and outside touches no longer cancel the dialog.
     */
    public static CommonDialog newMiddleWarningDialog(String middle, String content, String warning, boolean matchParent) {
        Bundle data = new Bundle();
        data.putString("middle", middle);
        data.putInt("count", 1);
        data.putString("content", content);
        data.putString("warning", warning);
        data.putBoolean("match_parent", matchParent);
        CommonDialog dialog = new CommonDialog();
        dialog.setArguments(data);
        return dialog;
    }

    /**
     * @param content 内容
     */
    public static CommonDialog newContentDialog(String content) {
        // Two buttons with the default cancel and confirm labels, since left and right are not
        // put.
        Bundle data = new Bundle();
        data.putInt("count", 2);
        data.putString("content", content);
        CommonDialog dialog = new CommonDialog();
        dialog.setArguments(data);
        return dialog;
    }

    /**
     * @param content 内容
     */
    public static CommonDialog newWarningDialog(String left, String right, String content, String warning) {
        Bundle data = new Bundle();
        data.putString("warning", warning);
        data.putString("left", left);
        data.putString("right", right);
        data.putInt("count", 2);
        data.putString("content", content);
        CommonDialog dialog = new CommonDialog();
        dialog.setArguments(data);
        return dialog;
    }

    /**
     * Like newWarningDialog, with fullScreen stored as match_parent; it widens the content view,
     * not the window.
     */
    public static CommonDialog newFullWidthWarningDialog(String left, String right, String content, String warning, boolean fullScreen) {
        Bundle data = new Bundle();
        data.putString("warning", warning);
        data.putString("left", left);
        data.putString("right", right);
        data.putInt("count", 2);
        data.putString("content", content);
        data.putBoolean("match_parent", fullScreen);
        CommonDialog dialog = new CommonDialog();
        dialog.setArguments(data);
        return dialog;
    }

    /**
     * @param left    左边文字
     * @param right   右边文字
     * @param content 内容
     */
    public static CommonDialog newTwoButtonDialog(String left, String right, String content) {
        Bundle data = new Bundle();
        data.putString("left", left);
        data.putString("right", right);
        data.putInt("count", 2);
        data.putString("content", content);
        CommonDialog dialog = new CommonDialog();
        dialog.setArguments(data);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Arguments are required here; each factory supplies them.
        buttonCount = args.getInt("count");
        warningText = args.getString("warning");
        if (buttonCount == 1) {
            middleText = args.getString("middle");
        } else {
            // The defaults also replace null labels, because Bundle.getString(key, default)
            // returns the default for a null value as well as for a missing key.
            leftText = args.getString("left", getString(R.string.cancel));
            rightText = args.getString("right", getString(R.string.confirm));
        }
        matchParent = args.getBoolean("match_parent", false);
        leftColor = args.getInt("left_color", 0);
        rightColor = args.getInt("right_color", 0);
        contentText = args.getString("content");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.Dialog);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_commnon, null);
        dialog.setContentView(view);

        Window window = dialog.getWindow();
        // The width is 68% of the screen width, truncated, so 1080 px gives 734 px; the height
        // follows the content.
        window.setLayout((int) (Utils.getScreenWidth() * 0.68), WindowManager.LayoutParams.WRAP_CONTENT);

        // Two-button dialogs and stretched ones must be answered with a button; one-button dialogs
        // keep the default cancel behaviour.
        if (buttonCount == 2 || matchParent) {
            dialog.setCanceledOnTouchOutside(false);
            // Swallow the back key so the dialog can only be closed by its buttons
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Returning true for both the down and the up event of the back key consumes
                    // it; every other key passes through.
                    return keyCode == KeyEvent.KEYCODE_BACK;
                }
            });
        }

        initViews(view);
        return dialog;
    }

    private void initViews(View view) {
        warningView = (TextView) view.findViewById(R.id.tv_warning);
        contentView = (TextView) view.findViewById(R.id.tv_content);
        leftView = (TextView) view.findViewById(R.id.tv_left);
        rightView = (TextView) view.findViewById(R.id.tv_right);
        middleView = (TextView) view.findViewById(R.id.tv_middle);
        dividerView = view.findViewById(R.id.line);
        leftView.setOnClickListener(this);
        rightView.setOnClickListener(this);
        middleView.setOnClickListener(this);

        // This runs after the views are found, because adjustContentWidth does nothing while
        // contentView is still null.
        if (matchParent)
            adjustContentWidth();

        if (rightColor != 0) {
            rightView.setTextColor(rightColor);
        }
        if (leftColor != 0) {
            leftView.setTextColor(leftColor);
        }
        // The line spacing is 1.3 times the font's normal spacing, with no extra fixed gap.
        contentView.setLineSpacing(0f, 1.3f);
        updateButtons();
        bindContent();
    }

    /**
     * contentView's parent must be a LinearLayout, since its layout params are cast to that type.
     */
    public void adjustContentWidth() {
        if (contentView != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentView.getLayoutParams();
            layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            contentView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onClick(View v) {
        // No branch dismisses the dialog, and with no listener set a tap does nothing.
        switch (v.getId()) {
            case R.id.tv_left:
                if (buttonClickListener != null)
                    buttonClickListener.onLeftClick();
                break;
            case R.id.tv_right:
                if (buttonClickListener != null)
                    buttonClickListener.onRightClick();
                break;
            case R.id.tv_middle:
                if (buttonClickListener != null)
                    buttonClickListener.onMiddleClick();
                break;
        }
    }

    private void updateButtons() {

        if (buttonCount == 1) {
            leftView.setVisibility(View.GONE);
            rightView.setVisibility(View.GONE);
            middleView.setVisibility(View.VISIBLE);
            // Only the one-button case touches the divider; with two buttons it keeps its layout
            // visibility.
            dividerView.setVisibility(View.GONE);
            middleView.setText(middleText);
        } else {
            leftView.setVisibility(View.VISIBLE);
            rightView.setVisibility(View.VISIBLE);
            middleView.setVisibility(View.GONE);
            leftView.setText(leftText);
            rightView.setText(rightText);
        }

        // The warning line is shown only when CheckUtils.isBlank rejects the text.
        if (CheckUtils.isBlank((CharSequence) warningText)) {
            warningView.setVisibility(View.GONE);
        } else {
            warningView.setVisibility(View.VISIBLE);
            warningView.setText(warningText);
        }
    }

    private void bindContent() {
        contentView.setText(contentText);
    }


    /**
     * Only the callbacks for the buttons actually shown can fire: middle for one button, left and
     * right for two.
     */
    public interface OnButtonClickListener {
        void onLeftClick();

        void onRightClick();

        void onMiddleClick();
    }

    private OnButtonClickListener buttonClickListener;

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.buttonClickListener = listener;
    }
}
