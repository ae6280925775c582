/*
 * Shows the viewed user's forwarded videos as a paged list sorted newest upload first, and ties
 * video playback to the fragment lifecycle. initView compares the viewed "userID" intent extra
 * with the logged-in ID from LeXiuUserManger. It passes "1" or "0" to the adapter, together with
 * the optional "videoType" argument. Requests are gated by the static isShow flag. lazyLoad sets
 * it and calls onRefresh, while onInvisible clears it and releases every video. Presenter results
 * land in getNetData, which replaces or appends rows according to page. EventBus RefreshMessage
 * events update one video in the adapter, and "back_fullscreen" broadcasts scroll the list. Both
 * subscriptions are dropped in onDestroyView.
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
import com.bratelio.lxlibrary.ui.adapter.PersonalForwardAdapter;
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

public class PersonalForwardFragment extends LazyFragment implements OnLoadMoreListener, OnRefreshListener, IForwardLuckyPaiFragmentView {


    private ListView swipe_target;
    public SwipeToLoadLayout swipeToLoadLayout;
    private ForwardLuckyPaiPresenter mPresenter = new ForwardLuckyPaiPresenter(this);
    private int page = 1;
    private boolean isPrepared;
    private MyBroadcastReceiver myBroadcastReceiver;
    private String userID;
    private String videoType;
    private String myUserId;
    /**
     * Static, so one value is shared by every instance of this class; only lazyLoad sets it and
     * only onInvisible clears it.
     */
    private static Boolean isShow = false;
    private PersonalForwardAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.lx_sdk_personage_transpond, container, false);
        isPrepared = true;
        initView(view);
        // Runs after initView, so adapter and layout exist if the fragment is already visible;
        // EventBus is registered only after this call.
        lazyLoad();
        //注册EventBus
        EventBus.getDefault().register(this);
        return view;
    }

    private void initView(View view) {
        // myUserId is the logged-in user and userID is the profile being viewed; a request sends
        // both.
        myUserId = LeXiuUserManger.getInstance().getUserID(getContext());
        userID = getActivity().getIntent().getStringExtra("userID");
        Bundle args = getArguments();
        if (args != null) {
            // Remains null when the fragment was created without arguments.
            videoType = (String) args.get("videoType");
        }
        myBroadcastReceiver = new MyBroadcastReceiver();
        IntentFilter filter = new IntentFilter("back_fullscreen");
        getActivity().registerReceiver(myBroadcastReceiver, filter);
        swipe_target = (ListView) view.findViewById(R.id.swipe_target);
        swipeToLoadLayout = (SwipeToLoadLayout) view.findViewById(R.id.swipeToLoadLayout);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeToLoadLayout.setRefreshing(true);
            }
        });
        //查看的是否为当前用户自己的主页
        if (userID.equals(myUserId)) {
            // The viewed userID must be present, since equals is called on it; the adapter
            // receives "1" for the user's own page and "0" otherwise.
            adapter = new PersonalForwardAdapter(getActivity(), videoType, "1");
        } else {
            adapter = new PersonalForwardAdapter(getActivity(), videoType, "0");
        }

        //设置适配器
        swipe_target.setAdapter(adapter);


    }

    @Override
    public void onClick(View view) {
    }

    /**
     * Delegates to the adapter with a video ID; getMessage calls it for each RefreshMessage.
     */
    public void refreshData(String videoId) {
        adapter.refreshData(videoId);
    }


    @Override
    public void getNetData(String resultCode, String msg, List<ForwardLuckyEntity> list) {
        if (list != null && list.size() > 0) {
            // Drops the last element of every response, so an n-item response yields n-1 rows.
            list.remove(list.size() - 1);
            //按照上传时间倒序排列
            Collections.sort(list,new CompareUnit());
            // Sorting covers only this response, so appended pages are not merged into order with
            // earlier ones.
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
    public void onPause() {
        super.onPause();
        // Acts only when a player is registered; it pauses only if audio is playing and records
        // the pause in static state so onResume can restart it.
        if (JCVideoPlayerManager.getFirst() != null) {
            if (JCMediaManager.instance().mediaPlayer.isPlaying()) {
                JCMediaManager.instance().mediaPlayer.pause();
                //暂停状态
                JCVideoPlayer.currentPlayState = JCVideoPlayer.CURRENT_STATE_PAUSE;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (JCVideoPlayerManager.getFirst() != null) {
            // Restarts playback only when onPause, or other code using that static field, recorded
            // a pause.
            if (JCVideoPlayer.currentPlayState == JCVideoPlayer.CURRENT_STATE_PAUSE) {
                JCMediaManager.instance().mediaPlayer.start();
            }
        }
    }

    private void setVedioOnPause() {
        // Releases every video rather than pausing it, so playback cannot resume after the
        // fragment is hidden.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void lazyLoad() {
        // isShow is set even when adapter is still null; the refresh itself waits for the adapter.
        if (!isPrepared || !isVisible) {
            return;
        } else {
            isShow = true;
            if (null != adapter)
                onRefresh();
        }
    }

    private void setData(int page) {
        // Requests with the logged-in ID, the viewed ID, type "1" and the page number.
        mPresenter.getNetData(myUserId, userID, "1", page);
    }


    @Override
    public void onRefresh() {
        // While isShow is false the call is ignored, leaving page untouched.
        if (isShow) {
            page = 1;
            setData(page);
        }
    }

    @Override
    public void onLoadMore() {
        // Unlike onRefresh, this is not gated by isShow.
        page++;
        setData(page);
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Hiding the fragment releases the videos and blocks further refreshes until lazyLoad runs
        // again.
        setVedioOnPause();
        isShow = false;
    }

    private class MyBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // -1 means no "position" extra was sent, so nothing scrolls.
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
        // The null check covers the case where initView never created the receiver.
        if (myBroadcastReceiver != null) {
            getActivity().unregisterReceiver(myBroadcastReceiver);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(RefreshMessage message) {
        // MAIN delivery lets refreshData touch adapter views directly.
        if (message != null) {
            refreshData(message.getVideoId());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //销毁加载的视频
        if (JCVideoPlayerManager.getFirst() != null) {
            JCVideoPlayer.releaseAllVideos();
            // Resets the static play state so a later onResume elsewhere does not restart a
            // released player.
            JCVideoPlayer.currentPlayState = JCVideoPlayer.CURRENT_STATE_NORMAL;
        }
    }
    class CompareUnit implements Comparator<ForwardLuckyEntity> {

        @Override
        public int compare(ForwardLuckyEntity o1, ForwardLuckyEntity o2) {
            // Orders by formatDate descending: with times 100 and 200, compare returns 1, so 200
            // sorts first; equal times return 0 and keep their order under the stable
            // Collections.sort.
            return DateUtils.formatDate(o1.getUploadTime()) < DateUtils.formatDate(o2.getUploadTime()) ? 1 : (DateUtils.formatDate(o1.getUploadTime()) > DateUtils.formatDate(o2.getUploadTime()) ? -1 : 0);
        }
    }
}
