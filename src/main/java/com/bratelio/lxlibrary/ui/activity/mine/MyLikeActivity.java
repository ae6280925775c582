/*
 * Lists the current user's likes. onCreate asks MyLikePresenter for the list with the fixed
 * arguments "1" and "10". The presenter answers through showLikeSuccess or showLikeFailed, and on
 * success the result is wrapped in a fresh MyLikeAdapter. The back button closes the screen.
 */
package com.bratelio.lxlibrary.ui.activity.mine;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.bratelio.lxlibrary.R;
import com.bratelio.lxlibrary.bean.mine.Like;
import com.bratelio.lxlibrary.common.utils.DateUtils;
import com.bratelio.lxlibrary.presenter.mine.MyLikePresenter;
import com.bratelio.lxlibrary.ui.adapter.MyLikeAdapter;
import com.bratelio.lxlibrary.ui.base.BaseActivity;
import com.bratelio.lxlibrary.view.IMyLikeView;

import java.util.Comparator;
import java.util.List;

public class MyLikeActivity extends BaseActivity implements View.OnClickListener, IMyLikeView {
    private ImageView back;
    private ListView lv_Zan;
    private Context context;
    private MyLikeAdapter adapter;
    private MyLikePresenter myLikePresenter;

    public MyLikeActivity(){
        myLikePresenter = new MyLikePresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context=this;

        myLikePresenter.getLikeList("1","10");

    }

    @Override
    public int getLayoutId() {
        return R.layout.lx_sdk_mine_message_like;
    }

    @Override
    public void initView() {
        back = (ImageView) findViewById(R.id.back);
        lv_Zan = (ListView) findViewById(R.id.lv_Zan);
    }

    @Override
    public void setListener() {
        back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Compares by identity with the back view that initView found.
        if(v==back){
            finish();
        }
    }

    /**
     * 获取喜欢的列表失败
     */
    @Override
    public void showLikeFailed(String errorCode, String errorMessage) {
        // Shows a generic message; errorCode and errorMessage are not displayed.
        Toast.makeText(context,"获取失败",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLikeSuccess(List<Like> data) {
        // Every success builds a new adapter around the list it receives, replacing the old one.
        // The list is passed on without any null or empty check.
        adapter = new MyLikeAdapter(this,data);
        lv_Zan.setAdapter(adapter);
    }

    // 排序类
    class CompareUnit implements Comparator<Like> {

        @Override
        public int compare(Like lhs, Like rhs) {
            return DateUtils.formatDate(lhs.getSendTime()) < DateUtils.formatDate(rhs.getSendTime()) ? 1 : (DateUtils
                    .formatDate(lhs.getSendTime()) > DateUtils.formatDate(rhs.getSendTime()) ? -1 : 0);
        }
    }
}
