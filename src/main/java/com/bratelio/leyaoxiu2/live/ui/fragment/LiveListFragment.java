/*
 * Shows a paged, pull-to-refresh list of live rooms, with a banner header that is added once
 * banners arrive and a floating control for starting a broadcast. Requests go out through
 * LiveLogic and UserLogic, and their responses come back to the subscriber methods through
 * EventBus on the main thread. For that reason the fragment registers in setListener before any
 * request is sent and unregisters in onDestroy. A pull-down resets page to 1 and records
 * lastRefreshTime. Each non-empty response appends rooms that are not already listed and advances
 * page, while an empty response turns off load-more.
 */
package com.bratelio.leyaoxiu2.live.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.FrameLayout;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.live.bql.rtmpvrcore.VRLive;
import com.bratelio.leyaoxiu2.R;
import com.bratelio.leyaoxiu2.live.LiveInitService;
import com.bratelio.leyaoxiu2.live.UserManager;
import com.bratelio.leyaoxiu2.live.common.utils.DensityUtils;
import com.bratelio.leyaoxiu2.live.common.utils.DisplayUtils;
import com.bratelio.leyaoxiu2.live.common.utils.UUIDUtil;
import com.bratelio.leyaoxiu2.live.entity.EventMsg;
import com.bratelio.leyaoxiu2.live.logic.LiveLogic;
import com.bratelio.leyaoxiu2.live.logic.UserLogic;
import com.bratelio.leyaoxiu2.live.protocol.banner.GetBannerInfoResp;
import com.bratelio.leyaoxiu2.live.protocol.room.QueryRoomInfosResp;
import com.bratelio.leyaoxiu2.live.protocol.room.RoomInfo;
import com.bratelio.leyaoxiu2.live.protocol.user.CheckAnchorJurisdictionResp;
import com.bratelio.leyaoxiu2.live.protocol.user.CheckUserAuthResp;
import com.bratelio.leyaoxiu2.live.ui.ActivityUtil;
import com.bratelio.leyaoxiu2.live.ui.adapter.BaseRecyclerAdapter;
import com.bratelio.leyaoxiu2.live.ui.adapter.LiveNewListAdapter;
import com.bratelio.leyaoxiu2.live.ui.base.BaseFragment;
import com.bratelio.leyaoxiu2.live.ui.dialog.SingleButtonDialog;
import com.bratelio.leyaoxiu2.live.ui.room.AnchorRoomActivity;
import com.bratelio.leyaoxiu2.live.ui.room.ChooseLiveActivity;
import com.bratelio.leyaoxiu2.live.ui.room.LiveAppointDetailActivity;
import com.bratelio.leyaoxiu2.live.ui.room.view.LiveMoveView;
import com.bratelio.leyaoxiu2.live.ui.room.view.RoomBannerView;
import com.bratelio.leyaoxiu2.live.view.LiveEmptyView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveListFragment extends BaseFragment implements BaseRecyclerAdapter.OnItemChildClickListener {
    /**
     * Argument key read in initView; when arguments are present, its value replaces the default
     * channel id, which is used only for banner requests.
     */
    public static final String LiveChannelID = "LiveChannelID";


    private XRecyclerView mXRecyclerView;
    private LiveNewListAdapter mAdapter;
    /**
     * Backing list shared with mAdapter; it is only cleared and appended in place, followed by
     * notifyDataSetChanged, so it must not be reassigned.
     */
    private List<RoomInfo> data = new ArrayList<>();
    private LiveEmptyView emptyView;

    private long lastRefreshTime;
    private RoomBannerView roomBannerView;

    /**
     * Next page to request. A pull-down resets it to 1, and it advances only after a response with
     * rooms, so page == 1 inside a response handler means the response belongs to a fresh
     * pull-down.
     */
    private int page = 1;
    private int pageSize = 8;


    /**
     * Set from outside; the timer, onResume and onRefresh only trigger a refresh while this is
     * true.
     */
    public boolean isShow = false;
    /**
     * True between onResume and onPause, so the timer skips refreshes while the fragment is
     * paused.
     */
    public boolean autoRreshing = true;

    private LiveMoveView moveView;
    /**
     * 50000 ms, i.e. 50 s, used both as the timer period and as the minimum age of the last
     * refresh.
     */
    private static final long REFRESH_TIME = 50000l;//50秒刷新一次状态

    private String liveChannelId = "74";
    private static final String DOWN = "down";
    private static final String UP = "up";


    /**
     * Created by autoRefresh during initView and cancelled in onDestroyView.
     */
    private Timer allTimer;

    /**
     * Room ids already in data, used to skip rooms repeated across pages or within one page.
     */
    private Map<String, RoomInfo> tempData = new HashMap<>();
    /**
     * First room seen per room type; only that room gets setShowTop(true).
     */
    private Map<Integer, RoomInfo> firstRoomByType = new HashMap<>();

    @Override
    public int getLayoutId() {
        return R.layout.zlb_sdk_fragment_live_list;
    }

    @Override
    public void initView(View view) {
        if (getArguments() != null) {
            liveChannelId = getArguments().getString(LiveChannelID);
        }
        moveView = (LiveMoveView) getViewById(R.id.moveView);
        moveView.setOnMoveViewClickListener(this);
        mXRecyclerView = (XRecyclerView) getViewById(R.id.recyclerView);
        emptyView = (LiveEmptyView) getViewById(R.id.emptyView);

        mXRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new LiveNewListAdapter(getContext(), data);
        mXRecyclerView.setAdapter(mAdapter);

        mXRecyclerView.setEmptyView(emptyView);
        mXRecyclerView.setArrowImageView(R.mipmap.zlb_sdk_iconfont_downgrey);
        mXRecyclerView.setRefreshProgressStyle(12);
        mXRecyclerView.setLoadingMoreProgressStyle(17);

        // The other refresh triggers in this class call setRefreshing(true) and rely on it to
        // start this same pull-down path.
        mXRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                queryLiveListReq(DOWN);
                queryBannerInfo(liveChannelId);
                checkAnchorAuth();
            }

            @Override
            public void onLoadMore() {
                queryLiveListReq(UP);
            }
        });

        // setListener registers with EventBus before autoRefresh schedules any request, so no
        // response can arrive unobserved.
        setListener();
        processLogic();
        autoRefresh();

    }


    /**
     * Sizes the banner to the full screen width with a height of one third of that width; for
     * example, 1080 px wide gives 360 px high, plus a 6 dp bottom margin.
     */
    public void bannerLogic() {
        roomBannerView = new RoomBannerView(getContext());
        int screenWidth = DensityUtils.getScreenWidth(getActivity());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                screenWidth, screenWidth / 3);
        params.setMargins(0, 0, 0, DisplayUtils.dp2px(getContext(), 6.0f));
        roomBannerView.setLayoutParams(params);
    }


    @Override
    public void setListener() {
        super.setListener();
        // EventBus rejects a second registration of the same subscriber, so this guard keeps
        // repeated setListener calls from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void processLogic() {
        super.processLogic();
        emptyView.setRefreshClickListener(this);
    }


    @Override
    public void onClick(View v) {

        // Starting a broadcast needs a logged-in user and KITKAT or later. The permission check
        // runs asynchronously, and onCheckUserAuthResp dismisses the progress dialog shown here.
        if (v.getId() == R.id.ib_go_live) {
            if (!UserManager.getInstance().isHasUserInfo()) {
                LiveInitService.getInstance().jumpLego().jumpToLoginActivity(getContext());
                return;
            }
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                new SingleButtonDialog(getContext(),
                        getContext().getString(R.string.live_unsupport_tolive),
                        null).show();
                return;
            } else {
                //请求是否可以做直播
                dialog.show();
                UserLogic.checkUserAuthReq(UserManager.getInstance().getUserId());
            }
        } else if (v.getId() == R.id.btn_refresh) {
            // Refresh button on the empty view; it starts the same pull-down as a manual drag.
            mXRecyclerView.setRefreshing(true);
        }


        // The early returns above skip this call.
        super.onClick(v);
    }

    @Override
    public void onResume() {
        super.onResume();
        autoRreshing = true;
        checkAnchorAuth();
        // autoRreshing was just set to true, so this reduces to age and visibility; for example, a
        // refresh 60 s ago gives 60000 > 50000 and refreshes.
        if (System.currentTimeMillis() - lastRefreshTime > REFRESH_TIME && autoRreshing && isShow) {
            mXRecyclerView.setRefreshing(true);
        }
    }


    /**
     * The null check lets outside callers invoke this before initView has bound the list.
     */
    public void onRefresh() {
        if (System.currentTimeMillis() - lastRefreshTime > REFRESH_TIME && isShow && mXRecyclerView != null) {
            mXRecyclerView.setRefreshing(true);
        }

        checkAnchorAuth();
    }

    @Override
    public void onPause() {
        super.onPause();
        autoRreshing = false;
    }

    /**
     * 请求轮播图信息
     *
     * @param channleId
     */
    public void queryBannerInfo(String channleId) {
        String randomCode = UUIDUtil.getTempUUID();
        LiveLogic.queryBannerInfoReq(getContext(), UserManager.getInstance().getUserId(), channleId,
                randomCode);
    }

    public void checkAnchorAuth() {
        if (UserManager.getInstance().isHasUserInfo()) {
            UserLogic.checkAnchorJurisdictionReq();
        }
    }

    /**
     * 请求直播间列表
     */
    private void queryLiveListReq(String refreshId) {
        // Shows the loading state right away; onQueryLiveListResp replaces it with a state derived
        // from the response.
        emptyView.setEmptyState("LOADING");
        // A load-more uses the current page, which already points past the last page received.
        if (refreshId.equals(UP)) {
            LiveLogic.queryLiveListReq(UserManager.getInstance().getUserId(), "1", page, pageSize, UP);
        } else if (refreshId.equals(DOWN)) {
            // The timestamp is taken when the request is sent, not when it succeeds, so a failed
            // refresh still delays the next automatic one.
            lastRefreshTime = System.currentTimeMillis();
            page = 1;
            // Re-enabled here because an empty response turns load-more off.
            mXRecyclerView.setLoadingMoreEnabled(true);
            LiveLogic.queryLiveListReq(UserManager.getInstance().getUserId(), "1", page, pageSize, DOWN);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (allTimer != null) {
            allTimer.cancel();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }


    /**
     * All three collections are cleared together so that duplicate skipping and top flags start
     * over with the new first page.
     */
    private void clearData() {
        firstRoomByType.clear();
        tempData.clear();
        data.clear();
    }

    /**
     * Example: rooms A(type 0), B(type 0) and C(type 1) add all three and flag only A and C. A
     * later page that repeats A skips it and flags no further type-0 room.
     */
    private void initListData(List<RoomInfo> roomInfoList) {
        for (int i = 0; i < roomInfoList.size(); i++) {
            RoomInfo model = roomInfoList.get(i);

            if (tempData.containsKey(model.getRoomId()))
                continue;

            if (!firstRoomByType.containsKey(model.getRoomType())) {
                firstRoomByType.put(model.getRoomType(), model);
                model.setShowTop(true);
            }
            data.add(model);
            tempData.put(model.getRoomId(), model);

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQueryLiveListResp(QueryRoomInfosResp resp) {
        // Both spinners are stopped for every response, since the response does not say which
        // direction it answers.
        mXRecyclerView.refreshComplete();
        mXRecyclerView.loadMoreComplete();
        if (!resp.isSuccess()) {
            showToastShort(resp.getResultMsg());
        } else {
            if (resp.getRoomList() == null || resp.getRoomList().size() <= 0) {
                // An empty first page removes stale rooms; an empty later page keeps them. Either
                // way, load-more is turned off.
                if (page == 1) {
                    clearData();
                    mAdapter.notifyDataSetChanged();
                }
                mXRecyclerView.setLoadingMoreEnabled(false);
            } else {
                if (page == 1) {
                    clearData();
                }
                initListData(resp.getRoomList());
                mAdapter.notifyDataSetChanged();
                page++;
            }

        }
        // The empty view derives its final state from the response itself, whether it succeeded or
        // failed.
        emptyView.setEmptyState(resp);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(EventMsg event) {
        if (event != null) {
            if (event.getType().equals(EventMsg.MSG_LIVE_LIST_REFRESH)) {
                if (mXRecyclerView != null) {
                    mXRecyclerView.setRefreshing(true);
                }
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQueryBannerInfo(GetBannerInfoResp resp) {
        if (isReqOk(resp)) {
            if (resp.getBannerInfos() != null && resp.getBannerInfos().size() > 0) {
                // The first non-empty banner response builds the banner and adds it as a list
                // header; later responses reuse it. Autoplay is on only when there is more than
                // one banner.
                if (roomBannerView == null) {
                /*init banner*/
                    bannerLogic();
                    if (roomBannerView != null) {
                        if (resp.getBannerInfos().size() == 1) {
                            roomBannerView.setAutonPlay(false);
                        } else {
                            roomBannerView.setAutonPlay(true);
                        }
                    }
                    mXRecyclerView.addHeaderView(roomBannerView);
                    roomBannerView.setVisibility(View.VISIBLE);
                    roomBannerView.updateData(resp.getBannerInfos());
                } else {
                    if (roomBannerView != null) {
                        if (resp.getBannerInfos().size() == 1) {
                            roomBannerView.setAutonPlay(false);
                        } else {
                            roomBannerView.setAutonPlay(true);
                        }
                    }
                    roomBannerView.updateData(resp.getBannerInfos());
                }
            } else {
                // An empty banner list is still passed to an existing banner, while no banner is
                // created for it.
                if (roomBannerView != null) {
                    roomBannerView.updateData(resp.getBannerInfos());
                }
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckAnchorJurisdictionResp(CheckAnchorJurisdictionResp resp) {
        // The control is hidden both when the check fails and when it succeeds without permission.
        if (!resp.isSuccess() || !resp.isOpen()) {
            moveView.setVisibility(View.GONE);
        } else {
            moveView.setVisibility(View.VISIBLE);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckUserAuthResp(CheckUserAuthResp resp) {
        // Closes the progress dialog opened in onClick before any outcome is handled.
        dialog.dismiss();
        if (resp.isSuccess()) {
            // VR-capable phones go to a chooser first; other phones open the anchor room directly
            // with room type "1".
            if (VRLive.IsVRPhone(getContext())) {
                startActivity(new Intent(getContext(),
                        ChooseLiveActivity.class));
            } else {
                startActivity(new Intent(getContext(),
                        AnchorRoomActivity.class).putExtra(AnchorRoomActivity.ROOM_TYPE, "1"));
            }

        } else if (resp.getResultCode().equals("0020")
                || resp.getResultCode().equals("0022")) {
            new SingleButtonDialog(getContext(), resp.getResultMsg(), new SingleButtonDialog.OnSingleButtonClickListener() {
                @Override
                public void onSingleButtonClick(Dialog alertDialog) {
                    alertDialog.dismiss();
                }
            }).show();

        } else if (resp.getResultCode().equals("0021")
                || resp.getResultCode().equals("0023")) {
            new SingleButtonDialog(getContext(), resp.getResultMsg(), new SingleButtonDialog.OnSingleButtonClickListener() {
                @Override
                public void onSingleButtonClick(Dialog alertDialog) {
                    alertDialog.dismiss();
                }
            }).show();

        } else {
            showToastShort(resp.getResultMsg());
        }
    }


    /**
     * TimerTask runs on a background thread, so the list is touched only through runOnUiThread.
     * The first run comes after REFRESH_TIME and then repeats every REFRESH_TIME. Unlike onResume,
     * it also requires a logged-in user.
     */
    private void autoRefresh() {
        allTimer = new Timer();
        allTimer.schedule(new TimerTask() {
                              @Override
                              public void run() {
                                  if (autoRreshing && isShow && UserManager.getInstance().isHasUserInfo()) {
                                      getActivity().runOnUiThread(new Runnable() {
                                          @Override
                                          public void run() {
                                              mXRecyclerView.setRefreshing(true);
                                          }
                                      });
                                  }
                              }
                          }, REFRESH_TIME
                , REFRESH_TIME);
    }


    @Override
    public void onItemChildClick(BaseRecyclerAdapter adapter, BaseRecyclerAdapter.ViewHolder holder, View view, int position) {
        RoomInfo mRoomInfo;
        try {
            // Subtracts the header views plus one more slot from the adapter position; for
            // example, with one header, position 2 maps to data index 0. An index out of range
            // refreshes the list instead of opening a room.
            mRoomInfo = data.get(position - mXRecyclerView.getHeaderViewCount() - 1);
        } catch (IndexOutOfBoundsException e) {
            mXRecyclerView.setRefreshing(true);
            return;
        }
        if (view.getId() == R.id.iv_room_bg) {
            // Room type 0 opens the live room; any other type opens the replay.
            if (mRoomInfo.getRoomType() == 0) {
                ActivityUtil.startLiveRoomActivity(getContext(), mRoomInfo);
            } else {
                ActivityUtil.startLiveReplayActivity(getContext(), mRoomInfo);
            }
        } else if (view.getId() == R.id.iv_icon) {
            Intent intent = new Intent(getContext(), LiveAppointDetailActivity.class);
            intent.putExtra("roomInfo", mRoomInfo);
            startActivity(intent);
        }

    }
}
