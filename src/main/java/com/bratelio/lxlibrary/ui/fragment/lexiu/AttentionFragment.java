/*
 * Fragment showing a paged list of followed videos, with a header row of followed live rooms above
 * it. onCreateView builds the views and calls lazyLoad. Once the fragment is prepared and visible
 * with a network, lazyLoad wires the listeners and posts a refresh. onRefresh and onLoadMore ask
 * ChannelAttentionPresenter for data, and the presenter answers through the IChannelAttentionView
 * callbacks showAttention, getRoomInfo and setRoomInfo. The lifecycle and visibility hooks pause,
 * resume or release the shared JCVideoPlayer playback, using the static isStop flag.
 */
package com.bratelio.lxlibrary.ui.fragment.lexiu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bratelio.leyaoxiu2.live.UserManager;
import com.bratelio.leyaoxiu2.live.protocol.room.RoomInfo;
import com.bratelio.lxlibrary.R;
import com.bratelio.lxlibrary.bean.base.Parameter;
import com.bratelio.lxlibrary.bean.lexiu.Collection;
import com.bratelio.lxlibrary.bean.lexiu.CollectionList;
import com.bratelio.lxlibrary.bean.lexiu.RoomList;
import com.bratelio.lxlibrary.common.utils.CommonUtils;
import com.bratelio.lxlibrary.common.utils.LeXiuUserManger;
import com.bratelio.lxlibrary.common.utils.NetUtils;
import com.bratelio.lxlibrary.common.utils.StringUtils;
import com.melnoro.leyaogo.view.widgets.NoScrollListView;
import com.bratelio.lxlibrary.presenter.lexiu.ChannelAttentionPresenter;
import com.bratelio.lxlibrary.ui.activity.lexiu.AttentionMoreAnchorActivity;
import com.bratelio.lxlibrary.ui.activity.lexiu.LeXiuRecommendActivity;
import com.bratelio.lxlibrary.ui.adapter.AttentionAdapter;
import com.bratelio.lxlibrary.ui.adapter.AttentionRomInfoAdapter;
import com.bratelio.lxlibrary.ui.base.LazyFragment;
import com.bratelio.lxlibrary.video.JCMediaManager;
import com.bratelio.lxlibrary.video.JCVideoPlayer;
import com.bratelio.lxlibrary.video.JCVideoPlayerManager;
import com.bratelio.lxlibrary.view.IChannelAttentionView;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：关注Fragment
 */
public class AttentionFragment extends LazyFragment implements OnLoadMoreListener, OnRefreshListener,IChannelAttentionView {

    private View view;
    private NoScrollListView lv_anchor;
    private RelativeLayout rl_anchor;
    private TextView tv_count;
    private TextView tv_interval;
    private ListView lv_attention;
    private LinearLayout hearderViewLayout;
    /**
     * Last page number requested, reset to 1 by onRefresh and pre-incremented by onLoadMore.
     */
    private int currentPage = 1;
    /**
     * Total page count read from the first response's countPage. It stays 1 until a response
     * carries parameters, and onLoadMore stops once currentPage reaches it.
     */
    private int page = 1;
    private boolean isPrepared;
    private List<Collection> collections;
    private List<Parameter> parameter;
    private List<RoomInfo> roomInfoList;
    private AttentionRomInfoAdapter romInfoAdapter;
    private AttentionAdapter adapter;
    private Collection collection;
    /**
     * Set in initView, so instance() throws until the first onCreateView has run. Being static, it
     * points at the most recently created view, and is cleared when that view is destroyed.
     */
    private static AttentionFragment instance;
    public SwipeToLoadLayout swipeToLoadLayout;
    private ChannelAttentionPresenter channelAttentionPresenter = new ChannelAttentionPresenter(this);
    private String userID;
    /**
     * Static, so it is shared by every instance. onPause sets it when CommonUtils.isHome reports
     * true. It then chooses pause over release, and onResume clears it only after actually
     * restarting a paused player.
     */
    public static boolean isStop = false;

    public static final boolean isInstanciated() {
        return instance != null;
    }

    /**
     * Unlike isInstanciated, this throws a RuntimeException rather than returning null when no
     * view is currently live.
     */
    public static final AttentionFragment instance() {
        if (instance == null)
            throw new RuntimeException("AttentionFragment not instantiated yet");
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.lx_sdk_fragment_attention, container, false);
        initView();
        // isPrepared must be true before lazyLoad, or lazyLoad returns early and nothing is wired.
        isPrepared = true;
        lazyLoad();
        return view;
    }

    public void initView() {
        instance = this;
        userID = LeXiuUserManger.getInstance().getUserID(getContext());
        collections = new ArrayList<>();
        parameter = new ArrayList<>();
        roomInfoList = new ArrayList<>();
        swipeToLoadLayout = (SwipeToLoadLayout) view.findViewById(R.id.swipeToLoadLayout);
        lv_attention = (ListView) view.findViewById(R.id.swipe_target);
        // The header is inflated against lv_attention with attachToRoot false, so it takes the
        // list's layout params without being attached twice. addHeaderView then places it above
        // the video rows.
        hearderViewLayout = (LinearLayout) ((LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.lx_sdk_fragment_attention_head, lv_attention, false);
        lv_attention.addHeaderView(hearderViewLayout);
        lv_anchor = (NoScrollListView) hearderViewLayout.findViewById(R.id.lv_anchor);
        tv_count = (TextView) hearderViewLayout.findViewById(R.id.tv_count);
        tv_interval = (TextView) hearderViewLayout.findViewById(R.id.tv_interval);
        rl_anchor = (RelativeLayout) hearderViewLayout.findViewById(R.id.rl_anchor);
        adapter = new AttentionAdapter(getContext());
        lv_attention.setAdapter(adapter);
    }

    /**
     * 给控件添加监听
     */
    public void setListener() {
        rl_anchor.setOnClickListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // post defers setRefreshing(true) until the layout is attached, so the refresh indicator
        // starts after layout. Each call re-registers the listeners and posts again.
        swipeToLoadLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeToLoadLayout.setRefreshing(true);
            }
        });
    }

    @Override
    public void onLoadMore() {
        if (!NetUtils.isNetworkAvailable(getContext())) {
            showToastShort("您的网络好像不太给力，请稍后再试");
            swipeToLoadLayout.setLoadingMore(false);
        } else {
            // Example: with page=3 and currentPage=1, two load-more calls request pages 2 and 3. A
            // third finds them equal and only shows the no-more-data toast, which is skipped while
            // the list is empty.
            if (page != currentPage) {
                channelAttentionPresenter.getAttention((++currentPage) + "", "10", 2);
            } else {
                if (collections.size() > 0) {
                    showToastShort("亲，已经没有数据了!");
                }
                swipeToLoadLayout.setLoadingMore(false);
            }
        }
    }

    @Override
    public void onRefresh() {
        if (!NetUtils.isNetworkAvailable(getContext())) {
            showToastShort("您的网络好像不太给力，请稍后再试");
            swipeToLoadLayout.setRefreshing(false);
        } else {
            currentPage = 1;
            // Type 1 tells showAttention to replace the list, while onLoadMore passes type 2 to
            // append. Both request 10 items per page.
            channelAttentionPresenter.getAttention(currentPage + "", "10", 1);
            // Room info is requested only when token, uCenterId and operatorId are all non-empty.
            // Otherwise the header keeps its previous state.
            if (UserManager.getInstance() != null) {
                String uCenterId = UserManager.getInstance().getUCenterId();
                String operatorId = UserManager.getInstance().getOperatorId();
                String token = UserManager.getInstance().getToken();
                if (!StringUtils.stringEmpty(token) && !StringUtils.stringEmpty(uCenterId) && !StringUtils.stringEmpty(operatorId)) {
                    channelAttentionPresenter.getRoomInfo(token, uCenterId, operatorId, 1, 3);
                }
            }
        }
    }

    @Override
    public void showAttention(int type, List<CollectionList> list) {
        // The response is expected as a list whose entry 0 holds the videos and entry 1 holds the
        // paging parameters. A type 1 response therefore needs at least two entries, or get(1)
        // throws.
        if (null != list && list.size() != 0) {
            if (type == 1) {
                collections.clear();
                parameter.clear();
                if (null != list.get(0).getVideoList() && list.get(0).getVideoList().size() > 0) {
                    // The list is replaced only when the response carries videos. If it does not,
                    // the cleared list stays empty and the adapter is set to that empty list.
                    collections = list.get(0).getVideoList();
                }
                if (null != list.get(1).getParameters() && list.get(1).getParameters().size() > 0) {
                    parameter = list.get(1).getParameters();
                    // countPage must be a decimal integer string, or parseInt throws
                    // NumberFormatException.
                    page = Integer.parseInt(parameter.get(0).getCountPage());
                }
                adapter.setList(collections);
            } else if (type == 2) {
                if (null != list.get(0).getVideoList() && list.get(0).getVideoList().size() > 0) {
                    // Each new item is copied into collections so the fragment's list stays in
                    // step with the adapter's appended rows.
                    for (int i = 0; i < list.get(0).getVideoList().size(); i++) {
                        collection = list.get(0).getVideoList().get(i);
                        collections.add(collection);
                    }
                    adapter.append(list.get(0).getVideoList());
                }
            }
            // Both indicators are stopped whatever the type, because a single callback serves
            // refresh and load-more.
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
        } else {
            // An empty response redirects to LeXiuRecommendActivity only after an earlier response
            // set page above 1. On a first empty load page is still 1, so the list is left as is
            // and only the indicators stop.
            if (page != 1) {
                adapter.clearList();
                startActivity(new Intent(getContext(), LeXiuRecommendActivity.class));
            }
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void getRoomInfo(RoomList roomList) {
        if (null != roomList && roomList.getRoomList().size() != 0) {
            // The more-anchors row and its count appear only when more than 3 followed rooms are
            // live. Example: a count of 5 shows the row with "5", while 3 hides it.
            if (roomList.getFollowLiveCount() > 3) {
                rl_anchor.setVisibility(View.VISIBLE);
                tv_count.setText("" + roomList.getFollowLiveCount());
            } else {
                rl_anchor.setVisibility(View.GONE);
            }
            // Only the reference is stored here. The header list is not rebuilt until setRoomInfo
            // runs.
            roomInfoList = roomList.getRoomList();
            tv_interval.setVisibility(View.VISIBLE);
        } else {
            rl_anchor.setVisibility(View.GONE);
            tv_interval.setVisibility(View.GONE);
        }
    }

    @Override
    public void setRoomInfo() {
        // Builds a new adapter from whatever roomInfoList the last getRoomInfo stored. It should
        // therefore be called after getRoomInfo to show fresh rooms, or it shows the initial empty
        // list.
        romInfoAdapter = new AttentionRomInfoAdapter(getContext(), roomInfoList);
        lv_anchor.setAdapter(romInfoAdapter);
    }

    @Override
    protected void lazyLoad() {
        // isVisible comes from LazyFragment. Both checks are needed because visibility can change
        // before onCreateView has built the views.
        if (!isPrepared || !isVisible) {
            return;
        }
        boolean netstate = NetUtils.isNetworkAvailable(getContext());
        if (netstate) {//有网络
            setListener();
        } else {
            // Offline, the listeners are never registered, so pull-to-refresh and load-more stay
            // unwired until a later lazyLoad finds a network.
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
        }
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.rl_anchor) {
            Intent intent = new Intent(getContext(), AttentionMoreAnchorActivity.class);
            // Passes the userID captured in initView, so a user change after the view was built is
            // not reflected.
            intent.putExtra("userID", userID);
            startActivity(intent);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            // Leaving the page always stops playback outright, unlike onPause, which may only
            // pause. currentPlayState is reset so onResume will not restart it.
            if (JCVideoPlayerManager.getFirst() != null) {
                JCVideoPlayer.releaseAllVideos();
                JCVideoPlayer.currentPlayState = JCVideoPlayer.CURRENT_STATE_NORMAL;
            }
            // The null check is needed because this hint can arrive before onCreateView has
            // created the layout.
            if (swipeToLoadLayout != null) {
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopping the indicators avoids a spinner stuck on screen when the presenter's callback
        // arrives after the fragment is paused.
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        if (swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
        }
        if (CommonUtils.isHome(getContext())) {
            isStop = true;
        }
        if (isStop) {
            // When going home, the player is only paused and marked PAUSE so onResume can restart
            // it. In any other case all videos are released.
            if (JCVideoPlayerManager.getFirst() != null && JCMediaManager.instance().mediaPlayer.isPlaying()) {
                JCMediaManager.instance().mediaPlayer.pause();
                JCVideoPlayer.currentPlayState = JCVideoPlayer.CURRENT_STATE_PAUSE;
            }
        } else {
            if (JCVideoPlayerManager.getFirst() != null) {
                JCVideoPlayer.releaseAllVideos();
                JCVideoPlayer.currentPlayState = JCVideoPlayer.CURRENT_STATE_NORMAL;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isStop) {
            // Resumes only a player left in the PAUSE state. If nothing was paused, isStop stays
            // true and the next onPause will pause rather than release.
            if (JCVideoPlayerManager.getFirst() != null && JCVideoPlayer.currentPlayState == JCVideoPlayer.CURRENT_STATE_PAUSE) {
                JCMediaManager.instance().mediaPlayer.start();
                isStop = false;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The check ensures that destroying an older view does not clear the static instance when
        // a newer fragment has already replaced it.
        if (instance == this) {
            instance = null;
        }
    }
}
