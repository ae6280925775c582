/*
 * Download progress dialog built on BaseDialog. onCreateView inflates the layout and binds the
 * progress bar and two text fields through ButterKnife. applyContent turns off dismissal by
 * touches outside. The back key is also ignored while the dialog shows, so closing it is left to
 * the code that holds it.
 */
package com.melnoro.leyaogo.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldavio.variousdialog.widget.base.BaseDialog;
import com.melnoro.leyaogo.R;

public class DownLoadProgressDialog extends BaseDialog<DownLoadProgressDialog> {

    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;
    @BindView(R.id.tv_download_progress)
    TextView tvDownloadProgress;
    @BindView(R.id.tv_download_max_progress)
    TextView tvDownloadMaxProgress;

    protected DownLoadProgressDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        widthScale(0.0f);

        View mView = View.inflate(context, R.layout.dialog_download_progress, null);
        // Binding must follow the inflate; until then the three view fields are null.
        ButterKnife.bind(this, mView);

        return mView;
    }

    @Override
    public void applyContent() {
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onBackPressed() {
        if (!isShowing())
            super.onBackPressed();
    }
}
