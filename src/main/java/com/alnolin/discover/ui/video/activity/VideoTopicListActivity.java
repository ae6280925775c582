/*
 * Shows a paged, pull-to-refresh list of videos for either one topic or one channel, chosen by the
 * intent extras. onCreate builds the list and calls queryData, which sends a request through
 * VideoLogic; the results arrive later as EventBus events handled on the main thread, which fill
 * the shared data list, advance page and update load-more. Other events (like, follow, comment
 * count, play count) patch matching items in place. onPause, onDestroy and the back key pause the
 * video player, release all players, or leave fullscreen.
 */
package com.alnolin.discover.ui.video.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.alnolin.discover.app.DiscoverUserManager;
import com.alnolin.discover.http.protocol.logic.VideoLogic;
import com.alnolin.discover.http.protocol.video.AddVideoPlayCountResp;
import com.alnolin.discover.http.protocol.video.AttentionVideoUserResp;
import com.alnolin.discover.http.protocol.video.GetLikeVideoResp;
import com.alnolin.discover.http.protocol.video.GetVideoByTopicResp;
import com.alnolin.discover.http.protocol.video.GetVideoListsResp;
import com.alnolin.discover.http.protocol.video.VideoCommentResp;
import com.alnolin.discover.http.protocol.video.model.VodVideoInfo;
import com.alnolin.discover.ui.adapter.DiscoverVideoAdapter;
import com.alnolin.discover.ui.base.BaseStatusDiscoverActivity;
import com.alnolin.discover.ui.base.DiscoverActivityUtil;
import com.alnolin.discover.ui.video.fragment.DiscoverFragment;
import com.bratelio.leyaoxiu2.live.common.utils.UUIDUtil;
import com.bratelio.leyaoxiu2.live.common.widget.DividerDecoration;
import com.bratelio.leyaoxiu2.live.ui.adapter.BaseRecyclerAdapter;
import com.bratelio.lxlibrary.R;
import com.bratelio.lxlibrary.common.utils.StringUtils;
import com.bratelio.lxlibrary.service.LeXiuInitService;
import com.bratelio.lxlibrary.video.JCVideoPlayer;
import com.bratelio.lxlibrary.video.JCVideoPlayerManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoTopicListActivity extends BaseStatusDiscoverActivity implements XRecyclerView.LoadingListener, BaseRecyclerAdapter.OnItemChildClickListener, BaseRecyclerAdapter.OnItemClickListener {

    /**
     * Intent extra keys read in onCreate; a missing int extra becomes -1, which queryData treats
     * as "not given".
     */
    public static final String CHANNEL_ID = "channelId";
    public static final String TOPIC_ID = "topicId";
    public static final String TITLE_NAME = "title_name";

    @Override
    public int getContentViewId() {
        return R.layout.zlb_sdk_base_recyclerview;
    }

    XRecyclerView recyclerView;

    List<VodVideoInfo> data = new ArrayList<>();
    /**
     * Next page to request, starting at 1. It is reset to 1 on refresh or retry and advanced only
     * after a successful non-empty response, so after pages 1 and 2 load it holds 3.
     */
    int page = 1;
    int pageSize = 10;
    private int channelId;
    private int topicId;
    private String title;

    DiscoverVideoAdapter adapter;
    /**
     * Token of the latest channel request. onGetVideoListsResp drops any response whose UUID does
     * not match it, so only the newest channel request is applied.
     */
    String channelUUID;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        channelId = getIntent().getIntExtra(CHANNEL_ID, -1);
        topicId = getIntent().getIntExtra(TOPIC_ID, -1);
        title = getIntent().getStringExtra(TITLE_NAME);
        setTitleBarBackListener();
        // Only topic lists with a non-empty title get the hash marks, e.g. "cats" becomes
        // "#cats#"; otherwise the raw title is used as is, possibly null.
        if (StringUtils.isNotEmpty(title) && topicId != -1) {
            setTitleBarTitle("#" + title + "#");
        } else {
            setTitleBarTitle(title);
        }
        // Registered before the first request goes out, so the response events handled below can
        // reach this activity.
        registerEventBus();
        recyclerView = (XRecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setLoadingListener(this);
        DividerDecoration divider = new DividerDecoration.Builder(getContext())
                .setColorResource(R.color.transparent)
                .setHeight(16.0F)
                .build();
        recyclerView.addItemDecoration(divider);
        // The adapter is given the data list itself, so the handlers below change the rows by
        // editing data and calling notifyDataSetChanged.
        adapter = new DiscoverVideoAdapter(getContext(), data);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        setOnRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry starts over from the first page.
                page = 1;
                queryData();
            }
        });

        queryData();

    }

    private void queryData() {
        showLoadingView(data);
        // The topic id wins when both extras are set; when neither is set, no request is sent.
        if (topicId != -1) {
            adapter.setShowTopic(false);
            VideoLogic.getVideoByTopicReq(topicId, 0, page, pageSize);
        } else if (channelId != -1) {
            // A fresh token per request makes any late reply to an earlier channel request fail
            // the UUID check.
            channelUUID = UUIDUtil.getTempUUID();
            VideoLogic.getVideoListsReq(channelId, page, pageSize, channelUUID, 0);
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        queryData();
        // The playing video is paused because a refresh replaces the list items.
        JCVideoPlayerManager.pauseVideo();
    }

    @Override
    public void onLoadMore() {
        // No page change here: page was already advanced by the last successful load, so this
        // fetches the next page.
        queryData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetVideoByTopicResp(GetVideoByTopicResp resp) {
        // Both indicators are stopped first so they end whatever the outcome.
        recyclerView.loadMoreComplete();
        recyclerView.refreshComplete();
        if (resp.isSuccess()) {
            if (resp.isDataNoEmpty(resp.getVodVideoLists())) {
                showContentView();
                // Page 1 replaces the list and later pages append. A failed or empty response
                // leaves page unchanged, so the same page is asked for again.
                if (page == 1) {
                    data.clear();
                }
                data.addAll(resp.getVodVideoLists());
                adapter.notifyDataSetChanged();
                page++;
            } else {
                // An empty first page clears stale rows; an empty later page keeps the rows
                // already loaded.
                if (page == 1) {
                    data.clear();
                    adapter.notifyDataSetChanged();
                }
                showEmptyView(data, null);
            }
            // Runs for empty and non-empty successes alike, but not after a failure.
            resp.checkCanLoaderMore(recyclerView, pageSize, resp.getVodVideoLists());
        } else {
            showErrorView(data, resp.getMsg());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetVideoListsResp(GetVideoListsResp resp) {
        // The check comes before the indicators are stopped, so a stale response leaves the newest
        // request's indicator running.
        if (!resp.checkUUID(channelUUID)) {
            return;
        }
        recyclerView.loadMoreComplete();
        recyclerView.refreshComplete();
        if (resp.isSuccess()) {
            if (resp.isDataNoEmpty(resp.getVodVideoLists())) {
                showContentView();
                if (page == 1) {
                    data.clear();
                }
                data.addAll(resp.getVodVideoLists());
                adapter.notifyDataSetChanged();
                page++;
            } else {
                if (page == 1) {
                    data.clear();
                    adapter.notifyDataSetChanged();
                }
                showEmptyView(data, null);
            }
            resp.checkCanLoaderMore(recyclerView, pageSize, resp.getVodVideoLists());
        } else {
            showErrorView(data, resp.getMsg());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetLikeVideoResp(GetLikeVideoResp resp) {
        if (resp.isSuccess()) {
            // A success without a video id changes nothing. Only the first item with the matching
            // id is updated, then the loop stops.
            if (resp.getVideoId() == null) {
                return;
            }
            for (int i = 0; i < data.size(); i++) {
                if (resp.getVideoId().equals(data.get(i).getVideoID())) {//id相同修改此数据并刷新
                    VodVideoInfo info = data.get(i);
                    info.setLike(resp.isLike());
                    info.setLikeCount(resp.getLikeCount());
                    data.set(i, info);
                    // The static DiscoverFragment.IS_NOTIFY flag is set whenever a list item's
                    // like state changes here.
                    DiscoverFragment.IS_NOTIFY = true;
                    adapter.notifyDataSetChanged();//刷新状态
                    break;
                }
            }
        } else {
            showToastShort(resp.getMsg());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAttentionVideoUserResp(AttentionVideoUserResp resp) {
        if (resp.isSuccess()) {
            if (resp.getByFollowUserId() == null) {
                return;
            }
            // No break: every loaded video by this user is updated. An attention value of "1"
            // marks the user as followed and any other value as not followed. The flag and refresh
            // below run even when no item matched.
            for (int i = 0; i < data.size(); i++) {
                if (resp.getByFollowUserId().equals(data.get(i).getUserID())) {//id相同修改此数据并刷新
                    VodVideoInfo info = data.get(i);
                    info.setFollow(resp.getIsAttention().equals("1"));
                    data.set(i, info);
                }
            }
            DiscoverFragment.IS_NOTIFY = true;
            adapter.notifyDataSetChanged();//刷新状态
        } else {
            showToastShort(resp.getMsg());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoCommentResp(VideoCommentResp resp) {
        // Failures are ignored without a toast, unlike the like and follow handlers.
        if (!resp.isSuccess() || resp.getVideoId() == null || resp.getComentNumber() == null) {
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            if (resp.getVideoId().equals(data.get(i).getVideoID())) {//id相同修改此数据并刷新
                VodVideoInfo info = data.get(i);
                info.setCommentNumber(resp.getComentNumber());
                data.set(i, info);
                adapter.notifyDataSetChanged();//刷新状态
                break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddVideoPlayCountResp(AddVideoPlayCountResp resp) {
        if (!resp.isSuccess() || resp.getVideoId() == null || resp.getVideoHits() == null) {
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            if (resp.getVideoId().equals(data.get(i).getVideoID())) {//id相同修改此数据并刷新
                VodVideoInfo info = data.get(i);
                info.setVideoHits(resp.getVideoHits());
                data.set(i, info);
                // The hit count is always stored on the item, but the list is redrawn only when
                // isActivityPause is true; otherwise the new count shows at the next redraw.
                if (isActivityPause) {
                    adapter.notifyDataSetChanged();
                }
                break;
            }
        }
    }

    @Override
    public void onItemClick(BaseRecyclerAdapter adapter, BaseRecyclerAdapter.ViewHolder viewHolder, View view, int position) {
        try {
            // Subtracting 1 skips XRecyclerView's refresh header row, so position 1 maps to
            // data[0]. Any exception, such as an out-of-range index, is swallowed and the click
            // does nothing.
            VodVideoInfo info = data.get(position - 1);
            DiscoverActivityUtil.startVideoDetail(getContext(), info);
        } catch (Exception e) {
        }
    }

    @Override
    public void onItemChildClick(BaseRecyclerAdapter adapter, BaseRecyclerAdapter.ViewHolder viewHolder, View view, int position) {
        try {
            // Also subtracts any added header views: with none, position 3 maps to data[2].
            VodVideoInfo info = data.get(position - recyclerView.getHeaderViewCount() - 1);
            if (view.getId() == R.id.view_comment) {
                DiscoverActivityUtil.startVideoDetail(getContext(), info);
            } else if (view.getId() == R.id.view_like) {
                if (DiscoverUserManager.getInstance().checkUserAndLogin(getContext())) {
                    // The like result comes back as GetLikeVideoResp and is applied in
                    // onGetLikeVideoResp; nothing is sent unless the user check passes.
                    VideoLogic.getLikeVideoReq(info.getVideoID());
                }
            } else if (view.getId() == R.id.btn_attention) {
                if (DiscoverUserManager.getInstance().checkUserAndLogin(getContext())) {
                    // Sends "0" when the user is already followed and "1" otherwise; the result is
                    // applied in onAttentionVideoUserResp.
                    VideoLogic.attentionVideoUserReq(info.getUserID(), info.getFollow() ? "0" : "1");
                }
            } else if (view.getId() == R.id.iv_goods) {
                if (viewHolder instanceof DiscoverVideoAdapter.VideoViewHolder) {
                    ((DiscoverVideoAdapter.VideoViewHolder) viewHolder).player.startDismissControlViewTimer();
                    // The open state is stored on the item as well as in the row, so it survives
                    // the row being rebound.
                    if (info.isGoodsOpen()) {
                        info.setGoodsOpen(false);
                        ((DiscoverVideoAdapter.VideoViewHolder) viewHolder).setGoodsDataShow(false);
                    } else {
                        info.setGoodsOpen(true);
                        ((DiscoverVideoAdapter.VideoViewHolder) viewHolder).setGoodsDataShow(true);
                    }
                    data.set(position - recyclerView.getHeaderViewCount() - 1, info);
                }
            } else if (view.getId() == R.id.iv_icon) {
                // The user id is passed as a string built from getUserID.
                LeXiuInitService.getInstance().jumpLeXiu().jumpToUserMainActivity(getContext(), String.valueOf(info.getUserID()), 0);
            }
        } catch (Exception e) {

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only the first player known to JCVideoPlayerManager is paused, if there is one.
        JCVideoPlayer jcVideoPlayer = JCVideoPlayerManager.getFirst();
        if (jcVideoPlayer != null) {
            jcVideoPlayer.pauseVideo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every player and resets the static play state to normal, since that state is
        // shared beyond this screen.
        JCVideoPlayer.releaseAllVideos();
        JCVideoPlayer.currentPlayState = JCVideoPlayer.CURRENT_STATE_NORMAL;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            JCVideoPlayer jcVideoPlayer = JCVideoPlayerManager.getFirst();
            // leave fullscreen (2) back to the list screen (1) instead of closing the activity
            if (jcVideoPlayer != null && (jcVideoPlayer.currentScreen == JCVideoPlayer.SCREEN_WINDOW_FULLSCREEN)) {
                JCVideoPlayer.backPress();
                // The screen field is set back to list mode here after backPress, and the key is
                // consumed.
                jcVideoPlayer.currentScreen = JCVideoPlayer.SCREEN_LAYOUT_LIST;
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

}
