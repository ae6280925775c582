/*
 * Pages through users matching the "keyword" extra, 10 per request, through ListUserPresenter.
 * Refresh asks for page 1 with mode 1. Load-more asks for the next page with mode 2 until
 * currentPage reaches the total page count from the last reply. getListUserData keeps only the
 * users of the latest reply and that page count. setListUserData then either replaces the
 * adapter's rows or appends to them.
 */
package com.bratelio.lxlibrary.ui.activity.lexiu;

import android.view.View;
import android.widget.ListView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bratelio.lxlibrary.R;
import com.bratelio.lxlibrary.bean.base.Parameter;
import com.bratelio.lxlibrary.bean.lexiu.GrabbleResult;
import com.bratelio.lxlibrary.bean.lexiu.ListUser;
import com.bratelio.lxlibrary.presenter.lexiu.ListUserPresenter;
import com.bratelio.lxlibrary.ui.adapter.GrabbleMorUserAdapter;
import com.bratelio.lxlibrary.ui.base.BaseActivity;
import com.bratelio.lxlibrary.view.IListUserView;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索更多用户
 */

public class LeXiuGrabbleMoreUserActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener, IListUserView {
    private SwipeToLoadLayout swipeToLoadLayout;
    private GrabbleMorUserAdapter adapter;
    private ListView swipe_target;
    private String keyword;
    private List<Parameter> parameter;
    private List<ListUser> listUsers;
    private ListUserPresenter listUserPresenter = new ListUserPresenter(this);
    /**
     * page holds the total page count from the reply and stays 0 until the first reply, so an
     * early load-more still sends a request.
     */
    private int currentPage = 1, page = 0;

    @Override
    public int getLayoutId() {
        return R.layout.lx_sdk_activity_grabble_more;
    }

    @Override
    public void initView() {
        keyword = getIntent().getStringExtra("keyword");
        listUsers = new ArrayList<>();
        parameter = new ArrayList<>();
        swipe_target = getViewById(R.id.swipe_target);
        adapter = new GrabbleMorUserAdapter(getContext());
        swipe_target.setAdapter(adapter);
        swipeToLoadLayout = getViewById(R.id.swipeToLoadLayout);
    }

    @Override
    public void setListener() {
        getViewById(R.id.back).setOnClickListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeToLoadLayout.setRefreshing(true);
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.back) {
            finish();
        }
    }

    /**
     * 上拉加载更多
     */
    @Override
    public void onLoadMore() {
        // The prefix increment raises currentPage before the string is built, so from page 1 it
        // sends "2". With a count of "3", once page 3 has loaded the two values match and the
        // toast shows instead.
        if (page != currentPage) {
            listUserPresenter.getListUserData(++currentPage + "", "10", keyword, 2);
        } else {
            showToastShort("亲，已经没有数据了!");
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        listUserPresenter.getListUserData(currentPage + "", "10", keyword, 1);
    }

    /***
     * 分页数据
     */
    @Override
    public void getListUserData(List<GrabbleResult> listUserData) {
        if (listUserData == null || listUserData.size() == 0) {
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
        } else {
            // Both fields are cleared first. If a reply has no users or no parameters, those
            // fields stay empty rather than keeping the previous page's values.
            parameter.clear();
            listUsers.clear();
            // Users are read from the first element of the reply, and the paging parameter from
            // the second.
            if (listUserData.get(0).getUserList() != null && listUserData.get(0).getUserList().size() > 0) {
                listUsers = listUserData.get(0).getUserList();
            }
            if (listUserData.get(1).getParameter() != null && listUserData.get(1).getParameter().size() > 0) {
                parameter = listUserData.get(1).getParameter();
                // The count arrives as a string and is parsed into the int that onLoadMore
                // compares against currentPage.
                page = Integer.parseInt(parameter.get(0).getCountPage());
            }

            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
        }

    }

    @Override
    public void setListUserData(int p) {
        // 1 is the mode refresh sends and replaces the rows. Any other value, such as load-more's
        // 2, appends the latest page.
        if (p == 1) {
            //刷新
            adapter.setList(listUsers);
        } else {
            //加载更多
            adapter.append(listUsers);
        }
    }
}
