/*
 * Runs a keyword search that shows matching users above a paged list of matching rooms. A refresh
 * resets page to 1 and sends both a user request and a room request through CompanyLogic. A
 * refresh can come from a pull, the empty view's retry, startSearch or a keyword passed in the
 * intent. Load-more sends only the room request for the current page. Results arrive as EventBus
 * events on the main thread, fill roomData (shared with the adapter) and userData, and set the
 * empty view's state. Taps on rows open a room, its replay, the anchor's page or the full user
 * search.
 */
package com.bratelio.leyaoxiu2.live.ui.room;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.bratelio.leyaoxiu2.R;
import com.bratelio.leyaoxiu2.live.LiveInitService;
import com.bratelio.leyaoxiu2.live.UserManager;
import com.bratelio.leyaoxiu2.live.common.utils.KeyBoardUtils;
import com.bratelio.leyaoxiu2.live.common.utils.StringUtils;
import com.bratelio.leyaoxiu2.live.common.utils.TopicTextWatch;
import com.bratelio.leyaoxiu2.live.common.utils.UUIDUtil;
import com.bratelio.leyaoxiu2.live.logic.CompanyLogic;
import com.bratelio.leyaoxiu2.live.protocol.company.SearchRoomListResp;
import com.bratelio.leyaoxiu2.live.protocol.company.SearchUserListResp;
import com.bratelio.leyaoxiu2.live.protocol.room.RoomInfo;
import com.bratelio.leyaoxiu2.live.protocol.user.QueryUserInfo;
import com.bratelio.leyaoxiu2.live.ui.ActivityUtil;
import com.bratelio.leyaoxiu2.live.ui.adapter.BaseRecyclerAdapter;
import com.bratelio.leyaoxiu2.live.ui.adapter.SearchListAdapter;
import com.bratelio.leyaoxiu2.live.ui.base.BaseActivity;
import com.bratelio.leyaoxiu2.live.view.LiveEmptyView;
import com.bratelio.leyaoxiu2.sqlite.SearchHistoryUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 房间搜索页面
 */
public class RoomSearchActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Intent extra read in onCreate; SearchTagActivity uses it to hand over the chosen keyword.
     */
    public static final String KEY_WORD = "keyword";
    private ImageButton btn_back, btn_clear;
    private EditText edt_search;
    /**
     * Backing list handed to SearchListAdapter at construction, so it is cleared and filled in
     * place rather than replaced; the adapter shows each change after notifyDataSetChanged.
     */
    private List<RoomInfo> roomData = new ArrayList<>();
    /**
     * Null whenever no user row is shown; the item click handlers use that null to choose the
     * position offset into roomData.
     */
    private List<QueryUserInfo> userData;
    private TextView tv_search;
    private SearchListAdapter adapter;
    /**
     * Id of the latest user search request; only user responses that pass checkUUID against it are
     * applied.
     */
    private String searchUUID;
    private XRecyclerView recyclerView;
    private LiveEmptyView emptyView;
    /**
     * Next room page to request, starting at 1; reset to 1 on refresh and advanced only after a
     * page that returned rooms.
     */
    private int page = 1;
    private int pageSize = 10;
    private String keyword;

    @Override
    public int getLayoutId() {
        return R.layout.zlb_sdk_activity_room_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any request is sent, so responses posted through EventBus reach the
        // subscriber methods below.
        registerEventBus();
        // Read before initView, because initView starts a refresh with this value when it is
        // non-empty.
        keyword = getIntent().getStringExtra(KEY_WORD);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        btn_back = (ImageButton) findViewById(R.id.btn_back);
        edt_search = (EditText) findViewById(R.id.edt);
        btn_clear = (ImageButton) findViewById(R.id.ibClearSearch);
        tv_search = (TextView) findViewById(R.id.tv_search);
        tv_search.setOnClickListener(this);
        btn_back.setOnClickListener(this);
        btn_clear.setOnClickListener(this);
        edt_search.addTextChangedListener(new TopicTextWatch(this, edt_search, btn_clear));

        recyclerView = (XRecyclerView) findViewById(R.id.recyclerView);
        emptyView = (LiveEmptyView) findViewById(R.id.emptyView);
        emptyView.setRefreshClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Triggers the loading listener's onRefresh, so retry repeats both searches from
                // page 1.
                recyclerView.setRefreshing(true);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setEmptyView(emptyView);
        adapter = new SearchListAdapter(getContext(), roomData);
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Both requests go out together; the room response then sees page 1 and clears
                // roomData before adding.
                page = 1;
                searchUserData();
                searchRoomData();
            }

            @Override
            public void onLoadMore() {
                // Uses page as left by the last successful response, e.g. after one page of 10
                // rooms page is 2.
                searchRoomData();
            }
        });
        adapter.setOnItemChildClickListener(new BaseRecyclerAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseRecyclerAdapter adapter, BaseRecyclerAdapter.ViewHolder holder, View view, int position) {
                if (view.getId() == R.id.iv_more) {//更多关注用户
                    Intent intent = new Intent(getContext(), SearchUserActivity.class);
                    intent.putExtra("keyWord", keyword);
                    startActivity(intent);
                } else if (view.getId() == R.id.fl_parent) {//直播间房间
                    // The adapter position is shifted by one when userData is null and by two when
                    // the user row is present, so with users shown position 3 maps to roomData
                    // index 1.
                    RoomInfo info = roomData.get(userData == null ? position - 1 : position - 2);
                    // Room type 1 opens the replay screen; any other value opens the live room.
                    if (info.getRoomType() == 1) {
                        ActivityUtil.startLiveReplayActivity(getContext(), info);
                    } else {
                        ActivityUtil.startLiveRoomActivity(getContext(), info);
                    }
                } else if (view.getId() == R.id.iv_user_icon) {//用户信息
                    RoomInfo info = roomData.get(userData == null ? position - 1 : position - 2);
                    LiveInitService.getInstance().jumpLeXiu().jumpToUserMainActivity(getContext(),info.getAnchorId(), 0);//跳转人的首页
                }
            }
        });

        edt_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                // Handles both the keyboard's search action and a hardware Enter key; returning
                // true consumes the event.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null
                        && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    startSearch();
                    return true;
                }
                return false;
            }
        });
        // A keyword from the intent starts the search at once; the text box is filled afterwards
        // only for display, since the requests read the keyword field, not the box.
        if (StringUtils.isNotEmpty(keyword)) {
            recyclerView.setRefreshing(true);
            KeyBoardUtils.closeKeybord(edt_search, getContext());
            edt_search.setText(keyword);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back) {
            finish();
        } else if (v.getId() == R.id.tv_search) {
            startSearch();
        } else if (v.getId() == R.id.ibClearSearch) {
            edt_search.setText("");
        }
    }

    /**
     * 开始搜素
     */
    private void startSearch() {
        // keyword keeps the raw text; only the emptiness check uses the trimmed form, so leading
        // and trailing spaces are sent with the request.
        keyword = edt_search.getText().toString();
        if (StringUtils.isNotEmpty(keyword.trim())) {
            // Old results and the user row are cleared before the refresh so earlier rows are not
            // shown while loading.
            roomData.clear();
            userData = null;
            adapter.setUserData(null, null);
            recyclerView.setRefreshing(true);
            KeyBoardUtils.closeKeybord(edt_search, getContext());
            // Adds the keyword to the same search history that SearchTagActivity lists.
            SearchHistoryUtil.addSearchTag(this, keyword);
        } else {
            showToastShort("请输入搜索关键字");
        }
    }

    private void searchRoomData() {
        emptyView.setEmptyState("LOADING");
        // A new temporary id is made on each call and the room response handler does not check it,
        // so each room response received is applied.
        CompanyLogic.searchRoomList(this, UUIDUtil.getTempUUID(), UserManager.getInstance().getUserId(), page, pageSize, keyword);
    }

    private void searchUserData() {
        searchUUID = UUIDUtil.getTempUUID();
        emptyView.setEmptyState("LOADING");
        // Always asks for page 1 with up to 6 users; only the room list is paged.
        CompanyLogic.searchUserList(this, searchUUID, UserManager.getInstance().getUserId(), 1, 6, keyword);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchRoomListResp(SearchRoomListResp resp) {
        // Both loading indicators are stopped whichever action sent the request, on failure as
        // well as success.
        recyclerView.loadMoreComplete();
        recyclerView.refreshComplete();
        if (resp.isSuccess()) {
            // A page-1 result replaces the list; later pages append to it.
            if (page == 1) {
                roomData.clear();
            }
            if (resp.getRoomList() != null && resp.getRoomList().size() > 0) {
                roomData.addAll(resp.getRoomList());
                page++;

            } else {
                // An empty page leaves page unchanged and sets NO_DATA, while rows already in
                // roomData stay in the adapter.
                emptyView.setEmptyState("NO_DATA");
            }
            adapter.notifyDataSetChanged();
            resp.checkCanLoaderMore(recyclerView, pageSize, resp.getRoomList());

        } else {
            emptyView.setEmptyState("ERROR_AND_REFRESH");
        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchUserListResp(SearchUserListResp resp) {
        // A response whose id does not match the latest searchUUID is ignored entirely, including
        // stopping the refresh indicator.
        if (resp.checkUUID(searchUUID)) {
            recyclerView.refreshComplete();
            if (resp.isSuccess()) {
                if (resp.getUserInfos() != null && resp.getUserInfos().size() > 0) {
                    userData = resp.getUserInfos();
                    adapter.setUserData(resp.getUserInfos(), this);
                } else {
                    userData = null;
                    adapter.setUserData(null, null);
                    // With no users, userData goes back to null so room positions use the one-row
                    // offset.
                    emptyView.setEmptyState("NO_DATA");
                }
            } else {
                emptyView.setEmptyState("ERROR_AND_REFRESH");
            }
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes userData directly.
        LiveInitService.getInstance().jumpLeXiu().jumpToUserMainActivity(getContext(), userData.get(position).getUserId(), 0);//跳转人的首页
    }
}
