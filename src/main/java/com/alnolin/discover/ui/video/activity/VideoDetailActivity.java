/*
 * Shows one video with its description, product list and paged comments, and handles posting
 * comments, forwarding and reporting. The page starts either from a serialized video passed in the
 * intent or from a video id, in which case it first requests the detail and builds the page from
 * the response. All network calls go out through VideoLogic, and their results come back as
 * EventBus events handled on the main thread, which update the shared comment list, page counter
 * and progress dialog. Because most requests read videoInfo, initData and the comment query only
 * run once that field is set.
 */
package com.alnolin.discover.ui.video.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.alnolin.discover.app.DiscoverUserManager;
import com.alnolin.discover.http.protocol.logic.VideoLogic;
import com.alnolin.discover.http.protocol.video.ForwardVideoResp;
import com.alnolin.discover.http.protocol.video.GetVideoCommentsResp;
import com.alnolin.discover.http.protocol.video.GetVideoDetailInfoResp;
import com.alnolin.discover.http.protocol.video.ReportVideoResp;
import com.alnolin.discover.http.protocol.video.VideoCommentResp;
import com.alnolin.discover.http.protocol.video.model.VideoCommentInfo;
import com.alnolin.discover.http.protocol.video.model.VodVideoInfo;
import com.alnolin.discover.ui.adapter.DiscoverCommentAdapter;
import com.alnolin.discover.ui.adapter.DiscoverVideoGoodsAdapter;
import com.alnolin.discover.ui.base.BaseStatusDiscoverActivity;
import com.alnolin.discover.ui.base.DiscoverActivityUtil;
import com.alnolin.discover.ui.dialog.VideoShareDialog;
import com.alnolin.discover.view.discover.DiscoverMenuPopupWindow;
import com.bratelio.leyaoxiu2.live.common.glide.GlideUtil;
import com.bratelio.leyaoxiu2.live.common.utils.DeviceUtils;
import com.bratelio.leyaoxiu2.live.common.utils.DisplayUtils;
import com.bratelio.leyaoxiu2.live.protocol.company.CompanyGoodsInfo;
import com.bratelio.leyaoxiu2.live.ui.adapter.BaseRecyclerAdapter;
import com.melnoro.leyaogo.view.widgets.FlowLayout;
import com.bratelio.leyaoxiu2.live.view.LiveEmptyView;
import com.bratelio.lxlibrary.R;
import com.bratelio.lxlibrary.common.utils.LeXiuUserManger;
import com.bratelio.lxlibrary.common.utils.NetUtils;
import com.bratelio.lxlibrary.common.utils.StringUtils;
import com.bratelio.lxlibrary.service.LeXiuInitService;
import com.bratelio.lxlibrary.video.JCVideoPlayer;
import com.bratelio.lxlibrary.video.JCVideoPlayerDiscover;
import com.bratelio.lxlibrary.video.JCVideoPlayerManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the loading listener for the comment list, the click listener for comment avatars and
 * the item listener for the horizontal product list, so the one instance receives all of these
 * callbacks.
 */
public class VideoDetailActivity extends BaseStatusDiscoverActivity
        implements XRecyclerView.LoadingListener, BaseRecyclerAdapter.OnItemChildClickListener,BaseRecyclerAdapter.OnItemClickListener {

    public static final String VIDEO_INFO = "VideoInfo";//视频信息
    public static final String COMMENT = "comment";//是否评论
    public static final String VIDEO_ID = "videoId";//视频id
    /**
     * Either comes from the intent or is filled in by onGetVideoDetailInfoResp; until then the
     * menu handler and the request methods that read it must not run.
     */
    VodVideoInfo videoInfo;
    /**
     * Holds -1 when the intent carries no id, which onCreate uses to tell that no id was given.
     */
    Long videoId;
    boolean isComment = false;
    TextView tv_content;
    TextView tv_header_title;
    EditText edt_input;
    Button btn_send;
    XRecyclerView recyclerView;
    LiveEmptyView emptyView;
    DiscoverCommentAdapter adapter;
    DiscoverMenuPopupWindow menuWindow;

    /**
     * Next comment page to request; starts at 1, is reset to 1 by onRefresh and only advances
     * after a response that returned comments.
     */
    int page = 1;
    int pageSize = 10;

    /**
     * The same list instance is given to the comment adapter, so changes here show after
     * notifyDataSetChanged without passing the list again.
     */
    List<VideoCommentInfo> data = new ArrayList<>();

    JCVideoPlayerDiscover player;
    RecyclerView goodsRecyclerView;
    DiscoverVideoGoodsAdapter goodsAdapter;
    TextView tv_arrow;
    /**
     * Tracks whether the product row is expanded so the player's goods button can toggle it.
     */
    boolean isGoodsShow = false;
    View view_lien1;

    @Override
    public int getContentViewId() {
        return R.layout.zlb_sdk_activity_discover_video_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        videoInfo = (VodVideoInfo) getIntent().getSerializableExtra(VIDEO_INFO);
        videoId = getIntent().getLongExtra(VIDEO_ID, -1);
        isComment = getIntent().getBooleanExtra(COMMENT, false);
        // With neither a video nor an id there is nothing to show, so the page closes at once.
        if (videoInfo == null && videoId == -1) {
            finish();
        } else {
            // The EventBus registration must come before any request below, or their response
            // events would arrive with no subscriber.
            registerEventBus();
            initTitle();
            initView();
            // A passed-in video is shown at once; otherwise the loading view stays up until the
            // detail response calls initData and queryData.
            if (videoInfo != null) {
                showContentView();
                initData();
                queryData();
            } else {
                showLoadingView();
                queryVideoDetail();
            }

        }
    }

    /**
     * Builds the overflow menu and the title bar; the forward and report actions both require a
     * logged-in user and show the progress dialog, which their response handlers dismiss.
     */
    private void initTitle() {
        menuWindow = new DiscoverMenuPopupWindow(getContext());
        menuWindow.setOnMenuClickCallback(new DiscoverMenuPopupWindow.OnMenuClickCallback() {
            @Override
            public void onMenuClick(int menuId) {
                menuWindow.dismiss();
                // the menu acts on the video, which a page opened by id has only once the detail arrives
                if (videoInfo == null) {
                    return;
                }
                if (menuId == DiscoverMenuPopupWindow.TYPE_SHARE) {//分享
                    new VideoShareDialog(getContext(), videoInfo).show();
                } else if (menuId == DiscoverMenuPopupWindow.TYPE_TRANSLATE) {//转发
                    if (DiscoverUserManager.getInstance().checkUserAndLogin(getContext())) {
                        dialog.show();
                        VideoLogic.forwardVideoReq(videoInfo.getVideoID());
                    }

                } else if (menuId == DiscoverMenuPopupWindow.TYPE_REPORT) {//举报
                    if (DiscoverUserManager.getInstance().checkUserAndLogin(getContext())) {
                        dialog.show();
                        VideoLogic.reportVideoReq(videoInfo.getVideoID());
                    }
                }
            }
        });
        setTitleBarBackListener();
        setTitleBarRightButton(R.drawable.zlb_toolbar_menu, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menuWindow.isShowing()) {
                    menuWindow.dismiss();
                } else {
                    menuWindow.show(v);
                }

            }
        });
    }


    private void initView() {
        // Retry only re-requests the detail, which matters only for the path that started from a
        // video id.
        setOnRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                queryVideoDetail();
            }
        });
        tv_content = (TextView) findViewById(R.id.tv_content);
        tv_arrow = (TextView) findViewById(R.id.tv_arrow);
        player = (JCVideoPlayerDiscover) findViewById(R.id.player);
        btn_send = (Button) findViewById(R.id.btn_send);
        edt_input = (EditText) findViewById(R.id.edt_input);
        btn_send.setOnClickListener(this);
        // The player fills the width minus 12 dp on each side at a 16:9 ratio; for example, if the
        // screen is 1080 px and 24 dp converts to 72 px, the width is 1008 and the height 1008 * 9
        // / 16 = 567.
        int videoWidth = DeviceUtils.getScreenWidth(getContext()) - DisplayUtils.dp2px(getContext(), 24);
        int videoHeight = videoWidth * 9 / 16;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, videoHeight);
        params.leftMargin = DisplayUtils.dp2px(getContext(), 12);
        params.rightMargin = DisplayUtils.dp2px(getContext(), 12);
        player.setLayoutParams(params);

        // The header is inflated without a parent, so it gets no layout params from one; they are
        // set here explicitly before it is added to the list.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.zlb_sdk_view_video_detail_header, null);
        FlowLayout.LayoutParams params1 = new FlowLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params1);

        tv_header_title = (TextView) view.findViewById(R.id.tv_header_title);
        recyclerView = (XRecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setSmallRefreshHeader();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setLoadingListener(this);
        emptyView = (LiveEmptyView) findViewById(R.id.emptyView);
        // The header view holds the comment title and the product row, so it is attached before
        // the adapter is set.
        recyclerView.addHeaderView(view);
        adapter = new DiscoverCommentAdapter(getContext(), data);
        adapter.setOnItemChildClickListener(this);
        recyclerView.setAdapter(adapter);
        emptyView.setRefreshClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                queryData();
            }
        });
        // The arrow starts without an icon, matching the collapsed product row that isGoodsShow =
        // false describes.
        tv_arrow.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        view_lien1 = view.findViewById(R.id.view_line1);
        goodsRecyclerView = (RecyclerView) view.findViewById(R.id.goodsRecyclerView);
        goodsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        // Each press of the player's goods button flips the product row and its divider between
        // GONE and VISIBLE and swaps the arrow icon to match.
        player.setVideoGoodsClickCallback(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isGoodsShow) {
                    view_lien1.setVisibility(View.GONE);
                    goodsRecyclerView.setVisibility(View.GONE);
                    isGoodsShow = false;
                    tv_arrow.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                } else {
                    view_lien1.setVisibility(View.VISIBLE);
                    goodsRecyclerView.setVisibility(View.VISIBLE);
                    isGoodsShow = true;
                    tv_arrow.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.zlb_icon_up_arrow, 0);
                }
            }
        });

        // Returning false leaves the touch to the EditText's own handling; the login check runs
        // only once, when the finger lifts.
        edt_input.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (DiscoverUserManager.getInstance().checkUserAndLogin(getContext())) {
                        DeviceUtils.hideInputSoftFromWindowMethod(getContext(), edt_input);
                    }

                }
                return false;
            }
        });
    }

    /**
     * Fills the title, product list, description, player and optional autoplay from videoInfo;
     * called once, after videoInfo is set by either start path.
     */
    private void initData() {
        setTitleBarTitle(videoInfo.getNickname() == null ? "" : videoInfo.getNickname());
        goodsAdapter = new DiscoverVideoGoodsAdapter(getContext(), videoInfo.getGoodsInfoLists());
        goodsRecyclerView.setAdapter(goodsAdapter);
        goodsAdapter.setOnItemClickListener(this);

        // getSaleGood is checked for null before it is unboxed; product support is switched on
        // only when it is true and the product list has at least one entry.
        if (videoInfo.getSaleGood() != null && videoInfo.getSaleGood() &&
                videoInfo.getGoodsInfoLists() != null && videoInfo.getGoodsInfoLists().size() > 0) {
            player.setIsSupportGoods(true, videoInfo.getGoodsInfoLists());
        } else {
            player.setIsSupportGoods(false, null);
        }

        // With a topic, the text becomes "#topic#description" with the topic part styled and
        // clickable; without one, the plain description or an empty string is shown.
        if (StringUtils.isNotEmpty(videoInfo.getTopicName())) {
            String des = videoInfo.getVideoDescription() == null ? "" : videoInfo.getVideoDescription();
            String totalString = "#" + videoInfo.getTopicName() + "#" + des;
            // The clickable span covers the leading "#topic#". Example: topic "abc" and
            // description "hi" give "#abc#hi"; topic length plus two is 5, so the span is [0, 5).
            int subIndex = videoInfo.getTopicName().length() + 2;
            SpannableString spannableString = new SpannableString(totalString);
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    DiscoverActivityUtil.startDiscoverTopicListActivity(getContext(), videoInfo.getTopicId(), videoInfo.getTopicName());
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                    ds.setColor(getContext().getResources().getColor(R.color.color_f93d72));
                }
            }, 0, subIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // LinkMovementMethod is what lets the ClickableSpan receive taps inside the TextView.
            tv_content.setMovementMethod(LinkMovementMethod.getInstance());
            tv_content.setText(spannableString);
        } else {
            tv_content.setText(videoInfo.getVideoDescription() == null ? "" : videoInfo.getVideoDescription());
        }
        // The thumbnail is loaded only when setUp returns true.
        if (player.setUp(videoInfo.getVideoURL(), 0, videoInfo.getVideoID())) {
            GlideUtil.displayDefaultImg(getContext(), videoInfo.getImageURL(), player.thumbImageView, R.color.black);
        }
        player.setIvaData(videoInfo.getVodIVAInfoLists());
        int type = NetUtils.getNetWorkType(getContext());
        // 2: wifi network
        if (type == NetUtils.NETWORK_WIFI && LeXiuUserManger.getInstance().getWidiAutoPlayStatus(getContext())) {
            player.startButton.performClick();
        }
    }

    /**
     * 获取视频评论
     */
    private void queryData() {
        // Reads videoInfo, so it may only run after the video is known; the page value decides
        // whether the response replaces or extends the list.
        VideoLogic.getVideoCommentsReq(videoInfo.getVideoID(), page, pageSize);
    }

    private void queryVideoDetail() {
        VideoLogic.getVideoDetailInfoReq(videoId);
    }

    /**
     * 发表评论
     */
    private void sendComment(String content) {
        VideoLogic.videoCommentReq(videoInfo.getVideoID(), content);
    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 makes the response handler clear the old comments before adding the
        // new ones.
        page = 1;
        queryData();
    }

    @Override
    public void onLoadMore() {
        emptyView.setEmptyState("LOADING");
        queryData();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the send button is handled here; an input that is blank after trimming shows a
        // toast, and the untrimmed text is what gets sent.
        if (v.getId() == R.id.btn_send) {
            if (DiscoverUserManager.getInstance().checkUserAndLogin(getContext())) {
                String content = edt_input.getText().toString();
                if (StringUtils.isNotEmpty(content.trim())) {
                    dialog.show();
                    sendComment(content);
                } else {
                    showToastShort("评论不能为空");
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetVideoCommentsResp(GetVideoCommentsResp resp) {
        // Both the refresh and load-more indicators are stopped, since this one handler serves
        // both kinds of request.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        if (resp.isSuccess()) {
            if (resp.isDataNoEmpty(resp.getVideoCommentInfo())) {
                // Page 1 replaces the list; later pages append. The counter then advances, so
                // after a first page of 10 comments the next load asks for page 2.
                if (page == 1) {
                    data.clear();
                }
                data.addAll(resp.getVideoCommentInfo());
                adapter.notifyDataSetChanged();
                page++;
                tv_header_title.setText("全部评论");
            } else if (data.isEmpty()) {
                tv_header_title.setText("还没有人评论，快来抢沙发哦");
                emptyView.setIconAndMsg(R.mipmap.live_empty_no_data, "还没有人评论，快来抢沙发哦~");
            }
            // Decides from the returned count and pageSize whether the list may load more.
            resp.checkCanLoaderMore(recyclerView, pageSize, resp.getVideoCommentInfo());
        } else {
            emptyView.setEmptyState("ERROR_AND_REFRESH");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetVideoDetailInfoResp(GetVideoDetailInfoResp resp) {
        // Mirrors onCreate's path for a passed-in video: show content, set videoInfo, then
        // initData and queryData, which both need videoInfo to be set.
        if (resp.isSuccess() && resp.getVideoInfo() != null) {
            showContentView();
            videoInfo = resp.getVideoInfo();
            initData();
            queryData();
        } else {
            showErrorView(resp.getMsg());
        }
    }

    /**
     * On success the input is cleared and the list is put into its refreshing state; onRefresh is
     * the listener that resets page to 1 and reloads the comments.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoCommentResp(VideoCommentResp resp) {
        dialog.dismiss();
        if (resp.isSuccess()) {
            DeviceUtils.hideInputSoftFromWindowMethod(getContext(), edt_input);
            showToastShort("发表评论成功");
            edt_input.setText("");
            recyclerView.setRefreshing(true);
        } else {
            showToastShort(resp.getMsg());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReportVideoResp(ReportVideoResp resp) {
        dialog.dismiss();
        if (resp.isSuccess()) {
            showToastShort("举报成功");
        } else {
            showToastShort(resp.getMsg());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onForwardVideoResp(ForwardVideoResp resp) {
        dialog.dismiss();
        if (resp.isSuccess()) {
            showToastShort("转发成功");
        } else {
            showToastShort(resp.getMsg());
        }
    }

    @Override
    public void onItemClick(BaseRecyclerAdapter adapter, BaseRecyclerAdapter.ViewHolder holder, View view, int position) {
        // The position indexes videoInfo's product list directly, the same list the goods adapter
        // was built from in initData.
        if (adapter instanceof DiscoverVideoGoodsAdapter) {
            CompanyGoodsInfo info = videoInfo.getGoodsInfoLists().get(position);
            if (info != null) {
                player.pauseVideo();
                LeXiuInitService.getInstance().jumpLego().jumpToGoodsActivity(getContext(),info.getGoodsId());
            }
        }
    }

    @Override
    public void onItemChildClick(BaseRecyclerAdapter adapter, BaseRecyclerAdapter.ViewHolder holder, View view, int position) {
        try {
            // The adapter position is shifted down by the header count and one more to reach the
            // comment index; for example, with one header view, position 2 maps to data index 0.
            VideoCommentInfo info = data.get(position - recyclerView.getHeaderViewCount() - 1);
            if (view.getId() == R.id.iv_icon) {
                LeXiuInitService.getInstance().jumpLeXiu().jumpToUserMainActivity(getContext(), info.getCommentUserId(), 0);
            }
        } catch (Exception e) {
            // position outside the comment list is ignored
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed only while the first registered player is fullscreen; in every other
        // case the default back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            JCVideoPlayer jcVideoPlayer = JCVideoPlayerManager.getFirst();
            if (jcVideoPlayer != null) {
                // leave fullscreen instead of closing the page
                if (jcVideoPlayer.currentScreen == JCVideoPlayer.SCREEN_WINDOW_FULLSCREEN) {
                    JCVideoPlayer.backPress();
                    // The screen mode is set back to the list mode by hand after leaving
                    // fullscreen.
                    jcVideoPlayer.currentScreen = JCVideoPlayer.SCREEN_LAYOUT_LIST;
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Only the first player known to JCVideoPlayerManager is paused when the page leaves the
        // foreground.
        JCVideoPlayer jcVideoPlayer = JCVideoPlayerManager.getFirst();
        if (jcVideoPlayer != null) {
            jcVideoPlayer.pauseVideo();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every player and resets the static play state to normal, since that state is
        // shared beyond this page.
        JCVideoPlayer.releaseAllVideos();
        JCVideoPlayer.currentPlayState = JCVideoPlayer.CURRENT_STATE_NORMAL;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While the menu is open, any touch only closes it and is consumed, so it does not reach
        // the views underneath.
        if (menuWindow != null && menuWindow.isShowing()) {
            menuWindow.dismiss();
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }
}
