/*
 * Builds a tabbed channel screen (a ViewPager of child fragments, one per Channel, tied to a
 * SlidingTabLayout) and, in the background, fetches SO and MV resources through two bound download
 * services. On creation it binds each service unless a saved flag marks that download finished.
 * After a short delay it starts the download through the binder, retries on failure, and unbinds
 * on success. initView seeds a default channel list and builds pages from it. It then asks
 * ChannelPresenter for channels when the network is up and a user is stored, or restores a cached
 * JSON list when offline. The static instance is set in initView and cleared in onDestroy, which
 * also unbinds both services and drops pending download work.
 */
package com.bratelio.lxlibrary.ui.fragment.lexiu;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ProgressBar;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alnolin.discover.http.protocol.logic.VideoLogic;
import com.alnolin.discover.http.protocol.video.GetChannelInfoResp;
import com.yixia.camera.util.Log;
import com.bratelio.leyaoxiu2.live.ui.fragment.LiveListFragment;
import com.bratelio.lxlibrary.R;
import com.bratelio.lxlibrary.application.LeXiuApplication;
import com.bratelio.lxlibrary.bean.lexiu.Channel;
import com.bratelio.lxlibrary.common.utils.LeXiuUserManger;
import com.bratelio.lxlibrary.common.utils.NetUtils;
import com.bratelio.leyaoxiu2.live.common.utils.SPUtils;
import com.bratelio.lxlibrary.common.utils.StringUtils;
import com.bratelio.lxlibrary.common.utils.lexiu.SlidingTabLayout;
import com.bratelio.lxlibrary.presenter.lexiu.ChannelPresenter;
import com.bratelio.lxlibrary.service.LeXiuInitService;
import com.bratelio.lxlibrary.service.MVDownloadListener;
import com.bratelio.lxlibrary.service.MVDownloadService;
import com.bratelio.lxlibrary.service.SODownloadListener;
import com.bratelio.lxlibrary.service.SODownloadService;
import com.bratelio.lxlibrary.ui.activity.lexiu.LeXiuGrabbleActivity;
import com.bratelio.lxlibrary.ui.adapter.ChnnelPagerAdapter;
import com.bratelio.lxlibrary.ui.base.BaseControllerFragment;
import com.bratelio.lxlibrary.video.JCVideoPlayer;
import com.bratelio.lxlibrary.video.JCVideoPlayerManager;
import com.bratelio.lxlibrary.video.recorder.PreferenceUtils;
import com.bratelio.lxlibrary.view.IChannelView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements IChannelView so ChannelPresenter can toggle the loading bar, deliver fetched channels
 * and trigger a page rebuild.
 */
public class LeXiuFragment extends BaseControllerFragment implements IChannelView {
    private FragmentManager fragmentManager;
    private ProgressBar mPbLoading;
    public SlidingTabLayout tabChannel;
    private ViewPager vpContent;
    private ChnnelPagerAdapter chnnelPagerAdapter;
    private LeYaoStarFragment leYaoStarFragment;
    private LeXiuRankingFragment rankingFragment;
    /**
     * Pages for the ViewPager, built in the same order as channelList so one index addresses both;
     * setChannelData empties and refills it on each call.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Channels that drive the tabs; whenever this reference is replaced it is also assigned to
     * LeXiuApplication.channels so both point at the same list.
     */
    private List<Channel> channelList;
    private Channel channel;
    private AttentionFragment attentionFragment;
    private BaseLeXiuFragment baseLeXiuFragment;
    /**
     * Set in initView rather than at construction, so instance() throws until the view has been
     * built; onDestroy clears it only while it still refers to this fragment.
     */
    private static LeXiuFragment instance;
    private FragmentActivity mMainActivity;
    private SOServiceConnection mSOConn;
    private Intent mSOIntent;
    /**
     * Null until SODownloadService connects. Each scheduled download checks it, so a run that
     * fires before the connection does nothing instead of failing.
     */
    private SODownloadService.SOBinder mSOBinder;
    private SODownloadListener mSODownloadListener;
    /**
     * Holds both the delayed first SO download and every retry, so clearing its queue cancels all
     * pending SO work at once.
     */
    private Handler mSOHandler;
    private MVServiceConnection mMVConn;
    private Intent mMVIntent;
    private MVDownloadService.MVBinder mMVBinder;
    private MVDownloadListener mMVDownloadListener;
    private Handler mMVHandler;
    private LiveListFragment liveListFragment;
    /**
     * Remembered so setChannelData can remove the previous listener before adding a new one;
     * otherwise each rebuild would stack another listener on the same pager.
     */
    private ViewPager.OnPageChangeListener mPageChangeListener;
    /**
     * Created with this fragment as its view, so presenter callbacks land in showLoading,
     * hideLoading, showChaannelData and setChannelData.
     */
    private ChannelPresenter channelPresenter = new ChannelPresenter(this);

    public static final LeXiuFragment instance() {
        // Throws a RuntimeException instead of returning null when no fragment has run initView or
        // the last one was destroyed.
        if (instance == null) {
            throw new RuntimeException("LeXiuFragment not instantiated yet");
        }
        return instance;
    }

    @Override
    public int getLayoutId() {
        return R.layout.lx_sdk_fragment_lexiu;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept because the bind and unbind calls go through the activity; binding and unbinding
        // must use the same context.
        mMainActivity = getActivity();
        //开启SO下载服务
        startSoDownload();
        //开启MV下载服务
        startMvDownload();
        //注册EventBus
        EventBus.getDefault().register(this);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    /**解绑SO和MV下载服务，清除待执行的下载任务*/
    public void onDestroy() {
        super.onDestroy();
        //注销EventBus
        EventBus.getDefault().unregister(this);
        // The identity check stops an older fragment being destroyed from clearing an instance
        // that a newer fragment has already set.
        if (instance == this) {
            instance = null;
        }
        // mSOConn is nulled after a successful download, so this skips the unbind the listener
        // already did; unbinding a connection twice makes Android throw IllegalArgumentException.
        if (mSOConn != null) {
            mMainActivity.unbindService(mSOConn);
            mSOConn = null;
        }
        if (mSOHandler != null) {
            // Removing all callbacks drops the pending first start and any 3-second retry, so no
            // doDownload runs after the fragment is gone.
            mSOHandler.removeCallbacksAndMessages(null);
            mSOBinder = null;
        }
        if (mMVConn != null) {
            mMainActivity.unbindService(mMVConn);
            mMVConn = null;
        }
        if (mMVHandler != null) {
            mMVHandler.removeCallbacksAndMessages(null);
            mMVBinder = null;
        }
    }
    /**MV资源下载服务*/
    private void startMvDownload() {
        // Only downloadSuccess writes this flag, so once one run finishes, later fragments never
        // bind the MV service again.
        boolean isDownloaded = PreferenceUtils.getBoolean("isMvDownloadSuccess", false);
        if (!isDownloaded) {
            mMVIntent = new Intent(mMainActivity, MVDownloadService.class);
            mMVConn = new MVServiceConnection();
            mMVHandler = new Handler();
            // Binding is asynchronous; the binder arrives later in
            // MVServiceConnection.onServiceConnected and is read from mMVBinder.
            mMainActivity.bindService(mMVIntent, mMVConn, mMainActivity.BIND_AUTO_CREATE);
            // Each retry passes this same listener back to doDownload, so failures keep
            // rescheduling every 3 seconds until a success or until onDestroy clears the handler.
            mMVDownloadListener = new MVDownloadListener() {
                @Override
                public void downloadFailed() {
                    //下载资源失败之后，延迟3秒进行重新下载
                    mMVHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mMVBinder != null) {
                                mMVBinder.doDownload(mMVDownloadListener);
                            }
                        }
                    }, 3000);
                }

                @Override
                public void downloadSuccess() {
                    // The flag is persisted before the unbind, so the next onCreate skips
                    // startMvDownload whether or not the cleanup below has anything to do.
                    PreferenceUtils.putBoolean("isMvDownloadSuccess", true);
                    if (mMVConn != null) {
                        mMainActivity.unbindService(mMVConn);
                        mMVConn = null;
                    }
                    if (mMVHandler != null) {
                        mMVHandler.removeCallbacksAndMessages(null);
                        mMVBinder = null;
                    }
                }
            };
            //延迟6秒进行下载
            mMVHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mMVBinder != null) {
                        mMVBinder.doDownload(mMVDownloadListener);
                    }
                }
            }, 6000);
        }
    }
    /**so资源下载服务*/
    private void startSoDownload() {
        // Uses the same scheme as startMvDownload, with its own flag, connection and handler. Both
        // are called back to back from onCreate, so SO starts at 5 s and MV at 6 s.
        boolean isDownloaded = PreferenceUtils.getBoolean("isSoDownloadSuccess", false);
        if (!isDownloaded) {
            mSOIntent = new Intent(mMainActivity, SODownloadService.class);
            mSOConn = new SOServiceConnection();
            mSOHandler = new Handler();
            mMainActivity.bindService(mSOIntent, mSOConn, mMainActivity.BIND_AUTO_CREATE);
            mSODownloadListener = new SODownloadListener() {
                @Override
                public void downloadFailed() {
                    //下载资源失败之后，延迟3秒进行重新下载
                    mSOHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mSOBinder != null) {
                                mSOBinder.doDownload(mSODownloadListener);
                            }
                        }
                    }, 3000);
                }

                @Override
                public void downloadSuccess() {
                    PreferenceUtils.putBoolean("isSoDownloadSuccess", true);
                    if (mSOConn != null) {
                        mMainActivity.unbindService(mSOConn);
                        mSOConn = null;
                    }
                    if (mSOHandler != null) {
                        mSOHandler.removeCallbacksAndMessages(null);
                        mSOBinder = null;
                    }
                }
            };
            //延迟5秒进行下载
            mSOHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mSOBinder != null) {
                        mSOBinder.doDownload(mSODownloadListener);
                    }
                }
            }, 5000);
        }
    }


    @Override
    public void initView() {
        // Published here, once the fragment's views exist, so code that calls instance() can rely
        // on tabChannel and the pager.
        instance = this;
        tabChannel = getViewById(R.id.tab_channel);
        vpContent = getViewById(R.id.vp_content);
        mPbLoading = getViewById(R.id.mPbLoading);
        channelList = new ArrayList<>();
        fragmentManager = getChildFragmentManager();
        // The defaults are built and turned into pages first, so the tabs appear even if no fetch
        // or cache ever replaces them.
        defaultChannel();
        LeXiuApplication.channels = channelList;
        setChannelData();
        // With the network up, channels are fetched only when user data exists. The result returns
        // through the IChannelView callbacks instead of this method.
        if (NetUtils.isNetworkAvailable(getContext())) {
            if (LeXiuUserManger.getInstance().getUserData(getContext()) != null) {
                channelPresenter.getChannel();
            }
        } else {
            // The cache lives under "lx_sdk_channel"; the empty-string default counts as no cache,
            // and the default pages stay in place.
            String s = (String) SPUtils.get(getContext(), "lx_sdk_channel", "");
            if (!StringUtils.stringEmpty(s)) {
                channelList.clear();
                Gson gson = new Gson();
                // The anonymous TypeToken subclass keeps the generic List<Channel> type, which
                // erasure would otherwise lose, so Gson builds Channel objects.
                Type t = new TypeToken<List<Channel>>() {

                }.getType();
                // Gson returns a new list, so it is assigned to LeXiuApplication.channels again
                // and the pages are rebuilt from it.
                channelList = gson.fromJson(s, t);
                LeXiuApplication.channels = channelList;
                setChannelData();
            }
        }

    }

    @Override
    public void setListener() {
        getViewById(R.id.linear_down).setOnClickListener(this);
        getViewById(R.id.linear_grabble).setOnClickListener(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckUserAuthResp(GetChannelInfoResp resp) {
        Log.d("TEST", "RESP:" + resp);
    }

    /**
     * 默认直播排行分类
     */
    private void defaultChannel() {
        // List order is tab order. With "直播" at index 0, setChannelData opens on index 1 ("热门")
        // instead of the live page.
        channelList.clear();
        channel = new Channel();
        channel.setChannelName("直播");
        channelList.add(channel);
        channel = new Channel();
        channel.setChannelName("热门");
        channelList.add(channel);
        channel = new Channel();
        channel.setChannelName("关注");
        channelList.add(channel);
        channel = new Channel();
        channel.setChannelName("搞笑");
        channelList.add(channel);
        channel = new Channel();
        channel.setChannelName("美食");
        channelList.add(channel);
        channel = new Channel();
        channel.setChannelName("才艺秀");
        channelList.add(channel);
        channel = new Channel();
        channel.setChannelName("达人秀");
        channelList.add(channel);
        channel = new Channel();
        channel.setChannelName("排行榜");
        channelList.add(channel);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.linear_down) {
            VideoLogic.getVideoDetailInfoReq(18114L);
        }
        if (id == R.id.linear_grabble) {
            // Because pages and channels are built in the same order, the pager index also selects
            // the channel shown.
            int i = vpContent.getCurrentItem();
            // The search button opens the live search screen on the "直播" tab and
            // LeXiuGrabbleActivity on every other tab.
            if (channelList != null && channelList.get(i).getChannelName().equals("直播")) {
                LeXiuInitService.getInstance().jumpLive().jumpToLiveSearchActivity(getContext());
            } else {
                startActivity(new Intent(getContext(), LeXiuGrabbleActivity.class));
            }
        }
    }

    @Override
    public void showLoading() {
        mPbLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        mPbLoading.setVisibility(View.GONE);
    }

    @Override
    public void showChaannelData(List<Channel> list) {
        // A null or empty result keeps the current channels and shows a toast. A non-empty one
        // replaces channelList and the application copy, but the pages change only when
        // setChannelData runs.
        if (list != null && list.size() != 0) {
            channelList.clear();
            channelList = list;
            LeXiuApplication.channels = list;
        } else {
            showToastShort("亲，已经没有数据了!");
        }
    }

    @Override
    public void setChannelData() {
        // Every call creates fresh fragment instances, so page state from an earlier build is not
        // reused.
        mFragments.clear();
        attentionFragment = new AttentionFragment();
        leYaoStarFragment = new LeYaoStarFragment();
        rankingFragment = new LeXiuRankingFragment();
        liveListFragment = new LiveListFragment();
        // An empty channel list leaves the pager, tabs and listener as they were.
        if (channelList.size() > 0) {
            for (Channel channel : channelList) {
                // Names map to fixed fragment types, and any other name gets a BaseLeXiuFragment
                // with a "ChannelName" argument. The default list gives 8 pages: live, 热门,
                // attention, 搞笑, 美食, 才艺秀, 达人秀, ranking.
                if ("关注".equals(channel.getChannelName())) {
                    mFragments.add(attentionFragment);
                } else if ("乐摇之星".equals(channel.getChannelName())) {
                    mFragments.add(leYaoStarFragment);
                } else if ("排行榜".equals(channel.getChannelName())) {
                    mFragments.add(rankingFragment);
                } else if ("直播".equals(channel.getChannelName())) {
                    mFragments.add(liveListFragment);
                    // The channel id is passed only when the live channel sits at index 0, since
                    // that is the entry read here.
                    if (channelList.get(0).getChannelName().equals("直播")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("LiveChannelID", channelList.get(0).getChannelId());
                        liveListFragment.setArguments(bundle);
                    }
                } else {
                    baseLeXiuFragment = new BaseLeXiuFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("ChannelName", channel.getChannelName());
                    baseLeXiuFragment.setArguments(bundle);
                    mFragments.add(baseLeXiuFragment);
                }
            }
            chnnelPagerAdapter = new ChnnelPagerAdapter(fragmentManager, mFragments, channelList);
            vpContent.setAdapter(chnnelPagerAdapter);
            tabChannel.setViewPager(vpContent);
            // Keeps every page alive off screen. With 8 channels the limit is 7, so swiping never
            // recreates a page.
            vpContent.setOffscreenPageLimit(channelList.size() - 1);
            // When the live tab comes first the pager opens on the second page, so the live list
            // is not the starting page.
            if (channelList.get(0).getChannelName().equals("直播")) {
                vpContent.setCurrentItem(1);
            } else {
                vpContent.setCurrentItem(0);
            }
            if (mPageChangeListener != null) {
                vpContent.removeOnPageChangeListener(mPageChangeListener);
            }
            vpContent.addOnPageChangeListener(mPageChangeListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Selecting the live tab marks its fragment shown and refreshes it. Any other
                    // page marks it not shown.
                    if (isCurrentLiveFragment()) {
                        liveListFragment.isShow = true;
                        liveListFragment.onRefresh();
                    }else {
                        liveListFragment.isShow = false;
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.d("TEST", "hidden:" + hidden);
        // When this fragment is hidden and AttentionFragment exists, all videos are released and
        // the player state is reset to normal, so playback stops off screen.
        if (hidden && AttentionFragment.isInstanciated()) {
            JCVideoPlayer jcVideoPlayer = JCVideoPlayerManager.getFirst();
            if (jcVideoPlayer != null) {
                JCVideoPlayer.releaseAllVideos();
                JCVideoPlayer.currentPlayState = JCVideoPlayer.CURRENT_STATE_NORMAL;
            }
        }
        // The live list's visibility flag follows this fragment only while the live tab is the
        // current page.
        if (liveListFragment != null && isCurrentLiveFragment()) {
            liveListFragment.isShow = (!hidden);
        }
    }

    public boolean isCurrentLiveFragment() {
        // Looks up the channel under the current pager index and compares its name with "直播".
        int i = vpContent.getCurrentItem();
        boolean isLive = false;
        if (channelList != null && channelList.get(i).getChannelName().equals("直播")){
            isLive = true;
        }
        return isLive;
    }

    // 管理SO下载服务的类
    private class SOServiceConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // The cast assumes SODownloadService returns an SOBinder from onBind; any other binder
            // type throws ClassCastException here.
            mSOBinder = (SODownloadService.SOBinder) iBinder;
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {

        }
    }
    // 管理MV下载服务的类
    private class MVServiceConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // The cast assumes MVDownloadService returns an MVBinder; once this runs, the pending
            // delayed task can start the download.
            mMVBinder = (MVDownloadService.MVBinder) iBinder;
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {

        }
    }

}
