/*
 * Plays a recorded room video and overlays the anchor's details, a horizontally paged list of room
 * viewers, a follow button and a goods dialog. The room arrives as an intent extra. onCreate then
 * sends requests for the room detail and the first viewer page, and each result comes back as an
 * event-bus event handled on the main thread. Follow and anchor-info requests carry a temporary
 * UUID, so only the response to the latest request is acted on. The playback position is saved in
 * onPause and restored in onResume.
 */
package com.bratelio.leyaoxiu2.live.ui.room;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratelio.leyaoxiu2.R;
import com.bratelio.leyaoxiu2.live.UserManager;
import com.bratelio.leyaoxiu2.live.common.glide.GlideUtil;
import com.bratelio.leyaoxiu2.live.common.utils.RankUtil;
import com.bratelio.leyaoxiu2.live.common.utils.UUIDUtil;
import com.bratelio.leyaoxiu2.live.entity.EventMsg;
import com.bratelio.leyaoxiu2.live.logic.RoomLogic;
import com.bratelio.leyaoxiu2.live.logic.UserLogic;
import com.bratelio.leyaoxiu2.live.protocol.room.QueryRoomDetailResp;
import com.bratelio.leyaoxiu2.live.protocol.room.QueryRoomUserListResp;
import com.bratelio.leyaoxiu2.live.protocol.room.RoomInfo;
import com.bratelio.leyaoxiu2.live.protocol.user.AttentionResp;
import com.bratelio.leyaoxiu2.live.protocol.user.QueryUserInfo;
import com.bratelio.leyaoxiu2.live.protocol.user.QueryUserInfoResp;
import com.bratelio.leyaoxiu2.live.ui.adapter.BaseRecyclerAdapter;
import com.bratelio.leyaoxiu2.live.ui.adapter.RoomUsersAdapter;
import com.bratelio.leyaoxiu2.live.ui.base.BaseActivity;
import com.bratelio.leyaoxiu2.live.ui.dialog.SingleButtonDialog;
import com.bratelio.leyaoxiu2.live.ui.room.dialog.RoomGoodsDialog;
import com.bratelio.leyaoxiu2.live.ui.room.dialog.UserInfoDialog;
import com.bratelio.leyaoxiu2.live.ui.room.view.MediaController;
import com.bratelio.leyaoxiu2.live.ui.room.view.RoomLoadingView;
import com.bratelio.leyaoxiu2.live.ui.room.view.VideoPlayerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class LiveReplayActivity extends BaseActivity implements VideoPlayerView.OnControllerEventsListener{

    /**
     * Intent extra key for a serializable RoomInfo; if it is absent, onCreate finishes the
     * activity at once.
     */
    public static final String ROOM_INFO = "roominfo";

    private ImageView iv_close;
    private View rl_user;
    private ImageView iv_anthor_icon;
    private TextView tv_anthor_name;
    private TextView tv_anthor_rank;
    private TextView tv_live_count;
    private TextView tv_anthor_star;
    private Button btn_attention;
    RecyclerView usersView;
    List<QueryUserInfo> usersData = new ArrayList<>();
    /**
     * Viewers are keyed by user id so the same user is not added twice across pages, while
     * usersData keeps display order and is the list the adapter reads, so the two must be changed
     * together.
     */
    Map<String,QueryUserInfo> usersMap = new HashMap<>();
    RoomUsersAdapter usersAdapter;
    private ImageView iv_goods;
    /**
     * True while a viewer-page request is outstanding, and also left true once a successful page
     * comes back empty, which stops any further loading from scrolling.
     */
    public boolean userDataRefreshing = false;
    /**
     * Next 1-based page to request; it advances only after a successful, non-empty response.
     */
    private int userPage = 1;
    private int userPageSize = 10;
    private VideoPlayerView videoView;
    /**
     * Playback position saved in onPause and sought to in onResume.
     */
    private int LastPosition = 0;
    /**
     * Used only when the room supplies no video URL.
     */
    private String url = "http://media.example/mp4/1475230674452356.mp4";

    private RoomGoodsDialog goodsDialog;

    private RoomInfo roomInfo;

    private String attentionUUID;
    private String userUUID;
    /**
     * Stops repeated taps from sending several follow requests; it is cleared when the matching
     * response arrives, whether or not it succeeded.
     */
    private boolean isAttentioning = false;
    private RoomLoadingView loadingView;

    @Override
    public int getLayoutId() {
        return R.layout.zlb_sdk_activity_live_replay;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        roomInfo = (RoomInfo) getIntent().getSerializableExtra(ROOM_INFO);
        if (roomInfo == null){
            finish();
            return;
        }else{
            //横屏直播
            if(roomInfo.getScreenType().equals("2")){
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }


        // Registered before the requests below are sent, so the subscriber methods are in place
        // when their responses are posted.
        registerEventBus();
        RoomLogic.queryRoomInfo(UserManager.getInstance().getUserId(),roomInfo.getRoomId());
        // Built once and reused on every tap of the goods icon.
        goodsDialog = new RoomGoodsDialog(getContext(),roomInfo.getRoomId(),roomInfo.getAnchorId(),"common",getRequestedOrientation());
        goodsDialog.setIsReplayView(true);

        // Views are bound here, before any main-thread response handler can touch them.
        initView();
        queryUserListData();
    }

    @Override
    public void initView() {
        super.initView();
        iv_close = (ImageView)findViewById(R.id.iv_close);
        rl_user = findViewById(R.id.rl_user);
        iv_anthor_icon = (ImageView)findViewById(R.id.iv_anthor_icon);

        tv_anthor_name = (TextView)findViewById(R.id.tv_anthor_name);
        tv_anthor_rank = (TextView)findViewById(R.id.tv_anthor_rank);
        tv_live_count = (TextView)findViewById(R.id.tv_live_count);
        tv_anthor_star = (TextView)findViewById(R.id.tv_anthor_star);
        btn_attention = (Button)findViewById(R.id.btn_attention);

        usersView = (RecyclerView)findViewById(R.id.usersView);
        usersView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        usersView.setHasFixedSize(true);
        usersAdapter = new RoomUsersAdapter(getContext(),usersData);
        usersView.setAdapter(usersAdapter);

        iv_goods = (ImageView)findViewById(R.id.iv_goods);

        loadingView = (RoomLoadingView)findViewById(R.id.loadingView);
        // The animation runs until the first video frame renders, which the info listener in
        // initVideoView detects.
        loadingView.start();

        videoView = (VideoPlayerView) findViewById(R.id.videoView);

        iv_close.setOnClickListener(this);
        rl_user.setOnClickListener(this);
        btn_attention.setOnClickListener(this);
        iv_goods.setOnClickListener(this);
        tv_anthor_star.setOnClickListener(this);
        initVideoView();
        initAnthorData();

        usersView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The end is reached only when scrolling has settled and the last visible item is
                // the adapter's last one. For example, with 10 viewers loaded, an idle scroll
                // showing position 9 requests the next page.
                boolean isBottom = newState == RecyclerView.SCROLL_STATE_IDLE && ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition() == recyclerView.getAdapter().getItemCount() - 1 ? true : false;
                if (isBottom && !userDataRefreshing) {
                    queryUserListData();
                }

            }
        });

        usersAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter adapter, BaseRecyclerAdapter.ViewHolder holder, View v, int pos) {
                try {
                    // A negative position, such as RecyclerView.NO_POSITION (-1), opens no dialog.
                    if (pos >= 0) {
                        QueryUserInfo userInfo = usersData.get(pos);
                        new UserInfoDialog(getContext(), userInfo,false,roomInfo).show();
                    }
                }catch (ArrayIndexOutOfBoundsException e){

                }

            }
        });

    }

    private void initVideoView(){

        MediaController mediaController  = (MediaController) findViewById(R.id.media_controller);

        videoView.setMediaController(mediaController);
        videoView.setOnControllerEventsListener(this);
        videoView.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(IMediaPlayer mp, int what, int extra) {
                // The first rendered frame ends the loading state and hides the loading view.
                if (what == IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START){
                    videoView.setmIsUseRelease(true);
                    loadingView.cancel();
                    loadingView.setVisibility(View.GONE);
                }
                return false;
            }
        });

        videoView.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer mp, int what, int extra) {
                new SingleButtonDialog(getContext(), "视频播放出错,请检查网络或者稍后重试", new SingleButtonDialog.OnSingleButtonClickListener() {
                    @Override
                    public void onSingleButtonClick(Dialog dialog) {
                        finish();
                    }
                }).show();
                // Returning true marks the error as handled; the dialog's only button closes the
                // replay screen.
                return true;
            }
        });

        // Falls back to the url field when the room has no video URL.
        videoView.setVideoURI(Uri.parse(roomInfo.getVideoUrl()==null ? url:roomInfo.getVideoUrl()));
        videoView.start();
    }

    private void initAnthorData(){
        if(roomInfo!=null){
            GlideUtil.displayCircleImg(getContext(), roomInfo.getAnchorIconUrl(), iv_anthor_icon, R.mipmap.live_default_header_icon,R.mipmap.live_default_header_icon);
            // A null name shows as empty text and a null viewer count as "0".
            tv_anthor_name.setText(roomInfo.getAnchorName()==null ? "":roomInfo.getAnchorName());
            tv_live_count.setText(roomInfo.getPeopleCount()==null ? "0" : String.valueOf(roomInfo.getPeopleCount()));
            RankUtil.setRank(roomInfo.getAnchorLevel(), tv_anthor_rank);
            // The follow button is hidden when the viewer is the anchor.
            if (roomInfo.getAnchorId()!=null && roomInfo.getAnchorId().equals(UserManager.getInstance().getUserId())){
                btn_attention.setVisibility(View.GONE);
            }
        }
    }

    private void queryUserListData(){
        // The result arrives in onQueryRoomUserListResp. The flag is set so the scroll listener
        // does not send a second request for the same page.
        RoomLogic.queryRoomUserListReq(UserManager.getInstance().getUserId(),roomInfo.getRoomId(),userPage,userPageSize);
        userDataRefreshing = true;
    }

    /**
     * Page 1 clears both collections and refreshes the whole adapter. Later pages append only ids
     * not seen before and notify just the inserted range. For example, with 10 users loaded and
     * page 2 returning 10 users of whom 3 are duplicates, count is 7 and items 10 to 16 are
     * inserted.
     */
    public void updateUserData(int page,List<QueryUserInfo> users){
        if (page==1){
            usersMap.clear();
            usersData.clear();
        }
        int count = 0;
        for (QueryUserInfo u:users) {
            if (!usersMap.containsKey(u.getUserId())) {
                usersMap.put(u.getUserId(), u);
                usersData.add(u);
                count++;
            }
        }

        if (page==1){
            usersAdapter.notifyDataSetChanged();
        }else{
            if (count>0){
                usersAdapter.notifyItemRangeInserted(usersData.size()-count,count);
            }
        }
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.iv_close){
            finish();
        }else if(v.getId() == R.id.rl_user){
            // The anchor's profile dialog is fed from room fields rather than from a separate user
            // query.
            QueryUserInfo userInfo = new QueryUserInfo();
            userInfo.setUserId(roomInfo.getAnchorId());
            userInfo.setNickName(roomInfo.getAnchorName());
            userInfo.setAddress(roomInfo.getAnchorLocation());
            userInfo.setIconUrl(roomInfo.getAnchorIconUrl());
            new UserInfoDialog(getContext(), userInfo,false,roomInfo).show();
        }else if(v.getId() == R.id.btn_attention){
            if (!isAttentioning){
                isAttentioning = true;
                // The UUID ties the response to this request; onAttentionUserResp ignores any
                // response that does not match it.
                attentionUUID = UUIDUtil.getTempUUID();
                UserLogic.attentionUser(UserManager.getInstance().getUserId(),roomInfo.getAnchorId(),true,attentionUUID);
            }
        }else if(v.getId() == R.id.iv_goods){
            goodsDialog.show();
        }else if (v.getId() == R.id.tv_anthor_star){
            // Opens the rank screen that matches the current orientation. The whole RoomInfo is
            // passed under the key "roomId".
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
                Intent intent = new Intent(getContext(), RoomRankLandActivity.class);
                intent.putExtra("roomId", roomInfo);
                getContext().startActivity(intent);
            }else{
                Intent intent = new Intent(getContext(), RoomRankActivity.class);
                intent.putExtra("roomId", roomInfo);
                getContext().startActivity(intent);
            }
        }
    }

    /**
     * No action is taken on the controller's pause and resume events; lifecycle pause and resume
     * are handled in onPause and onResume.
     */
    @Override
    public void onVideoPause() {

    }

    @Override
    public void OnVideoResume() {

    }




    @Override
    protected void onResume() {
        super.onResume();
        // Playback is resumed and moved to the position saved in onPause only when the video is
        // not already playing.
        if (videoView != null) {
            if (!videoView.isPlaying()) {
                videoView.resume();
                videoView.seekTo(LastPosition);
            }
        }

        if (roomInfo !=null) {
            // Follow state is refreshed on every resume. The new UUID makes replies to earlier
            // queries be ignored.
            userUUID = UUIDUtil.getTempUUID();
            UserLogic.queryUserInfo(UserManager.getInstance().getUserId(), roomInfo.getAnchorId(), userUUID);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoView != null) {
            // Saved before pausing so onResume can seek back to the same point.
            LastPosition = videoView.getCurrentPosition();
            videoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoView != null) {
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQueryRoomDetailResp(QueryRoomDetailResp resp){
        // The room info from the intent is replaced by the server's detail, so later clicks use
        // the fresh data. The star count is shown only when capital is positive; otherwise the
        // view keeps its layout default.
        if (resp.getRoomInfo() != null) {
            roomInfo = resp.getRoomInfo();
            if (resp.getRoomInfo().getCapital()>0){
                tv_anthor_star.setVisibility(View.VISIBLE);
                tv_anthor_star.setText(String.valueOf(resp.getRoomInfo().getCapital()));
            }
            tv_live_count.setText(roomInfo.getPeopleCount()==null ? "0" : String.valueOf(roomInfo.getPeopleCount()));
            if (roomInfo.getAnchorId()!=null && roomInfo.getAnchorId().equals(UserManager.getInstance().getUserId())){
                btn_attention.setVisibility(View.GONE);
            }else{
                // Boolean.TRUE.equals treats a null focus flag as not followed, so the button
                // stays visible.
                if (Boolean.TRUE.equals(resp.getRoomInfo().getFocusedByMe())){
                    btn_attention.setVisibility(View.GONE);
                }else{
                    btn_attention.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAttentionUserResp(AttentionResp resp){
        // Responses to other follow requests are ignored and leave isAttentioning unchanged.
        if (resp.checkUUID(attentionUUID)) {
            isAttentioning = false;
            if (resp.isSuccess()){
                btn_attention.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQueryUserInfoResp(QueryUserInfoResp resp) {
        if (resp.checkUUID(userUUID)) {
            if (resp.isSuccess()) {
                // The anchor never sees the follow button; everyone else sees it only when the
                // anchor is not already followed.
                if (roomInfo.getAnchorId()!=null && roomInfo.getAnchorId().equals(UserManager.getInstance().getUserId())){
                    btn_attention.setVisibility(View.GONE);
                }else{
                    if(resp.getUserInfo() != null && resp.getUserInfo().isFocusedByMe()){
                        btn_attention.setVisibility(View.GONE);
                    }else{
                        btn_attention.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQueryRoomUserListResp(QueryRoomUserListResp resp){
        // On failure the flag is cleared, so the next scroll to the end retries the same page. A
        // successful but empty page sets it back to true, which ends paging.
        userDataRefreshing = false;
        if (resp.isSuccess()){
            if (resp.getUserInfos() != null &&resp.getUserInfos().size() > 0) {
                updateUserData(userPage, resp.getUserInfos());
                userPage++;
            }else{
                userDataRefreshing = true;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(EventMsg resp){
        // A follow made elsewhere arrives as this broadcast event and hides the button here as
        // well.
        if (resp.getType().equals(EventMsg.MSG_ATTENTION_ANCHOR)){
            btn_attention.setVisibility(View.GONE);
        }
    }

}
