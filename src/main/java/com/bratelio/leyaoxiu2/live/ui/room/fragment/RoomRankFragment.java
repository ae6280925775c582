/*
 * Lists a live room's contribution ranking page by page, with a header row that shows the room's
 * total star count. A refresh can start from onResume, from the empty view's refresh button or
 * from a pull. Each refresh resets page to 1 and sends a rank request through RoomLogic. The
 * answer comes back as an EventBus event on the main thread, where rows are added to the shared
 * data list and page moves forward. A follow button sends a follow request tagged with a fresh
 * UUID, and only the matching response marks that user as followed and redraws the row.
 */
package com.bratelio.leyaoxiu2.live.ui.room.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.bratelio.leyaoxiu2.R;
import com.bratelio.leyaoxiu2.live.LiveInitService;
import com.bratelio.leyaoxiu2.live.UserManager;
import com.bratelio.leyaoxiu2.live.common.utils.DisplayUtils;
import com.bratelio.leyaoxiu2.live.common.utils.UUIDUtil;
import com.bratelio.leyaoxiu2.live.common.widget.DividerDecoration;
import com.bratelio.leyaoxiu2.live.logic.RoomLogic;
import com.bratelio.leyaoxiu2.live.logic.UserLogic;
import com.bratelio.leyaoxiu2.live.protocol.room.QueryRoomRankResp;
import com.bratelio.leyaoxiu2.live.protocol.room.RoomInfo;
import com.bratelio.leyaoxiu2.live.protocol.user.AttentionResp;
import com.bratelio.leyaoxiu2.live.protocol.user.QueryUserInfo;
import com.bratelio.leyaoxiu2.live.ui.adapter.BaseRecyclerAdapter;
import com.bratelio.leyaoxiu2.live.ui.adapter.RoomRankAdapter;
import com.bratelio.leyaoxiu2.live.ui.base.BaseFragment;
import com.bratelio.leyaoxiu2.live.view.LiveEmptyView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomRankFragment extends BaseFragment implements XRecyclerView.LoadingListener {

    private XRecyclerView recyclerView;
    /**
     * The next page to request, counting from 1. A refresh resets it to 1, and it goes up only
     * after a non-empty page arrives.
     */
    private int page = 1;
    private int pageSize = 14;
    private List<QueryUserInfo> data = new ArrayList<>();
    private RoomRankAdapter adapter;
    /**
     * Tag of the latest follow request. A newer request replaces it, so responses to older
     * requests fail the check in onAttentionUserResp.
     */
    private String attentionUUID;
    private RoomInfo roomInfo;
    private LiveEmptyView emptyView;
    private View headerView;
    private TextView tv_star;

    /**
     * The arguments carry the room, which initView reads back, and whether the list is shown in
     * landscape, which switches the list to the small refresh header.
     */
    public static RoomRankFragment newInstance(RoomInfo roomInfo, boolean isLand) {
        RoomRankFragment fragment = new RoomRankFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("RoomInfo", roomInfo);
        bundle.putSerializable("IsLand", isLand);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.include_list_recyclerview;
    }

    @Override
    public void initView(View view) {
        registerEventBus();
        roomInfo = (RoomInfo) getArguments().getSerializable("RoomInfo");
        emptyView = (LiveEmptyView) view.findViewById(R.id.emptyView);
        emptyView.setEmptyState("LOADING");
        emptyView.setRefreshClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starting a refresh here runs onRefresh through the loading listener, so this
                // button asks for page 1 again.
                recyclerView.setRefreshing(true);
            }
        });

        recyclerView = (XRecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setPullRefreshEnabled(true);
        if (getArguments().getBoolean("IsLand",false)){
            recyclerView.setSmallRefreshHeader();
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        DividerDecoration itemDecoration = new DividerDecoration.Builder(getContext())
                .build();
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setEmptyView(emptyView);

        adapter = new RoomRankAdapter(getContext(), data);
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(this);
        adapter.setOnItemChildClickListener(new BaseRecyclerAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseRecyclerAdapter adapter, BaseRecyclerAdapter.ViewHolder holder, View view, int position) {
                if (view.getId() == R.id.btn_attention) {
                    // Position minus two turns the adapter position into a data index by skipping
                    // the refresh header and the star header. The star header is added before any
                    // rows, so it is present whenever a row can be clicked.
                    attentionUser(data.get(position - 2).getUserId());
                } else if (view.getId() == R.id.iv_icon) {
                    LiveInitService.getInstance().jumpLeXiu().jumpToUserMainActivity(getContext(), data.get(position - 2).getUserId(), 0);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the fragment reloads from page 1, because setRefreshing(true) calls
        // onRefresh once the loading listener is set.
        recyclerView.setRefreshing(true);
    }

    private void initHeaderStar(Long sumStar) {
        // The header is inflated and added only once; later responses just update its text.
        if (headerView == null) {
            headerView = LayoutInflater.from(getContext()).inflate(R.layout.zlb_sdk_view_live_room_rank_header, null);
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(getContext(), 50));
            headerView.setLayoutParams(layoutParams);
            headerView.setBackgroundResource(R.color.zlb_sdk_color_f4f4f4);

            tv_star = (TextView) headerView.findViewById(R.id.tv_star);
            tv_star.setTextColor(getResources().getColor(R.color.zlb_sdk_color_3));
            recyclerView.addHeaderView(headerView);
        }

        // The grouping pattern splits the digits into threes, so 1234567 shows as 1,234,567. A
        // missing total shows as 0.
        DecimalFormat df = new DecimalFormat();
        String style = "##,###";
        df.applyPattern(style);
        tv_star.setText(sumStar == null ? "0" : df.format(sumStar));
    }

    private void queryData() {
        // The reply arrives in onQueryRoomRankResp. roomInfo must already have been read from the
        // arguments, which initView does.
        emptyView.setEmptyState("LOADING");
        RoomLogic.queryRoomRankReq(UserManager.getInstance().getUserId(),
                roomInfo.getRoomId(), roomInfo.getAnchorId(), page, pageSize);
    }

    private void attentionUser(String attentionUserId) {
        attentionUUID = UUIDUtil.getTempUUID();
        UserLogic.attentionUser(UserManager.getInstance().getUserId(), attentionUserId, true, attentionUUID);
    }

    /**
     * Marks every row with the given user id as followed and redraws it. A null id changes
     * nothing.
     */
    private synchronized void updateAttentionState(String userId) {
        if (userId != null)
            for (int i = 0; i < data.size(); i++) {
                QueryUserInfo userInfo = data.get(i);
                if (userInfo.getUserId().equals(userId)) {
                    userInfo.setFocusedByMe(true);
                    data.set(i, userInfo);
                    // Adapter positions are shifted by the refresh header and, if present, the star header
                    adapter.notifyItemChanged(headerView == null ? i + 1 :
                            i + 2);
                }
            }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQueryRoomRankResp(QueryRoomRankResp centerContributionResp) {
        // Both loading indicators are stopped first, whatever the outcome, because the same
        // handler answers refreshes and load-more calls.
        recyclerView.loadMoreComplete();
        recyclerView.refreshComplete();
        if (centerContributionResp.isSuccess()) {
            if (centerContributionResp.getRankList() != null && centerContributionResp.getRankList().size() > 0) {
                initHeaderStar(centerContributionResp.getSumStar());
                // Example with pageSize 14: a refresh sets page to 1, so the old rows are cleared,
                // 14 new rows are added and page becomes 2 for the next load-more. A later page is
                // added to the end of the existing rows instead.
                if (page == 1) data.clear();
                data.addAll(centerContributionResp.getRankList());
                adapter.notifyDataSetChanged();
                page++;
            } else {
                // An empty later page keeps the rows already shown and leaves page unchanged. An
                // empty first page clears the list.
                if (page == 1) {
                    data.clear();
                    adapter.notifyDataSetChanged();
                }
                emptyView.setEmptyState("NO_DATA");
            }
            centerContributionResp.checkCanLoaderMore(recyclerView, pageSize, centerContributionResp.getRankList());
        } else {
            emptyView.setEmptyState("ERROR_AND_REFRESH");
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAttentionUserResp(AttentionResp resp) {
        // Responses to other or older follow requests are ignored.
        if (resp.checkUUID(attentionUUID) && resp.isSuccess()) {
            updateAttentionState(resp.getUserId());
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        queryData();
    }

    @Override
    public void onLoadMore() {
        queryData();
    }


}
