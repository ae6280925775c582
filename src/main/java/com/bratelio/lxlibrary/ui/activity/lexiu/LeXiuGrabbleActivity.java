/*
 * Anchor search screen. It shows hot keywords from GrabblePresenter and a search history kept as
 * one comma-joined string under "history" in the "search_history" preferences. Each way to search
 * opens LeXiuGrabbleResultActivity with the keyword in the "Grabble" extra and then finishes. The
 * ways are typed text with Enter or the search button, a hot keyword, a suggestion, or a history
 * entry. getHistory rebuilds the history newest first. The history grid gets at most six entries,
 * and the autocomplete suggestions get them all.
 */
package com.bratelio.lxlibrary.ui.activity.lexiu;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.bratelio.lxlibrary.R;
import com.bratelio.lxlibrary.bean.lexiu.Grabble;
import com.bratelio.lxlibrary.common.utils.AppTool;
import com.bratelio.lxlibrary.common.utils.CommonUtils;
import com.bratelio.lxlibrary.common.utils.StringUtils;
import com.bratelio.lxlibrary.presenter.lexiu.GrabblePresenter;
import com.bratelio.lxlibrary.ui.adapter.AutoSearchAdapter;
import com.bratelio.lxlibrary.ui.adapter.HistoryAndHotAdapter;
import com.bratelio.lxlibrary.ui.adapter.LeXiuHotGrabbleAdapter;
import com.bratelio.lxlibrary.ui.base.BaseActivity;
import com.bratelio.lxlibrary.view.IGrabbleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 主播搜索
 */
public class LeXiuGrabbleActivity extends BaseActivity implements IGrabbleView {
    private AutoCompleteTextView autoTextView;

    private GridView gv_history;
    private GridView gv_hot;
    private LinearLayout layout_hide;
    private LeXiuHotGrabbleAdapter adapter;
    private HistoryAndHotAdapter arrayAdapter;
    private GrabblePresenter grabblePresenter = new GrabblePresenter(this);
    private List<String> historyList, autoList;
    private List<Grabble> grabbleList;
    private AutoSearchAdapter autoSearchAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.lx_sdk_activity_grabble;
    }

    @Override
    public void initView() {
        layout_hide = getViewById(R.id.layout_hide);
        autoTextView = getViewById(R.id.et_grabble);
        gv_history = (GridView) findViewById(R.id.history_gv);
        gv_hot = (GridView) findViewById(R.id.hot_gv);
        grabbleList = new ArrayList<>();
        // Hot keywords are requested during setup. The hot grid is bound later, in setGrabble.
        grabblePresenter.getGrabble();
    }

    @Override
    public void setListener() {

        getViewById(R.id.back).setOnClickListener(this);
        getViewById(R.id.clean_history).setOnClickListener(this);
        getViewById(R.id.iv_delete).setOnClickListener(this);
        getViewById(R.id.tv_grabble).setOnClickListener(this);

        //搜索
        autoTextView.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down of Enter starts a search. Returning false still lets the field
                // handle the key.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    AppTool.openKeyBordInput(getContext(), autoTextView, false);
                    startGrabble();
                }
                return false;
            }
        });

        gv_hot.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // gv_hot positions line up with grabbleList because setGrabble builds the grid's
                // adapter from that same list.
                grabblePresenter.saveHistory(grabbleList.get(position).getKeyName());
                Intent intent = new Intent(getContext(), LeXiuGrabbleResultActivity.class);
                intent.putExtra("Grabble", grabbleList.get(position).getKeyName());
                startActivity(intent);
                finish();
            }
        });

        autoTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes the suggestions shown, which the filter may have narrowed.
                grabblePresenter.saveHistory(parent.getItemAtPosition(position).toString());
                Intent intent = new Intent(getContext(), LeXiuGrabbleResultActivity.class);
                intent.putExtra("Grabble", parent.getItemAtPosition(position).toString());
                startActivity(intent);
                finish();
            }
        });
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The checks are separate ifs, but a view id matches at most one of them.
        int id = v.getId();
        if (id == R.id.back) {
            finish();
        }
        if (id == R.id.clean_history) {
            grabblePresenter.cleanHistory();
        }
        if (id == R.id.iv_delete) {
            autoTextView.setText("");
        }
        if (id == R.id.tv_grabble) {
            AppTool.openKeyBordInput(getContext(), autoTextView, false);
            startGrabble();
        }
    }

    /**
     * 开始搜索
     */
    private void startGrabble() {
        if (CommonUtils.isNetWorkConnected(getContext())) {
            // Empty or whitespace-only text shows a prompt and stays on the screen. When offline,
            // nothing happens at all.
            if (StringUtils.isEmpty(autoTextView.getText().toString().trim())) {
                showToastShort("请输入搜索关键字");
            } else {
                // History stores the text as typed, while the result screen receives it trimmed.
                grabblePresenter.saveHistory(autoTextView.getText().toString());
                grabblePresenter.getHistory();
                Intent intent = new Intent(getContext(), LeXiuGrabbleResultActivity.class);
                intent.putExtra("Grabble", autoTextView.getText().toString().trim());
                startActivity(intent);
                finish();
            }
        }
    }

    /**
     * 热门搜索
     */
    @Override
    public void showGrabble(List<Grabble> grabbleList) {
        // A null or empty reply keeps the empty list created in initView.
        if (grabbleList == null || grabbleList.size() == 0) {

        } else {
            this.grabbleList = grabbleList;
        }
    }

    /**
     * 设置热门搜索数据
     */
    @Override
    public void setGrabble() {
        adapter = new LeXiuHotGrabbleAdapter(getContext(), grabbleList);
        gv_hot.setAdapter(adapter);
    }

    /**
     * 清空搜索记录
     */
    @Override
    public void cleanHistory() {
        // clear() removes every key in this preferences file, not only "history". getHistory then
        // reads "" and hides the history section.
        SharedPreferences shared = getSharedPreferences("search_history", MODE_PRIVATE);
        SharedPreferences.Editor edit = shared.edit();
        edit.clear();
        edit.commit();
        grabblePresenter.getHistory();
    }

    /***
     * 保存查询信息
     */
    @Override
    public void saveHistory(String search) {
        SharedPreferences shared = getSharedPreferences("search_history", MODE_PRIVATE);
        String spstring = shared.getString("history", "");
        // Every entry ends with a comma: saving "a" and then "b" stores "a,b,".
        StringBuilder str = new StringBuilder(spstring).append(search + ",");
        // The duplicate check matches the keyword as a whole entry. Saving "a" again leaves "a,b,"
        // unchanged. With "ab," stored, "b" is still added.
        if (!("," + spstring).contains("," + search + ",")) {
            // commit writes synchronously before returning.
            SharedPreferences.Editor edit = shared.edit();
            edit.putString("history", str.toString());
            edit.commit();
        }
    }

    /***
     * 搜索纪录
     */
    @Override
    public void getHistory() {
        SharedPreferences shared = getSharedPreferences("search_history", MODE_PRIVATE);
        String spstring = shared.getString("history", "");
        // String.split drops trailing empty strings, so "a,b," gives [a, b]. An empty store gives
        // [""], so the lists below are never empty.
        String[] split = spstring.split(",");
        autoList = new ArrayList<>();
        // Walks backwards so the newest entry comes first: "a,b," becomes [b, a].
        for (int i = split.length - 1; i > -1; i--) {
            autoList.add(split[i]);
        }
        historyList = new ArrayList<>();
        //只显示最近的6条搜索记录
        for (int i = 0; i < (autoList.size() < 6 ? autoList.size() : 6); i++) {
            historyList.add(autoList.get(i));
        }
        // The first entry is empty when nothing is stored, and the history section is then hidden.
        if ("".equals(historyList.get(0).toString())) {
            layout_hide.setVisibility(View.GONE);
        } else {
            layout_hide.setVisibility(View.VISIBLE);
        }

        arrayAdapter = new HistoryAndHotAdapter(this, historyList);
        gv_history.setAdapter(arrayAdapter);

        autoSearchAdapter = new AutoSearchAdapter(autoList, getContext());
        autoTextView.setAdapter(autoSearchAdapter);

        // Tapping a history entry opens the results without saving it to history again.
        gv_history.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getContext(), LeXiuGrabbleResultActivity.class);
                intent.putExtra("Grabble", historyList.get(position).toString());
                startActivity(intent);
                finish();
            }
        });
    }

    public boolean onTouchEvent(MotionEvent event) {
        // Makes the same AppTool.openKeyBordInput call with false that precedes each typed search,
        // then keeps the default touch handling.
        AppTool.openKeyBordInput(getContext(), autoTextView, false);
        return super.onTouchEvent(event);
    }
}
