/*
 * Loading dialog with a progress bar, an optional text line and a rounded content box, built on
 * BaseDialog. onCreateView inflates and binds the views, and applyContent sets the background dim
 * to 0.25 and blocks outside-touch dismissal. The padding and text methods act on the bound views
 * and do nothing if called before binding. The progress bar is released either on detach or
 * through releaseProgressBar. The field is then nulled, so a second release is skipped.
 */
package com.melnoro.leyaogo.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldavio.materialprogressbar.MaterialProgressBar;
import com.taldavio.roundview.RoundLinearLayout;
import com.taldavio.variousdialog.widget.base.BaseDialog;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.utils.Utils;

public class LeProgressDialog extends BaseDialog<LeProgressDialog> {
    @BindView(R.id.loadingProgressBar)
    MaterialProgressBar mMaterialProgressBar;
    @BindView(R.id.tv_loading)
    TextView mTvLoading;
    @BindView(R.id.rl_content)
    RoundLinearLayout mRoundLinearLayout;

    /**
     * Instantiates a new Le progress dialog.
     *
     * @param context the context
     */
    public LeProgressDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        widthScale(0.0f);

        View mView = View.inflate(context, R.layout.dialog_le_progress, null);
        ButterKnife.bind(this, mView);

        return mView;
    }


    @Override
    public void applyContent() {
        getWindow().setDimAmount(0.25f);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Set small padding.
     */
    public void setSmallPadding() {
        if (mRoundLinearLayout != null) {
            // Small padding is 20dp left and right and 15dp top and bottom, each converted to
            // pixels by Utils.dp2px.
            mRoundLinearLayout.setPadding(Utils.dp2px(20f), Utils.dp2px(15f), Utils.dp2px(20f), Utils.dp2px(15f));
        }
    }

    /**
     * Set large padding.
     */
    public void setLargePadding() {
        if (mRoundLinearLayout != null) {
            // Large padding is 25dp on all four sides.
            mRoundLinearLayout.setPadding(Utils.dp2px(25f), Utils.dp2px(25f), Utils.dp2px(25f), Utils.dp2px(25f));
        }
    }


    /**
     * Show loading text.
     *
     * @param loadingText the loading text
     */
    public void showLoadingText(String loadingText) {
        if (mTvLoading != null) {
            // The text is made visible before it is set, which undoes an earlier hideLoadingText.
            mTvLoading.setVisibility(View.VISIBLE);
            mTvLoading.setText(loadingText);
        }
    }

    /**
     * Hide loading text.
     */
    public void hideLoadingText() {
        if (mTvLoading != null) {
            // GONE takes the text out of the layout entirely, so it no longer occupies space in
            // the box.
            mTvLoading.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The null check and nulling match releaseProgressBar, so whichever runs first does the
        // release and the other skips it.
        if (mMaterialProgressBar != null) {
            mMaterialProgressBar.release();
            mMaterialProgressBar = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while the dialog is showing.
        if (!isShowing())
            super.onBackPressed();
    }

    /**
     * 将MaterialProgressBar清空
     */
    public void releaseProgressBar(){
        if (mMaterialProgressBar != null) {
            mMaterialProgressBar.release();
            mMaterialProgressBar = null;
        }
    }
}
