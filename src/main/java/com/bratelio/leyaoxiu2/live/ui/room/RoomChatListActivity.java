/*
 * Lists the current user's private chat conversations as Realm SystemMessage results, read from a
 * Realm instance that lives from onCreate to onDestroy. A PrivateChatNotify event, the
 * mark-all-read button, a row tap and the return from a chat all call onPrivateChatNotify. That
 * method re-runs the query, toggles the empty view, refreshes the adapter and recounts unread
 * messages. Tapping a row opens RoomPrivateChatActivity for that peer, and when it comes back with
 * result code 10002 the peer's messages are marked read here. In landscape the panel takes half
 * the screen width.
 */
package com.bratelio.leyaoxiu2.live.ui.room;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.bratelio.leyaoxiu2.R;
import com.bratelio.leyaoxiu2.live.UserManager;
import com.bratelio.leyaoxiu2.live.common.utils.DeviceUtils;
import com.bratelio.leyaoxiu2.live.common.widget.DividerDecoration;
import com.bratelio.leyaoxiu2.live.protocol.tcp.PrivateChatNotify;
import com.bratelio.leyaoxiu2.live.ui.adapter.RoomPrivateChatListAdapter;
import com.bratelio.leyaoxiu2.live.ui.base.BaseLandFragmentActivity;
import com.bratelio.leyaoxiu2.live.view.LiveEmptyView;
import com.bratelio.leyaoxiu2.sqlite.ImMessageUtil;
import com.bratelio.leyaoxiu2.sqlite.SystemMessageUtil;
import com.bratelio.leyaoxiu2.sqlite.entity.ImChatType;
import com.bratelio.leyaoxiu2.sqlite.entity.SystemMessage;

import io.realm.Realm;
import io.realm.RealmResults;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 自定义聊天列表
 */
public class RoomChatListActivity extends BaseLandFragmentActivity implements View.OnClickListener, RoomPrivateChatListAdapter.OnChatListClickListener {

    private static final String TAG = RoomChatListActivity.class.getSimpleName();
    private ImageView iv_back;
    private TextView tv_unread;
    private TextView tv_title;
    private XRecyclerView xRecyclerView;
    private RoomPrivateChatListAdapter adapter;
    /**
     * Live query results owned by realm and replaced on each refresh, so they must not be read
     * after onDestroy closes realm.
     */
    private RealmResults<SystemMessage> data;
    private Realm realm;

    private LiveEmptyView emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zlb_sdk_activity_live_room_chat_list);
        windowDeploy();
        // Registered here and unregistered in onDestroy, pairing with the Subscribe handler below.
        EventBus.getDefault().register(this);
        // Must be opened before the query on the next line, which reads from it.
        realm = Realm.getDefaultInstance();
        data = SystemMessageUtil.getSystemMessageList(realm, UserManager.getInstance().getUserLongId());
        initView();
    }

    public void initView() {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_unread = (TextView) findViewById(R.id.tv_unread);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(R.string.zlb_sdk_private_chat);
        xRecyclerView = (XRecyclerView) findViewById(R.id.recyclerView);
        emptyView = (LiveEmptyView) findViewById(R.id.emptyView);
        // Pull refresh and load-more are off because the list is reloaded from Realm whenever
        // events arrive.
        xRecyclerView.setPullRefreshEnabled(false);
        xRecyclerView.setLoadingMoreEnabled(false);
        xRecyclerView.setEmptyView(emptyView);
        xRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RoomPrivateChatListAdapter(data);
        adapter.setListener(this);
        xRecyclerView.setAdapter(adapter);

        // Set here as well as in onPrivateChatNotify, so the first frame already shows the empty
        // state.
        if (data == null || data.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setEmptyState("NO_DATA");
        } else {
            emptyView.setVisibility(View.GONE);
        }

        DividerDecoration itemDecorationAll = new DividerDecoration.Builder(this)
                .setColorResource(R.color.zlb_sdk_color_e3e3e3)
                .build();
        xRecyclerView.addItemDecoration(itemDecorationAll);

        iv_back.setOnClickListener(this);
        tv_unread.setOnClickListener(this);

        showUnReadCount();

        setLandLayout();
    }

    private void setLandLayout() {
        // type comes from BaseLandFragmentActivity, and only the landscape value changes the
        // layout; for example, a 1920-pixel-wide screen gives both the root view and the list 960
        // pixels.
        if (type == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {//横屏
            View rootView = findViewById(R.id.rootView);
            int width = DeviceUtils.getScreenWidth(this) / 2;
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);

            rootView.setLayoutParams(layoutParams);

            FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
            xRecyclerView.setLayoutParams(layoutParams1);

        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        realm.close();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_unread) {
            // Marks every message of the user as read, then reuses the refresh handler with a null
            // event, which that handler never reads.
            ImMessageUtil.updateTotalMessageReadState(realm, UserManager.getInstance().getUserId(), ImChatType.STATE_IS_READ);
            onPrivateChatNotify(null);
        }
    }

    @Override
    public void onClick(int position) {
        // Converts the clicked position to an index into data by removing one leading row: 3
        // becomes 2, while 0 and 1 both map to 0.
        int p = position;
        if (position > 0) {
            p = position - 1;
        }
        SystemMessage message = data.get(p);
        // Marks this peer as read before opening the chat, so the list and unread count are
        // correct when they refresh on the last line.
        ImMessageUtil.updateMessageReadState(realm, UserManager.getInstance().getUserId(), message.getPeerId(), ImChatType.STATE_IS_READ);
        Intent intent = new Intent(this,RoomPrivateChatActivity.class);
        intent.putExtra(RoomPrivateChatActivity.PEER_ID,message.getPeerId());
        intent.putExtra(RoomPrivateChatActivity.PEER_ICON,message.getIconUrl());
        intent.putExtra(RoomPrivateChatActivity.PEER_NICKNAME,message.getNickName());
        // Passes this screen's orientation on, so the chat opens in the same layout.
        intent.putExtra("orientation", type);
        startActivityForResult(intent,PRIVATE_CHAT);
        onPrivateChatNotify(null);
    }

    /**
     * Request code for the private chat; onActivityResult checks only the result code.
     */
    private static final int PRIVATE_CHAT = 10001;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG,"requestCode="+requestCode+", resultCode="+resultCode);

        // 如果是回传的指定结果码，就更新未读消息状态为已读
        if (resultCode == 10002){
            // RoomPrivateChatActivity sets this code together with the PEER_ID extra, so data
            // carries the peer id here.
            String peerId = data.getStringExtra(RoomPrivateChatActivity.PEER_ID);
            ImMessageUtil.updateMessageReadState(realm, UserManager.getInstance().getUserId(),peerId, ImChatType.STATE_IS_READ);
            onPrivateChatNotify(null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPrivateChatNotify(PrivateChatNotify pushMessage) {
        // Re-queries instead of reading the event, so the null events passed by the callers in
        // this class work the same way.
        data = SystemMessageUtil.getSystemMessageList(realm, UserManager.getInstance().getUserLongId());
        Log.d(TAG, "data.size()=" + data.size() + "更新列表：" + data.toString());
        if (data == null || data.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setEmptyState("NO_DATA");
        } else {
            emptyView.setVisibility(View.GONE);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        showUnReadCount();
    }

    public void showUnReadCount() {
        int count = ImMessageUtil.getTotalUnReadCount(realm, UserManager.getInstance().getUserId());
        String text = getResources().getString(R.string.zlb_sdk_unread_ignore);
        // For example, 4 unread messages show the ignore label followed by "(4)"; with none, the
        // button is hidden.
        if (count > 0) {
            tv_unread.setVisibility(View.VISIBLE);
            if (tv_unread != null) {
                tv_unread.setText(text + "(" + count + ")");
            }
        } else {
            tv_unread.setVisibility(View.GONE);
        }
    }
}
