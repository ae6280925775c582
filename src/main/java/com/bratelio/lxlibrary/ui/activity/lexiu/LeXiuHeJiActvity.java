/*
 * Shows a paged list of collection videos for the video id passed in the "videoId" extra, ten
 * items per request. Pull-to-refresh and load-more call CollectionPresenter.getCollection with a
 * page number and a mode code: 1 replaces the list, 2 appends, and 3 reloads a page after an
 * EventBus VideoDetailMessage. The ICollectionView callbacks work as a pair. showCollection stores
 * the received page in collections and stops the spinners, and setCollection hands that stored
 * list to the adapter according to the same mode code. The activity also pauses and resumes the
 * shared JCVideoPlayer media player with its own lifecycle.
 */
package com.bratelio.lxlibrary.ui.activity.lexiu;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bratelio.lxlibrary.R;
import com.bratelio.lxlibrary.application.LeXiuApplication;
import com.bratelio.lxlibrary.bean.lexiu.Collection;
import com.bratelio.lxlibrary.bean.lexiu.CollectionList;
import com.bratelio.lxlibrary.bean.lexiu.VideoDetailMessage;
import com.bratelio.lxlibrary.presenter.lexiu.CollectionPresenter;
import com.bratelio.lxlibrary.ui.adapter.LeXiuHeJiAdapter;
import com.bratelio.lxlibrary.ui.base.BaseActivity;
import com.bratelio.lxlibrary.video.JCMediaManager;
import com.bratelio.lxlibrary.video.JCVideoPlayer;
import com.bratelio.lxlibrary.video.JCVideoPlayerManager;
import com.bratelio.lxlibrary.view.ICollectionView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 集成的列表界面
 */
public class LeXiuHeJiActvity extends BaseActivity implements OnLoadMoreListener,OnRefreshListener,ICollectionView{

    private SwipeToLoadLayout swipeToLoadLayout;
    private ListView swipe_target;
    /**
     * Page number of the last refresh or load-more request. onRefresh resets it to 1 and
     * onLoadMore increments it before requesting.
     */
    private int currentPage=1;
    /**
     * Holds only the latest page from showCollection. Each non-empty response replaces it rather
     * than merging into it, and setCollection passes it to the adapter.
     */
    private List<Collection> collections;
    private LeXiuHeJiAdapter adapter;
    /**
     * Built during field initialisation with this activity as its view, so it already exists when
     * the layout callbacks first fire.
     */
    private CollectionPresenter collectionPresenter=new CollectionPresenter(this);
    private String videoId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, and it must happen before any
        // VideoDetailMessage can reach the @Subscribe method below.
        EventBus.getDefault().register(this);
        // The contains check keeps this activity from being added to the shared back-home list
        // twice.
        if (!LeXiuApplication.backHomeActivityList.contains(this)) {
            LeXiuApplication.addBackHomeActivity(this);
        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.lx_sdk_activity_lexiu_heji;
    }

    @Override
    public void initView() {
        // Passed unchanged to every getCollection call, including null if the extra is missing.
        videoId=getIntent().getStringExtra("videoId");
        collections=new ArrayList<>();
        swipeToLoadLayout = (SwipeToLoadLayout)getViewById(R.id.swipeToLoadLayout);
        swipe_target = (ListView)getViewById(R.id.swipe_target);
        adapter=new LeXiuHeJiAdapter(getContext(),this);
        swipe_target.setAdapter(adapter);
    }

    @Override
    public void setListener() {
        getViewById(R.id.back).setOnClickListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // Posting delays setRefreshing until the layout is attached. With the refresh listener
        // already set, switching to refreshing starts the first load through onRefresh.
        swipeToLoadLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeToLoadLayout.setRefreshing(true);
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId()==R.id.back){
            finish();
        }
    }

    @Override
    public void onLoadMore() {
        // Pre-increment means the first load-more after a refresh requests page 2. Page and size
        // travel as strings.
        collectionPresenter.getCollection(""+(++currentPage),"10",videoId,2);
    }

    @Override
    public void onRefresh() {
        currentPage=1;
        collectionPresenter.getCollection(""+currentPage,"10",videoId,1);
    }


    @Override
    public void showCollection(List<CollectionList> collectionDatas) {
        // A null or empty response only stops the spinners, leaving both the stored list and the
        // adapter unchanged.
        if (collectionDatas == null || collectionDatas.size() == 0) {
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
        } else {
            collections.clear();
            // Only the first CollectionList element's video list is used. If that list is empty,
            // collections stays cleared and the toast says no more data exists.
            if (collectionDatas.get(0).getVideoList() != null && collectionDatas.get(0).getVideoList().size()>0){
                collections =collectionDatas.get(0).getVideoList();
            }else {
                showToastShort("亲，已经没有数据了!");
            }
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void setCollection(int type) {
        if (type==1){
            adapter.setList(collections);
        }else if (type==2){
            adapter.append(collections);
        }else if (type==3){
            adapter.refreshFromVideoDetail(collections);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses only if the shared media player is actually playing. Setting CURRENT_STATE_PAUSE
        // is what tells onResume to restart it.
        JCVideoPlayer player = JCVideoPlayerManager.getFirst();
        if (player != null) {
            if (JCMediaManager.instance().mediaPlayer.isPlaying()) {
                JCMediaManager.instance().mediaPlayer.pause();
                JCVideoPlayer.currentPlayState = JCVideoPlayer.CURRENT_STATE_PAUSE;
            }
        }
        // Clears any spinner left running so it is not still showing when the activity returns.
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
        JCVideoPlayer player = JCVideoPlayerManager.getFirst();
        if (player != null) {
            // Restarts playback only when onPause recorded a pause. The null check covers a media
            // player that has already been released.
            if (JCVideoPlayer.currentPlayState == JCVideoPlayer.CURRENT_STATE_PAUSE && JCMediaManager.instance().mediaPlayer != null) {
                JCMediaManager.instance().mediaPlayer.start();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LeXiuApplication.getInstance().releaseActivity();
        EventBus.getDefault().unregister(this);
        // Releases every player and resets the shared play state, so the next screen starts from
        // CURRENT_STATE_NORMAL.
        JCVideoPlayer.releaseAllVideos();
        JCVideoPlayer.currentPlayState=JCVideoPlayer.CURRENT_STATE_NORMAL;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            JCVideoPlayer player = JCVideoPlayerManager.getFirst();
            // In full screen, Back only exits full screen and marks the player as in list layout.
            // Returning true keeps the activity open.
            if (player != null && player.currentScreen == JCVideoPlayer.SCREEN_WINDOW_FULLSCREEN){
                JCVideoPlayer.backPress();
                player.currentScreen = JCVideoPlayer.SCREEN_LAYOUT_LIST;
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
    @Subscribe
    public void runOnUiThread(VideoDetailMessage videoDetailMessage){
        // Reloads the page holding the item the adapter opened in video detail. The position is
        // zero-based, so position 14 gives (14+1)/10 = 1.5, which rounds up to page 2, and
        // position 9 gives 1.0, page 1. A negative position skips the request, and currentPage is
        // not changed.
        if (adapter.toVideoDetialPosition >=0){
            double currentPager=(double)(adapter.toVideoDetialPosition+1)/10;
            double m=(double)(adapter.toVideoDetialPosition+1);
            Log.e(TAG, "onRunUiThread: "+currentPager+"c"+m+"MATH"+Math.ceil(currentPager));
            collectionPresenter.getCollection(""+(int)Math.ceil(currentPager),"10",videoId,3);
        }
    }
}
