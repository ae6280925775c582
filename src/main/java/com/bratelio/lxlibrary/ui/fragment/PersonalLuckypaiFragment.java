/*
 * Shows the viewed user's uploaded videos as a paged list sorted newest first, with playback and
 * spinners tied to the fragment lifecycle. initView compares the "userID" intent extra with the
 * logged-in ID to pick adapter mode "1" or "0". It also wires the swipe layout and the
 * "back_fullscreen" scroll receiver, and onCreateView registers for EventBus RefreshMessage
 * events. Loading follows a static isShow gate: lazyLoad opens it and refreshes, and onInvisible
 * closes it and releases all videos. Presenter results come back through getNetData, which
 * replaces rows for page 1 and appends rows for later pages. Requests use presenter type "0".
 */
package com.bratelio.lxlibrary.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bratelio.lxlibrary.R;
import com.bratelio.lxlibrary.application.LeXiuApplication;
import com.bratelio.lxlibrary.bean.mine.RefreshMessage;
import com.bratelio.lxlibrary.bean.personal.ForwardLuckyEntity;
import com.bratelio.lxlibrary.common.utils.DateUtils;
import com.bratelio.lxlibrary.common.utils.LeXiuUserManger;
import com.bratelio.lxlibrary.presenter.ForwardLuckyPaiPresenter;
import com.bratelio.lxlibrary.ui.adapter.PersonageLePaiAdapter;
import com.bratelio.lxlibrary.ui.base.LazyFragment;
import com.bratelio.lxlibrary.video.JCMediaManager;
import com.bratelio.lxlibrary.video.JCVideoPlayer;
import com.bratelio.lxlibrary.video.JCVideoPlayerManager;
import com.bratelio.lxlibrary.view.IForwardLuckyPaiFragmentView;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalLuckypaiFragment extends LazyFragment implements OnLoadMoreListener, OnRefreshListener, IForwardLuckyPaiFragmentView {


    private ListView swipe_target;
    public SwipeToLoadLayout swipeToLoadLayout;
    private int page = 1;
    private ForwardLuckyPaiPresenter mPresenter = new ForwardLuckyPaiPresenter(this);
    private boolean isPrepared;
    private MyBroadcastReceiver myBroadcastReceiver;
    private PersonageLePaiAdapter adapter;
    private String userID;
    private String myUserId;
    /**
     * Static, so shared by every instance of this class; PersonalForwardFragment keeps its own
     * separate flag.
     */
    private static Boolean isShow = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.lx_sdk_personage_lepai, container, false);
        isPrepared = true;
        initView(view);
        // initView has created both the adapter and the swipe layout by now, so a visible fragment
        // can refresh at once.
        lazyLoad();
        //注册EventBus
        EventBus.getDefault().register(this);
        return view;
    }

    public void initView(View view) {
        // myUserId is the logged-in user and userID is the profile being viewed; both go into
        // every request.
        myUserId = LeXiuUserManger.getInstance().getUserID(getContext());
        userID = getActivity().getIntent().getStringExtra("userID");
        myBroadcastReceiver = new MyBroadcastReceiver();
        IntentFilter filter = new IntentFilter("back_fullscreen");
        getActivity().registerReceiver(myBroadcastReceiver, filter);
        swipe_target = (ListView) view.findViewById(R.id.swipe_target);
        //查看的是否为当前用户自己的主页
        if (userID.equals(myUserId)) {
            // The "userID" extra must be present since equals is called on it; "1" marks the
            // user's own page and "0" any other.
            adapter = new PersonageLePaiAdapter(getActivity(), "1");
        } else {
            adapter = new PersonageLePaiAdapter(getActivity(), "0");
        }
        //设置适配器
        swipe_target.setAdapter(adapter);
        // The layout is looked up after the adapter is attached; lazyLoad and onPause both need it
        // to be set.
        swipeToLoadLayout = (SwipeToLoadLayout) view.findViewById(R.id.swipeToLoadLayout);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeToLoadLayout.setRefreshing(true);
            }
        });

    }

    public void refreshData(String videoId) {
        // Updates one video by ID in the adapter; getMessage calls it for each RefreshMessage.
        adapter.refreshData(videoId);
    }

    @Override
    public void getNetData(String resultCode, String msg, List<ForwardLuckyEntity> list) {
        if (list != null && list.size() > 0) {
            // Removes the final element of each response, so an n-item response shows n-1 rows.
            list.remove(list.size() - 1);
            //按照上传时间倒序排列
            Collections.sort(list, new CompareUnit());
            // The sort applies only to this response, so rows added by load-more are not re-sorted
            // against earlier pages.
            if (1 == page) {
                adapter.setList(list);
            } else {
                adapter.append(list);
            }
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
        } else {
            Toast.makeText(LeXiuApplication.getContext(), "亲，已经没有最新数据了！", Toast.LENGTH_SHORT).show();
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
        }
    }


    @Override
    public void onClick(View view) {
    }

    @Override
    protected void lazyLoad() {
        // isShow is raised even before the adapter exists; the refresh waits for a non-null
        // adapter.
        if (!isPrepared || !isVisible) {
            return;
        } else {
            isShow = true;
            if (null != adapter)
                onRefresh();
        }
    }

    private void setData(int page) {
        // Type "0" distinguishes this request from the forward list's "1" on the same presenter.
        mPresenter.getNetData(myUserId, userID, "0", page);

    }

    @Override
    public void onLoadMore() {
        // Advances first, so page 2 is requested after page 1; not gated by isShow.
        page++;
        setData(page);

    }

    @Override
    public void onRefresh() {
        // Ignored while isShow is false, so pulls or lazyLoad calls before the fragment is shown
        // send nothing.
        if (isShow) {
            page = 1;
            setData(page);
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Releases every player and closes the refresh gate when the fragment is hidden.
        setVedioOnPause();
        isShow = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses only when a player is registered and playing, recording CURRENT_STATE_PAUSE for
        // onResume.
        if (JCVideoPlayerManager.getFirst() != null) {
            if (JCMediaManager.instance().mediaPlayer.isPlaying()) {
                JCMediaManager.instance().mediaPlayer.pause();
                //暂停状态
                JCVideoPlayer.currentPlayState = JCVideoPlayer.CURRENT_STATE_PAUSE;
            }
        }
        // Also stops any spinner left running when the fragment pauses mid-request.
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        if (swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (JCVideoPlayerManager.getFirst() != null) {
            // Restarts only when a pause was recorded and the media player still exists.
            if (JCVideoPlayer.currentPlayState == JCVideoPlayer.CURRENT_STATE_PAUSE && JCMediaManager.instance().mediaPlayer != null) {
                JCMediaManager.instance().mediaPlayer.start();
            }
        }
    }

    private void setVedioOnPause() {
        // Releases rather than pauses, so playback is not resumed after hiding.
        JCVideoPlayer.releaseAllVideos();
    }


    /**
     * 找到点击的位置，并自动滚动至视频出现在屏幕
     */
    private class MyBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // With the default of -1, a broadcast lacking "position" is ignored.
            int position = intent.getIntExtra("position", -1);
            if (position != -1) {
                swipe_target.smoothScrollToPosition(position);
            }

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //取消注册EventBus
        EventBus.getDefault().unregister(this);
        // EventBus is dropped first, then the receiver registered in initView.
        if (myBroadcastReceiver != null) {
            getActivity().unregisterReceiver(myBroadcastReceiver);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(RefreshMessage message) {
        // Delivered on the main thread, so the adapter can update views directly.
        if (message != null) {
            refreshData(message.getVideoId());
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //销毁加载的视频
        JCVideoPlayer.releaseAllVideos();
        // Releases unconditionally and resets the shared static state to CURRENT_STATE_NORMAL, so
        // onResume will not restart a released player.
        JCVideoPlayer.currentPlayState = JCVideoPlayer.CURRENT_STATE_NORMAL;
    }

    class CompareUnit implements Comparator<ForwardLuckyEntity> {

        @Override
        public int compare(ForwardLuckyEntity o1, ForwardLuckyEntity o2) {
            // Sorts by formatDate in descending order: times 300 and 100 give -1, placing 300
            // first; ties return 0 and stay in order under the stable sort.
            return DateUtils.formatDate(o1.getUploadTime()) < DateUtils.formatDate(o2.getUploadTime()) ? 1 : (DateUtils.formatDate(o1.getUploadTime()) > DateUtils.formatDate(o2.getUploadTime()) ? -1 : 0);
        }
    }
}
