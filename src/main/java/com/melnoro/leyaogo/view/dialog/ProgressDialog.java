package com.melnoro.leyaogo.view.dialog;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldavio.materialprogressbar.MaterialProgressBar;
import com.taldavio.variousdialog.utils.CornerUtils;
import com.taldavio.variousdialog.widget.base.BaseDialog;
import com.melnoro.leyaogo.R;

public class ProgressDialog extends BaseDialog<ProgressDialog> {
    @BindView(R.id.loadingProgressBar)
    MaterialProgressBar mLoadingProgressBar;
    @BindView(R.id.loadingText)
    TextView mLoadingText;

    /**
     * Chooses the inflated layout. Anything but VERTICAL, including an unset null style, gives the
     * horizontal layout.
     */
    public enum STYLE{
       HORIZONTAL,VERTICAL
    }
    private boolean indeterminate;
    private STYLE style;//样式

    protected ProgressDialog() {
        super(null);
    }

    @Override
    public View a() {
        a(0.0f);
        View mView;
        if (style == STYLE.VERTICAL){
            mView = View.inflate(a, R.layout.dialog_progress_vertical, null);
        }else{
            mView = View.inflate(a, R.layout.dialog_progress_horizontal, null);
        }

        if (indeterminate){

        }
        ButterKnife.bind(this, mView);

        mView.setBackgroundDrawable(CornerUtils.a(Color.parseColor("#ffffff"),b(5f)));

        return mView;
    }

    @Override
    public void b() {
    }

    @Override
    public void onBackPressed() {
        // Back is passed on only when the dialog is not showing, so the key never closes a visible
        // dialog.
        if (!isShowing())
            super.onBackPressed();
    }
}
