/*
 * Progress dialog built on BaseDialog. It picks a vertical or horizontal layout by its style field
 * and binds the bar and text through ButterKnife. It then paints a white background with 5dp
 * rounded corners onto the inflated view. The back key is ignored while it shows.
 */
package com.melnoro.leyaogo.view.dialog;

import android.content.Context;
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

    public enum STYLE{
       HORIZONTAL,VERTICAL
    }
    private boolean indeterminate;
    private STYLE style;//样式

    protected ProgressDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        widthScale(0.0f);
        View mView;
        // Any style other than VERTICAL, including the field's null default, inflates the
        // horizontal layout.
        if (style == STYLE.VERTICAL){
            mView = View.inflate(context, R.layout.dialog_progress_vertical, null);
        }else{
            mView = View.inflate(context, R.layout.dialog_progress_horizontal, null);
        }

        if (indeterminate){

        }
        ButterKnife.bind(this, mView);

        // The background is set in code as white, with a 5dp corner radius converted to pixels by
        // dp2px.
        mView.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#ffffff"),dp2px(5f)));

        return mView;
    }

    @Override
    public void applyContent() {
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while the dialog is showing.
        if (!isShowing())
            super.onBackPressed();
    }
}
