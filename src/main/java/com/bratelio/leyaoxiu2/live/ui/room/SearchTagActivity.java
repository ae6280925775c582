/*
 * Shows hot search words from the server and recent searches from the local database as two
 * tappable grids, plus a text box, and forwards the chosen keyword to RoomSearchActivity. onCreate
 * sets up views and listeners through the chain initView, setListener, processLogic, then requests
 * hot words through LiveLogic. The reply comes back as an EventBus event on the main thread.
 * History is reloaded in onResume, so entries added elsewhere appear on return. Picking or typing
 * a keyword stores it in the history, opens the room search with it and closes this screen.
 */
package com.bratelio.leyaoxiu2.live.ui.room;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.bratelio.leyaoxiu2.R;
import com.bratelio.leyaoxiu2.live.common.utils.KeyBoardUtils;
import com.bratelio.leyaoxiu2.live.common.utils.StringUtils;
import com.bratelio.leyaoxiu2.live.common.utils.ToastUtil;
import com.bratelio.leyaoxiu2.live.common.utils.TopicTextWatch;
import com.bratelio.leyaoxiu2.live.common.utils.UUIDUtil;
import com.bratelio.leyaoxiu2.live.entity.SearchHotTag;
import com.bratelio.leyaoxiu2.live.logic.LiveLogic;
import com.bratelio.leyaoxiu2.live.protocol.room.QueryHotWordResp;
import com.bratelio.leyaoxiu2.live.ui.adapter.SearchTagAdapter;
import com.bratelio.leyaoxiu2.live.ui.base.BaseActivity;
import com.bratelio.leyaoxiu2.sqlite.SearchHistoryUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 搜索标签输入界面
 */
public class SearchTagActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private ImageButton ibBack, ibClearSearch;
    private EditText edt;
    private View view_hot, view_history;
    private TextView tv_delete, tv_search;
    private GridView gridView_hot, gridView_history;
    /**
     * data_hot is filled in place, while data_history is replaced by each database read in
     * initHistorySearch.
     */
    private List<SearchHotTag> data_hot = new ArrayList<>(), data_history = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy; the hot word reply arrives on this bus.
        registerEventBus();

        initView();
        generateHistoryMsg();

    }

    public void generateHistoryMsg() {
        // Sends the request without waiting; the result is handled by onQueryHotWordResp.
        LiveLogic.queryHotWoldsReq(UUIDUtil.getTempUUID());
    }

    /**
     * 从数据库获取最近搜索
     */
    private void initHistorySearch() {
        // A new adapter is made on each read, so the grid follows the database; a null or empty
        // result hides the whole history section.
        data_history = SearchHistoryUtil.getSearchTag(this);
        if (data_history != null && data_history.size() > 0) {
            view_history.setVisibility(View.VISIBLE);
            SearchTagAdapter adapter = new SearchTagAdapter(getContext(), data_history);
            gridView_history.setAdapter(adapter);
        } else {
            view_history.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.zlb_sdk_activity_search_tag;
    }

    @Override
    public void initView() {
        super.initView();
        ibBack = (ImageButton) getViewById(R.id.btn_back);
        edt = (EditText) getViewById(R.id.edt);
        ibClearSearch = (ImageButton) getViewById(R.id.ibClearSearch);
        tv_delete = (TextView) findViewById(R.id.tv_delete);
        tv_search = (TextView) findViewById(R.id.tv_search);
        view_history = findViewById(R.id.view_history);
        view_hot = findViewById(R.id.view_hot);
        gridView_hot = (GridView) findViewById(R.id.gridView_hot);
        gridView_history = (GridView) findViewById(R.id.gridView_history);
        gridView_hot.setOnItemClickListener(this);
        gridView_history.setOnItemClickListener(this);
        // setListener in turn calls processLogic, so all listener setup runs inside initView.
        setListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first display too, since onResume follows onCreate, and again after returning
        // from another screen.
        initHistorySearch();
    }

    @Override
    public void setListener() {
        super.setListener();
        ibBack.setOnClickListener(this);
        ibClearSearch.setOnClickListener(this);
        edt.setOnClickListener(this);
        tv_delete.setOnClickListener(this);
        tv_search.setOnClickListener(this);
        processLogic();
    }

    @Override
    public void processLogic() {
        super.processLogic();
        historyLogic();

        edt.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null
                        && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // For hardware key events only key-down acts; other actions are consumed
                    // without searching, so one Enter press does not search twice.
                    if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
                        return true;
                    }
                    if (!StringUtils.isEmpty(v.getText().toString().trim())) {
                        // The untrimmed text is sent; only the emptiness check trims.
                        goToSearchActivity(v.getText().toString());
                        KeyBoardUtils.closeKeybord(edt, SearchTagActivity.this);
                    } else {
                        ToastUtil.showShort(SearchTagActivity.this,
                                getResources().getString(
                                        R.string.zlb_sdk_searchtag_tip));
                    }
                    return true;
                }
                return false;
            }
        });
        edt.addTextChangedListener(new TopicTextWatch(this, edt,
                ibClearSearch));
    }

    /**
     * Empty hook, called from processLogic.
     */
    public void historyLogic() {
    }

    public void goToSearchActivity(String tag) {
        // Empty tags are ignored; otherwise the tag is saved before launching, and finish removes
        // this screen so back from the results skips it.
        if (!StringUtils.isEmpty(tag)) {
            SearchHistoryUtil.addSearchTag(this, tag);
            Intent intent = new Intent(this, RoomSearchActivity.class);
            intent.putExtra(RoomSearchActivity.KEY_WORD, tag);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.btn_back) {
            finish();
        } else if (v.getId() == R.id.ibClearSearch) {
            edt.setText(null);
        } else if (R.id.tv_search == v.getId()) {
            if (!StringUtils.isEmpty(edt.getText().toString().trim())) {
                goToSearchActivity(edt.getText().toString());
            } else {
                ToastUtil.showShort(this, getResources().getString(
                        R.string.zlb_sdk_searchtag_tip));
                // An empty search reopens the keyboard so the user can type straight away.
                KeyBoardUtils.openKeybord(edt, this);
            }
        } else if (R.id.edt == v.getId()) {
            KeyBoardUtils.openKeybord(edt, this);
        } else if (R.id.tv_delete == v.getId()) {
            // Clears the stored history, then reloads it, which hides the history section.
            SearchHistoryUtil.clearSearchTag(this);
            initHistorySearch();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQueryHotWordResp(QueryHotWordResp resp) {
        // Failed or empty replies leave the hot section as it was.
        if (resp.isSuccess() && resp.getHotSearchWords() != null && resp.getHotSearchWords().size() > 0) {
            data_hot.clear();
            data_hot.addAll(resp.getHotSearchWords());
            SearchTagAdapter adapter = new SearchTagAdapter(getContext(), data_hot);
            gridView_hot.setAdapter(adapter);
            view_hot.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the keyboard and stops receiving bus events once the screen is destroyed.
        KeyBoardUtils.closeKeybord(edt, this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String key = null;
        // The tapped grid is told apart by its id, and position indexes the list that grid's
        // adapter was built from.
        if (parent.getId() == R.id.gridView_history) {
            key = data_history.get(position).getHotTagMsg();
        } else if (parent.getId() == R.id.gridView_hot) {
            key = data_hot.get(position).getHotTagMsg();
        }
        if (key != null) {
            goToSearchActivity(key);
        }

    }
}
