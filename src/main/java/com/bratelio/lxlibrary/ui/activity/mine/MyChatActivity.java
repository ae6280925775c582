/*
 * Runs a private-message conversation with one other user, whose id and name arrive as the
 * "MessageID" and "MessageName" extras. Message history is loaded page by page through
 * MyChatPresenter: first the newest page, then older pages each time the user pulls to refresh.
 * New messages are sent through the presenter, with the send button disabled until the reply
 * arrives. A broadcast receiver adds incoming letters from this same user as they arrive. The
 * emoji panel and the soft keyboard are toggled so that only one of them covers the chat at a
 * time.
 */
package com.bratelio.lxlibrary.ui.activity.mine;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.Gson;
import com.bratelio.lxlibrary.R;
import com.bratelio.lxlibrary.bean.mine.PrivateLetter;
import com.bratelio.lxlibrary.common.utils.ButtonUtils;
import com.bratelio.lxlibrary.common.utils.LeXiuUserManger;
import com.bratelio.lxlibrary.common.utils.StringUtils;
import com.bratelio.lxlibrary.face.ParseEmojiMsgUtil;
import com.bratelio.lxlibrary.face.SelectFaceHelper;
import com.bratelio.lxlibrary.presenter.mine.MyChatPresenter;
import com.bratelio.lxlibrary.ui.adapter.PrivateLetterAdapter;
import com.bratelio.lxlibrary.ui.base.BaseActivity;
import com.bratelio.lxlibrary.view.IChatView;

import java.util.List;

public class MyChatActivity extends BaseActivity implements OnRefreshListener, IChatView {
    private MyChatPresenter mMyChatPresenter;
    private FrameLayout btnSend;
    private EditText mEditText;
    private TextView reg_title;
    private ListView mListView;
    private SwipeToLoadLayout  swipeToLoadLayout;

    private String otherUserId;
    private View addFaceToolView;
    /**
     * Tracks the emoji panel's visibility. faceClick and faceOutTouch must keep it in step with
     * addFaceToolView's actual visibility.
     */
    private boolean isVisbilityFace; // 表情控件是否显示,默认false
    private SelectFaceHelper mFaceHelper; // 表情计算器
    private PrivateLetterAdapter mPrivateLetterAdapter;

    /**
     * After the first load this holds the number of the oldest page fetched so far. Each
     * pull-to-refresh lowers it by one.
     */
    private int currentPage = 1;//页数
    /**
     * True until the first non-empty history result arrives. That result replaces the list, and
     * every later one is appended.
     */
    private boolean isNewest = true;
    private List<PrivateLetter.ComtentBean> comtentBeanList;

    public MyChatActivity(){
        mMyChatPresenter = new MyChatPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on reg_title already being assigned by initView.
        initDatas();

        IntentFilter privateLetterFilter = new IntentFilter();
        privateLetterFilter.addAction("com.leyaoxiu.intent.action.MESSAGE_PRIVATE_LETTER");
        // From Android 13 on, the receiver is registered as not exported, so only broadcasts from
        // this app reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mBroadCastReceiver, privateLetterFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mBroadCastReceiver, privateLetterFilter);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initDatas() {
        reg_title.setText(getIntent().getStringExtra("MessageName"));
        otherUserId=getIntent().getStringExtra("MessageID");
        //0：最新            1：历史
        mMyChatPresenter.getPrivateLetter(0,currentPage,otherUserId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.lx_sdk_activity_chat;
    }

    @Override
    public void initView() {
        mListView = (ListView) getViewById(R.id.swipe_target);
        mEditText = (EditText) getViewById(R.id.et_sendmessage);
        mEditText.setHint("");
        addFaceToolView = getViewById(R.id.add_tool);
        btnSend = (FrameLayout) getViewById(R.id.btnSend);
        reg_title = (TextView) getViewById(R.id.reg_title);
        swipeToLoadLayout = (SwipeToLoadLayout) getViewById(R.id.swipeToLoadLayout);
        swipeToLoadLayout.setOnRefreshListener(this);
        mPrivateLetterAdapter = new PrivateLetterAdapter(this);
        mListView.setAdapter(mPrivateLetterAdapter);
    }

    @Override
    public void setListener() {
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.btn_to_face).setOnClickListener(faceClick);
        btnSend.setOnClickListener(this);
        mListView.setOnTouchListener(faceOutTouch);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        int id = v.getId();
        if(id == R.id.back){
            finish();
        }
        if (id == R.id.btnSend){
            // Both checks run on the converted text, so full-width characters are counted after
            // becoming half-width.
            if(!ButtonUtils.isFastDoubleClick(R.id.btnSend)){
                String content = ToDBC(ParseEmojiMsgUtil.convertToMsg(mEditText.getText(), this));
                if(StringUtils.stringEmpty(content)){
                    Toast.makeText(this,"不能发送空消息",Toast.LENGTH_SHORT).show();
                }else if(content.length()>50) {//数字+字母+标点符号=>1
                    Toast.makeText(this,"输入字数太多了,不能超过50个字",Toast.LENGTH_SHORT).show();
                }else {
                    // Stays disabled until showSendMessage runs, which stops repeat sends while a
                    // request is in flight.
                    btnSend.setEnabled(false);
                    String mMyId = LeXiuUserManger.getInstance().getUserID(getContext());
                    mMyChatPresenter.sendMessage(mMyId,otherUserId,content);
                }
            }
        }
    }

    /**
     * 全角转半角的方法
     */
    public static String ToDBC(String input) {
        char c[] = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == 12288) {
                c[i] = (char) 32;
                continue;
            }
            if (c[i] > 65280 && c[i] < 65375)
                c[i] = (char) (c[i] - 65248);
        }
        return new String(c);
    }

    /**
     * 表情点击事件
     */
    View.OnClickListener faceClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The helper is created on the first tap only, and is then reused for the life of the
            // activity.
            if (mFaceHelper == null) {
                mFaceHelper = new SelectFaceHelper(MyChatActivity.this, addFaceToolView);
                mFaceHelper.setFaceOpreateListener(mOnFaceOprateListener);
            }

            if (isVisbilityFace) { // 显示
                isVisbilityFace = false;
                addFaceToolView.setVisibility(View.GONE);
            } else { // 不显示
                isVisbilityFace = true; // 显示
                addFaceToolView.setVisibility(View.VISIBLE);
                // Opening the emoji panel hides the keyboard, so the two never show together.
                hideInputManager(MyChatActivity.this);
            }
        }
    };
//聊天区点击事件
    View.OnTouchListener faceOutTouch = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if(isVisbilityFace){
                isVisbilityFace = false;
                addFaceToolView.setVisibility(View.GONE);
            }
            hideInputManager(MyChatActivity.this);
            return false;
        }
    };


    /**
     * 表情点击事件
     */
    SelectFaceHelper.OnFaceOprateListener mOnFaceOprateListener = new SelectFaceHelper.OnFaceOprateListener() {

        @Override
        public void onFaceSelected(SpannableString spanEmojiStr) {
            if (spanEmojiStr != null) {
                mEditText.append(spanEmojiStr);
            }
        }

        @Override
        public void onFaceDeleted() {
            // If the character just before the cursor is "]" and a "[" appears at or before it,
            // the whole bracketed token is removed as one emoji. With "hi[ab]" and the cursor at
            // 6, the "]" sits at 5 and the "[" at 2, so characters 2 to 6 are deleted, leaving
            // "hi". Otherwise one character is deleted. At position 0 nothing changes.
            int selection = mEditText.getSelectionStart();
            String text = mEditText.getText().toString();
            if (selection > 0) {
                String text2 = text.substring(selection - 1, selection);
                if ("]".equals(text2) && text.lastIndexOf("[", selection - 1) >= 0) {
                    int start = text.lastIndexOf("[", selection - 1);
                    int end = selection;
                    mEditText.getText().delete(start, end);
                    return;
                }
                mEditText.getText().delete(selection - 1, selection);
            }
        }
    };

    public void hideInputManager(Context mContext) {
        // getCurrentFocus() returns null when no view has focus, and the resulting exception is
        // caught and logged instead of crashing.
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(((Activity) mContext).getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            Log.e("ytp", "hideInputManager Catch error,skip it!", e);
        }
    }

    @Override
    public void showChatHistory(PrivateLetter result) {
        List<PrivateLetter.ComtentBean> comtent = result.getComtent();
        List<PrivateLetter.PageBean> page = result.getPage();
        if(comtent != null && comtent.size()>0 ){
            if(isNewest){
                currentPage = page.get(0).getCountPage(); //更新页数
                mPrivateLetterAdapter.setList(comtent);
                mListView.setSelection(mPrivateLetterAdapter.getCount() - 1);
                isNewest = false;
            }else{
                if(currentPage<1){
                    Toast.makeText(this,"查询不到更久的数据了",Toast.LENGTH_SHORT).show();
                }else if(page != null && page.size() >0 && currentPage<= page.get(0).getCountPage()){
                    mPrivateLetterAdapter.append(comtent);
                    mPrivateLetterAdapter.notifyDataSetChanged();
                    mListView.setSelection(comtent.size()-1);
                }else{
                    Toast.makeText(this,"查询不到更久的数据了",Toast.LENGTH_SHORT).show();
                }
            }
        }
        // Runs on every path, so the refresh spinner always stops, including on an empty result.
        swipeToLoadLayout.setRefreshing(false);
    }

    @Override
    public void showSendMessage(boolean isHud ,String error, PrivateLetter.ComtentBean result) {
        // Re-enabled before isHud is checked, so the user can send again whether or not the send
        // succeeded.
        btnSend.setEnabled(true);
        if(isHud){
            mEditText.setText("");
            hideInputManager(this);
            if (result!=null){
                // The message the server confirmed is added at the end, and the view scrolls to
                // show it.
                mPrivateLetterAdapter.refreshMesaage(result);
                mListView.setSelection(mPrivateLetterAdapter.getCount() - 1);
            }
        }else {
            Toast.makeText(this,error,Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mBroadCastReceiver != null){
            unregisterReceiver(mBroadCastReceiver);
        }
    }

    @Override
    public void onRefresh() {
        currentPage--;
        //Prove : 0：最新  1：历史
        mMyChatPresenter.getPrivateLetter(1,currentPage,otherUserId);
    }


    // 广播接收器
    private BroadcastReceiver mBroadCastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Parses the "privateLetter" JSON into a ComtentBean. A letter is shown only when its
            // sender matches otherUserId, and it is marked as received rather than sent. This
            // needs otherUserId to be non-null.
            String acceptAction = intent==null?null:intent.getAction();
            if ("com.leyaoxiu.intent.action.MESSAGE_PRIVATE_LETTER".equals(acceptAction)) {
                String privateLetter =intent.getStringExtra("privateLetter");
                if (!StringUtils.stringEmpty(privateLetter)) {
                    Gson gson=new Gson();
                    PrivateLetter.ComtentBean bean=gson.fromJson(privateLetter,PrivateLetter.ComtentBean.class);
                    if (bean!=null && otherUserId.equals(bean.getSenderID())){
                        bean.setIsSender(false);
                        mPrivateLetterAdapter.refreshMesaage(bean);
                        mListView.setSelection(mPrivateLetterAdapter.getCount() - 1);
                    }

                }
            }
        }
    };

}
