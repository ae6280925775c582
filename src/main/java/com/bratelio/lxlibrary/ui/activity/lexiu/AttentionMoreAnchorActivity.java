/*
 * Shows a paged list of rooms, 10 per page, fetched through ChannelAttentionPresenter. The token,
 * uCenterId and operatorId come from UserManager in initView. Pull-to-refresh asks for page 1, and
 * load-more asks for the page after currentPage. Results arrive in getRoomInfo, which merges them
 * into roomInfoList. setRoomInfo binds that list to the ListView. The first load begins from the
 * refresh that setListener posts.
 */
package com.bratelio.lxlibrary.ui.activity.lexiu;

import android.view.View;
import android.widget.ListView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bratelio.leyaoxiu2.live.UserManager;
import com.bratelio.leyaoxiu2.live.protocol.room.RoomInfo;
import com.bratelio.lxlibrary.R;
import com.bratelio.lxlibrary.bean.lexiu.CollectionList;
import com.bratelio.lxlibrary.bean.lexiu.RoomList;
import com.bratelio.lxlibrary.common.utils.NetUtils;
import com.bratelio.lxlibrary.common.utils.StringUtils;
import com.bratelio.lxlibrary.presenter.lexiu.ChannelAttentionPresenter;
import com.bratelio.lxlibrary.ui.adapter.AttentionRomInfoAdapter;
import com.bratelio.lxlibrary.ui.base.BaseActivity;
import com.bratelio.lxlibrary.view.IChannelAttentionView;

import java.util.ArrayList;
import java.util.List;

public class AttentionMoreAnchorActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener, IChannelAttentionView {
    private AttentionRomInfoAdapter romInfoAdapter;
    /**
     * Built at field initialisation with this activity as its IChannelAttentionView, so replies
     * come back through the view callbacks below.
     */
    private ChannelAttentionPresenter channelAttentionPresenter = new ChannelAttentionPresenter(this);
    private SwipeToLoadLayout swipeToLoadLayout;
    private ListView swipe_target;

    private List<RoomInfo> roomInfoList;
    private String uCenterId, operatorId, userID, token;
    /**
     * One-based number of the last page requested. Load-more raises it before asking, and an empty
     * reply steps it back.
     */
    private int currentPage = 1;

    @Override
    public int getLayoutId() {
        return R.layout.lx_sdk_activity_more_anchor;
    }

    @Override
    public void initView() {
        userID = getIntent().getStringExtra("userID");
        roomInfoList = new ArrayList<>();
        swipeToLoadLayout = getViewById(R.id.swipeToLoadLayout);
        swipe_target = getViewById(R.id.swipe_target);
        // Without a UserManager instance the three credentials stay null. Both request methods
        // fetch only when StringUtils.stringEmpty reports none of them empty.
        if (UserManager.getInstance() != null) {
            uCenterId = UserManager.getInstance().getUCenterId();
            operatorId = UserManager.getInstance().getOperatorId();
            token = UserManager.getInstance().getToken();
        }
    }

    @Override
    public void setListener() {
        getViewById(R.id.back).setOnClickListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // Posting defers the refresh until the layout has been attached and measured.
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

    @Override
    public void onLoadMore() {
        if (NetUtils.isNetworkAvailable(getContext())) {
            if (!StringUtils.stringEmpty(token) && !StringUtils.stringEmpty(uCenterId)
                    && !StringUtils.stringEmpty(operatorId)) {
                // Worked example: after page 1, load-more asks for page 2 with size 10. If page 2
                // comes back empty, getRoomInfo returns currentPage to 1, so the next load-more
                // asks for page 2 again.
                ++currentPage;
                channelAttentionPresenter.getRoomInfo(token, uCenterId, operatorId, currentPage, 10);
                return;
            }
        }
        // Reached when offline or a credential is empty. No request was made, so the load-more
        // indicator is stopped here.
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void onRefresh() {
        if (NetUtils.isNetworkAvailable(getContext())) {
            // The reset comes before the credential check, so even a refresh that sends nothing
            // leaves the page at 1.
            currentPage = 1;
            if (!StringUtils.stringEmpty(token) && !StringUtils.stringEmpty(uCenterId)
                    && !StringUtils.stringEmpty(operatorId)) {
                channelAttentionPresenter.getRoomInfo(token, uCenterId, operatorId, currentPage, 10);
                return;
            }
        }
        swipeToLoadLayout.setRefreshing(false);
    }

    @Override
    public void showAttention(int result, List<CollectionList> collectionList) {

    }

    @Override
    public void getRoomInfo(RoomList roomInfo) {
        if (roomInfo == null || roomInfo.getRoomList().size() == 0) {
            // Keeps the page at least 1. An empty reply to a refresh leaves it at 1, while an
            // empty later page is taken back.
            if (currentPage > 1) {
                --currentPage;
            }
            // The same callback answers both refresh and load-more, so both indicators are
            // cleared.
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
            showToastLong("没有数据了");
        } else {
            // Page 1 replaces the held list; later pages are appended to it. setRoomInfo then builds a
            // new adapter from whatever list is held.
            if (currentPage == 1) {
                // Copying the reply into a new list lets later pages be appended without changing
                // the list the reply holds.
                roomInfoList = new ArrayList<>(roomInfo.getRoomList());
            } else {
                roomInfoList.addAll(roomInfo.getRoomList());
            }
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
        }


    }

    @Override
    public void setRoomInfo() {
        romInfoAdapter = new AttentionRomInfoAdapter(getContext(), roomInfoList);
        swipe_target.setAdapter(romInfoAdapter);
    }
}
