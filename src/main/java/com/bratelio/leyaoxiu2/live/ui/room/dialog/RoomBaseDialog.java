/*
 * Base dialog for a live room screen, shared by anchor and viewer modes. The constructor inflates
 * the subclass layout, finds the views, builds a horizontal user strip and a chat list, and wires
 * listeners. The user strip is backed by usersData for order and by usersMap keyed by user id to
 * drop duplicates. The chat list is reversed, so index 0 is the newest message and the list holds
 * at most 200 entries. A global layout listener infers the soft keyboard from the visible frame
 * and switches between the bottom bar and the input row, and hideChatView reverses that switch;
 * mActivity must be set before layout passes or user dialogs run, since both read its orientation.
 */
package com.bratelio.leyaoxiu2.live.ui.room.dialog;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bratelio.leyaoxiu2.R;
import com.bratelio.leyaoxiu2.live.UserManager;
import com.bratelio.leyaoxiu2.live.common.glide.GlideUtil;
import com.bratelio.leyaoxiu2.live.common.utils.DeviceUtils;
import com.bratelio.leyaoxiu2.live.common.utils.RankUtil;
import com.bratelio.leyaoxiu2.live.entity.RoomChatMsg;
import com.bratelio.leyaoxiu2.live.logic.RoomLogic;
import com.bratelio.leyaoxiu2.live.protocol.room.RoomInfo;
import com.bratelio.leyaoxiu2.live.protocol.tcp.RoomGiftNotify;
import com.bratelio.leyaoxiu2.live.protocol.tcp.RoomMsgNotify;
import com.bratelio.leyaoxiu2.live.protocol.tcp.RoomMsgType;
import com.bratelio.leyaoxiu2.live.protocol.tcp.RoomSystemNotify;
import com.bratelio.leyaoxiu2.live.protocol.user.QueryUserInfo;
import com.bratelio.leyaoxiu2.live.ui.adapter.BaseRecyclerAdapter;
import com.bratelio.leyaoxiu2.live.ui.adapter.RoomChatAdapter;
import com.bratelio.leyaoxiu2.live.ui.adapter.RoomUsersAdapter;
import com.bratelio.leyaoxiu2.live.ui.base.BaseActivity;
import com.bratelio.leyaoxiu2.live.ui.dialog.BaseDialog;
import com.bratelio.leyaoxiu2.live.ui.room.view.GiftContinuityView;
import com.bratelio.leyaoxiu2.live.ui.room.view.GiftSendView;
import com.bratelio.leyaoxiu2.live.ui.room.view.RoomHeartView;
import com.bratelio.leyaoxiu2.live.ui.room.view.RoomLoadingView;
import com.bratelio.leyaoxiu2.live.view.ScrollMenu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class RoomBaseDialog extends BaseDialog implements View.OnClickListener,
        View.OnTouchListener, BaseRecyclerAdapter.OnItemChildClickListener,
        BaseRecyclerAdapter.OnItemClickListener, GiftSendView.OnGiftUserIconClickListener {

    /**
     * Called from the constructor before any subclass field initializers run, so the returned id
     * must not depend on subclass instance fields.
     */
    public abstract int getLayoutId();
    public BaseActivity mActivity;
    ImageView iv_chat;
    TextView tv_chat_land;
    ImageView iv_message;
    ImageView iv_car_setting;
    ImageView iv_gift_goods;
    ImageView iv_share;

    View ll_top;
    View ll_bottom;
    View ll_input;
    RoomUsersAdapter usersAdapter;
    RoomChatAdapter chatAdapter;
    FrameLayout rootView;
    Button btn_attention;
    Button btn_send;
    EditText edt_input;
    ImageView iv_anthor_icon;
    TextView tv_anthor_name;
    TextView tv_anthor_rank;
    TextView tv_live_count;
    TextView tv_roomid;
    TextView tv_anthor_star;
    SettingPopupWindow settingPopupWindow;
    ImageView iv_close;
    ScrollMenu scrollMenu;
    /**
     * Still null while the constructor runs, so the warning message added during construction
     * carries a null room id; resetRoom re-adds it with the current value.
     */
    public String roomId;
    public RoomInfo roomInfo;
    View rl_user;
    public String type;
    /**
     * Every user id in usersMap maps to the same instance held in this list; the add, update and
     * remove methods change both together.
     */
    List<QueryUserInfo> usersData = new ArrayList<>();
    Map<String,QueryUserInfo> usersMap = new HashMap<>();
    List<RoomChatMsg> chatData = new ArrayList<>();
    RoomLoadingView loadingView;
    RoomHeartView heartView;
    GiftContinuityView giftContinuityView;
    RecyclerView usersView;
    RecyclerView chatView;
    /**
     * Cap on chatData; addRoomChatMsg drops the oldest (last) entry once this many are held.
     */
    int MAX_CHAT_COUNT = 200;
    /**
     * Set true only by the layout listener when the keyboard is detected; hideChatView does
     * nothing while it is false.
     */
    private boolean isChatting = false;
    /**
     * Read by the user strip scroll listener to skip a new page query while true; this class never
     * writes it.
     */
    public boolean userDataRefreshing = false;
    /**
     * Time in ms of the last accepted chat send; starting at 0 lets the first send pass the
     * 2-second throttle.
     */
    private long lastChatTime = 0;
    public Handler handler = new Handler();

    public View getView() {
        return rootView;
    }

    /**
     * Order matters: type must be set before initView because isAnchorType reads it, and
     * setContentView must run first so findViewById can find anything.
     */
    public RoomBaseDialog(Context context, String type) {
        super(context, R.style.zlb_sdk_room_dialog);
        this.type = type;
        setContentView(getLayoutId());
        setCanceledOnTouchOutside(false);
        setCancelable(true);

        initView();
        initListener();
    }

    /**
     * Vertical slide is always off and anchors also lose horizontal slide; for viewers
     * initRoomData later sets horizontal slide from the room type.
     */
    private void initView() {
        rootView = (FrameLayout) findViewById(R.id.rootView);
        scrollMenu = (ScrollMenu) findViewById(R.id.scrollMenu);
        scrollMenu.setOnTouchListener(this);
        scrollMenu.setOpenVerticalSlide(false);
        if (isAnchorType()) {
            scrollMenu.setOpenVerticalSlide(false);
            scrollMenu.setOpenHorizontalSlide(false);
        }

        tv_roomid = (TextView) getView().findViewById(R.id.tv_roomid);
        tv_roomid.setVisibility(View.GONE);
        iv_chat = (ImageView) getView().findViewById(R.id.iv_chat);
        tv_chat_land =  (TextView) getView().findViewById(R.id.tv_chat_land);
        iv_message = (ImageView) getView().findViewById(R.id.iv_message);
        iv_gift_goods = (ImageView) getView().findViewById(R.id.iv_gift_goods);
        iv_car_setting = (ImageView) getView().findViewById(R.id.iv_car_setting);
        iv_share = (ImageView) getView().findViewById(R.id.iv_share);
        iv_close = (ImageView) getView().findViewById(R.id.iv_close);
        iv_anthor_icon = (ImageView) getView().findViewById(R.id.iv_anthor_icon);
        tv_anthor_name = (TextView) getView().findViewById(R.id.tv_anthor_name);
        tv_anthor_rank = (TextView) getView().findViewById(R.id.tv_anthor_rank);


        tv_live_count = (TextView) getView().findViewById(R.id.tv_live_count);
        tv_anthor_star = (TextView) getView().findViewById(R.id.tv_anthor_star);
        tv_anthor_star.setVisibility(View.GONE);
        btn_attention = (Button) getView().findViewById(R.id.btn_attention);
        edt_input = (EditText) getView().findViewById(R.id.edt_input);
        btn_send = (Button) getView().findViewById(R.id.btn_send);
        ll_bottom = getView().findViewById(R.id.ll_bottom);
        ll_input = getView().findViewById(R.id.ll_input);
        ll_top = getView().findViewById(R.id.ll_top);
        rl_user = getView().findViewById(R.id.rl_user);

        giftContinuityView = (GiftContinuityView) getView().findViewById(R.id.giftContinuityView);
        heartView = (RoomHeartView) getView().findViewById(R.id.heartView);

        usersView = (RecyclerView) getView().findViewById(R.id.usersView);
        usersView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        usersView.setHasFixedSize(true);
        usersAdapter = new RoomUsersAdapter(getContext(), usersData);
        usersView.setAdapter(usersAdapter);
        // Runs before the chat adapter exists, so the warning goes straight into chatData and
        // appears as the first item once the adapter is built over that list.
        addSystemWarningMsg();

        chatView = (RecyclerView) getView().findViewById(R.id.chatView);
        // reverseLayout puts position 0 at the bottom, so messages inserted at index 0 show at the
        // bottom, and scrollToPosition(0) reveals the latest one.
        chatView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, true));
        chatAdapter = new RoomChatAdapter(getContext(), chatData);
        chatView.setAdapter(chatAdapter);

        settingPopupWindow = new SettingPopupWindow(getContext());

        //主播
        if (isAnchorType()) {
            btn_attention.setVisibility(View.INVISIBLE);
            btn_attention.setEnabled(false);
            iv_gift_goods.setImageResource(R.mipmap.ic_live_room_car);
            iv_car_setting.setImageResource(R.mipmap.ic_live_room_setting);
        } else {
            // Both roles start with the attention button hidden and disabled; initRoomData may
            // enable it for viewers who do not already follow the anchor.
            btn_attention.setEnabled(false);
            btn_attention.setVisibility(View.INVISIBLE);
            iv_gift_goods.setImageResource(R.mipmap.ic_live_room_gift);
            iv_car_setting.setImageResource(R.mipmap.ic_live_room_car);
        }
    }

    private void initListener() {
        rootView.setOnTouchListener(this);

        chatAdapter.setOnItemClickListener(this);
        chatAdapter.setOnItemChildClickListener(this);
        giftContinuityView.setOnGiftClickListener(this);

        if (tv_chat_land != null)
            tv_chat_land.setOnClickListener(this);
        iv_chat.setOnClickListener(this);
        iv_gift_goods.setOnClickListener(this);
        iv_message.setOnClickListener(this);
        iv_close.setOnClickListener(this);
        iv_car_setting.setOnClickListener(this);
        iv_share.setOnClickListener(this);
        rl_user.setOnClickListener(this);
        tv_anthor_star.setOnClickListener(this);
        btn_send.setOnClickListener(this);
        if (isAnchorType())
            btn_attention.setOnClickListener(null);
        else
            btn_attention.setOnClickListener(this);

        // Keyboard detection: the gap between the root view height and the visible frame bottom,
        // for example 1920 - 1100 = 820 px, exceeds 100 and counts as the keyboard being open,
        // while a gap of 0 counts as closed.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        Rect r = new Rect();
                        rootView.getWindowVisibleDisplayFrame(r);
                        //屏幕高度
                        int screenHeight = rootView.getRootView().getHeight();
                        //计算差值
                        int heightDifference = screenHeight - r.bottom;
                        // 差值大于100时视为软键盘已弹出
                        if (heightDifference > 100) {
                            isChatting = true;
                            if (ll_input.getVisibility() != View.VISIBLE) {
                                ll_bottom.setVisibility(View.GONE);
                                ll_input.setVisibility(View.VISIBLE);
                                if (chatView != null)
                                    chatView.scrollToPosition(0);
                            }
                            // 横屏时候隐藏顶部栏
                            if (ll_top.getVisibility() == View.VISIBLE && mActivity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                                ll_top.setVisibility(View.GONE);
                                tv_anthor_star.setVisibility(View.GONE);
                            }
                            if (tv_chat_land != null)
                                tv_chat_land.setVisibility(View.GONE);// 横屏隐藏聊天icon
                        } else {
                            // Runs on every layout pass without a keyboard, but only acts while
                            // isChatting is true, so ordinary layouts leave the bars alone.
                            hideChatView();
                            // 横屏时候显示顶部栏
                            if (ll_top.getVisibility() == View.GONE && mActivity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                                ll_top.setVisibility(View.VISIBLE);
                                tv_anthor_star.setVisibility(View.VISIBLE);
                            }
                            if (tv_chat_land != null)
                                tv_chat_land.setVisibility(View.VISIBLE);// 横屏显示聊天icon
                        }
                    }
                });

        usersView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // At rest on the last adapter item, for example last visible 19 of 20 items, the
                // next page is loaded. With an empty adapter, findLastVisibleItemPosition returns
                // -1, which equals 0 - 1, so an idle empty strip also triggers a query.
                boolean isBottom = newState == RecyclerView.SCROLL_STATE_IDLE &&
                        (((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition()
                                == (recyclerView.getAdapter().getItemCount() - 1));

                if (isBottom && !userDataRefreshing) {
                    queryUserListData();
                }
            }
        });
        usersAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter adapter, BaseRecyclerAdapter.ViewHolder holder, View view, int i) {
                // Negative positions are dropped, and an index past the end is caught and ignored,
                // because the list can shrink between binding and the click.
                if (i < 0) return;
                try {
                    QueryUserInfo item = usersData.get(i);
                    showUserInfoDialog(item);
                } catch (IndexOutOfBoundsException e) {
                }
            }
        });
    }

    /**
     * Builds a system chat entry with message type "1" carrying the live warning text, and appends
     * it to chatData without notifying the adapter.
     */
    private void addSystemWarningMsg() {
        RoomChatMsg roomChatMsg = new RoomChatMsg();
        RoomSystemNotify systemNotify = new RoomSystemNotify();
        systemNotify.setRoomId(roomId);
        systemNotify.setMsgType("1");
        systemNotify.setMsgContent(getContext().getString(R.string.live_warnning));
        roomChatMsg.setSystemMsg(systemNotify);
        chatData.add(roomChatMsg);
    }

    public abstract void queryUserListData();

    /**
     * Shows the input row and requests the keyboard directly; isChatting is not set here but by
     * the layout listener once the keyboard actually appears.
     */
    public void showChat() {
        ll_input.setVisibility(View.VISIBLE);
        ll_bottom.setVisibility(View.GONE);
        edt_input.setFocusable(true);
        edt_input.setFocusableInTouchMode(true);
        edt_input.requestFocus();
        DeviceUtils.showInputSoftFromWindowMethod(getContext(), edt_input);
        if (chatView != null)
            chatView.scrollToPosition(0);
    }

    public void addHeart() {
        heartView.addHeart();
    }

    /**
     * Toggles the settings popup anchored to v: a second call while it is showing closes it.
     */
    public void showSetting(View v) {
        if (settingPopupWindow.isShowing()) {
            settingPopupWindow.dismiss();
        } else {
            settingPopupWindow.show(v);
        }
    }

    public void setSettingItemClickListener(SettingPopupWindow.OnSettingItemClickListener listener) {
        if (settingPopupWindow != null)
            settingPopupWindow.setOnSettingItemClickListener(listener);
    }

    /**
     * The loading view is created once and inserted at child index 0, so it is drawn beneath the
     * other overlay views; later calls only make it visible again and restart it.
     */
    public void showLoadingView() {
        if (loadingView == null) {
            loadingView = new RoomLoadingView(getContext());
            rootView.addView(loadingView, 0, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        }
        loadingView.setVisibility(View.VISIBLE);
        loadingView.start();
    }

    public void hideLoadingView() {
        if (loadingView != null) {
            loadingView.cancel();
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Loading state is derived from visibility alone, so it is false before the first
     * showLoadingView call.
     */
    public boolean isLoading() {
        return loadingView != null && loadingView.getVisibility() == View.VISIBLE;
    }

    /**
     * Fills the header from the room info and enables or disables controls from the room flags; a
     * null flag leaves the related control in its current state.
     */
    public void initRoomData(RoomInfo room) {
        GlideUtil.displayCircleImg(getContext(), room.getAnchorIconUrl(), iv_anthor_icon, R.mipmap.live_default_header_icon, R.mipmap.live_default_header_icon);
        tv_anthor_name.setText(room.getAnchorName() == null ? "" : room.getAnchorName());
        // The star label is reset to "0" before updateAnthorStar so its only-grow comparison
        // starts from zero instead of a previous room's value.
        tv_anthor_star.setText("0");
        updateAnthorStar(room.getCapital());
        tv_live_count.setText("" + room.getPeopleCount());
        tv_roomid.setText("房间ID:" + roomId);
        RankUtil.setRank(room.getAnchorLevel(), tv_anthor_rank);
        if (!isAnchorType()) {
            if (room.getFocusedByMe() != null) {
                if (room.getFocusedByMe()) {
                    btn_attention.setVisibility(View.INVISIBLE);
                    btn_attention.setEnabled(false);
                } else {
                    btn_attention.setEnabled(true);
                    btn_attention.setVisibility(View.VISIBLE);
                }
            }
            // Viewers cannot slide horizontally in rooms of type 2; any other type enables it.
            if (room.getType() == 2) {
                scrollMenu.setOpenHorizontalSlide(false);
            } else {
                scrollMenu.setOpenHorizontalSlide(true);
            }
        }

        // Only an explicit false hides a control. The anchor loses the gift/goods slot, which
        // shows the car icon in anchor mode, and a viewer loses the car/setting slot, which shows
        // the car icon in viewer mode, so the car button goes in both roles.
        if (room.getSalesAssociate() != null && !room.getSalesAssociate()) {// 销售
            if (isAnchorType()) {
                iv_gift_goods.setVisibility(View.INVISIBLE);
                iv_gift_goods.setEnabled(false);
            } else {
                iv_car_setting.setVisibility(View.INVISIBLE);
                iv_car_setting.setEnabled(false);
            }
        }

        // An explicit false on the gift flag hides the gift button for viewers only.
        if (room.getGiveGift() != null && !room.getGiveGift() && !isAnchorType()) {
            iv_gift_goods.setVisibility(View.INVISIBLE);
            iv_gift_goods.setEnabled(false);
        }
    }

    /**
     * The star count only grows. The current label text is parsed, with 0 as the fallback when
     * parsing fails; with "120" showing, 100 leaves it unchanged and 150 shows "150". A null or 0
     * hides the label without clearing its text.
     */
    public void updateAnthorStar(Integer capital) {
        if (capital != null) {
            if (capital.intValue() == 0) {
                tv_anthor_star.setVisibility(View.GONE);
            } else {
                int oldCapital = 0;
                try {
                    oldCapital = Integer.valueOf(tv_anthor_star.getText().toString());
                } catch (Exception e){}
                if (capital > oldCapital) {
                    tv_anthor_star.setText(String.valueOf(capital));
                    tv_anthor_star.setVisibility(View.VISIBLE);
                }
            }
        } else {
            tv_anthor_star.setVisibility(View.GONE);
        }
    }

    /**
     * roomInfo takes the count even when it is null, but the label is only updated for a non-null
     * count.
     */
    public void updatePeopleCount(Integer count) {
        if (roomInfo != null)
            roomInfo.setPeopleCount(count);
        if (count != null)
            tv_live_count.setText(String.valueOf(count));
    }

    /**
     * Mode 1 replaces the whole strip; any other mode appends a page, skipping ids already held.
     * Example: with 10 users, a page of 5 containing 2 known ids gives addSize 3, so the notified
     * range starts at 13 - 3 = 10 with 3 items.
     */
    public void updateUserData(int mode, List<QueryUserInfo> datas) {

        if (mode == 1) {
            usersMap.clear();
            usersData.clear();
        }
        int addSize = 0;
        for (QueryUserInfo user : datas) {
            if (!usersMap.containsKey(user.getUserId())) {
                usersMap.put(user.getUserId(), user);
                usersData.add(user);
                addSize++;
            }
        }
        if (mode == 1) {
            usersAdapter.notifyDataSetChanged();
        } else if (addSize > 0) {
            usersAdapter.notifyItemRangeInserted(usersData.size() - addSize, addSize);
        }
    }

    /**
     * A new user goes to the front of the strip and the strip scrolls to it. The entry message is
     * added even when the id is already known.
     */
    public synchronized void addUserData(QueryUserInfo user) {

        if (!usersMap.containsKey(user.getUserId())) {
            usersMap.put(user.getUserId(), user);
            usersData.add(0, user);
            usersAdapter.notifyItemInserted(0);
            usersView.smoothScrollToPosition(0);
        }
        RoomMsgNotify textMsg = new RoomMsgNotify();
        textMsg.setUserId(user.getUserId());
        textMsg.setNickName(user.getNickName());
        textMsg.setIconUrl(user.getIconUrl());
        textMsg.setMsgType(RoomMsgType.TYPE_MSG_CHAT);
        textMsg.setContent(getContext().getString(R.string.live_im_comeing));
        addRoomChatMsg(new RoomChatMsg(textMsg));
    }

    /**
     * Unlike the single-user version, known ids are skipped entirely, with no heart and no entry
     * message. Each new user is inserted at index 0 in turn, so the last new user in the list ends
     * up first.
     */
    public synchronized void addUserData(List<QueryUserInfo> users) {

        for (QueryUserInfo u : users) {
            if (!usersMap.containsKey(u.getUserId())) {
                addHeart();
                usersMap.put(u.getUserId(), u);
                usersData.add(0, u);
                RoomMsgNotify textMsg = new RoomMsgNotify();
                textMsg.setUserId(u.getUserId());
                textMsg.setNickName(u.getNickName());
                textMsg.setIconUrl(u.getIconUrl());
                textMsg.setMsgType(RoomMsgType.TYPE_MSG_CHAT);
                textMsg.setContent(getContext().getString(R.string.live_im_comeing));;
                addRoomChatMsg(new RoomChatMsg(textMsg));
            }
        }
        usersAdapter.notifyDataSetChanged();
        usersView.smoothScrollToPosition(0);
    }

    /**
     * Removes the instance stored in usersMap, which is the same object held in usersData, rather
     * than the argument, which may be a different object with the same id.
     */
    public synchronized void removeUserData(QueryUserInfo user) {

        if (usersMap.containsKey(user.getUserId())) {
            usersData.remove(usersMap.get(user.getUserId()));
            usersAdapter.notifyDataSetChanged();
            usersMap.remove(user.getUserId());
        }
    }

    /**
     * Hides the input and keyboard before opening the user dialog. It needs mActivity for the
     * current requested orientation.
     */
    public void showUserInfoDialog(QueryUserInfo user) {
        hideChatView();
        UserInfoDialog dialog = new UserInfoDialog(getContext(),user,isAnchorType(), roomInfo, mActivity.getRequestedOrientation());
        dialog.show();
    }

    /**
     * A gift notice feeds three places: the combo animation, the chat list, and the anchor star
     * count, which only changes if the new count is higher.
     */
    public void addContinuityGift(RoomGiftNotify msg) {
        giftContinuityView.addGift(msg);
        addRoomChatMsg(new RoomChatMsg(msg));
        updateAnthorStar(msg.getAnchorStarCount());
    }

    /**
     * At the cap, the oldest entry at the end is removed and the removal is notified at its old
     * index; for example, 200 items lose index 199, the size becomes 199 and
     * notifyItemRemoved(199) fires. The new message then goes to index 0, restoring the size to
     * 200.
     */
    public void addRoomChatMsg(RoomChatMsg msg) {
        if (chatData.size() >= MAX_CHAT_COUNT) {
            chatData.remove(chatData.size() - 1);
            chatAdapter.notifyItemRemoved(chatData.size());
        }
        chatData.add(0, msg);
        chatAdapter.notifyItemInserted(0);
        chatView.scrollToPosition(0);
    }

    /**
     * Returning false leaves the event to the view's own handling, such as ScrollMenu sliding,
     * while any touch-down still closes the chat input.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            hideChatView();
        }
        return false;
    }

    @Override
    public void onItemClick(BaseRecyclerAdapter adapter, BaseRecyclerAdapter.ViewHolder holder, View view, int i) {
        hideChatView();
    }

    /**
     * Builds a user from the text or gift message at the clicked row. System entries carry
     * neither, so their user id stays null and the click only closes the chat input.
     */
    @Override
    public void onItemChildClick(BaseRecyclerAdapter adapter, BaseRecyclerAdapter.ViewHolder holder, View view, int i) {
        RoomChatMsg chatMsg = chatData.get(i);
        QueryUserInfo user = new QueryUserInfo();
        if (chatMsg.getTextMsg() != null) {
            user.setUserId(chatMsg.getTextMsg().getUserId());
            user.setNickName(chatMsg.getTextMsg().getNickName());
            user.setIconUrl(chatMsg.getTextMsg().getIconUrl());
        } else if (chatMsg.getGiftMsg() != null) {
            user.setUserId(chatMsg.getGiftMsg().getUserId());
            user.setNickName(chatMsg.getGiftMsg().getNickName());
            user.setIconUrl(chatMsg.getGiftMsg().getIconUrl());
        }
        if (user.getUserId() != null) {
            showUserInfoDialog(user);
        } else {
            hideChatView();
        }
    }

    @Override
    public void onGiftUserIconClick(RoomGiftNotify giftMsg) {

        if (giftMsg == null) return;
        if (giftMsg.getUserId() == null) return;
        QueryUserInfo user = new QueryUserInfo();
        user.setUserId(giftMsg.getUserId());
        user.setNickName(giftMsg.getNickName());
        user.setIconUrl(giftMsg.getIconUrl());
        if (user.getUserId() != null) {
            showUserInfoDialog(user);
        }
    }


    /**
     * Blank or whitespace-only input is ignored. A send within 2000 ms of the last accepted one
     * shows a toast and keeps the text; for example, a send at 10000 ms blocks a try at 11500 ms
     * and allows one at 12100 ms. An accepted message is passed to RoomLogic.sensitiveWordsReq and
     * is also shown locally at once.
     */
    public void sendMessage() {
        if (edt_input != null) {
            String content = edt_input.getText().toString();
            if (content != null && !content.trim().equals("")) {
                if (System.currentTimeMillis() - lastChatTime < 2000) {
                    showToast(getContext().getString(R.string.live_chat_too_short));
                } else {
                    lastChatTime = System.currentTimeMillis();
                    RoomMsgNotify notify = new RoomMsgNotify();
                    notify.setUserInfo(UserManager.getInstance().getUserInfo());
                    notify.setMsgType(RoomMsgType.TYPE_MSG_CHAT);
                    notify.setContent(content);
                    RoomLogic.sensitiveWordsReq(content);
                    addRoomChatMsg(new RoomChatMsg(notify));
                    edt_input.setText("");
                }
            }
        }
    }

    /**
     * Restores the bottom bar and hides the keyboard; the isChatting guard makes repeated calls
     * from touches and layout passes cheap no-ops.
     */
    public void hideChatView() {
        if (isChatting) {
            isChatting = false;
            ll_bottom.setVisibility(View.VISIBLE);
            ll_input.setVisibility(View.GONE);
            DeviceUtils.hideInputSoftFromWindowMethod(getContext(), edt_input);
            if (chatView != null)
                chatView.scrollToPosition(0);
        }
    }

    public void updateImMessageIcon(boolean isSelected) {
        if (isSelected) {
            iv_message.setImageResource(R.mipmap.ic_live_room_message_press);
        } else {
            iv_message.setImageResource(R.mipmap.ic_live_room_message);
        }
    }

    /**
     * The match against "anchor" is exact and case-sensitive, and type must not be null.
     */
    public boolean isAnchorType() {
        return type.equals("anchor");
    }

    public String getType() {
        return type;
    }

    /**
     * The dialog is dismissed first, then the loading animation is stopped while loadingView is
     * still referenced, and only then are references dropped.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        hideLoadingView();
        reset();
    }

    /**
     * Clears the chat list, chat adapter, gift combo view, heart view and settings popup
     * references. The user strip, its adapter and the root view are kept.
     */
    private void reset() {
        chatView = null;
        chatAdapter = null;
        giftContinuityView = null;
        heartView = null;
        settingPopupWindow = null;
    }


    /**
     * Leaves the chat list holding only a fresh warning entry, stamped with the current roomId,
     * and empties the user strip.
     */
    public void resetRoom() {
        chatData.clear();
        addSystemWarningMsg();
        chatAdapter.notifyDataSetChanged();

        usersData.clear();
        usersAdapter.notifyDataSetChanged();
    }
}
