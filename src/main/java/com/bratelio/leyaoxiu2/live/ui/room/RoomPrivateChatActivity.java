/*
 * Hosts a ChatFragment for one peer whose id, icon and nickname arrive as extras from the chat
 * list. When the peer id is present, the screen sets result code 10002 with that id right away, so
 * RoomChatListActivity can mark that peer's messages read however the user leaves. The Realm
 * instance opened in onCreate is closed in onDestroy, and the back key goes through the fragment
 * first.
 */
package com.bratelio.leyaoxiu2.live.ui.room;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratelio.leyaoxiu2.R;
import com.bratelio.leyaoxiu2.live.common.utils.DeviceUtils;
import com.bratelio.leyaoxiu2.live.common.utils.StringUtils;
import com.bratelio.leyaoxiu2.live.ui.base.BaseLandFragmentActivity;
import com.bratelio.leyaoxiu2.live.ui.im.ChatFragment;

import io.realm.Realm;

/**
 * 私聊
 */
public class RoomPrivateChatActivity extends BaseLandFragmentActivity implements View.OnClickListener {

    /**
     * Extra keys shared with RoomChatListActivity, which fills them and reads PEER_ID back from
     * the result.
     */
    public static final String PEER_ID = "peerId";
    public static final String PEER_ICON = "peerIcon";
    public static final String PEER_NICKNAME = "peerNickName";

    /**
     * This initial value is replaced in onCreate by the extra, which may be null.
     */
    private String peerId = "100001";
    private String peerIcon = null;
    private String peerNickName = null;

    private ImageView iv_back;
    private TextView tv_title;
    private ChatFragment chatFragment;

    private Realm realm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zlb_sdk_activity_live_room_private_chat);
        windowDeploy();
        peerId = getIntent().getStringExtra(PEER_ID);
        peerIcon = getIntent().getStringExtra(PEER_ICON);
        peerNickName = getIntent().getStringExtra(PEER_NICKNAME);
        // Opened before the early return, so onDestroy, which still runs after finish(), has a
        // Realm to close.
        realm = Realm.getDefaultInstance();
        // finish() does not return from onCreate, so return here to skip initView and setResult for
        // an empty peer id.
        if (StringUtils.isEmpty(peerId)) {
            finish();
            return;
        }
        initView();

        // Set once up front, so the result is delivered whether the user leaves by the back icon
        // or the back key.
        Intent intent = new Intent();
        intent.putExtra(PEER_ID,peerId);
        setResult(10002,intent);
    }

    public void initView() {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(StringUtils.isNotEmpty(peerNickName) ? peerNickName : "");

        setLandLayout();

        chatFragment = ChatFragment.getInstance(peerId, peerIcon, peerNickName);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_content, chatFragment);
        transaction.commit();

    }

    private void setLandLayout(){
        // In landscape the content area is half the screen width, for example 540 pixels on a
        // 1080-pixel-wide screen; the params are LinearLayout ones, matching the parent of
        // fl_content.
        if (type == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){//横屏
            View rootView = findViewById(R.id.fl_content);
            int width = DeviceUtils.getScreenWidth(this)/2;
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
            rootView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onBackPressed() {
        // Lets the fragment consume the back key first; the screen closes only when the fragment
        // declines it.
        if (!chatFragment.isInterceptBackPress()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        realm.close();
    }
}
