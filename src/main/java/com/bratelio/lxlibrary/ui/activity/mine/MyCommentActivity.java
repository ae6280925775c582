/*
 * Lists the current user's comments. onCreate asks MyCommentPresenter for the list with the fixed
 * arguments "1" and "10". The presenter answers through showCommentSuccess or showCommentFailed,
 * and on success a MineCommentAdapter fills the ListView. The back button closes the screen.
 */
package com.bratelio.lxlibrary.ui.activity.mine;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.bratelio.lxlibrary.R;
import com.bratelio.lxlibrary.bean.mine.Comment;
import com.bratelio.lxlibrary.common.utils.DateUtils;
import com.bratelio.lxlibrary.presenter.mine.MyCommentPresenter;
import com.bratelio.lxlibrary.ui.adapter.MineCommentAdapter;
import com.bratelio.lxlibrary.ui.base.BaseActivity;
import com.bratelio.lxlibrary.view.IMyCommentView;

import java.util.Comparator;
import java.util.List;

public class MyCommentActivity extends BaseActivity implements View.OnClickListener, IMyCommentView {
    private ImageView back;
    private ListView lv_pinglun;
    private Context context;
    private MineCommentAdapter adapter;
    private MyCommentPresenter myCommentPresenter;

    public MyCommentActivity() {
        myCommentPresenter= new MyCommentPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context=this;
        myCommentPresenter.getCommentList("1","10");
    }

    @Override
    public int getLayoutId() {
        return R.layout.lx_sdk_mine_message_comment;
    }

    @Override
    public void initView() {
        back = (ImageView) findViewById(R.id.back);
        lv_pinglun = (ListView) findViewById(R.id.lv_pinglun);
    }

    @Override
    public void setListener() {
        back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Compares by identity with the back view from initView, so other views that share the
        // same id are ignored.
        if(v==back){
            finish();
        }
    }


    /**
     * 获取我的评论失败
     */
    @Override
    public void showCommentFailed(String errorCode, String errorMessage) {
        // The errorCode and errorMessage are not shown; the user sees one generic message.
        Toast.makeText(context,"获取失败",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showCommentSuccess(List<Comment> data) {
        // An adapter is set only for a non-empty list. A null or empty result leaves whatever the
        // ListView already shows.
        if(null!=data&&data.size()>0){
            adapter = new MineCommentAdapter(context,data,1);
            lv_pinglun.setAdapter(adapter);
        }
    }


    // 排序类
    class CompareUnit implements Comparator<Comment> {

        @Override
        public int compare(Comment lhs, Comment rhs) {
            return DateUtils.formatDate(lhs.getSendTime()) < DateUtils.formatDate(rhs.getSendTime()) ? 1 : (DateUtils
                    .formatDate(lhs.getSendTime()) > DateUtils.formatDate(rhs.getSendTime()) ? -1 : 0);
        }

    }

}
