/*
 * Dialog fragment for editing a quantity with a QuantityView, an upper limit and a warning text.
 * newInstance packs the values into arguments, and onCreate reads them back with fallbacks.
 * onCreateDialog builds a fixed-width window that neither the back key nor outside taps can close,
 * then wires the views. The two buttons only report to the listener. Nothing in this class
 * dismisses the dialog, so the listener must.
 */
package com.melnoro.leyaogo.view.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.utils.KeyboardUtils;
import com.melnoro.leyaogo.utils.Utils;
import com.melnoro.leyaogo.utils.XToastUtils;
import com.melnoro.leyaogo.view.widgets.QuantityView;

public class QuantityInputDialog extends DialogFragment implements View.OnClickListener {
    private TextView contentText;
    private TextView leftButton;
    private TextView rightButton;
    private QuantityView quantityView;
    private int count;
    /**
     * These field defaults are always overwritten in onCreate, by the argument values or their
     * fallbacks.
     */
    private int maxCount = 200;     //最大值
    private String wornDesc = "最多售后200件哦~"; //警告
    private String title = "修改购买数量";
    private OnButtonClickListener buttonClickListener;

    /**
     * Only count is packed here, so onCreate falls back to a limit of 200 and its default title
     * and warning.
     */
    public static QuantityInputDialog newInstance(int count) {
        Bundle args = new Bundle();
        args.putInt("count", count);
        QuantityInputDialog fragment = new QuantityInputDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public static QuantityInputDialog newInstance(int count, int maxCount, String title, String wornDesc) {
        Bundle args = new Bundle();
        args.putInt("count", count);
        args.putInt("maxCount", maxCount);
        args.putString("title", title);
        args.putString("wornDesc", wornDesc);
        QuantityInputDialog fragment = new QuantityInputDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be set, as newInstance does, or getArguments returns null. Count falls
        // back to 1.
        count = getArguments().getInt("count", 1);
        maxCount = getArguments().getInt("maxCount", 200);
        title = getArguments().getString("title", "修改购买数量");
        wornDesc = getArguments().getString("wornDesc", "最多购买200件哦~");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.Dialog);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_input, null);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        // Width is 68% of the screen width truncated to int; for example, 1080 px gives 734 px.
        // Height wraps the content.
        dialogWindow.setLayout((int) (Utils.getScreenWidth() * 0.68), ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCanceledOnTouchOutside(false);
        //对系统后退键进行拦截
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes both the down and up back events, so back cannot close
                // the dialog.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
        initViews(view);
        return dialog;
    }

    private void initViews(View view) {
        leftButton = (TextView) view.findViewById(R.id.tv_left);
        rightButton = (TextView) view.findViewById(R.id.tv_right);
        quantityView = (QuantityView) view.findViewById(R.id.qv_view);
        contentText = (TextView) view.findViewById(R.id.tv_content);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        contentText.setText(title);

        // The warning callback shows wornDesc as a toast through showWarning.
        quantityView.setCountWarningListener(this::showWarning); //设置数量告警

        quantityView.setMax(maxCount);
        quantityView.setEditCount(count);
        quantityView.setCountChangeListener(new QuantityView.ICountChangeListener() {
            @Override
            public void onCountChanged(int count) {
                // Each reported change is written back into the edit field through setEditCount.
                quantityView.setEditCount(count);
            }

            @Override
            public void onCountIncreased(int count) {

            }

            @Override
            public void onCountDecreased(int count) {

            }
        });
        // Requests the soft keyboard for the QuantityView's edit field.
        KeyboardUtils.showKeyboardDelayed(leftButton.getContext(), quantityView.getEtCount());
    }

    final void showWarning() {
        XToastUtils.showToast(wornDesc);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_left:
                if (buttonClickListener != null) {
                    buttonClickListener.onLeftClick();
                }
                break;
            case R.id.tv_right:
                // A count of 0 is never reported, so the right button then does nothing.
                if (buttonClickListener != null && quantityView.getCount() != 0) {
                    buttonClickListener.onRightClick(quantityView.getCount());
                }
                break;
        }
    }

    /**
     * 点击监听设定
     *
     * @param listener
     */
    public void setOnButtonClickListener(OnButtonClickListener listener) {
        buttonClickListener = listener;
    }

    public interface OnButtonClickListener {
        void onLeftClick();

        void onRightClick(int num);
    }
}
