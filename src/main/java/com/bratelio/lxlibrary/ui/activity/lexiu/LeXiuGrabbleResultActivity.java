/*
 * Search-results screen for one keyword. The keyword arrives as the "Grabble" intent extra, is put
 * in the search box, and is fetched page by page through GrabbleResultPresenter. Results come back
 * to showGrabbleData as a positional list: index 0 holds exact-match users, 1 related users, 2
 * topics, 3 paging parameters and 4 videos. The first three fill a header inside the video
 * ListView, and videos fill the list body. A requestType code separates a fresh search (1),
 * load-more (2) and a page reload after a VideoDetailMessage event (3). EventBus registration in
 * onCreate is paired with unregistration in onDestroy, and the shared video player is paused,
 * resumed and released along the lifecycle.
 */
package com.bratelio.lxlibrary.ui.activity.lexiu;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.bratelio.lxlibrary.R;
import com.bratelio.lxlibrary.application.LeXiuApplication;
import com.bratelio.lxlibrary.bean.base.Parameter;
import com.bratelio.lxlibrary.bean.lexiu.GrabbleResult;
import com.bratelio.lxlibrary.bean.lexiu.ListUser;
import com.bratelio.lxlibrary.bean.lexiu.Topic;
import com.bratelio.lxlibrary.bean.lexiu.VideoDetailMessage;
import com.bratelio.lxlibrary.bean.lexiu.VideoList;
import com.bratelio.lxlibrary.common.utils.AppTool;
import com.bratelio.lxlibrary.common.utils.CommonUtils;
import com.bratelio.lxlibrary.common.utils.StringUtils;
import com.bratelio.lxlibrary.common.utils.lexiu.NoScrollGridView;
import com.bratelio.lxlibrary.presenter.lexiu.GrabbleResultPresenter;
import com.bratelio.lxlibrary.ui.activity.PersonalPageActivity;
import com.bratelio.lxlibrary.ui.adapter.GrabbleConfirmUserAdapter;
import com.bratelio.lxlibrary.ui.adapter.GrabbleCorrelationUserAdapter;
import com.bratelio.lxlibrary.ui.adapter.GrabbleTopicAdapter;
import com.bratelio.lxlibrary.ui.adapter.GrabbleVideoAdapter;
import com.bratelio.lxlibrary.ui.base.BaseNoCancelActivity;
import com.bratelio.lxlibrary.video.JCMediaManager;
import com.bratelio.lxlibrary.video.JCVideoPlayer;
import com.bratelio.lxlibrary.video.JCVideoPlayerManager;
import com.bratelio.lxlibrary.view.IGrabbleResultView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as its own refresh and load-more listener and as the view the presenter reports back to
 * through showGrabbleData and clearData.
 */
public class LeXiuGrabbleResultActivity extends BaseNoCancelActivity implements OnLoadMoreListener, OnRefreshListener, IGrabbleResultView{
    public AutoCompleteTextView et_grabble;
    private GridView gv_User;
    private NoScrollGridView gv_topic;
    private LinearLayout mLayout, tv_user, tv_topic, tv_lepai;
    private ImageView iv_more;
    private SwipeToLoadLayout swipeToLoadLayout;
    private ListView lv_confirm, lv_video;
    /**
     * One-based number of the last page requested; a refresh resets it to 1 and load-more raises
     * it before sending.
     */
    private int currentPage = 1;
    private View mNoDataView;
    private String grabble;
    /**
     * Scratch holder reused while appending load-more videos; it has no meaning outside that loop.
     */
    private VideoList videoList;
    private List<ListUser> confirmUserList, correlationUserList;
    private List<Topic> correlationTopic;
    private List<VideoList> correlationVideo;
    private LinearLayout hearderViewLayout;
    private GrabbleConfirmUserAdapter confirmUserAdapter;
    private GrabbleCorrelationUserAdapter correlationUserAdapter;
    private GrabbleTopicAdapter grabbleTopicAdapter;
    private GrabbleVideoAdapter grabbleVideoAdapter;
    private List<Parameter> parameters;
    /**
     * Total page count taken from the server's countPage. It stays 0 until a fresh search returns
     * parameters, so onLoadMore can still ask for page 2 before then.
     */
    private int page = 0;
    /**
     * Built in a field initializer with this activity as its view, so it exists before any
     * lifecycle callback runs.
     */
    private GrabbleResultPresenter grabbleResultPresenter = new GrabbleResultPresenter(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so the two @Subscribe runOnUiThread overloads receive events; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        // The contains check keeps this activity from being added to the shared list twice.
        if (!LeXiuApplication.backHomeActivityList.contains(this))
            LeXiuApplication.addBackHomeActivity(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.lx_sdk_activity_grabble_result;
    }

    @Override
    public void initView() {
        // The extra must be present, because a null keyword makes the length() call below throw.
        grabble = getIntent().getStringExtra("Grabble");
        et_grabble = (AutoCompleteTextView) getViewById(R.id.et_grabble);
        et_grabble.setText(grabble);//增加自动完成text内容
        // Puts the cursor after the prefilled keyword, e.g. at index 3 for "cat".
        et_grabble.setSelection(grabble.length());
        mLayout = (LinearLayout) getViewById(R.id.layout);
        swipeToLoadLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
        lv_video = (ListView) getViewById(R.id.swipe_target);
        // Inflated against lv_video with attachToRoot false, so it gets list layout params but is
        // attached only through addHeaderView and scrolls with the videos.
        hearderViewLayout = (LinearLayout) ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.lx_sdk_activity_grabble_result_head, lv_video, false);
        lv_video.addHeaderView(hearderViewLayout);
        lv_confirm = (ListView) hearderViewLayout.findViewById(R.id.lv_confirm);
        gv_User = (GridView) hearderViewLayout.findViewById(R.id.gv_User);
        gv_topic = (NoScrollGridView) hearderViewLayout.findViewById(R.id.gv_topic);
        iv_more = (ImageView) hearderViewLayout.findViewById(R.id.iv_more);
        tv_user = (LinearLayout) hearderViewLayout.findViewById(R.id.tv_user);
        tv_topic = (LinearLayout) hearderViewLayout.findViewById(R.id.tv_topic);
        tv_lepai = (LinearLayout) hearderViewLayout.findViewById(R.id.tv_lepai);
        // Inflated with no parent because it is only swapped into mLayout when a search finds
        // nothing.
        mNoDataView = LayoutInflater.from(this).inflate(R.layout.lx_sdk_error_content_empty, null);

        grabbleVideoAdapter = new GrabbleVideoAdapter(getContext());
        lv_video.setAdapter(grabbleVideoAdapter);

        // Start empty rather than null, so clearData and the first fresh-search response can clear
        // and reuse them.
        confirmUserList = new ArrayList<>();
        correlationUserList = new ArrayList<>();
        correlationTopic = new ArrayList<>();
        correlationVideo = new ArrayList<>();
        parameters = new ArrayList<>();
    }

    @Override
    public void setListener() {
        getViewById(R.id.back).setOnClickListener(this);
        getViewById(R.id.iv_delete).setOnClickListener(this);
        getViewById(R.id.tv_grabble).setOnClickListener(this);
        iv_more.setOnClickListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // Posted so the spinner is set only after the layout has been attached and measured.
        swipeToLoadLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeToLoadLayout.setRefreshing(true);//初始化刷新
            }
        });

        gv_User.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getContext(), PersonalPageActivity.class);
                // Position indexes correlationUserList, which is the same list handed to
                // correlationUserAdapter, so grid cells and list entries line up.
                intent.putExtra("userID", "" + correlationUserList.get(position).getUserID());
                startActivity(intent);
            }
        });

        gv_topic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getContext(),LeXiuTopicActivity.class);
                Bundle bundle=new Bundle();
                // The cast needs the Topic object to be Serializable at runtime; otherwise it
                // throws ClassCastException.
                bundle.putSerializable("topic",(Serializable) correlationTopic.get(position));
                intent.putExtras(bundle);
                getContext().startActivity(intent);

            }
        });

        et_grabble.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting only on ACTION_DOWN runs one search per Enter press instead of one each
                // for down and up.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_ENTER:
                            AppTool.openKeyBordInput(getContext(), et_grabble, false);
                            startGrabble();
                            break;
                        default:
                            break;
                    }
                }
                // Returning false leaves the key event to the text field's own handling.
                return false;
            }
        });
        lv_video.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch on the results closes the keyboard the same way the "hideKeyboard"
                // event does. Returning false keeps scrolling and item clicks working.
                AppTool.openKeyBordInput(getContext(), et_grabble, false);
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // The ids are distinct, so at most one of these independent checks matches per click.
        if (id == R.id.back) {
            finish();
        }
        if (id == R.id.iv_delete) {
            et_grabble.setText("");
        }
        if (id == R.id.iv_more) {
            //查看更多人员
            Intent intent = new Intent(getContext(), LeXiuGrabbleMoreUserActivity.class);
            // Passes the last searched keyword, not whatever is currently typed but not yet
            // searched.
            intent.putExtra("keyword", grabble);
            startActivity(intent);
        }
        if (id == R.id.tv_grabble) {
            AppTool.openKeyBordInput(getContext(), et_grabble, false);
            startGrabble();
        }
    }

    private void startGrabble() {
        // When offline nothing happens at all, with no message.
        if (CommonUtils.isNetWorkConnected(getContext())) {
            if (StringUtils.isEmpty(et_grabble.getText().toString().trim())) {
                Toast.makeText(getContext(), "请输入搜索关键字", Toast.LENGTH_SHORT).show();
            } else {
                // Clears the presenter's data before grabble is replaced, so nothing from the old
                // keyword is mixed into the new results.
                grabbleResultPresenter.clearData();
                grabble = et_grabble.getText().toString().trim();
                if (!StringUtils.isEmpty(grabble))
                    saveHistory(grabble);
                // Stops any playing video from the previous results before they are replaced.
                if (JCVideoPlayerManager.getFirst() != null)
                    JCVideoPlayer.releaseAllVideos();//释放视频播放
                onRefresh();
            }
        }
    }

    @Override
    public void onLoadMore() {
        // Requests the next page until currentPage reaches the total. With page = 3, two calls
        // request pages 2 and 3; the third shows the "no more data" toast and stops the loading
        // spinner itself, since no response will arrive to do it.
        if (page != currentPage) {
            grabbleResultPresenter.getGrabbleResult("" + ++currentPage, "10", grabble, 2);
        } else {
            showToastShort("亲，已经没有数据了!");
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        // Page size is fixed at "10". Request type 1 makes showGrabbleData replace every section
        // rather than append.
        grabbleResultPresenter.getGrabbleResult("" + currentPage, "10", grabble, 1);
    }

    @Override
    public void showGrabbleData(int requestType, List<GrabbleResult> grabbleResults) {
        // A non-empty response is assumed to have at least five entries, because indices 0 to 4
        // are read directly.
        if (grabbleResults != null && grabbleResults.size() != 0 ) {
            // The paging entry at index 3 is left out of this check, so a response carrying only
            // paging data still counts as empty.
            if (grabbleResults.get(0).getListUser() == null && grabbleResults.get(1).getUserList() == null
                    && grabbleResults.get(2).getTopicList() == null && grabbleResults.get(4).getVideoList() == null) {
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
                // mLayout holds either swipeToLoadLayout or mNoDataView, and the branches below
                // swap between them.
                mLayout.removeAllViews();
                mLayout.addView(mNoDataView);
            } else {
               if(requestType == 1){
                   grabbleResultPresenter.clearData();
                   confirmUserList.clear();
                   correlationUserList.clear();
                   correlationTopic.clear();
                   correlationVideo.clear();
                   //存在 confirmUserList
                   if (grabbleResults.get(0).getListUser() != null && grabbleResults.get(0).getListUser().size() > 0) {
                       confirmUserList = grabbleResults.get(0).getListUser();
                       confirmUserAdapter = new GrabbleConfirmUserAdapter(getContext(), confirmUserList);
                       lv_confirm.setAdapter(confirmUserAdapter);
                   } else {
                       // With no exact matches, the list cleared above is bound, so the header
                       // shows an empty list instead of the previous keyword's users.
                       confirmUserAdapter = new GrabbleConfirmUserAdapter(getContext(), confirmUserList);
                       lv_confirm.setAdapter(confirmUserAdapter);
                   }
                   //存在 correlationUserList
                   if (grabbleResults.get(1).getUserList() != null && grabbleResults.get(1).getUserList().size() > 0) {
                       gv_User.setVisibility(View.VISIBLE);
                       tv_user.setVisibility(View.VISIBLE);
                       // The more-users button appears only at five or more related users, e.g. 5
                       // shows it and 4 hides it.
                       if(grabbleResults.get(1).getUserList().size() >= 5)
                           iv_more.setVisibility(View.VISIBLE);
                       else
                           iv_more.setVisibility(View.GONE);
                       correlationUserList = grabbleResults.get(1).getUserList();
                       correlationUserAdapter = new GrabbleCorrelationUserAdapter(getContext(), correlationUserList);
                       gv_User.setAdapter(correlationUserAdapter);
                   } else {
                       // When there are no related users, correlationUserList stays as the cleared
                       // list, so grid clicks cannot index stale users.
                       gv_User.setVisibility(View.GONE);
                       tv_user.setVisibility(View.GONE);
                   }
                   //存在 correlationTopic
                   if (grabbleResults.get(2).getTopicList() != null && grabbleResults.get(2).getTopicList().size() > 0) {
                       tv_topic.setVisibility(View.VISIBLE);
                       correlationTopic = grabbleResults.get(2).getTopicList();
                       grabbleTopicAdapter = new GrabbleTopicAdapter(getContext(), correlationTopic);
                       gv_topic.setAdapter(grabbleTopicAdapter);
                   } else
                       tv_topic.setVisibility(View.GONE);

                   if (grabbleResults.get(3).getParameter() != null && grabbleResults.get(3).getParameter().size() > 0) {
                       parameters = grabbleResults.get(3).getParameter();
                       // countPage must be numeric, because Integer.parseInt throws otherwise.
                       page = Integer.parseInt(parameters.get(0).getCountPage());
                   }
                   //存在 correlationVideo
                   if (grabbleResults.get(4).getVideoList() != null && grabbleResults.get(4).getVideoList().size() > 0) {
                       tv_lepai.setVisibility(View.VISIBLE);
                       // The server's list becomes the working list itself, so later load-more
                       // responses append into this same object.
                       correlationVideo = grabbleResults.get(4).getVideoList();
                   } else
                       tv_lepai.setVisibility(View.GONE);
                   mLayout.removeAllViews();
                   // Restores the results container in case an earlier empty response had swapped
                   // in mNoDataView.
                   mLayout.addView(swipeToLoadLayout);
                   grabbleVideoAdapter.setList(correlationVideo);
               } else if(requestType == 2){
                   // A load-more page without videos changes nothing, but both spinners are still
                   // stopped below.
                   if (grabbleResults.get(4).getVideoList() != null && grabbleResults.get(4).getVideoList().size() > 0) {
                       for (int i =0;i<grabbleResults.get(4).getVideoList().size();i++){
                           videoList = grabbleResults.get(4).getVideoList().get(i);
                           correlationVideo.add(videoList);
                       }
                       mLayout.removeAllViews();
                       mLayout.addView(swipeToLoadLayout);
                       grabbleVideoAdapter.setList(correlationVideo);
                   }
               } else if(requestType == 3){
                   if(grabbleResults.get(4).getVideoList() != null && grabbleResults.get(4).getVideoList().size() > 0){
                       List<VideoList> videoListsList = grabbleResults.get(4).getVideoList();
                       // Type 3 hands the reloaded page to the adapter instead of appending, so
                       // the video list keeps its length.
                       grabbleVideoAdapter.refreshFromVideoDetail(videoListsList);
                   }
               }
                // Every non-empty response ends both spinners, whichever request type produced it.
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
            }
        } else {
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
            mLayout.removeAllViews();
            mLayout.addView(mNoDataView);
        }
    }

    /**
     * Presenter callback that empties all four working lists in place. Adapters bound to the same
     * list objects see them empty on their next redraw.
     */
    @Override
    public void clearData() {
        if (confirmUserList != null && confirmUserList.size() > 0) {
            confirmUserList.clear();
        }
        if (correlationUserList != null && correlationUserList.size() > 0) {
            correlationUserList.clear();
        }
        if (correlationTopic != null && correlationTopic.size() > 0) {
            correlationTopic.clear();
        }
        if (correlationVideo != null && correlationVideo.size() > 0) {
            correlationVideo.clear();
        }
    }

    /**
     * History is one comma-terminated string under "history", e.g. "cat,dog,". A query is skipped
     * when it already appears as a whole entry in it, so "og" is still added after "dog".
     */
    public void saveHistory(String queryString) {
        SharedPreferences sp = getSharedPreferences("search_history", MODE_PRIVATE);
        String longhistory = sp.getString("history", "");
        StringBuilder longhistoryBuilder = new StringBuilder(longhistory);
        // The entry is appended to the builder every time, but the builder is written back only
        // when the test below finds the query is new.
        longhistoryBuilder.append(queryString + ",");
        // Prefixing a comma lets the first entry match too. For "cat,dog," and query "cat",
        // ",cat,dog," contains ",cat,", so nothing is saved.
        if (!("," + longhistory).contains("," + queryString + ",")) {
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("history", longhistoryBuilder.toString());
            // commit writes synchronously, so the history is stored before this method returns.
            editor.commit();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The player and its play state are shared statics, so the state recorded here is what
        // onResume checks.
        if (JCVideoPlayerManager.getFirst() != null && JCMediaManager.instance().mediaPlayer.isPlaying()) {
            JCMediaManager.instance().mediaPlayer.pause();
            // paused state
            JCVideoPlayer.currentPlayState = JCVideoPlayer.CURRENT_STATE_PAUSE;
        }
        // Stops spinners left running, so they are not still spinning when the user comes back.
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        if (swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts playback only when the shared state says paused, e.g. after the pause made in
        // onPause.
        if (JCVideoPlayerManager.getFirst() != null && JCVideoPlayer.currentPlayState == JCVideoPlayer.CURRENT_STATE_PAUSE && JCMediaManager.instance().mediaPlayer != null) {
            JCMediaManager.instance().mediaPlayer.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LeXiuApplication.getInstance().releaseActivity();
        EventBus.getDefault().unregister(this);
        JCVideoPlayer.releaseAllVideos();
        // Resets the shared state so a later onResume elsewhere does not restart a player released
        // here.
        JCVideoPlayer.currentPlayState = JCVideoPlayer.CURRENT_STATE_NORMAL;
        if(swipeToLoadLayout != null){
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
        }
        // Glide's clearMemory must run on the main thread, so it is skipped otherwise.
        if (Util.isOnMainThread()) {
            Glide.get((Context) this).clearMemory();
        }
        System.gc();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            JCVideoPlayer currentPlayBottom = JCVideoPlayerManager.getFirst();
            // leave fullscreen playback instead of closing the page
            if (currentPlayBottom != null && currentPlayBottom.currentScreen == JCVideoPlayer.SCREEN_WINDOW_FULLSCREEN) {
                JCVideoPlayer.backPress();
                // Marking the player as back in list mode means the next back press reaches super
                // and closes the screen.
                currentPlayBottom.currentScreen = JCVideoPlayer.SCREEN_LAYOUT_LIST;
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * An overload of Activity.runOnUiThread with a different parameter type; EventBus calls it for
     * every posted VideoDetailMessage.
     */
    @Subscribe
    public void runOnUiThread(VideoDetailMessage videoDetailMessage) {
        // A negative position means the adapter has no video-detail position stored, so nothing is
        // reloaded.
        if (grabbleVideoAdapter.toVideoDetialPosition >= 0) {
            double c = grabbleVideoAdapter.toVideoDetialPosition+1;
            // Turns the zero-based video position into its one-based page of 10. Position 0 gives
            // 0.1 and page 1, position 9 gives 1.0 and page 1, position 10 gives 1.1 and page 2.
            double d = c / 10;
            Log.e(TAG, "onRunUiThread: "+d+"c"+c+"MATH"+Math.ceil(d));
            grabbleResultPresenter.getGrabbleResult("" + (int) Math.ceil(d), "10", grabble, 3);
        }
    }

    @Subscribe
    public void runOnUiThread(String msg){
        if("hideKeyboard".equals(msg))
            AppTool.openKeyBordInput(getContext(), et_grabble, false);
    }
}
