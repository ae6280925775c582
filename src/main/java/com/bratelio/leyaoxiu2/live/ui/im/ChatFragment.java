/*
 * Shows a one-to-one text chat with a single peer. History is read from Realm and prepended to an
 * in-memory list in pages of pageSize whenever the list is pulled down or scrolled to the top.
 * Text from the emoji panel is saved, appended and published over MQTT, and incoming notifications
 * from the peer arrive through EventBus. The list data is shared by the adapter, the paging code,
 * the send path and the handler, and adapter positions are offset by one for the list header. Send
 * results come back through MQTT callbacks and are posted to the handler, which writes the new
 * state to Realm and redraws the row. initView must run before sending or receiving, since it
 * opens Realm, registers with EventBus and builds the adapter.
 */
package com.bratelio.leyaoxiu2.live.ui.im;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.bratelio.leyaoxiu2.R;
import com.bratelio.leyaoxiu2.live.UserManager;
import com.bratelio.leyaoxiu2.live.common.constant.PushType;
import com.bratelio.leyaoxiu2.live.common.utils.UUIDUtil;
import com.bratelio.leyaoxiu2.live.protocol.tcp.PrivateChatNotify;
import com.bratelio.leyaoxiu2.live.ui.base.BaseFragment;
import com.bratelio.leyaoxiu2.live.ui.emoji.EmotionMainFragment;
import com.bratelio.leyaoxiu2.live.ui.im.adapter.ImChatAdapter;
import com.bratelio.leyaoxiu2.mqtt.MQTTClient;
import com.bratelio.leyaoxiu2.mqtt.PraMQTTClient;
import com.bratelio.leyaoxiu2.sqlite.ImMessageUtil;
import com.bratelio.leyaoxiu2.sqlite.entity.ImChatType;
import com.bratelio.leyaoxiu2.sqlite.entity.ImMessage;
import com.bratelio.leyaoxiu2.sqlite.entity.ImUserInfo;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatFragment extends BaseFragment implements EmotionMainFragment.OnSendButtonClickListener {
    private ImChatAdapter adapter;

    private XRecyclerView recyclerView;

    private String peerId;
    /**
     * 聊天对象信息
     */
    private ImUserInfo peerInfo;

    private String peerIcon;

    private String peerNickName;
    /**
     * Backs the adapter: each loaded history page is pushed to the front, and sent or received
     * messages are appended at the end; a message at index i is shown at adapter position i + 1.
     */
    private List<ImMessage> data = new ArrayList<>();

    /**
     * 表情面板
     */
    private EmotionMainFragment emotionMainFragment;

    private Realm realm;
    /**
     * Full history query for this user and peer, built once in init; putDataValueForResult only
     * slices it by page.
     */
    private RealmResults<ImMessage> realmResults;
    /**
     * Number of pages already copied into data; page n covers realmResults indices n*pageSize up
     * to (n+1)*pageSize.
     */
    private int page = 0;
    private int pageSize = 10;
    /**
     * Set when a top scroll starts a refresh and cleared at the end of putDataValueForResult, so
     * scrolling at the top while a refresh is showing does not start another one.
     */
    private boolean isRefreshing = false;

    /**
     * Stores the peer's id, icon and nickname as arguments for init; icon and nickname are used
     * only when Realm has no saved ImUserInfo for the peer.
     */
    public static ChatFragment getInstance(String peerId, String peerIcon, String peerNickName) {
        ChatFragment fragment = new ChatFragment();
        Bundle bundle = new Bundle();
        bundle.putString("peerId", peerId);
        bundle.putString("peerIcon", peerIcon);
        bundle.putString("peerNickName", peerNickName);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Built with the no-argument constructor, so it delivers on the looper of the thread that
     * constructs the fragment; what is 0 for success or -1 for failure, and obj holds the message
     * unique.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String unique = (String) msg.obj;
            // A result can arrive after onDestroy has closed Realm; the update is dropped then,
            // because the Realm write cannot run.
            if (realm == null || realm.isClosed()) {
                return;
            }
            ImMessage imMessage = null;
            switch (msg.what) {
                case 0:
                    //更新指定unique消息  ImMessage目前采用的unique做index和ImMessage列表
                    ImMessageUtil.updateMessageSendState(realm, unique, ImChatType.SEND_STATE_SUCCESS);
                    imMessage = getChangeMsg(unique, ImChatType.SEND_STATE_SUCCESS);
                    break;
                case -1:
                    //更新指定unique消息  ImMessage目前采用的unique做index和ImMessage列表
                    ImMessageUtil.updateMessageSendState(realm, unique, ImChatType.SEND_STATE_ERROR);
                    imMessage = getChangeMsg(unique, ImChatType.SEND_STATE_ERROR);
                    break;
            }

            if (imMessage != null) {
                // getChangeMsg returned an element of data, so indexOf finds it; e.g. the third
                // message, index 2, is redrawn at adapter position 3.
                int index = data.indexOf(imMessage) + 1;//+1 为列表头部偏移
                adapter.notifyItemChanged(index);
            }

        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.zlb_sdk_fragment_chat;
    }


    @Override
    public void initView(View view) {
        init();
        recyclerView = (XRecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(false);
        adapter = new ImChatAdapter(UserManager.getInstance().getUserInfo(), peerInfo, data);
        recyclerView.setAdapter(adapter);
        putDataValueForResult();
        setListener();
        initEmotionMainFragment();
    }

    private void init() {
        // A Realm from an earlier view of this fragment is reused, since Realm is closed only in
        // onDestroy.
        if (realm == null) {
            realm = Realm.getDefaultInstance();
        }
        // Undone in onDestroyView, so there is one registration per view.
        EventBus.getDefault().register(this);
        peerId = getArguments().getString("peerId");
        peerIcon = getArguments().getString("peerIcon");
        peerNickName = getArguments().getString("peerNickName");
        peerInfo = ImMessageUtil.findImUserInfo(realm, peerId);
        // With no stored profile, one is built from the arguments; nickname and icon may be null
        // when opened from ImChatActivity.
        if (peerInfo == null) {
            peerInfo = new ImUserInfo();
            peerInfo.setUserId(peerId);
            peerInfo.setNickName(peerNickName);
            peerInfo.setIconUrl(peerIcon);
        }

        realmResults = ImMessageUtil.getHistoryChat(realm, UserManager.getInstance().getUserId(), peerId);


    }

    /**
     * 初始化表情面板
     */
    public void initEmotionMainFragment() {
        //构建传递参数
        Bundle bundle = new Bundle();
        //绑定主内容编辑框
        bundle.putBoolean("bind_to_edittext", true);
        //不隐藏输入框和按钮
        bundle.putBoolean("hide bar's editText and btn", false);
        //隐藏表情按钮
        bundle.putBoolean("hide bar's face button", true);
        //创建实例
        emotionMainFragment = (EmotionMainFragment) EmotionMainFragment.newInstance(EmotionMainFragment.class, bundle);
        emotionMainFragment.bindToContentView(recyclerView);
        emotionMainFragment.setOnSendButtonClickListener(this);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_emotionview_main, emotionMainFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public void setListener() {
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                putDataValueForResult();
            }

            @Override
            public void onLoadMore() {

            }
        });
        recyclerView.setOnScrollListener(new OnRcvScrollListener(recyclerView, new OnRcvScrollListener.OnTopScrollListener() {
            @Override
            public void onTopScroll() {
                if (!isRefreshing) {
                    isRefreshing = true;
                    recyclerView.setRefreshing(true);
                }
            }
        }));
    }

    /**
     * 填充数据
     */
    private void putDataValueForResult() {
        Log.d(TAG, "realmResults.size()=" + realmResults.size());
        List list;
        // Takes the next slice of up to pageSize rows: with 25 rows and pageSize 10, calls take
        // 0-10, 10-20, then 20-25, and that last partial slice turns pull-to-refresh off. Exactly
        // 20 rows turn it off on the second call, because 20 > 20 is false; an empty result gives
        // an empty slice and turns it off on the first call.
        if (realmResults.size() > pageSize * (page + 1)) {
            list = realmResults.subList(page * pageSize, (page + 1) * pageSize);
        } else {
            list = realmResults.subList(page * pageSize, realmResults.size());
            recyclerView.setPullRefreshEnabled(false);
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // Read before inserting so the view can be put back near the same message after the new
        // rows push it down.
        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
        page++;
        // Each row goes to index 0 in turn, so a slice ends up reversed relative to realmResults
        // and sits above everything loaded before it.
        for (int i = 0; i < list.size(); i++) {
            data.add(0, (ImMessage) list.get(i));
        }
        adapter.notifyItemRangeInserted(0, list.size());
        recyclerView.refreshComplete();
        // On the first page this scrolls to the bottom, since position data.size() is the last
        // message with the header offset. Later pages scroll to list.size() + lastVisibleItem - 1;
        // e.g. 10 new rows with position 5 last visible gives 14.
        if (data.size() <= pageSize) {
            recyclerView.scrollToPosition(data.size());
        } else {
            recyclerView.scrollToPosition(list.size() + lastVisibleItem - 1);
        }
        isRefreshing = false;
    }

    /**
     * emotionMainFragment发送消息点击
     *
     * @param editTextView 输入框
     * @param str 发送的文本
     */
    @Override
    public void onSendClick(EditText editTextView, String str) {
        //保存消息后刷新adapter
        final ImMessage msg = new ImMessage();
        msg.setUserId(UserManager.getInstance().getUserLongId());
        msg.setPeerId(peerId);
        msg.setUnRead(ImChatType.STATE_IS_READ);
        msg.setMsgFrom(ImChatType.MSG_FROM_SELF);
        msg.setMsgType(ImChatType.MSG_TYPE_TEXT);
        msg.setContent(str);
        msg.setIsShowTime(1);
        msg.setMsgTime(System.currentTimeMillis());
        // This unique is the key the handler later uses to find the row in Realm and in data; the
        // message is saved in SENDING state before publishing.
        msg.setUnique(UUIDUtil.getTempUUID());
        msg.setSendState(ImChatType.SEND_STATE_SENDING);
        msg.setUserLevel(UserManager.getInstance().getUserLevel());
        ImMessageUtil.saveMessage(realm, msg, peerInfo.getNickName(), peerInfo.getIconUrl());

        PrivateChatNotify notify = new PrivateChatNotify();
        notify.setNickName(UserManager.getInstance().getUserInfo().getNickName());
        notify.setUserId(UserManager.getInstance().getUserId());
        notify.setIconUrl(UserManager.getInstance().getUserInfo().getIconUrl());
        notify.setMsgType(ImChatType.MSG_TYPE_TEXT);
        notify.setMsgTime(System.currentTimeMillis());
        notify.setUnique(UUIDUtil.getTempUUID());
        notify.setPeerId(peerInfo.getUserId());
        notify.setContent(str);
        notify.setUserLevel(UserManager.getInstance().getUserLevel());

        data.add(msg);
        // After add, the new message's index is data.size() - 1, so its adapter position with the
        // header is data.size().
        adapter.notifyItemInserted(data.size());
        recyclerView.scrollToPosition(data.size());
        editTextView.setText("");
        // Published to the peer's chat topic. Each callback only sets the state on msg and posts
        // its unique to handler, which does the Realm write and the row redraw.
        PraMQTTClient.getInstance().sendChatMessage("/leyaoxiulive/chat/" + peerId, PushType.MSGTYPE.TYPE_PRIVATECHATNOTIFY, notify, new MQTTClient.SendMsgCallBack() {
            @Override
            public void onSuccess() {
                Message message = handler.obtainMessage(0);
                message.obj = msg.getUnique();
                msg.setSendState(ImChatType.SEND_STATE_SUCCESS);
                message.sendToTarget();
            }

            @Override
            public void onFailure(int code, String reason) {
                Message message = handler.obtainMessage(-1);
                message.obj = msg.getUnique();
                msg.setSendState(ImChatType.SEND_STATE_ERROR);
                message.sendToTarget();
            }
        });
    }

    /**
     * 获取对应unique的msg,当消息发送成功或者失败的时候修改消息状态
     *
     * @param unique 消息唯一标识
     * @param sendState 新的发送状态
     * @return 找到的消息，没有则为null
     */
    public ImMessage getChangeMsg(String unique, int sendState) {
        // Linear search by unique over data that stops at the first match and changes it in place,
        // so a redraw shows the new state; it returns null when no message in data has that
        // unique.
        ImMessage changeMsg = null;
        for (ImMessage cacheMsg : data) {
            if (cacheMsg.getUnique().equals(unique)) {
                changeMsg = cacheMsg;
                changeMsg.setSendState(sendState);
                break;
            }
        }
        return changeMsg;
    }

    /**
     * Lets the activity offer Back to the emoji panel first; emotionMainFragment is set in
     * initView, so the view must exist.
     */
    public boolean isInterceptBackPress() {
        return emotionMainFragment.isInterceptBackPress();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Marks messages read for the current user id before Realm is closed, since both the
        // update and the close need it open.
        ImMessageUtil.updateTotalMessageReadState(realm, UserManager.getInstance().getUserId(), ImChatType.STATE_IS_READ);
        realm.close();
    }

    /**
     * Runs on the main thread. The local peerId is the sender and shadows the field.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPrivateChatNotify(PrivateChatNotify notify) {
        String peerId = notify.getUserId();
        // Drops notifications that are not addressed to the current user.
        if (!notify.getPeerId().equals(UserManager.getInstance().getUserId())) {
            return;
        }
        // Drops messages from anyone other than this chat's peer.
        if (!peerId.equals(this.peerId)) {
            return;
        }
        ImMessage imMessage = new ImMessage();
        // Fields are seen from this user's side: userId is the receiver, which is this user, and
        // peerId is the sender.
        imMessage.setUserId(notify.getPeerId());
        imMessage.setPeerId(notify.getUserId());
        imMessage.setUnique(notify.getUnique());
        imMessage.setContent(notify.getContent());
        imMessage.setMsgType(notify.getMsgType());
        imMessage.setExt1(notify.getExt1());
        imMessage.setMsgTime(notify.getMsgTime());
        imMessage.setUnRead(ImChatType.STATE_UN_READ);
        imMessage.setSendState(ImChatType.SEND_STATE_SUCCESS);
        imMessage.setMsgFrom(ImChatType.MSG_FORM_OTHER);
        // This method only appends to data and does not write the message to Realm.
        data.add(imMessage);
        adapter.notifyItemInserted(data.size());
        recyclerView.scrollToPosition(data.size());
    }
}
