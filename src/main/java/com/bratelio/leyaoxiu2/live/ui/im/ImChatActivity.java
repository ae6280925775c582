/*
 * Hosts one ChatFragment for the peer id passed in the intent, and finishes at once when that id
 * is empty. Back presses go to the fragment's emoji panel first and reach default handling only
 * when the panel does not take them.
 */
package com.bratelio.leyaoxiu2.live.ui.im;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.bratelio.leyaoxiu2.R;
import com.bratelio.leyaoxiu2.live.common.utils.StringUtils;
import com.bratelio.leyaoxiu2.live.ui.base.BaseActivity;

public class ImChatActivity extends BaseActivity {
    public static final String PEER_ID = "peerId";
    private String peerId;

    private ChatFragment chatFragment;

    @Override
    public int getLayoutId() {
        return R.layout.zlb_sdk_activity_user_chat;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        peerId = getIntent().getStringExtra(PEER_ID);
        if (StringUtils.isEmpty(peerId)) {
            finish();
        } else {
            initView();
        }
    }

    @Override
    public void initView() {
        setTitleBarTitle("聊天222");
        setTitleBarBackListener();
        initFragment();
    }

    private void initFragment() {
        // Icon and nickname are passed as null, so the peer's profile comes from Realm; if none is
        // stored, the fragment's fallback profile holds only the id.
        chatFragment = ChatFragment.getInstance(peerId, null, null);
        //开始事务
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        //执行切换
        transaction.replace(R.id.chatFragment, chatFragment);
        transaction.commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (!chatFragment.isInterceptBackPress()) {
            super.onBackPressed();
        }
    }


}
