/*
 * Shows one help question and answer taken from the help_qa extra, prefixed with Q and A markers,
 * and lists its pictures in a vertical RecyclerView. The pictures arrive as one comma-separated
 * string, split into one adapter item per entry. Without pictures, the list never gets a layout
 * manager or adapter.
 */
package com.melnoro.leyaogo.ui.activity.me;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.taldavio.utils.CheckUtils;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.model.response.me.ServiceHelpInfo;
import com.melnoro.leyaogo.ui.activity.base.BaseToolbarActivity;
import com.melnoro.leyaogo.ui.adapter.me.HelpDetailsPicAdapter;
import com.melnoro.leyaogo.view.decoration.ListItemDecoration;

import java.util.Arrays;
import java.util.List;

public class HelpDetailsActivity extends BaseToolbarActivity {
    @BindView(R.id.tv_question)
    TextView mTvQuestion;
    @BindView(R.id.tv_answer)
    TextView mTvAnswer;
    @BindView(R.id.rcv_pic)
    RecyclerView mRcvPic;

    private ServiceHelpInfo.ChildrenClassifyListBean.SupplierHelpContentListBean helpContent;
    private List<String> picList;
    private HelpDetailsPicAdapter picAdapter;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setToolbarTitle(getString(R.string.help_details));
        Bundle extras = getIntent().getExtras();
        helpContent = (ServiceHelpInfo.ChildrenClassifyListBean.SupplierHelpContentListBean) extras.getSerializable("help_qa");
        // Without a help entry, both text views keep whatever the layout gives them.
        if (helpContent != null) {
            mTvQuestion.setText("Q：" + helpContent.getHelpTitle());
            mTvAnswer.setText("A：" + helpContent.getHelpContent());
            if (helpContent.getHelpPics() != null && !CheckUtils.isBlank(helpContent.getHelpPics())) {
                // For example, "a.jpg,b.jpg" gives two items, while "a.jpg," gives one, because
                // String.split drops trailing empty strings. Arrays.asList wraps the array as a
                // fixed-size list.
                picList = Arrays.asList(helpContent.getHelpPics().split(","));
                picAdapter = new HelpDetailsPicAdapter(this, picList);
                mRcvPic.setLayoutManager(new LinearLayoutManager(this));
                mRcvPic.addItemDecoration(new ListItemDecoration(R.drawable.help_details_divider));
                mRcvPic.setAdapter(picAdapter);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help_details;
    }
}
