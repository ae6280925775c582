/*
 * Shows one video's detail page: a player sized from the cover image, the author and counters, an
 * advert pager, and a pageable comment list with a send/reply box and an emoji panel. The video ID
 * from the launching intent drives the detail, comment, like and share requests.
 * VideoDetailPresenter does the network work and calls back the show* methods, which update the
 * views and local state such as commentNum, isFollow and isReply. Comment paging runs through
 * onRefresh and onLoadMore, both keyed on currentPage. EventBus events carry the player's current
 * time, which pops up timed in-video ads (IVA); a click event opens the ad's detail dialog.
 * Lifecycle methods pause, resume and release the shared player, and unregister the receiver and
 * EventBus.
 */
package com.bratelio.lxlibrary.ui.activity.lexiu;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bratelio.leyaoxiu2.live.LiveInitService;
import com.bratelio.lxlibrary.R;
import com.bratelio.lxlibrary.application.LeXiuApplication;
import com.bratelio.lxlibrary.bean.base.Parameter;
import com.bratelio.lxlibrary.bean.lexiu.AdvertList;
import com.bratelio.lxlibrary.bean.lexiu.JcPlayerTimeMessage;
import com.bratelio.lxlibrary.bean.lexiu.LikeData;
import com.bratelio.lxlibrary.bean.lexiu.VideoDetail;
import com.bratelio.lxlibrary.common.utils.AppTool;
import com.bratelio.lxlibrary.common.utils.ButtonUtils;
import com.bratelio.lxlibrary.common.utils.CommonUtils;
import com.bratelio.lxlibrary.common.utils.DateUtils;
import com.bratelio.lxlibrary.common.utils.FastCallBack;
import com.bratelio.lxlibrary.common.utils.LeXiuUserManger;
import com.bratelio.lxlibrary.common.utils.LogUtils;
import com.bratelio.lxlibrary.common.utils.StringUtils;
import com.bratelio.lxlibrary.face.ParseEmojiMsgUtil;
import com.bratelio.lxlibrary.face.SelectFaceHelper;
import com.bratelio.lxlibrary.presenter.lexiu.VideoDetailPresenter;
import com.bratelio.lxlibrary.service.LeXiuInitService;
import com.bratelio.lxlibrary.ui.activity.PersonalPageActivity;
import com.bratelio.lxlibrary.ui.adapter.CommentsListAdapter;
import com.bratelio.lxlibrary.ui.adapter.CompanyAdAdapter;
import com.bratelio.lxlibrary.ui.adapter.CompanyAdViewPagerAdapter;
import com.bratelio.lxlibrary.ui.base.BaseActivity;
import com.bratelio.lxlibrary.ui.dialog.BaseDialog;
import com.bratelio.lxlibrary.ui.dialog.LeXiuReportAndReplyDialog;
import com.bratelio.lxlibrary.video.JCMediaManager;
import com.bratelio.lxlibrary.video.JCVideoPlayer;
import com.bratelio.lxlibrary.video.JCVideoPlayerManager;
import com.bratelio.lxlibrary.video.JCVideoPlayerStandard;
import com.bratelio.lxlibrary.view.IVideoDetailView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Receives the presenter's results through IVideoDetailView, and SwipeToLoadLayout's
 * pull-to-refresh and load-more gestures, which feed the comment paging.
 */
public class LeXiuVideoDetailActivity extends BaseActivity implements AbsListView.OnScrollListener, OnLoadMoreListener, OnRefreshListener, IVideoDetailView {

    private String videoId = "";
    private String videoImage = "";
    private String videoDescribe = "";
    /**
     * Result code checked in onActivityResult; when a started activity returns 1, the share flow
     * runs again with this video's data.
     */
    public static int FROM_SHARE_RESULT = 1;
    public static boolean isMe = true;
    private View addFaceToolView;
    private ImageView btn_to_face;

    private MyBroadcastReceiver myBroadcastReceiver;
    private CommentsListAdapter mCommentsListAdapter;
    private JCVideoPlayerStandard mJcVideoPlayer;
    private Drawable img_on;
    private Drawable img_off;
    public EditText mEditMessageEt;
    private ImageView head_image;
    /**
     * Number shown in both comment counters. It starts from the server's value in showVideoDetail,
     * rises by one on each successful send or reply, and falls by one on each successful delete,
     * with no refetch.
     */
    private long commentNum;
    private FrameLayout mTv_send;
    private TextView tv_home_video_praise_num;
    private TextView tv_home_video_comment_num;
    private TextView video_time;
    private TextView nike_name;
    /**
     * Follow state from the detail response. Only showPostAttentionSuccess flips it, and onClick
     * passes the current value to postVideoAttention.
     */
    private boolean isFollow = false;
    private boolean isLike = false;
    private TextView tv_home_video_desc;
    private TextView tv_home_video_see;
    private String videoNikeName = "";
    private String otherUserID;
    private FrameLayout mFrameLayout;
    private ListView mListView;
    private ImageView mIv_home_video_more_see;
    private RelativeLayout ll_home_vedio_share;
    private Drawable no_rewar;
    private Drawable yes_rewar;
    private boolean isVisbilityFace;
    private SwipeToLoadLayout swipeToLoadLayout;
    /**
     * Comment page number. onRefresh resets it to 1 and onLoadMore pre-increments it, so starting
     * from 0 the first load-more asks for page 1; showCommentList replaces the list only when it
     * equals 1.
     */
    private int currentPage = 0;
    VideoDetailPresenter mVideoDetailPresenter = new VideoDetailPresenter(this);
    private RelativeLayout video_detail_rl;
    private RelativeLayout headview_head;
    private LinearLayout hearderViewLayout;
    private LinearLayout hearderViewLayout2;//广告行
    private RelativeLayout home_video_detail_rl_ad;
    private ViewPager mViewPager;
    private CompanyAdAdapter mCompanyAdAdapter;
    private CompanyAdViewPagerAdapter mCompanyAdViewPagerAdapter;
    /**
     * Adverts per pager page; setCompanyAd passes it to each CompanyAdAdapter and uses it to map a
     * grid click back to the full advert list.
     */
    private int mPageSize = 3;
    private ImageView mIv_home_video_follow;
    /**
     * Adapter index of the comment last tapped (list position minus the two headers);
     * showDeletedComment removes this index after a successful delete.
     */
    private int mPosition;
    private LeXiuReportAndReplyDialog dialog;
    /**
     * Set after the dialog's reply option is picked. Send then posts a reply to selectedComment's
     * author instead of a new comment, and only a successful reply clears it.
     */
    private boolean isReply = false;
    /**
     * Comment tapped in the list; it is set before its dialog opens, and the dialog callback and
     * the reply send both read it.
     */
    private VideoDetail.CommentList selectedComment;
    private ImageView mImageView_sex;
    private int rewardCount;
    private TextView comment_count;
    /**
     * IVA entries from the detail response; non-null and non-empty only when the fifth response
     * element had any, which is also the only case in which mHandler is created.
     */
    private List<VideoDetail.IvaList> ivaLists;
    /**
     * Last IVA entry whose time matched the player's time; the "onClick" event opens the dialog
     * for this entry.
     */
    private VideoDetail.IvaList ivaList = null;
    private Dialog ivadDialog;
    /**
     * Cover height divided by width, set in showVideoDetail. toSecondIvaDialog uses it for the
     * dialog height and vertical offset, and to choose a centred (above 1) or right-hand position.
     */
    private double scal;
    /**
     * Displayed player size computed in showVideoDetail; it places IVA overlays when the player is
     * not full screen.
     */
    private int mVideoWidth;
    private int mVideoHeight;
    /**
     * Schedules hiding of an IVA overlay; onDestroy clears its queue.
     */
    private Handler mHandler;
    private SelectFaceHelper mFaceHelper;
    private Context context;

    /**
     * Handles the comment dialog's choices. 1 deletes selectedComment through the presenter; the
     * result arrives in showDeletedComment, which closes the dialog. 2 closes the dialog and turns
     * the input into a reply to that comment's author. Other IDs and the three- and four-argument
     * callbacks do nothing.
     */
    public FastCallBack callBack = new FastCallBack() {
        @Override
        public void callback(int commentId, Object useridObj) {
            if (commentId == 1) {
                //删除评论
                mVideoDetailPresenter.deleteComment(selectedComment.getCommentID());
            }
            if (commentId == 2) {
                //回复评论显示楼主的nickName
                dialog.dismiss();
                mEditMessageEt.setHint("@" + selectedComment.getNickname() + ":");
                isReply = true;
            }
        }

        @Override
        public void callback(int i, Object o, Object o1) {

        }

        @Override
        public void callback(int i, Object o, Object o1, Object o2) {

        }
    };


    @Override
    public void setListener() {
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.ll_home_vedio_praise).setOnClickListener(this);
        findViewById(R.id.ll_home_vedio_comment).setOnClickListener(this);//点击评论按钮
        findViewById(R.id.btn_to_face).setOnClickListener(faceClick);
        findViewById(R.id.btnSend).setOnClickListener(this);
        mIv_home_video_more_see.setOnClickListener(this);
        ll_home_vedio_share.setOnClickListener(this);
        head_image.setOnClickListener(this);
        mFrameLayout.setOnClickListener(this);
        // Any touch on the comment list closes the emoji panel and the keyboard. Returning false
        // leaves scrolling and item clicks to the list.
        mListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (isVisbilityFace) {
                    isVisbilityFace = false;
                    addFaceToolView.setVisibility(View.GONE);
                }
                hideInputManager(LeXiuVideoDetailActivity.this);
                return false;
            }
        });
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        int vId = v.getId();

        if (vId == R.id.back) {
            finish();
        }
        if (vId == R.id.ll_home_vedio_praise) {//  点赞
            if (LeXiuApplication.isVisitor) {
                LiveInitService.getInstance().jumpLego().jumpToLoginActivity(context);
            } else {
                // isFastDoubleClick, keyed on the view ID, drops a repeated tap on the same
                // button; ButtonUtils decides what counts as too fast.
                if (ButtonUtils.isFastDoubleClick(R.id.ll_home_vedio_praise)) {
                    return;
                }
                mVideoDetailPresenter.postVideoLike(videoId);

            }
        }
        if (vId == R.id.iv_home_video_follow) {
            if (LeXiuApplication.isVisitor) {
                LiveInitService.getInstance().jumpLego().jumpToLoginActivity(context);
            } else {
                // The follow button stays disabled until showPostAttentionSuccess or
                // showPostAttentionFailed turns it back on.
                mIv_home_video_follow.setEnabled(false);
                mVideoDetailPresenter.postVideoAttention(otherUserID, isFollow);
                if (ButtonUtils.isFastDoubleClick(R.id.iv_home_video_follow)) {
                    return;
                }
            }

        }
        if (vId == R.id.btnSend) {
            if (LeXiuApplication.isVisitor) {
                LiveInitService.getInstance().jumpLego().jumpToLoginActivity(context);
            } else {
                if (ButtonUtils.isFastDoubleClick(R.id.btnSend)) {
                    return;
                }
                //获取评论内容
                String replayMsg = ParseEmojiMsgUtil.convertToMsg(mEditMessageEt.getText(), this);
                //判断评论内容是否为空
                if (StringUtils.stringEmpty(replayMsg)) {
                    Toast.makeText(this, "不能发送空消息", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The 50-character limit is checked on the converted message, not on the box text
                // that the text watcher trims.
                if (replayMsg.length() > 50) {
                    Toast.makeText(this, "输入字数太多了，不能超过50个字", Toast.LENGTH_SHORT).show();
                    return;
                }

                //发送评论(异步只能点击一次)
                mTv_send.setEnabled(false);
                // isReply picks reply or new comment. A reply sends the selected comment's user
                // ID; a new comment parses videoId as an int. The send button, disabled just
                // above, is re-enabled by the matching success or failure callback.
                if (isReply) {
                    mVideoDetailPresenter.replyComment(videoId, selectedComment.getUserID(), replayMsg);
                } else {
                    mVideoDetailPresenter.sendComment(Integer.parseInt(videoId), replayMsg);
                }
            }

        }
        if (vId == R.id.iv_home_video_more_see) {//更多
            // Opens the more-videos screen with request code 100. Its result comes back through
            // onActivityResult, which looks only at the result code.
            Intent intent_more = new Intent(this, LeXiuVideoMoreActivity.class);
            intent_more.putExtra("videoId", videoId);
            startActivityForResult(intent_more, 100);
        }
        if (vId == R.id.ll_home_vedio_share) {//  分享
            if (LeXiuApplication.isVisitor) {
                LiveInitService.getInstance().jumpLego().jumpToLoginActivity(context);
            } else {
                mVideoDetailPresenter.toShareTransmit(context, videoId, videoNikeName, videoDescribe, videoImage);
            }
        }
        // The avatar opens the author's personal page with otherUserID, which stays null until
        // showVideoDetail has run.
        if (vId == R.id.sd) {//用户头像
            Intent intent = new Intent(this, PersonalPageActivity.class);
            intent.putExtra("userID", otherUserID);
            startActivity(intent);
        }
        if (vId == R.id.home_video_detail_fl_next) {
        }
        // The IVA dialog's close button, wired in toSecondIvaDialog. onResume is called directly
        // to restart the playback that onGetIvaOnClick paused.
        if (vId == R.id.iva_dialog_xx) {
            ivadDialog.dismiss();
            onResume();
        }

        if (vId == R.id.ll_home_vedio_comment) {
            AppTool.openKeyBordInput(getContext(), mEditMessageEt, true);
        }

    }


    /**
     * A new dialog is built on each tap, with the tapped comment and callBack. The field keeps the
     * latest one so the delete and reply paths can dismiss it.
     */
    private void initDialog(VideoDetail.CommentList commentList) {

        dialog = new LeXiuReportAndReplyDialog(this, R.style.lx_sdk_MyDialogStyleBottom, commentList, callBack);
        //点击空白是否可以取消dialog
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

    }

    @Override
    public int getLayoutId() {
        return R.layout.lx_sdk_home_video_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // context is the activity itself and is used by the click handlers and Glide.
        context = this;
        TAG = getClass().getSimpleName();
        getIntentValues();
        // Registration is needed for the two @Subscribe methods and is undone in onDestroy. The
        // contains check keeps this activity from being added twice to the back-home list.
        EventBus.getDefault().register(this);
        if (!LeXiuApplication.backHomeActivityList.contains(this)) {
            LeXiuApplication.addBackHomeActivity(this);
        }
    }

    private void getIntentValues() {
        // videoID must be a numeric string: a missing or non-numeric extra makes Integer.parseInt
        // throw. The detail request asks for page "1" with size "10", and the answer arrives in
        // showVideoDetail or showGetVideoFaild.
        videoId = getIntent().getStringExtra("videoID");
        mVideoDetailPresenter.getVideoDetail(Integer.parseInt(videoId), "1", "10");
    }

    @Override
    public void initView() {
        mListView = (ListView) getViewById(R.id.swipe_target);
        //listView中的headerView
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        hearderViewLayout = (LinearLayout) inflater.inflate(R.layout.lx_sdk_home_video_detail_head, mListView, false);
        hearderViewLayout2 = (LinearLayout) inflater.inflate(R.layout.lx_sdk_home_video_detail_head2, mListView, false);
        // Two headers are added before the adapter is set, so list positions 0 and 1 are headers
        // and comment index = position - 2.
        mListView.addHeaderView(hearderViewLayout);
        mListView.addHeaderView(hearderViewLayout2);
        home_video_detail_rl_ad = (RelativeLayout) hearderViewLayout2.findViewById(R.id.home_video_detail_rl_ad);
        mViewPager = (ViewPager) hearderViewLayout2.findViewById(R.id.viewPager);
        mFrameLayout = (FrameLayout) hearderViewLayout2.findViewById(R.id.home_video_detail_fl_next);

        mImageView_sex = (ImageView) hearderViewLayout.findViewById(R.id.video_sex);
        headview_head = (RelativeLayout) hearderViewLayout.findViewById(R.id.headview_head);
        mJcVideoPlayer = (JCVideoPlayerStandard) hearderViewLayout.findViewById(R.id.videoplayer);
        mJcVideoPlayer.setAllControlsVisible(View.GONE, View.GONE, View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE);//显示进度条
        video_detail_rl = (RelativeLayout) hearderViewLayout.findViewById(R.id.video_detail_rl);
        Resources resources = getResources();
        img_on = resources.getDrawable(R.mipmap.lx_sdk_spxq_like1);
        img_on.setBounds(0, 0, img_on.getMinimumWidth(), img_on.getMinimumHeight());
        img_off = resources.getDrawable(R.mipmap.lx_sdk_spxq_like);
        // Both drawables get the same bounds, taken from img_on's minimum size, so swapping them
        // on the like counter keeps the same size.
        img_off.setBounds(0, 0, img_on.getMinimumWidth(), img_on.getMinimumHeight());

        comment_count = (TextView) hearderViewLayout2.findViewById(R.id.comment_count);
        mIv_home_video_follow = (ImageView) hearderViewLayout.findViewById(R.id.iv_home_video_follow);
        tv_home_video_praise_num = (TextView) hearderViewLayout2.findViewById(R.id.tv_home_video_praise_num);
        mIv_home_video_more_see = (ImageView) getViewById(R.id.iv_home_video_more_see);
        mEditMessageEt = (EditText) getViewById(R.id.et_sendmessage);
        //先登录（游客身份不准发评论）
        mEditMessageEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // For visitors, ACTION_DOWN on the input is consumed and login opens, so the box
                // never takes focus or opens the keyboard. Logged-in users fall through to normal
                // editing.
                if (event.getAction() == MotionEvent.ACTION_DOWN && LeXiuApplication.isVisitor) {

                    LiveInitService.getInstance().jumpLego().jumpToLoginActivity(context);

                    return true;

                }
                return false;
            }
        });
        //评论内容（限制50个字符）
        mEditMessageEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //s.toString();修改前的内容
                LogUtils.d(TAG, "beforeTextChanged: s.toString() = " + s.toString());
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //s.toString();修改后的内容
                LogUtils.d(TAG, "onTextChanged: s.toString() = " + s.toString());
                String editContent = mEditMessageEt.getText().toString();
                // When the text passes 50 characters it is cut to the first 50 and the cursor
                // moves to the end. setText runs this watcher again, but the length is now 50, so
                // the check stops there. Example: pasting 60 characters keeps characters 0 to 49.
                if (editContent.length() > 50) {
                    Toast.makeText(LeXiuVideoDetailActivity.this, "输入字数太多了，不能超过50个字", Toast.LENGTH_SHORT).show();
                    String newStr = editContent.substring(0, 50);
                    mEditMessageEt.setText(newStr);
                    mEditMessageEt.setSelection(newStr.length()); //光标置于最后
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                //s.toString();修改后的内容
                LogUtils.d(TAG, "afterTextChanged: s.toString() = " + s.toString());
            }
        });
        //未登录不能用表情
        btn_to_face = (ImageView) getViewById(R.id.btn_to_face);
        btn_to_face.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Same visitor gate as the input box. The touch is consumed, so faceClick never
                // fires for visitors.
                if (event.getAction() == MotionEvent.ACTION_DOWN && LeXiuApplication.isVisitor) {
                    LiveInitService.getInstance().jumpLego().jumpToLoginActivity(context);

                    return true;
                }
                return false;
            }
        });
        mTv_send = (FrameLayout) getViewById(R.id.btnSend);
        tv_home_video_desc = (TextView) hearderViewLayout2.findViewById(R.id.tv_home_video_desc);
        head_image = (ImageView) hearderViewLayout.findViewById(R.id.sd);
        nike_name = (TextView) hearderViewLayout.findViewById(R.id.tv_home_video_name);
        video_time = (TextView) hearderViewLayout.findViewById(R.id.tv_home_video_time);
        tv_home_video_comment_num = (TextView) hearderViewLayout2.findViewById(R.id.tv_home_video_comment_num);
        tv_home_video_see = (TextView) hearderViewLayout.findViewById(R.id.tv_home_video_see);
        addFaceToolView = getViewById(R.id.add_tool); //添加表情的控件
        ll_home_vedio_share = (RelativeLayout) hearderViewLayout2.findViewById(R.id.ll_home_vedio_share);

        myBroadcastReceiver = new MyBroadcastReceiver();
        // Listens for the "back_fullscreen" broadcast; it is registered here and unregistered in
        // onDestroy.
        IntentFilter intentFilter = new IntentFilter("back_fullscreen");
        registerReceiver(myBroadcastReceiver, intentFilter);

        swipeToLoadLayout = (SwipeToLoadLayout) getViewById(R.id.swipeToLoadLayout);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // Posted so it runs on the UI thread once the layout is attached, rather than during
        // initView.
        swipeToLoadLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeToLoadLayout.setLoadingMore(true);
            }
        });
        mCommentsListAdapter = new CommentsListAdapter(getContext());
        mListView.setAdapter(mCommentsListAdapter);
        mListView.setOnScrollListener(this);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 前两项是列表头
                if (position >= 2) {
                    // mPosition is kept for showDeletedComment. Example: tapping list position 5
                    // selects adapter item 3.
                    mPosition = position - 2;
                    selectedComment = mCommentsListAdapter.getSelectedComment(mPosition);
                    initDialog(selectedComment);
                }
            }
        });
    }


    /**
     * Splits the sorted adverts into ViewPager pages, one GridView each, and the page count rounds
     * up: 7 adverts give ceil(7 / 3) = 3 pages holding 3, 3 and 1. Showing the advert row hides
     * mFrameLayout. Each page's adapter gets the whole list plus its page index and mPageSize.
     */
    private void setCompanyAd(final List<AdvertList> advertLists) {

        home_video_detail_rl_ad.setVisibility(View.VISIBLE);
        // 总的页数向上取整
        int pageCount = (int) Math.ceil(advertLists.size() * 1.0 / 3.0);
        List<View> viewList = new ArrayList<View>();
        mFrameLayout.setVisibility(View.GONE);

        for (int i = 0; i < pageCount; i++) {
            // 每个页面都是inflate出一个新实例

            final GridView gv = (GridView) View.inflate(this, R.layout.lx_sdk_company_gridview, null);
            gv.setAdapter(new CompanyAdAdapter(this, advertLists, i, mPageSize));
            gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Object adapter = gv.getItemAtPosition(position);

                    if (adapter != null && adapter instanceof AdvertList) {

                        // The tapped advert is found in the full list from the pager's current
                        // page: page 1, grid position 2 maps to index 1 * 3 + 2 = 5. Nothing opens
                        // when its goods ID is empty.
                        if (advertLists.size() > 0) {

                            //跳转到服务端返回的广告商品页面
                            AdvertList item = advertLists.get(mViewPager.getCurrentItem() *
                                    mPageSize + position);

                            if (!TextUtils.isEmpty(item.getGoodsId())) {
                                LeXiuInitService.getInstance().jumpLego().jumpToGoodsActivity(getContext(), item.getGoodsId());
                            }
                        }
                    }
                }
            });
            viewList.add(gv);
        }


        mCompanyAdViewPagerAdapter = new CompanyAdViewPagerAdapter(viewList);

        mViewPager.setAdapter(mCompanyAdViewPagerAdapter);
    }

    /**
     * Fills the page from the detail response, read by position: element 0 holds the video,
     * element 3 (if present) the adverts and element 4 (if present) the IVA entries. A null first
     * video gets the default cover and a toast. Otherwise the method loads the avatar, counters,
     * follow and like state, sizes the player from the cover's aspect ratio, and may start
     * playback.
     */
    @Override
    public void showVideoDetail(List<VideoDetail> videoDetail) {
        VideoDetail.HotVideo hotVideo = videoDetail.get(0).getVideoList().get(0);
        if (hotVideo == null) {
            setVideoDefautCoverImage();
            Toast.makeText(this, "视频不存在", Toast.LENGTH_SHORT).show();
        } else {
            //获取广告商品信息
            if (videoDetail.size() > 3) {
                List<AdvertList> advertLists = videoDetail.get(3).getAdvertList();
                if (advertLists != null && advertLists.size() > 0) {
                    //排序
                    Collections.sort(advertLists, new CompareUnit());
                    setCompanyAd(advertLists);
                }

            }
            //获得iva集合数据
            if (videoDetail.size() > 4) {
                ivaLists = videoDetail.get(4).getIvaList();
                if (ivaLists != null && ivaLists.size() > 0) {
                    // The handler is created only when IVA entries exist; OnGetPlayerCurrentTime
                    // uses it only under the same condition.
                    mHandler = new Handler();
                }

            }
            otherUserID = String.valueOf(hotVideo.getUserID());

            if (!StringUtils.stringEmpty(hotVideo.getHeadImageUrl())) {
                Glide.with(context)//加载头像
                        .load(hotVideo.getHeadImageUrl())
                        .bitmapTransform(new Transformation[]{new CropCircleTransformation(context)})
                        .placeholder(R.mipmap.lx_sdk_mrtx)
                        .error(R.mipmap.lx_sdk_mrtx)
                        .into(head_image);
            } else {

                Glide.with(context)
                        .load(R.mipmap.lx_sdk_mrtx)
                        .bitmapTransform(new CropCircleTransformation(context))
                        .into(head_image);
            }

            rewardCount = Integer.parseInt(hotVideo.getRewardCount());

            String dateString = hotVideo.getVideoTime();
            String defDateFormat = "yyyy-MM-dd HH:mm:ss";
            String finalDateFormat = "yyyy/MM/dd  HH:mm";
            // Reformats the server time from dashes with seconds to slashes without seconds, with
            // two spaces between the date and the time.
            String date = DateUtils.changeFormater(dateString, defDateFormat, finalDateFormat);
            video_time.setText(date);
            //性别
            String sex = hotVideo.getSex();
            // Only "0" selects the girl icon; any other value shows the boy icon.
            if (sex.equals("0")) {
                mImageView_sex.setImageResource(R.mipmap.lx_sdk_girl);
            } else {
                mImageView_sex.setImageResource(R.mipmap.lx_sdk_boy);
            }

            videoImage = hotVideo.getImageURL();
            videoNikeName = hotVideo.getNickname();
            nike_name.setText(hotVideo.getNickname());
            tv_home_video_praise_num.setText(String.valueOf(hotVideo.getLikeCount()));
            commentNum = hotVideo.getCommentNumber();
            tv_home_video_comment_num.setText(Long.toString(hotVideo.getCommentNumber()));
            comment_count.setText("(" + Long.toString(hotVideo.getCommentNumber()) + ")");
            tv_home_video_see.setText(Long.toString(hotVideo.getVideoPlayNumber()));

            isFollow = hotVideo.isFollow();

            if (isFollow) {
                mIv_home_video_follow.setImageResource(R.mipmap.lx_sdk_lpxq_ygz);
            } else {
                mIv_home_video_follow.setImageResource(R.mipmap.lx_sdk_lpxq_gz);
            }
            videoDescribe = hotVideo.getVideoDescription();
            tv_home_video_desc.setText(videoDescribe);
            isLike = hotVideo.isLike();

            if (isLike) {
                tv_home_video_praise_num.setCompoundDrawables(img_on, null, null, null);
            } else {
                tv_home_video_praise_num.setCompoundDrawables(img_off, null, null, null);
            }
            String vedioUrl;
            String pictureUrl;
            vedioUrl = hotVideo.getVideoURL();
            pictureUrl = hotVideo.getImageURL();
            if (!StringUtils.stringEmpty(pictureUrl)) {

                // Measured sizes are 0 if the list has not been laid out yet; the sizing below
                // then falls back to the screen width.
                int listView_measuredHeight = mListView.getMeasuredHeight();
                int listView_measuredWidth = mListView.getMeasuredWidth();
                int headview_headMeasuredHeight = headview_head.getMeasuredHeight();
                int headview_headMeasuredWidth = headview_head.getMeasuredWidth();
                LogUtils.d("cxb", "listView_measuredHeight = " + listView_measuredHeight + ",listView_measuredWidth = " + listView_measuredWidth + ",headview_headMeasuredHeight = " + headview_headMeasuredHeight + ",headview_headMeasuredWidth = " + headview_headMeasuredWidth);
                ViewGroup.LayoutParams imagelp = mJcVideoPlayer.thumbImageView.getLayoutParams();
                RelativeLayout.LayoutParams videolp = (RelativeLayout.LayoutParams) mJcVideoPlayer.getLayoutParams();
                DisplayMetrics dm = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm);
                // 封面图的高宽比
                scal = (Double.parseDouble(hotVideo.getCoverImgHeight()) / Double.parseDouble(hotVideo.getCoverImgWidth()));
                int maxHeight = listView_measuredHeight - headview_headMeasuredHeight;
                int maxWidth = dm.widthPixels;
                LogUtils.d("cxb","scal = " + scal + ",Double.parseDouble(hotVideo.getCoverImgHeight()) = " + Double.parseDouble(hotVideo.getCoverImgHeight()) + ",Double.parseDouble(hotVideo.getCoverImgWidth()) = " + Double.parseDouble(hotVideo.getCoverImgWidth()));
                // Example with scal 1280/720 ≈ 1.778 on a screen 1080 pixels wide: full width
                // would need 1920 pixels of height. With maxHeight 1500 that is too tall, so the
                // height becomes 1500 and the width 1500 / 1.778 + 0.5 ≈ 844, centred. A landscape
                // cover, scal 0.5625, gives 1080 × 607 in the else branch, which leaves the
                // player's own layout params unchanged.
                if (listView_measuredHeight != 0 && headview_headMeasuredHeight != 0 && maxWidth * scal > maxHeight) {
                    // 按屏幕宽度显示会超出可用高度时，以可用高度为准等比缩放并居中
                    imagelp.height = maxHeight;
                    imagelp.width = (int) (maxHeight * 1.0f / scal + 0.5);
                    videolp.addRule(RelativeLayout.CENTER_IN_PARENT);
                    mVideoWidth = (int) (maxHeight * 1.0f / scal + 0.5);
                    mVideoHeight = maxHeight;
                    videolp.height = maxHeight;
                    videolp.width = (int) (maxHeight * 1.0f / scal + 0.5);
                    mJcVideoPlayer.setLayoutParams(videolp);
                } else {
                    imagelp.width = maxWidth;
                    imagelp.height = (int) (maxWidth * scal);
                    mVideoWidth = maxWidth;
                    mVideoHeight = (int) (maxWidth * scal);
                }
                LogUtils.d("cxb","layoutParams.width = " + imagelp.width + ",layoutParams.height = " + imagelp.height + ",maxHeight = " + maxHeight);

                mJcVideoPlayer.thumbImageView.setLayoutParams(imagelp);
                Glide.with(context)
                        .load(pictureUrl)
                        .placeholder(R.mipmap.lx_sdk_failure)
                        .error(R.mipmap.lx_sdk_failure)//加载失败图
                        .into(mJcVideoPlayer.thumbImageView);
            } else {
                //获取不到视频封面时设置默认封面
                setVideoDefautCoverImage();
            }
            if (!StringUtils.stringEmpty(vedioUrl)) {
                // setUp's boolean gates playback. If getWidiAutoPlayStatus returns true, clicking
                // the start button starts the video without user action.
                boolean setUp = mJcVideoPlayer.setUp(vedioUrl, JCVideoPlayer.SCREEN_LAYOUT_LIST, "");
                if (setUp) {
                    boolean wifiTAuto = LeXiuUserManger.getInstance().getWidiAutoPlayStatus(context);
                    if (wifiTAuto) {
                        mJcVideoPlayer.startButton.performClick();
                    }
                }
            }

        }

    }

    @Override
    public void showGetVideoFaild(String error, String msg) {
        // A failed detail request still sizes the player with the default cover, so the header
        // keeps a fixed height.
        setVideoDefautCoverImage();
        Toast.makeText(this, "视频获取失败", Toast.LENGTH_SHORT).show();
    }


    @Override
    public void showCommentList(List<VideoDetail.CommentList> comments, List<Parameter> notices) {

        if (comments != null) {

            if (currentPage == 1) {
                mCommentsListAdapter.setList(comments, notices);
            } else {
                mCommentsListAdapter.append(comments);
                mCommentsListAdapter.notifyDataSetChanged();
            }
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
        } else {
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
            if (currentPage > 1) {
                Toast.makeText(context, "亲，已经没有最新数据了！", Toast.LENGTH_SHORT).show();
            }
        }

    }

    @Override
    public void showPostLikeSuccess(List<LikeData> code) {

        // Only the first LikeData element is read. Its like flag picks the icon and the toast, and
        // its count replaces the shown number, so the server's count is what is displayed.
        int likeCount = code.get(0).getLikeCount();

        String success;//状态
        if (code.get(0).isLike()) {
            success = "点赞成功";
            tv_home_video_praise_num.setCompoundDrawables(img_on, null, null, null);
            Toast.makeText(this, success, Toast.LENGTH_SHORT).show();
        } else {
            success = "取消点赞";
            tv_home_video_praise_num.setCompoundDrawables(img_off, null, null, null);
            Toast.makeText(this, success, Toast.LENGTH_SHORT).show();
        }


        //点赞数
        tv_home_video_praise_num.setText(String.valueOf(likeCount));


    }

    @Override
    public void showPostLikeFailed(String code, String message) {

        // For code "9913" the server's message is shown as is; any other code gets a generic busy
        // toast.
        if (code.equals("9913")) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "网络繁忙...", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showPostAttentionSuccess() {

        mIv_home_video_follow.setEnabled(true);

        if (isFollow) {
            isFollow = false;
            mIv_home_video_follow.setImageResource(R.mipmap.lx_sdk_lpxq_gz);
            Toast.makeText(this, "取消关注", Toast.LENGTH_SHORT).show();
        } else {
            isFollow = true;
            mIv_home_video_follow.setImageResource(R.mipmap.lx_sdk_lpxq_ygz);
            Toast.makeText(this, "关注成功", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showPostAttentionFailed(String code, String message) {
        mIv_home_video_follow.setEnabled(true);
        if (!TextUtils.isEmpty(code) && (code.equals("0210"))) {
            //对方不允许被关注
            Toast.makeText(this, "对不起，您无法关注关注此用户", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "操作失败，网络繁忙", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showSendCommentSuccess() {
        //清空数据
        mEditMessageEt.setText("");
        mTv_send.setEnabled(true);
        Toast.makeText(context, "评论成功", Toast.LENGTH_SHORT).show();
        commentNum = commentNum + 1;
        tv_home_video_comment_num.setText(String.valueOf(commentNum));
        comment_count.setText("(" + String.valueOf(commentNum) + ")");
        //关闭键盘
        AppTool.openKeyBordInput(context, mEditMessageEt, false);
        if (isVisbilityFace) {
            isVisbilityFace = false;
            addFaceToolView.setVisibility(View.GONE);
        }
        onRefresh();//刷新评论列表
    }

    @Override
    public void showSendCommentFailed(String code, String message) {
        mTv_send.setEnabled(true);
        if (!TextUtils.isEmpty(code) && ("9917".equals(code))) {
            //被拉黑用户发表评论提示
            Toast.makeText(this, "对不起，您无法评论此视频", Toast.LENGTH_SHORT).show();
        } else if (!TextUtils.isEmpty(code) && "9911".equals(code)) {
            Toast.makeText(this, "存在敏感词，请重新输入!", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, "评论失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showDeletedComment(boolean isOk) {
        // On success the tapped comment is removed locally at mPosition instead of reloading, and
        // the count drops by one. The dialog is closed either way.
        if (isOk) {
            //显示删除之后的评论列表
            Toast.makeText(this, "删除成功", Toast.LENGTH_SHORT).show();
            commentNum = commentNum - 1;
            tv_home_video_comment_num.setText(String.valueOf(commentNum));
            comment_count.setText("(" + String.valueOf(commentNum) + ")");
            mCommentsListAdapter.delete(mPosition);
            dialog.dismiss();
        } else {
            Toast.makeText(this, "删除失败", Toast.LENGTH_SHORT).show();
            dialog.dismiss();
        }

    }

    @Override
    public void showRelaiedComment(boolean isOk, String code, String message) {
        // A successful reply reloads page 1, clears the box and the "@name:" hint, resets isReply
        // and adds one to the count. On failure isReply and the hint stay, so the next send is
        // still a reply.
        if (isOk) {
            onRefresh();//刷新评论列表
            //清空数据
            mEditMessageEt.setText("");
            mTv_send.setEnabled(true);
            Toast.makeText(context, "回复成功", Toast.LENGTH_SHORT).show();
            isReply = false;
            mEditMessageEt.setHint("");
            commentNum = commentNum + 1;
            tv_home_video_comment_num.setText(String.valueOf(commentNum));
            comment_count.setText("(" + String.valueOf(commentNum) + ")");
            //关闭键盘
            AppTool.openKeyBordInput(context, mEditMessageEt, false);
            if (isVisbilityFace) {
                isVisbilityFace = false;
                addFaceToolView.setVisibility(View.GONE);
            }
        } else {
            if (!TextUtils.isEmpty(code) && ("9917".equals(code))) {
                //被拉黑用户发表评论提示
                mTv_send.setEnabled(true);
                Toast.makeText(this, "对不起，您无法评论此视频", Toast.LENGTH_SHORT).show();
            } else {
                mTv_send.setEnabled(true);
                Toast.makeText(this, "回复失败", Toast.LENGTH_SHORT).show();
            }
        }

    }

    @Override
    protected void onPause() {
        super.onPause();

        // Pauses the shared media player directly and records CURRENT_STATE_PAUSE so onResume
        // knows to restart it. onGetIvaOnClick also calls this method to pause playback under the
        // IVA dialog.
        JCVideoPlayer videoPlayer = JCVideoPlayerManager.getFirst();
        if (videoPlayer != null) {
            if (JCMediaManager.instance().mediaPlayer.isPlaying()) {
                JCMediaManager.instance().mediaPlayer.pause();
                JCVideoPlayer.currentPlayState = JCVideoPlayer.CURRENT_STATE_PAUSE;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Restarts the media player only when the recorded state is pause. This covers both a
        // normal return to the page and the IVA close button.
        JCVideoPlayer videoPlayer = JCVideoPlayerManager.getFirst();
        if (videoPlayer != null) {
            if (JCVideoPlayer.currentPlayState == JCVideoPlayer.CURRENT_STATE_PAUSE) {
                if (JCMediaManager.instance().mediaPlayer != null) {
                    JCMediaManager.instance().mediaPlayer.start();

                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LeXiuApplication.getInstance().releaseActivity();
        // Releases all videos and resets the shared static play state to normal, so it no longer
        // reads as paused. Pending IVA hide tasks are removed so they do not run after
        // destruction. The receiver and EventBus registrations from initView and onCreate are
        // undone here.
        JCVideoPlayer videoPlayer = JCVideoPlayerManager.getFirst();
        if (videoPlayer != null) {
            JCVideoPlayer.releaseAllVideos();
            JCVideoPlayer.currentPlayState = JCVideoPlayer.CURRENT_STATE_NORMAL;
        }

        if (myBroadcastReceiver != null) {
            unregisterReceiver(myBroadcastReceiver);
        }
        if (mHandler != null) {
            // 移除Handler中所有的Callback和Message
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        OkHttpClient httpClient = new OkHttpClient();
        httpClient.dispatcher().cancelAll();//取消所有请求
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLoadMore() {
        // Pre-increment: currentPage 3 requests page 4 and leaves currentPage at 4.
        mVideoDetailPresenter.getComments(Integer.parseInt(videoId), ++currentPage + "", "10");
    }

    @Override
    public void onRefresh() {
        // Resets paging to page 1, which showCommentList treats as a full replacement. Also called
        // after a comment or reply is sent.
        currentPage = 1;
        mVideoDetailPresenter.getComments(Integer.parseInt(videoId), currentPage + "", "10");
    }

    public void hideInputManager(Context context) {
        // Hides the keyboard for the focused view of the given activity. With no focused view,
        // getCurrentFocus returns null, and the resulting exception is caught and logged.
        try {
            ((InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(((Activity) context).getCurrentFocus()
                    .getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            Log.e("ytp", "hideInputManager Catch error,skip it!", e);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the result code is checked, so any request returning FROM_SHARE_RESULT reopens the
        // share flow with the stored nickname, description and image.
        if (resultCode == FROM_SHARE_RESULT) {
            mVideoDetailPresenter.toShareTransmit(context, videoId, videoNikeName, videoDescribe, videoImage);
        }

    }

    @Subscribe
    public void onGetIvaOnClick(String iva_look) {
        Log.e(TAG, "onGetIvaOnClick: ");
        if ("onClick".equals(iva_look)) {
            JCVideoPlayer videoPlayer;
            videoPlayer = JCVideoPlayerManager.getFirst();
            if (videoPlayer == null || videoPlayer.currentScreen != JCVideoPlayer.SCREEN_WINDOW_FULLSCREEN) {
                toSecondIvaDialog(ivaList, false);
            } else {
                videoPlayer.backToOtherListener();
                toSecondIvaDialog(ivaList,true);
            }
            onPause();
        }

    }

    @Subscribe
    public void OnGetPlayerCurrentTime(JcPlayerTimeMessage message) {
        if (ivaLists != null && ivaLists.size() > 0) {

            String currentTime = message.getCurrentTime();
            // Times shorter than 7 characters are taken as mm:ss, so "02:15" becomes "00:02:15",
            // which also fits parseString's fixed positions.
            if (currentTime.length() < 7) {
                currentTime = "00:" + currentTime;
            }
            for (int i = 0; i < ivaLists.size(); i++) {
                String ivaVideoTime = ivaLists.get(i).getIvaVideoTime();

                if (ivaVideoTime.equals(currentTime)) {
                    ivaList = ivaLists.get(i);
                    int duration = Integer.parseInt(ivaList.getDuration());
                    DisplayMetrics dm = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(dm);
                    int width = dm.widthPixels;
                    int height = dm.heightPixels;
                    int x_total;
                    int y_total;
                    JCVideoPlayer videoPlayer = JCVideoPlayerManager.getFirst();
                    // IVA X and Y are fractions of the picture. A windowed player uses the size
                    // from showVideoDetail; full screen uses the display size. Example: X 0.25 on
                    // a window 1080 pixels wide gives 270.
                    if (videoPlayer == null || videoPlayer.currentScreen != JCVideoPlayer.SCREEN_WINDOW_FULLSCREEN) {
                        //不是全屏
                        x_total = (int) (mVideoWidth * (Double.parseDouble(ivaLists.get(i).getIvaVideoX())));
                        y_total = (int) (Double.parseDouble(ivaLists.get(i).getIvaVideoY()) * mVideoHeight);

                    } else {
                        //是全屏
                        x_total = (int) (Double.parseDouble(ivaLists.get(i).getIvaVideoX()) * width);
                        y_total = (int) (height * Double.parseDouble(ivaLists.get(i).getIvaVideoY()));
                    }
                    videoPlayer.showIVA(x_total, y_total);
                    final JCVideoPlayer videoPlayers = videoPlayer;
                    videoPlayers.setIVA_iv(ivaList.getIvaUrl1());
                    videoPlayers.setIVA_tv(ivaList.getTitle());
                    int dutime = parseString(currentTime);

                    int duration1 = mJcVideoPlayer.getDuration();
                    final int time;
                    // The display time is the IVA's duration, cut short near the end of the video.
                    // Example: player duration 140000, current time 135 s (135000) and IVA
                    // duration 8000 leave only 5000, so the overlay hides after 5000 - 2000 =
                    // 3000. A player duration of 0 keeps the IVA's own duration.
                    if (duration1 == 0) {
                        time = duration;
                    } else if (duration > (duration1 - dutime * 1000)) {
                        time = duration1 - dutime * 1000 - 2000;//设置时长大于视频剩余播放时间时，改为剩余时间减2秒
                    } else {
                        time = duration;
                    }

                    // Any earlier hide timer is dropped first, so only the latest matched IVA's
                    // timer runs.
                    mHandler.removeCallbacksAndMessages(null);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            videoPlayers.hideIVA();
                        }
                    }, time);//隐藏iva
                }
            }
        }
    }

    /**
     * Reads fixed positions of an hh:mm:ss string and returns seconds: "01:02:03" gives 3600 + 120
     * + 3 = 3723. Shorter or differently shaped strings make substring or parseInt throw.
     */
    public int parseString(String dutime) {
        int dutime1;
        int hmm = Integer.parseInt(dutime.substring(0, 2));
        int mmm = Integer.parseInt(dutime.substring(3, 5));
        int smm = Integer.parseInt(dutime.substring(6));

        dutime1 = hmm * 60 * 60 + mmm * 60 + smm;
        return dutime1;
    }

    /**
     * Builds a translucent floating dialog with the IVA's advert image, price and text, placed
     * from the top left by explicit pixel offsets. Its width is 30% of the display and its height
     * 80% of the full-width picture height.
     */
    public void toSecondIvaDialog(final VideoDetail.IvaList ivaList, boolean isFirst) {

        //播放视频的控件在屏幕上的位置
        int location[] = new int[2];
        video_detail_rl.getLocationOnScreen(location);
        int radioHeight = video_detail_rl.getHeight();
        int x = location[0];
        int y = location[1];

        LayoutInflater inflaterDl = LayoutInflater.from(context);
        View iva_dialog = inflaterDl.inflate(R.layout.lx_sdk_iva_dialog, null);
        //对话框
        this.ivadDialog = new BaseDialog(this);
        ivadDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ivadDialog.setContentView(iva_dialog);
        //获取屏幕的宽和高
        Display d = this.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = this.ivadDialog.getWindow().getAttributes();
        p.width = (int) (d.getWidth() * 0.3);//宽度按屏幕大小的百分比设置
        // Example on a display 1080 pixels wide: the width is 324. A tall cover (scal above 1)
        // centres the dialog at x = 540 - 162 = 378; otherwise it sits at the right edge, x = 1080
        // - 324 = 756.
        if (scal > 1) {
            //屏幕中间
            p.x = (int) (d.getWidth() * 0.5 - d.getWidth() * 0.3 * 0.5);
        } else {
            //屏幕右边
            p.x = (int) (d.getWidth() - d.getWidth() * 0.3);
        }
        p.alpha = 0.8f;//设置透明度
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int maxWidth = dm.widthPixels;
        // With scal 0.5625 the height is 1080 × 0.5625 × 0.8 = 486.
        p.height = (int) ((maxWidth * scal) * 0.8);
        //获取状态栏高度
        int statusBarHeight = CommonUtils.getStatusBarHeight(getContext());
        int y2 = 0;
        // y2 takes the status bar height off the player's on-screen Y; when Y is not below the
        // status bar, 50 is subtracted instead. Example: y 200 and status bar 63 give y2 137, and
        // with scal 0.5625, p.y = 137 + 60.75, truncated to 197.
        if (y > statusBarHeight) {
            y2 = y - statusBarHeight;
        } else {
            y2 = y - 50;
        }
        if (isFirst){
            //弹窗高度 是播放界面在屏幕上的Y坐标 加 播放界面的“竖向长度” 乘 scal 再乘0.1
            p.y = (int) (y + (maxWidth * scal) * 0.1);
        }else {
            p.y = (int) (y2 + (maxWidth * scal) * 0.1);
        }

        this.ivadDialog.getWindow().setGravity(Gravity.LEFT | Gravity.TOP);
        this.ivadDialog.getWindow().setAttributes(p);

        ImageView iva_image = (ImageView) this.ivadDialog.findViewById(R.id.iva_dialog_iv);

        Glide.with(context)
                .load(ivaList.getAdvertUrl())
                .error(R.mipmap.lx_sdk_failure)
                .into(iva_image);
        TextView iva_price = (TextView) this.ivadDialog.findViewById(R.id.iva_dialog_price);

        iva_price.setText("¥  " + ivaList.getPrice());

        TextView iva_describe = (TextView) this.ivadDialog.findViewById(R.id.iva_dialog_describe);

        iva_describe.setText(ivaList.getContent());

        this.ivadDialog.show();//显示对话框
        this.ivadDialog.setCanceledOnTouchOutside(true);//点击外部时消失
        // The close button goes through onClick, which also resumes playback. Tapping outside
        // dismisses the dialog without that resume.
        ivadDialog.findViewById(R.id.iva_dialog_xx).setOnClickListener(this);
        // Tapping the dialog body opens the goods page and closes the dialog only when the IVA has
        // a goods ID.
        ivadDialog.findViewById(R.id.lx_sdk_iva_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转到广告
                if (!TextUtils.isEmpty(ivaList.getGoodsId())) {

                    LeXiuInitService.getInstance().jumpLego().
                            jumpToGoodsActivity(getContext(), ivaList.getGoodsId());
                    ivadDialog.dismiss();
                }
            }
        });
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Forwards every list scroll to JCVideoPlayer.onScroll; the scroll-state callback above is
        // left empty.
        JCVideoPlayer.onScroll();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In full screen, back leaves full screen, resets currentScreen to the list layout and
        // consumes the key. Otherwise the key goes to the base handling.
        if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
            JCVideoPlayer videoPlayer = JCVideoPlayerManager.getFirst();
            if (videoPlayer != null && videoPlayer.currentScreen == JCVideoPlayer.SCREEN_WINDOW_FULLSCREEN) {
                JCVideoPlayer.backPress();

                videoPlayer.currentScreen = JCVideoPlayer.SCREEN_LAYOUT_LIST;

                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Fallback sizing. -1 is MATCH_PARENT, so the player and the cover fill the width at a fixed
     * height of 380 pixels, centred.
     */
    public void setVideoDefautCoverImage() {
        ViewGroup.LayoutParams imagelp = mJcVideoPlayer.thumbImageView.getLayoutParams();
        RelativeLayout.LayoutParams videolp = (RelativeLayout.LayoutParams) mJcVideoPlayer.getLayoutParams();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        imagelp.width = -1;
        imagelp.height = 380;
        videolp.addRule(RelativeLayout.CENTER_IN_PARENT);
        videolp.width = -1;
        videolp.height = 380;
        mJcVideoPlayer.thumbImageView.setLayoutParams(imagelp);
        mJcVideoPlayer.setLayoutParams(videolp);
    }

    /**
     * 表情按钮的监听器
     */
    View.OnClickListener faceClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The helper is created once, on the first click, and wired to mOnFaceOprateListener;
            // later clicks only toggle the panel. Showing the panel also hides the keyboard.
            if (mFaceHelper == null) {
                mFaceHelper = new SelectFaceHelper(LeXiuVideoDetailActivity.this, addFaceToolView);
                mFaceHelper.setFaceOpreateListener(mOnFaceOprateListener);
            }
            if (isVisbilityFace) {//显示到隐藏
                isVisbilityFace = false;
                addFaceToolView.setVisibility(View.GONE);
            } else {//隐藏到显示
                isVisbilityFace = true;
                addFaceToolView.setVisibility(View.VISIBLE);
                hideInputManager(LeXiuVideoDetailActivity.this);
            }
        }
    };
    SelectFaceHelper.OnFaceOprateListener mOnFaceOprateListener = new SelectFaceHelper.OnFaceOprateListener() {
        @Override
        public void onFaceSelected(SpannableString spannableString) {
            // Selected faces are appended at the end of the text, not inserted at the cursor.
            if (spannableString != null) {
                mEditMessageEt.append(spannableString);
            }
        }

        @Override
        public void onFaceDeleted() {
            // substring(selection - 1, selection) is the character before the cursor. When it is
            // "]", everything from the last "[" before it (or only the "]" when there is no "[")
            // to the cursor is removed as one face code; otherwise the single character before the
            // cursor is deleted. Nothing happens at position 0.
            int selection = mEditMessageEt.getSelectionStart();
            String text = mEditMessageEt.getText().toString();
            if (selection > 0) {
                String text2 = text.substring(selection - 1, selection);
                if ("]".equals(text2)) {
                    int start = text.lastIndexOf("[", selection - 1);
                    if (start < 0) {
                        start = selection - 1;
                    }
                    int end = selection;
                    mEditMessageEt.getText().delete(start, end);
                } else {
                    mEditMessageEt.getText().delete(selection - 1, selection);
                }
            }
        }
    };

    /**
     * Handles "back_fullscreen": when the intent carries a position (-2 marks it as absent), the
     * list scrolls smoothly to position + 1 after 100 ms, with 0 as the bound position.
     */
    private class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            final int position = intent.getIntExtra("position", -2);
            if (position != -2) {
                mListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mListView.smoothScrollToPosition(position + 1, 0);
                    }
                }, 100);
            }
        }
    }

    /**
     * Sorts adverts by orderValue read as an integer, largest first, so "5" comes before "2". Each
     * value must parse as an int.
     */
    class CompareUnit implements Comparator<AdvertList> {

        @Override
        public int compare(AdvertList v1, AdvertList v2) {

            if (Integer.parseInt(v1.getOrderValue()) > Integer.parseInt(v2.getOrderValue())) {
                return -1;
            } else if (Integer.parseInt(v1.getOrderValue()) < Integer.parseInt(v2.getOrderValue())) {
                return 1;
            } else {
                return 0;
            }
        }
    }
}
