/*
 * Feedback screen. initViews() titles the toolbar and prepares the input. A tap on the commit text
 * runs onClick(), which sends the trimmed text and the logged-in user's id through
 * AccountApi.addUserOpinions. A blank entry shows a toast instead of sending, and after a
 * successful send the input is emptied.
 */
package com.melnoro.leyaogo.ui.activity.me.setting;

import android.os.Bundle;
import android.text.Editable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldavio.utils.CheckUtils;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.http.api.AccountApi;
import com.melnoro.leyaogo.http.callback.DialogCallback;
import com.melnoro.leyaogo.ui.activity.base.BaseOkHttpActivity;
import com.melnoro.leyaogo.utils.Utils;
import com.melnoro.leyaogo.utils.XToastUtils;
import com.melnoro.leyaogo.view.widgets.AwesomeEditTextView;

import okhttp3.Call;
import okhttp3.Response;

public class IdeaBackActivity extends BaseOkHttpActivity {
    @BindView(R.id.your_idea)
    AwesomeEditTextView mYourIdea;
    @BindView(R.id.tv_idea_commit)
    TextView tvIdeaCommit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_idea_back;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setToolbarTitle(getString(R.string.idea_back));
        initEditText();
    }

    /**
     * 输入框初始化
     */
    private void initEditText() {
        Editable text = mYourIdea.getText();
        // Puts the cursor after any existing text rather than at the start.
        mYourIdea.setSelection(text.length());
        mYourIdea.setFilterEmoji(true);
    }

    @Override
    public boolean isPageTrackingEnabled() {
        return true;
    }

    @Override
    public String getPageName() {
        // Name reported for this page when page tracking is enabled.
        return "PFeedback";
    }

    @OnClick(R.id.tv_idea_commit)
    public void onClick() {
        String content = mYourIdea.getText().toString().trim();
        if (CheckUtils.isBlank(content)) {
            XToastUtils.showToast("意见内容不能为空");
        } else {
            // This path expects a logged-in user, because getUserLoginInfo() is used here without
            // a null check.
            AccountApi.addUserOpinions(this,
                    Utils.getUserLoginInfo().getUserId(), content, null, new DialogCallback<Object>(this, "意见提交中,请稍后") {
                        @Override
                        public void onSuccess(Object obj, Call call, Response response) {
                            XToastUtils.showToast("意见提交成功");
                            // The input is emptied only on success, so after a failed send the
                            // typed text stays available to submit again.
                            mYourIdea.setText("");
                        }

                    });
        }
    }

}
