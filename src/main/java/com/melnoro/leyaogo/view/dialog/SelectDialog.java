/*
 * Shows a bottom sheet with a title, a scrollable list of strings and cancel/OK buttons, and
 * reports the chosen row to an OnOkClickListener. The title, the list and the preselected row come
 * from arguments set by newInstance. initViews builds the RecyclerView, scrolls to the preselected
 * row and registers this class as the adapter's item listener, so each row tap updates
 * selectedPosition. OK passes the title and current position to the listener, if one is set, then
 * dismisses; cancel only dismisses.
 */
package com.melnoro.leyaogo.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.ui.adapter.backorder.SelectDialogAdapter;

import java.util.ArrayList;

public class SelectDialog extends DialogFragment implements SelectDialogAdapter.OnItemClickListener {
    @BindView(R.id.dialog_cancel)
    TextView mDialogCancel;
    @BindView(R.id.dialog_title)
    TextView mDialogTitle;
    @BindView(R.id.dialog_ok)
    TextView mDialogOk;
    @BindView(R.id.rcv_refund)
    RecyclerView mRcvRefund;
    private LinearLayoutManager layoutManager;
    private SelectDialogAdapter adapter;
    private int selectedPosition;
    private OnOkClickListener okClickListener;
    private String title;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.Dialog);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_refund, null);
        dialog.setContentView(view);
        ButterKnife.bind(this, view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Full width and anchored to the bottom; the height is not set here.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.windowAnimations = R.style.DialogAnimation;
        layoutParams.gravity = Gravity.BOTTOM;
        window.setAttributes(layoutParams);
        initViews(view);
        return dialog;
    }


    /**
     * position is the row preselected in the adapter and scrolled to. It is also the value
     * reported on OK if no row is tapped.
     */
    public static SelectDialog newInstance(String title, int position, ArrayList<String> lists) {
        SelectDialog dialog = new SelectDialog();
        Bundle bundle = new Bundle();
        bundle.putString("select_fragment_title", title);
        bundle.putInt("select_fragment_position", position);
        bundle.putStringArrayList("refund_dialog_lists", lists);
        dialog.setArguments(bundle);
        return dialog;
    }

    private void initViews(View view) {
        // Without arguments nothing is set up: the list gets no adapter and selectedPosition stays
        // 0.
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            ArrayList<String> orderNumList = bundle.getStringArrayList("refund_dialog_lists");
            title = bundle.getString("select_fragment_title");
            selectedPosition = bundle.getInt("select_fragment_position", 0);
            mDialogTitle.setText(title);
            layoutManager = new LinearLayoutManager(this.getActivity());
            mRcvRefund.setLayoutManager(layoutManager);
            adapter = new SelectDialogAdapter(this.getActivity(), orderNumList, selectedPosition);
            mRcvRefund.setAdapter(adapter);
            adapter.setOnItemClickListener(this);
            mRcvRefund.scrollToPosition(selectedPosition);
        }
    }

    @OnClick({R.id.dialog_cancel, R.id.dialog_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_cancel:
                dismiss();
                break;
            case R.id.dialog_ok:
                if (okClickListener != null) {
                    // The listener receives the title as well as the position, so a listener
                    // shared between dialogs can tell them apart by title.
                    okClickListener.onOk(title, selectedPosition);
                }
                dismiss();
                break;
        }
    }

    @Override
    public void onItemClick(View v, int position) {
        // Only records the tap; nothing is reported until OK is pressed.
        selectedPosition = position;

    }

    /**
     * The listener is not stored in the arguments, so a dialog re-created by the system has none
     * until this is called again.
     */
    public void setOnOkClickListener(OnOkClickListener okClickListener) {
        this.okClickListener = okClickListener;
    }

    public interface OnOkClickListener {
        void onOk(String title, int position);
    }
}
