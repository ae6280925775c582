/*
 * Shows a paged, pull-to-refresh list of one company's live rooms and opens a room or an anchor's
 * page when an item is tapped. onCreate registers for EventBus and runs initView, which chains
 * into setListener and then processLogic. processLogic sets up the XRecyclerView and turns on
 * refreshing, and the list's loading listener calls queryData. queryData sends a request tagged
 * with a fresh queryUUID. The reply comes back on the main thread through
 * onQueryCompanyDetailLiveResp, which uses the shared page counter to decide whether to replace or
 * append the adapter data. Leaving the screen posts a live-list refresh message on the default
 * EventBus.
 */
package com.bratelio.leyaoxiu2.live.ui.room;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.bratelio.leyaoxiu2.R;
import com.bratelio.leyaoxiu2.live.LiveInitService;
import com.bratelio.leyaoxiu2.live.UserManager;
import com.bratelio.leyaoxiu2.live.common.utils.StringUtils;
import com.bratelio.leyaoxiu2.live.common.utils.UUIDUtil;
import com.bratelio.leyaoxiu2.live.entity.EventMsg;
import com.bratelio.leyaoxiu2.live.logic.CompanyLogic;
import com.bratelio.leyaoxiu2.live.protocol.company.CompanyLiveInfo;
import com.bratelio.leyaoxiu2.live.protocol.company.QueryCompanyLiveInfoResp;
import com.bratelio.leyaoxiu2.live.protocol.room.RoomInfo;
import com.bratelio.leyaoxiu2.live.ui.ActivityUtil;
import com.bratelio.leyaoxiu2.live.ui.adapter.CompanyDetailLiveAdapter;
import com.bratelio.leyaoxiu2.live.ui.base.BaseActivity;
import com.bratelio.leyaoxiu2.live.view.LiveEmptyView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * CompanyDetailActivity  公会详情
 */
public class CompanyDetailActivity extends BaseActivity implements BGAOnItemChildClickListener {

    /**
     * Intent extra keys; when the company id is missing, initView calls finish().
     */
    public static final String COMPANY_ID = "CompanyId";
    public static final String COMPANY_NAME = "CompanyName";

    private CompanyDetailLiveAdapter mAdapter;
    private XRecyclerView mXRecyclerView;
    private LiveEmptyView emptyView;

    /**
     * Next page to request, counting from 1; it is reset to 1 on refresh and advanced only after a
     * successful, non-empty page. pageSize is sent with each request and also decides whether more
     * can be loaded.
     */
    private Integer page = 1;
    private Integer pageSize = 10;

    private String companyId;
    private String companyName;

    /**
     * Id of the most recent query; a reply is applied only if it passes checkUUID against this
     * value, so replies to older requests are dropped.
     */
    private String queryUUID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before initView, because initView ends up starting the first query and its
        // reply arrives through the bus.
        registerEventBus();     //注册eventbus
        initView();
    }


    @Override
    public int getLayoutId() {
        return R.layout.zlb_sdk_activity_company_detail;
    }

    @Override
    public void initView() {
        super.initView();
        mXRecyclerView = (XRecyclerView) getViewById(R.id.recyclerView);
        emptyView = (LiveEmptyView) getViewById(R.id.emptyView);
        emptyView.setRefreshClickListener(this);

        companyId = getIntent().getStringExtra(COMPANY_ID);
        companyName = getIntent().getStringExtra(COMPANY_NAME);
        if (companyId == null) {
            finish();
        }

        // The adapter is built with the company id as well as the list view.
        mAdapter = new CompanyDetailLiveAdapter(this, mXRecyclerView, companyId);

        setListener();
    }

    @Override
    public void setListener() {
        super.setListener();
        mAdapter.setOnItemChildClickListener(this);
        // Runs from setListener rather than onCreate, so list setup happens only once the adapter
        // and its item listener exist.
        processLogic();
    }

    @Override
    public void processLogic() {
        super.processLogic();
        // With no company name in the intent, the title falls back to a string resource.
        if (StringUtils.isEmpty(companyName)) {
            setTitleBarTitle(getString(R.string.zlb_sdk_eat_flash));
        } else {
            setTitleBarTitle(companyName);
        }
        setTitleBarBackListener();

        mXRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mXRecyclerView.setAdapter(mAdapter);
        mXRecyclerView.setEmptyView(emptyView);
        mXRecyclerView.setArrowImageView(R.mipmap.zlb_sdk_iconfont_downgrey);
        mXRecyclerView.setRefreshProgressStyle(12);
        mXRecyclerView.setLoadingMoreProgressStyle(17);
        mXRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull to refresh starts over at page 1; load more keeps the current page, which
                // already points past the last page received.
                page = 1;
                queryData();
            }

            @Override
            public void onLoadMore() {
                queryData();
            }
        });

        // In XRecyclerView, setRefreshing(true) calls the loading listener's onRefresh, which is
        // how the first page is loaded; the empty view's refresh button uses the same path.
        mXRecyclerView.setRefreshing(true);
    }


    /**
     * 查询数据
     */
    public void queryData() {
        emptyView.setEmptyState("LOADING");
        // A new id for each request, so only the latest request's reply is handled.
        queryUUID = UUIDUtil.getTempUUID();
        CompanyLogic.queryCompanyDetailLiveReq(this, queryUUID,
                UserManager.getInstance().getUserId(), companyId, page, pageSize);
    }


    /**
     * 数据返回
     *
     * @param resp
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQueryCompanyDetailLiveResp(QueryCompanyLiveInfoResp resp) {
        if (resp.checkUUID(queryUUID)) {
            // Both indicators are stopped whatever kind of request this reply answers.
            mXRecyclerView.refreshComplete();
            mXRecyclerView.loadMoreComplete();
            if (page == 1) {
                // Page 1 clears the list before the result is checked, so a failed or empty
                // refresh leaves an empty list with the matching empty state.
                mAdapter.clear();
            }
            if (resp.isSuccess()) {
                if (resp.getCompanyLiveInfos() != null && resp.getCompanyLiveInfos().size() > 0) {
                    if (page == 1) {
                        mAdapter.setDatas(resp.getCompanyLiveInfos());
                    } else {
                        mAdapter.addMoreDatas(resp.getCompanyLiveInfos());
                    }
                    // Example: a refresh that returns 10 items sets page to 2, so the next load
                    // more asks for page 2; an empty page leaves page unchanged.
                    page++;
                } else {
                    emptyView.setEmptyState("NO_DATA");
                }
                // Passes the page size and the returned list so the helper can decide whether load
                // more stays available.
                resp.checkCanLoaderMore(mXRecyclerView, pageSize, resp.getCompanyLiveInfos());
            } else {
                showToastShort(resp.getResultMsg());
                emptyView.setEmptyState("ERROR_AND_REFRESH");
            }
        }
    }


    /**
     * 空页面点击刷新
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.btn_refresh) {
            mXRecyclerView.setRefreshing(true);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tells other EventBus subscribers that the live list should refresh.
        EventBus.getDefault().post(new EventMsg(EventMsg.MSG_LIVE_LIST_REFRESH));
    }


    @Override
    public void onItemChildClick(ViewGroup parent, View childView, int position) {
        if (childView.getId() == R.id.fl_parent) {
            if (mAdapter.getDatas() != null) {
                // Adapter positions arrive offset by one from the data list, so position 1 reads
                // the first item.
                CompanyLiveInfo liveInfo = mAdapter.getDatas().get(position - 1);
                //点击进入直播间
                RoomInfo roomInfo = new RoomInfo();
                roomInfo.setAnchorId(liveInfo.getAnchorId());
                roomInfo.setRoomType(liveInfo.getRoomType());
                roomInfo.setAnchorName(liveInfo.getAnchorNickName());
                roomInfo.setRoomId(liveInfo.getRoomId());
                roomInfo.setPeopleCount(liveInfo.getPeoples());
                roomInfo.setAnchorIconUrl(liveInfo.getHeadIcon());
                roomInfo.setRoomTitle(liveInfo.getLiveDes());
                roomInfo.setRoomBackground(liveInfo.getBgUrl());
                roomInfo.setVideoUrl(liveInfo.getRtmpUrl());
                roomInfo.setScreenType("1");
                // Room type 1 opens the replay screen; every other type opens LiveRoomActivity
                // with the RoomInfo under the "roominfo" extra.
                if (liveInfo.getRoomType() == 1) {
                    ActivityUtil.startLiveReplayActivity(getContext(), roomInfo);
                } else {
                    Intent intent = new Intent(getContext(), LiveRoomActivity.class);
                    intent.putExtra("roominfo", roomInfo);
                    startActivity(intent);
                }
            }
        } else if (childView.getId() == R.id.ivIcon) {
            //打开个人中心
            CompanyLiveInfo liveInfo = mAdapter.getDatas().get(position - 1);
            if (liveInfo != null) {
                // Opens the anchor's user page through LiveInitService, passing the anchor id and
                // 0.
                LiveInitService.getInstance().jumpLeXiu().jumpToUserMainActivity(getContext(), liveInfo.getAnchorId(), 0);
            }

        }

    }
}
