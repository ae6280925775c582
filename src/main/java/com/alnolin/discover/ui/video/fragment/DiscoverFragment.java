/*
 * Shows a scrollable feed of short videos with a channel and banner header, and keeps that feed in
 * step with server responses that arrive on the main thread as EventBus events. A load sends three
 * requests: channels and banners fill the header, and the video list fills `data`. Pull-to-refresh
 * and load-more both go through the list request and differ only in the group id they ask for and
 * in the `isRefresh` flag, which the list handler reads. Later like, follow, comment and
 * play-count responses find matching items in `data`, change them in place and redraw the adapter.
 * Click handlers turn adapter positions into `data` indexes and start the detail, like, follow,
 * goods and profile actions.
 */
package com.alnolin.discover.ui.video.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.alnolin.discover.app.DiscoverUserManager;
import com.alnolin.discover.http.protocol.DiscoverEventMsg;
import com.alnolin.discover.http.protocol.logic.VideoLogic;
import com.alnolin.discover.http.protocol.video.AddVideoPlayCountResp;
import com.alnolin.discover.http.protocol.video.AttentionVideoUserResp;
import com.alnolin.discover.http.protocol.video.GetBannerInfoResp;
import com.alnolin.discover.http.protocol.video.GetChannelInfoResp;
import com.alnolin.discover.http.protocol.video.GetLikeVideoResp;
import com.alnolin.discover.http.protocol.video.GetVideoListsResp;
import com.alnolin.discover.http.protocol.video.VideoCommentResp;
import com.alnolin.discover.http.protocol.video.model.VodVideoInfo;
import com.alnolin.discover.ui.adapter.DiscoverVideoAdapter;
import com.alnolin.discover.ui.base.BaseMainControllerFragment;
import com.alnolin.discover.ui.base.DiscoverActivityUtil;
import com.alnolin.discover.view.discover.DiscoverHeaderView;
import com.alnolin.discover.view.discover.DiscoverTopToast;
import com.bratelio.leyaoxiu2.live.common.utils.UUIDUtil;
import com.bratelio.leyaoxiu2.live.common.widget.DividerDecoration;
import com.bratelio.leyaoxiu2.live.entity.EventMsg;
import com.bratelio.leyaoxiu2.live.ui.adapter.BaseRecyclerAdapter;
import com.bratelio.leyaoxiu2.live.view.LiveEmptyView;
import com.bratelio.lxlibrary.R;
import com.bratelio.lxlibrary.service.LeXiuInitService;
import com.bratelio.lxlibrary.video.JCVideoPlayer;
import com.bratelio.lxlibrary.video.JCVideoPlayerManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DiscoverFragment extends BaseMainControllerFragment implements XRecyclerView.LoadingListener, BaseRecyclerAdapter.OnItemChildClickListener, BaseRecyclerAdapter.OnItemClickListener {

    XRecyclerView recyclerView;
    List<VodVideoInfo> data = new ArrayList<>();
    DiscoverVideoAdapter adapter;
    DiscoverHeaderView headerView;
    LiveEmptyView emptyView;
    /**
     * Token of the latest list request; a list response is handled only if it carries this token,
     * so a reply to a superseded refresh or load-more is ignored.
     */
    String videoUUID;
    /**
     * Never changed here, so each list request asks for page 1 and paging is done through group
     * ids instead.
     */
    int page = 1;
    int pageSize = 10;
    /**
     * Group id of the list currently shown; a refresh asks for this value plus one.
     */
    int refreshGroupId = 1;
    /**
     * Group id of the last page appended; load-more asks for this value plus one, and the response
     * handler compares it with `refreshGroupId`.
     */
    int loadGroupId = 1;
    /**
     * Set by `onRefresh` and `onLoadMore` before they send a request, and read by
     * `onGetVideoListsResp` to decide whether to replace or append.
     */
    boolean isRefresh = true;
    /**
     * Shared static flag that the like and follow handlers in both fragments set to true when they
     * change an item.
     */
    public static boolean IS_NOTIFY = false;
    @Override
    public int getContentViewId() {
        return R.layout.zlb_sdk_base_recyclerview;
    }

    @Override
    public void initView(View view) {
        // Register before any request is sent, because every response comes back only as an
        // EventBus event to the `@Subscribe` methods.
        registerEventBus();
        recyclerView = (XRecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setLoadingListener(this);
        emptyView = (LiveEmptyView) view.findViewById(R.id.emptyView);
        DividerDecoration decoration = new DividerDecoration.Builder(getContext()).
                setColorResource(R.color.transparent).setHeight(16).build();
        recyclerView.addItemDecoration(decoration);
        headerView = new DiscoverHeaderView(getContext());
        // The header is added before the adapter is set, so it sits above the list rows and is
        // counted by `getHeaderViewCount()` in the click handlers.
        recyclerView.addHeaderView(headerView);
        adapter = new DiscoverVideoAdapter(getContext(), data);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        setOnRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A retry asks for the same group again, not the next one, and goes through
                // `queryData`, so it also reloads channels and banners.
                queryData(refreshGroupId);
            }
        });
    }

    @Override
    protected boolean lazyLoadMode() {
        return true;
    }

    @Override
    protected void initLazyViewsAndEvents() {
        super.initLazyViewsAndEvents();
        showLoadingView();
        // The first load happens here, when the lazy base first shows the page, rather than in
        // `initView`; it asks for group 1.
        queryData(refreshGroupId);
    }

    private void queryData(int groupId){
        // Passes the current list so the base can decide whether to show a full-page loading view.
        showLoadingView(data);
        VideoLogic.getChannelInfoReq();
        VideoLogic.getBannerInfoReq();
        queryListData(groupId);
    }

    private void queryListData(int groupId) {
        // A fresh token is made for each list request and overwrites the last one, so only the
        // newest request's reply gets through the check in `onGetVideoListsResp`.
        videoUUID = UUIDUtil.getTempUUID();
        VideoLogic.getVideoListsReq(0,page,pageSize, videoUUID, groupId);
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        // Asks for the next group after the one shown, e.g. group 5 on screen leads to a request
        // for group 6; any playing video is paused during the refresh.
        queryData(refreshGroupId+1);
        JCVideoPlayerManager.pauseVideo();
    }

    @Override
    public void onLoadMore() {
        isRefresh = false;
        // Load-more sends no channel or banner requests, only the list request for the group after
        // the last one appended.
        queryListData(loadGroupId+1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetChannelInfoResp(GetChannelInfoResp resp) {
        if (resp.isSuccess()) {
            headerView.setChannelData(resp.getVodChannelInfos());
            setTitleBarCenterIcon(resp.getDefaultImageUrl());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetBannerInfoResp(GetBannerInfoResp resp) {
        if (resp.isSuccess()) {
            headerView.setBannerData(resp.getVodBannerInfos());
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetVideoListsResp(GetVideoListsResp resp) {
        // Both end calls below run on every matching reply, success or not, so the pull and load
        // spinners always stop.
        if (resp.checkUUID(videoUUID)) {
            recyclerView.loadMoreComplete();
            recyclerView.refreshComplete();
            if (resp.isSuccess()) {
                if (isRefresh) {
                    // A refresh resets both group ids to the returned group and clears the old
                    // rows, so the new rows replace them.
                    refreshGroupId = resp.getGroupId();
                    loadGroupId = resp.getGroupId();
                    data.clear();
                }else {
                    // On load-more only the appended group moves; `refreshGroupId` keeps the group
                    // the last refresh returned.
                    loadGroupId = resp.getGroupId();
                }
                // Appends when the group returned by load-more differs from the refreshed one.
                // Example: a refresh gives group 5 and load-more asks for 6; a reply of 6 is
                // appended, but a reply of 5 turns load-more off and is dropped.
                if(refreshGroupId != loadGroupId || isRefresh){
                    recyclerView.setLoadingMoreEnabled(true);
                    if (resp.isDataNoEmpty(resp.getVodVideoLists())) {
                        // The count toast appears only for a refresh while the fragment is visible
                        // and its activity has focus; the old toast is cleared first so toasts
                        // don't stack.
                        if(isVisible() && isRefresh && getActivity().hasWindowFocus()) {
                            DiscoverTopToast.createToast().clear();
                            DiscoverTopToast.createToast().showToast(getContext(), getString(R.string.discover_video_list_toast, resp.getVodVideoLists().size()));
                        }
                        showContentView();
                        data.addAll(resp.getVodVideoLists());
                        adapter.notifyDataSetChanged();
                    } else {
                        showContentView();
                    }
                }else{
                    recyclerView.setLoadingMoreEnabled(false);
                }

            } else {
                // The base gets `data` along with the message, so it can decide how to show the
                // error against what is already on screen.
                showErrorView(data, resp.getMsg());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetLikeVideoResp(GetLikeVideoResp resp) {
        if (resp.isSuccess()) {
            if (resp.getVideoId() != null) {
                // Stops at the first item with this video id, updates its like state and count,
                // and redraws.
                for (int i = 0; i < data.size(); i++) {
                    if (resp.getVideoId().equals(data.get(i).getVideoID())) {
                        VodVideoInfo info = data.get(i);
                        info.setLike(resp.isLike());
                        info.setLikeCount(resp.getLikeCount());
                        data.set(i, info);
                        DiscoverFragment.IS_NOTIFY = true;
                        adapter.notifyDataSetChanged();
                        return;
                    }

                }
            }
        } else {
            showToastShort(resp.getMsg());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAttentionVideoUserResp(AttentionVideoUserResp resp) {
        if (resp.isSuccess()) {
            if (resp.getByFollowUserId() != null) {
                // Unlike the like handler, this loop does not stop early, because one user can own
                // several videos in the list and each must show the new follow state.
                for (int i = 0; i < data.size(); i++) {
                    if (resp.getByFollowUserId().equals(data.get(i).getUserID())) {
                        VodVideoInfo info = data.get(i);
                        // "1" means followed, the value `onItemChildClick` sends when the user was
                        // not yet followed.
                        info.setFollow(resp.getIsAttention().equals("1"));
                        data.set(i, info);
                    }

                }
                DiscoverFragment.IS_NOTIFY = true;
                adapter.notifyDataSetChanged();
                if (resp.getIsAttention().equals("1")) {
                    showToastShort("关注成功");
                } else {
                    showToastShort("取消关注成功");
                }
            }
        } else {
            showToastShort(resp.getMsg());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoCommentResp(VideoCommentResp resp) {
        if (resp.isSuccess() && resp.getVideoId() != null && resp.getComentNumber() != null) {
            for (int i = 0; i < data.size(); i++) {
                if (resp.getVideoId().equals(data.get(i).getVideoID())) {
                    VodVideoInfo info = data.get(i);
                    info.setCommentNumber(resp.getComentNumber());
                    data.set(i, info);
                    adapter.notifyDataSetChanged();
                    return;
                }

            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddVideoPlayCountResp(AddVideoPlayCountResp resp) {
        if (resp.isSuccess() && resp.getVideoId() != null && resp.getVideoHits() != null) {
            for (int i = 0; i < data.size(); i++) {
                if (resp.getVideoId().equals(data.get(i).getVideoID())) {
                    VodVideoInfo info = data.get(i);
                    info.setVideoHits(resp.getVideoHits());
                    data.set(i, info);
                    // The new hit count is always stored, but the list is redrawn only when
                    // `isActivityPause` is true.
                    if(isActivityPause) {
                        adapter.notifyDataSetChanged();
                    }
                    return;
                }

            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDiscoverEventMsg(DiscoverEventMsg msg) {
        if (msg.getType().equals("2") || msg.getType().equals("1")) {
            // Setting the group to 0 means the refresh that follows asks for group 1, the same as
            // the first load.
            refreshGroupId = 0;
            recyclerView.setRefreshing(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(EventMsg msg) {
        if (msg.getType().equals(EventMsg.MSG_NETWORK_STATE_MOBLIE)) {
            JCVideoPlayer player = JCVideoPlayerManager.getFirst();
            // On a switch to mobile data, only a player that is playing, buffering or preparing is
            // told the network is not Wi-Fi.
            if(player != null && (player.currentState == JCVideoPlayer.CURRENT_STATE_PLAYING || player.currentState == JCVideoPlayer.CURRENT_STATE_PLAYING_BUFFERING_START || player.currentState == JCVideoPlayer.CURRENT_STATE_PREPARING)) {
                player.checkIsWifiNet(false);
            }
        }
    }

    @Override
    public void onItemChildClick(BaseRecyclerAdapter adapter, BaseRecyclerAdapter.ViewHolder holder, View view, int position) {
        try {
            // Turns the adapter position into a `data` index by taking off the header views and
            // one more row. Example: with one header, position 2 gives index 0. If the index is
            // out of range, the empty catch below drops the click.
            VodVideoInfo info = data.get(position - recyclerView.getHeaderViewCount() - 1);
            if (view.getId() == R.id.view_comment) {
                DiscoverActivityUtil.startVideoDetail(getContext(), info);
            } else if (view.getId() == R.id.view_like) {
                if (DiscoverUserManager.getInstance().checkUserAndLogin(getContext())) {
                    VideoLogic.getLikeVideoReq(info.getVideoID());
                }
            } else if (view.getId() == R.id.btn_attention) {
                if (DiscoverUserManager.getInstance().checkUserAndLogin(getContext())) {
                    // Sends "0" to unfollow an author already followed and "1" to follow; the UI
                    // changes only when `onAttentionVideoUserResp` arrives.
                    VideoLogic.attentionVideoUserReq(info.getUserID(), info.getFollow() ? "0" : "1");
                }
            } else if (view.getId() == R.id.iv_goods) {
                if (holder instanceof DiscoverVideoAdapter.VideoViewHolder) {
                    ((DiscoverVideoAdapter.VideoViewHolder) holder).player.startDismissControlViewTimer();
                    if (info.isGoodsOpen()) {
                        info.setGoodsOpen(false);
                        ((DiscoverVideoAdapter.VideoViewHolder) holder).setGoodsDataShow(false);
                    } else {
                        info.setGoodsOpen(true);
                        ((DiscoverVideoAdapter.VideoViewHolder) holder).setGoodsDataShow(true);
                    }
                    // The flag is stored on the item so the adapter can show the panel state again
                    // when this row is rebound.
                    data.set(position - recyclerView.getHeaderViewCount() - 1, info);
                }
            } else if (view.getId() == R.id.iv_icon) {
                LeXiuInitService.getInstance().jumpLeXiu().jumpToUserMainActivity(getContext(), String.valueOf(info.getUserID()), 0);
            }
        }catch (Exception e){

        }
    }

    @Override
    public void onItemClick(BaseRecyclerAdapter adapter, BaseRecyclerAdapter.ViewHolder holder, View view, int position) {
        try {
            // Uses the same position-to-index mapping as `onItemChildClick`; a click on a header
            // row falls outside `data` and is ignored.
            VodVideoInfo info = data.get(position - recyclerView.getHeaderViewCount() - 1);
            DiscoverActivityUtil.startVideoDetail(getContext(), info);
        }catch (Exception e){
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears any count toast and pauses the first player, so neither carries on after the page
        // leaves the screen.
        DiscoverTopToast.createToast().clear();
        JCVideoPlayer player = JCVideoPlayerManager.getFirst();
        if(player != null){
            player.pauseVideo();
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        // Back is used up only when a player exists and `JCVideoPlayer.backPress()` handles it,
        // e.g. to leave full screen; otherwise the base handles it.
        if (JCVideoPlayerManager.getFirst() != null && JCVideoPlayer.backPress()) {
            return true;
        }
        return super.onBackPressedSupport();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        DiscoverTopToast.createToast().clear();
    }
}
