/*
 * Searches users by a keyword passed in the launching intent, shows the results in a paged
 * pull-to-refresh list, and lets the viewer follow any listed user. Refresh and load-more
 * callbacks both go through queryData, which sends a search tagged with a fresh UUID. The reply
 * comes back over EventBus on the main thread and is used only if its tag matches the latest
 * request; it then fills the shared data list and advances page. A follow tap sends an attention
 * request tagged the same way, and a successful reply marks the matching entries as followed and
 * redraws their rows.
 */
package com.bratelio.leyaoxiu2.live.ui.room;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.bratelio.leyaoxiu2.R;
import com.bratelio.leyaoxiu2.live.LiveInitService;
import com.bratelio.leyaoxiu2.live.UserManager;
import com.bratelio.leyaoxiu2.live.common.glide.GlideUtil;
import com.bratelio.leyaoxiu2.live.common.utils.UUIDUtil;
import com.bratelio.leyaoxiu2.live.common.widget.DividerDecoration;
import com.bratelio.leyaoxiu2.live.logic.CompanyLogic;
import com.bratelio.leyaoxiu2.live.logic.UserLogic;
import com.bratelio.leyaoxiu2.live.protocol.company.SearchUserListResp;
import com.bratelio.leyaoxiu2.live.protocol.user.AttentionResp;
import com.bratelio.leyaoxiu2.live.protocol.user.QueryUserInfo;
import com.bratelio.leyaoxiu2.live.ui.adapter.BaseRecyclerAdapter;
import com.bratelio.leyaoxiu2.live.ui.base.BaseActivity;
import com.bratelio.leyaoxiu2.live.view.LiveEmptyView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchUserActivity extends BaseActivity implements XRecyclerView.LoadingListener, BaseRecyclerAdapter.OnItemChildClickListener {
    /**
     * Intent extra key for the search text, read in onCreate and sent unchanged with every page
     * request.
     */
    public static final String KEY_WORD = "keyWord";
    private String keyWord;

    private XRecyclerView recyclerView;
    private UserAdapter adapter;
    private List<QueryUserInfo> data = new ArrayList<>();
    /**
     * Next page to request, 1-based; reset to 1 by onRefresh and increased only after a
     * successful, non-empty page.
     */
    private int page = 1;
    private int pageSize = 10;
    private LiveEmptyView emptyView;

    /**
     * Tag of the latest search request; replies carrying any other tag are ignored, so a late
     * reply to an older request cannot overwrite newer results.
     */
    private String UUID_SEARCH;
    /**
     * Tag of the latest follow request, checked the same way in onAttentionUserResp.
     */
    private String UUID_ATTENTION;


    @Override
    public int getLayoutId() {
        return R.layout.zlb_sdk_activity_toolbar_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleBarTitle(getString(R.string.zlb_sdk_search_user));
        setTitleBarBackListener();
        initView();
        registerEventBus();
        // The first query runs from onResume, which follows onCreate, so keyWord is already set
        // when the request is built.
        keyWord = getIntent().getStringExtra(KEY_WORD);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts a refresh each time the screen comes to the foreground, reloading from page 1
        // through onRefresh.
        recyclerView.setRefreshing(true);
    }

    @Override
    public void initView() {
        emptyView = (LiveEmptyView) findViewById(R.id.emptyView);
        emptyView.setRefreshClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry from the empty or error view goes through the same refresh path as a pull
                // gesture.
                recyclerView.setRefreshing(true);
            }
        });
        recyclerView = (XRecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setEmptyView(emptyView);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setPullRefreshEnabled(true);
        DividerDecoration build = new DividerDecoration.Builder(getContext())
                .build();
        recyclerView.addItemDecoration(build);
        adapter = new UserAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(this);
        adapter.setOnItemChildClickListener(this);
    }

    @Override
    public void onRefresh() {
        // With page back at 1, the response handler clears the old rows before adding the new
        // ones.
        page = 1;
        queryData();
    }

    @Override
    public void onLoadMore() {
        // page already points at the next page, because each successful load increments it.
        queryData();
    }

    @Override
    public void onItemChildClick(BaseRecyclerAdapter adapter, BaseRecyclerAdapter.ViewHolder holder, View view, int position) {
        // positions include the refresh header of the XRecyclerView
        if (view.getId() == R.id.iv_icon) {
            // List position 1 is the first result, so position - 1 gives data index 0.
            LiveInitService.getInstance().jumpLeXiu().jumpToUserMainActivity(getContext(), data.get(position - 1).getUserId(), 0);
        } else if (view.getId() == R.id.btn_attention) {
            attentionUser(data.get(position - 1).getUserId());
        }
    }

    private void queryData() {
        UUID_SEARCH = UUIDUtil.getTempUUID();
        CompanyLogic.searchUserList(SearchUserActivity.this, UUID_SEARCH, UserManager.getInstance().getUserId(), page, pageSize, keyWord);
        // The view stays in the loading state until a reply arrives; the handler changes it only
        // on failure.
        emptyView.setEmptyState("LOADING");
    }

    private void attentionUser(String userId) {
        UUID_ATTENTION = UUIDUtil.getTempUUID();
        UserLogic.attentionUser(UserManager.getInstance().getUserId(), userId, true, UUID_ATTENTION);
    }

    /**
     * Every entry whose id matches is marked followed; the row to redraw is i + 1, so data index 0
     * refreshes list row 1.
     */
    private synchronized void updateAttentionState(String userId) {
        if (userId != null) {
            for (int i = 0; i < data.size(); i++) {
                QueryUserInfo info = data.get(i);
                if (info.getUserId().equals(userId)) {
                    info.setFocusedByMe(true);
                    data.set(i, info);
                    adapter.notifyItemChanged(i+1);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchUserListResp(SearchUserListResp resp) {
        // Both completion calls run because the same handler serves pull-to-refresh and load-more,
        // and either could be pending.
        if (resp.checkUUID(UUID_SEARCH)) {
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
            if (resp.isSuccess()) {
                // A null or empty page leaves data and page unchanged, so the next load-more asks
                // for the same page again.
                if (resp.getUserInfos() != null && resp.getUserInfos().size() > 0) {
                    if (page == 1) {
                        // Clearing only on page 1 makes load-more append while refresh replaces.
                        data.clear();
                    }
                    data.addAll(resp.getUserInfos());
                    page++;
                    adapter.notifyDataSetChanged();
                }
                // Called even when the returned list is null or empty.
                resp.checkCanLoaderMore(recyclerView, pageSize, resp.getUserInfos());
            } else {
                // The error state offers the retry button wired in initView.
                emptyView.setEmptyState("ERROR_AND_REFRESH");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAttentionUserResp(AttentionResp resp) {
        // Only the reply to the most recent follow request is acted on.
        if (resp.checkUUID(UUID_ATTENTION)) {
            if(resp.isSuccess()){
                updateAttentionState(resp.getUserId());
            }
        }
    }

    private class UserAdapter extends BaseRecyclerAdapter{
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new UserHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.zlb_sdk_listitem_search_user,parent,false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // The adapter indexes data by its own position with no offset, unlike the click
            // handler, which subtracts one.
            QueryUserInfo info = data.get(position);
            if(holder instanceof UserHolder){
                ((UserHolder) holder).initData(info);
            }
        }
        @Override
        public int getItemCount() {
            return data.size();
        }

        private class UserHolder extends ViewHolder {

            ImageView iv_icon;
            TextView tv_name;
            ImageView iv_sex;
            Button btn_attention;
            public UserHolder(View itemView) {
                super(itemView);
                iv_icon = (ImageView) itemView.findViewById(R.id.iv_icon);
                tv_name = (TextView) itemView.findViewById(R.id.tv_name);
                iv_sex = (ImageView) itemView.findViewById(R.id.iv_sex);
                btn_attention = (Button) itemView.findViewById(R.id.btn_attention);
                // Registering these views routes their clicks to onItemChildClick with the row
                // position.
                bindChildClick(btn_attention);
                bindChildClick(iv_icon);
            }

            public void initData(QueryUserInfo info){
                tv_name.setText(info.getNickName() == null?"":info.getNickName());
                GlideUtil.displayCircleImg(getContext(), info.getIconUrl(), iv_icon, R.mipmap.live_default_header_icon);
                // Sex "1" selects one icon; any other value, including null, selects the other.
                if (info.getSex() != null && info.getSex().equals("1")) {
                    iv_sex.setImageResource(R.mipmap.ic_live_black_gg);
                } else {
                    iv_sex.setImageResource(R.mipmap.ic_live_black_mm);
                }
                // no attention button for the current user
                if (info.getUserId() != null && info.getUserId().equals(UserManager.getInstance().getUserId())) {
                    btn_attention.setVisibility(View.GONE);
                } else {
                    btn_attention.setVisibility(View.VISIBLE);
                    // Holders are recycled, so both branches set text, colour, background and
                    // enabled state, and nothing from a previously bound row carries over; a
                    // followed user's button is disabled so it cannot be sent again.
                    if (info.isFocusedByMe()) {
                        btn_attention.setText(getString(R.string.live_is_attention));
                        btn_attention.setTextColor(getResources().getColor(R.color.zlb_sdk_color_1));
                        btn_attention.setBackgroundResource(R.drawable.zlb_sdk_btn_yellow_bg02);
                        btn_attention.setEnabled(false);
                    } else {
                        btn_attention.setText(R.string.live_add_attention);
                        btn_attention.setTextAppearance(getContext(), R.style.yellow_button);
                        btn_attention.setEnabled(true);
                        btn_attention.setBackgroundResource(R.drawable.zlb_sdk_btn_yellow_bg);
                    }
                }
            }
        }
    }
}
