/*
 * Lists one user's videos, either of one kind or of the other, chosen by a `type` argument, with
 * numbered-page pull-to-refresh and load-more. Arguments set in `newInstance` are read in
 * `initView`, which then sends the first request; each reply arrives as an EventBus event and is
 * matched to the latest request by a token. The `page` counter is shared by the requests and the
 * reply handlers: refresh sets it to 1, and each non-empty reply moves it forward. Like, follow,
 * comment and play-count replies update matching items in `data` in place, and clicks map adapter
 * positions to `data` indexes for the detail, like, follow, goods and profile actions.
 */
package com.alnolin.discover.ui.video.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.alnolin.discover.app.DiscoverUserManager;
import com.alnolin.discover.http.protocol.logic.VideoLogic;
import com.alnolin.discover.http.protocol.video.AddVideoPlayCountResp;
import com.alnolin.discover.http.protocol.video.AttentionVideoUserResp;
import com.alnolin.discover.http.protocol.video.GetLikeVideoResp;
import com.alnolin.discover.http.protocol.video.QueryUserForwarVideoResp;
import com.alnolin.discover.http.protocol.video.QueryUserLepaVideoResp;
import com.alnolin.discover.http.protocol.video.VideoCommentResp;
import com.alnolin.discover.http.protocol.video.model.VodVideoInfo;
import com.alnolin.discover.ui.adapter.DiscoverVideoAdapter;
import com.alnolin.discover.ui.base.BaseDiscoverFragment;
import com.alnolin.discover.ui.base.DiscoverActivityUtil;
import com.yixia.camera.util.Log;
import com.bratelio.leyaoxiu2.live.common.utils.UUIDUtil;
import com.bratelio.leyaoxiu2.live.common.widget.DividerDecoration;
import com.bratelio.leyaoxiu2.live.ui.adapter.BaseRecyclerAdapter;
import com.bratelio.lxlibrary.R;
import com.bratelio.lxlibrary.service.LeXiuInitService;
import com.bratelio.lxlibrary.video.JCVideoPlayer;
import com.bratelio.lxlibrary.video.JCVideoPlayerManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonVideoFragment extends BaseDiscoverFragment implements XRecyclerView.LoadingListener, BaseRecyclerAdapter.OnItemChildClickListener, BaseRecyclerAdapter.OnItemClickListener {

    /**
     * Argument keys used by `newInstance` to write and by `initView` to read.
     */
    private static final String USER_ID = "userId";
    private static final String TYPE = "type";
    private String type;
    /**
     * Set only from the arguments in `initView`, so it stays null if the fragment is created
     * without `newInstance`.
     */
    private Long userId;
    private String uuid;
    private XRecyclerView recyclerView;
    private List<VodVideoInfo> data = new ArrayList<>();
    private DiscoverVideoAdapter adapter;
    private int page = 1;
    private int pageSize = 10;

    /**
     * Stores both values in the fragment arguments, so they come back in `initView` even when the
     * fragment is rebuilt from saved state.
     */
    public static PersonVideoFragment newInstance(String type,Long userId) {
        PersonVideoFragment fragment = new PersonVideoFragment();
        Bundle args = new Bundle();
        args.putString(TYPE, type);
        args.putLong(USER_ID, userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.zlb_sdk_base_recyclerview;
    }

    @Override
    public void initView(View view) {
        // The arguments must be read before `queryData` below, because it picks the request by
        // `type` and sends `userId`.
        if (getArguments() != null) {
            userId = getArguments().getLong(USER_ID);
            type = getArguments().getString(TYPE);
            Log.d("TEST", "userId:" + userId);
        }
        registerEventBus();
        recyclerView = (XRecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setLoadingListener(this);
        DividerDecoration decoration = new DividerDecoration.Builder(getContext()).
                setColorResource(R.color.color_f5).setHeight(16).build();
        recyclerView.addItemDecoration(decoration);
        adapter = new DiscoverVideoAdapter(getContext(), data);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        // The first page loads as soon as the view is built, with `page` still at 1.
        queryData();
    }


    private void queryData() {
        uuid = UUIDUtil.getTempUUID();
        // "1" picks the `queryUserLepaVideoReq` list and any other value picks
        // `queryUserForwarVideoReq`; both take the same paging values and token.
        if(type.equals("1")){
            VideoLogic.queryUserLepaVideoReq(userId, page, pageSize, uuid);
        }else{
            VideoLogic.queryUserForwarVideoReq(userId, page, pageSize, uuid);
        }

    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 makes the next successful response replace the list instead of
        // appending to it.
        page = 1;
        queryData();
        JCVideoPlayerManager.pauseVideo();
    }

    @Override
    public void onLoadMore() {
        // Asks for the current `page`, which the last non-empty reply has already moved to the
        // next page number.
        queryData();
    }


    @Override
    public void onItemChildClick(BaseRecyclerAdapter adapter, BaseRecyclerAdapter.ViewHolder holder, View view, int position) {
        try {
            // Takes off the header views and one more row to get the `data` index. Example: with
            // no added headers, position 1 gives index 0; an out-of-range index is caught and the
            // click ignored.
            VodVideoInfo info = data.get(position - recyclerView.getHeaderViewCount() - 1);
            if (view.getId() == R.id.view_comment) {
                DiscoverActivityUtil.startVideoDetail(getContext(), info);
            } else if (view.getId() == R.id.view_like) {
                if (DiscoverUserManager.getInstance().checkUserAndLogin(getContext())) {
                    VideoLogic.getLikeVideoReq(info.getVideoID());
                }
            } else if (view.getId() == R.id.btn_attention) {
                if (DiscoverUserManager.getInstance().checkUserAndLogin(getContext())) {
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
                    data.set(position - recyclerView.getHeaderViewCount() - 1, info);
                }
            } else if (view.getId() == R.id.iv_icon) {
                // Tapping the avatar opens the author's page only when `type` is not "1".
                if(!type.equals("1")) {
                    LeXiuInitService.getInstance().jumpLeXiu().jumpToUserMainActivity(getContext(), String.valueOf(info.getUserID()), 0);
                }
            }
        } catch (Exception ignored) {

        }
    }

    @Override
    public void onItemClick(BaseRecyclerAdapter adapter, BaseRecyclerAdapter.ViewHolder holder, View view, int position) {
        try {
            VodVideoInfo info = data.get(position - recyclerView.getHeaderViewCount() - 1);
            DiscoverActivityUtil.startVideoDetail(getContext(), info);
        } catch (Exception e) {
            // A click that can't be mapped to an item is only logged.
            Log.d("TEST", "onItemClick failed: " + e);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQueryUserLepaVideoResp(QueryUserLepaVideoResp resp) {
        // Only the reply to the latest request passes the token check; the spinners stop on every
        // matching reply.
        if (resp.checkUUID(uuid)) {
            recyclerView.loadMoreComplete();
            recyclerView.refreshComplete();
            if (resp.isSuccess()) {
                // On page 1 the list is cleared even if the reply is empty, so a refresh that
                // returns nothing empties the screen.
                if (page == 1) {
                    data.clear();
                    adapter.notifyDataSetChanged();
                }
                if (resp.isDataNoEmpty(resp.getVodVideoLists())) {
                    if (page == 1) {
                        data.clear();
                    }
                    data.addAll(resp.getVodVideoLists());
                    adapter.notifyDataSetChanged();
                    // The page moves forward only after a non-empty reply. Example: page 1 returns
                    // 10 items, so `page` becomes 2 and the next load-more asks for page 2; an
                    // empty reply leaves it unchanged.
                    page++;
                }
                // Whether load-more stays on is left to the response, which is given `pageSize`
                // and the returned list to compare.
                resp.checkCanLoaderMore(recyclerView, pageSize, resp.getVodVideoLists());
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQueryUserForwarVideoResp(QueryUserForwarVideoResp resp) {
        // Same flow as the other list handler: token check, spinners stopped, page 1 cleared,
        // non-empty rows appended, then `page` moved forward.
        if (resp.checkUUID(uuid)) {
            recyclerView.loadMoreComplete();
            recyclerView.refreshComplete();
            if (resp.isSuccess()) {
                if (page == 1) {
                    data.clear();
                    adapter.notifyDataSetChanged();
                }
                if (resp.isDataNoEmpty(resp.getVodVideoLists())) {
                    if (page == 1) {
                        data.clear();
                    }
                    data.addAll(resp.getVodVideoLists());
                    adapter.notifyDataSetChanged();
                    page++;
                }
                resp.checkCanLoaderMore(recyclerView, pageSize, resp.getVodVideoLists());
            }
        }


    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetLikeVideoResp(GetLikeVideoResp resp) {
        if (resp.isSuccess()) {
            if (resp.getVideoId() != null) {
                for (int i = 0; i < data.size(); i++) {
                    if (resp.getVideoId().equals(data.get(i).getVideoID())) {
                        VodVideoInfo info = data.get(i);
                        info.setLike(resp.isLike());
                        info.setLikeCount(resp.getLikeCount());
                        // This handler also marks the item as changed, which the like handler in
                        // `DiscoverFragment` does not do.
                        info.setNotifyChange(true);
                        data.set(i, info);
                        // Sets the static flag declared on `DiscoverFragment`, not a field of this
                        // class.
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
                for (int i = 0; i < data.size(); i++) {
                    // Every video by the followed user is updated, because the same author can
                    // appear more than once in the list.
                    if (resp.getByFollowUserId().equals(data.get(i).getUserID())) {
                        VodVideoInfo info = data.get(i);
                        info.setFollow(resp.getIsAttention().equals("1"));
                        data.set(i, info);
                    }

                }
                // The flag and the redraw run for any success with a user id, even when no item in
                // this list matched.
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
                    // The count is always stored, but the list is redrawn only when
                    // `isActivityPause` is true.
                    if(isActivityPause) {
                        adapter.notifyDataSetChanged();
                    }
                    return;
                }

            }
        }
    }




    @Override
    public void onPause() {
        super.onPause();
        // Pausing here stops the first player from going on in the background when the fragment's
        // host is paused.
        JCVideoPlayer player = JCVideoPlayerManager.getFirst();
        if(player != null){
            player.pauseVideo();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs on every visibility change, both hide and show, and pauses the first player if
        // there is one.
        JCVideoPlayer player = JCVideoPlayerManager.getFirst();
        if(player != null){
            player.pauseVideo();
        }
    }
}
