/*
 * Shows one channel's feed in a two-column staggered grid with pull-to-refresh and load-more, plus
 * a draggable floating button that opens the recorder, or the login screen for visitors.
 * Refreshes, load-more calls and two EventBus string events all ask the presenter for a page,
 * passing a type flag: 1 replaces the lists and 2 appends to them. The presenter answers through
 * showLeXiuData, which fills the adapter and stops the spinners. currentPage is the last page
 * requested, and page is the page count from the last full reload, which gates load-more. The
 * touch handler keeps pointer coordinates, deltas and a velocity tracker across events so it can
 * drag the button's container and snap it to a side on release.
 */
package com.bratelio.lxlibrary.ui.fragment.lexiu;

import android.content.Intent;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bratelio.leyaoxiu2.live.LiveInitService;
import com.bratelio.lxlibrary.R;
import com.bratelio.lxlibrary.application.LeXiuApplication;
import com.bratelio.lxlibrary.bean.base.Advertiment;
import com.bratelio.lxlibrary.bean.base.Parameter;
import com.bratelio.lxlibrary.bean.lexiu.BaseLeXiu;
import com.bratelio.lxlibrary.bean.lexiu.Topic;
import com.bratelio.lxlibrary.bean.lexiu.VideoList;
import com.bratelio.lxlibrary.common.utils.DensityUtils;
import com.bratelio.lxlibrary.common.utils.NetUtils;
import com.bratelio.lxlibrary.common.utils.lexiu.DividerGridItemDecoration;
import com.bratelio.lxlibrary.common.utils.refresh.RecyclerViewEmptySupport;
import com.bratelio.lxlibrary.presenter.lexiu.BaseLeXiuPresenter;
import com.bratelio.lxlibrary.ui.adapter.MyRecyclerAdapter;
import com.bratelio.lxlibrary.ui.base.BaseFragment;
import com.bratelio.lxlibrary.video.recorder.RecorderActivity;
import com.bratelio.lxlibrary.view.IBaseLeXiuView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseLeXiuFragment extends BaseFragment implements View.OnTouchListener, OnLoadMoreListener, OnRefreshListener, IBaseLeXiuView {
    private SwipeToLoadLayout swipeToLoadLayout;
    private RecyclerViewEmptySupport recyclerView;
    /**
     * Read from the "ChannelName" argument, or left null when there are no arguments; it is passed
     * to the adapter and to every presenter request.
     */
    private String ChannelName;
    private List<VideoList> voideoList;
    private MyRecyclerAdapter adapter;
    /**
     * advertiments holds every ad from the last refresh; advertimentList keeps only the non-HD
     * ones, sorted by number with the largest first, and only it reaches the adapter.
     */
    private List<Advertiment> advertimentList, advertiments;
    private List<Topic> topicList;
    private List<Parameter> parameter;
    private VideoList videoList;
    /**
     * The 1-based page last requested; every full reload resets it to 1.
     */
    private int currentPage = 1;
    /**
     * Time of the last ACTION_DOWN on the floating button, used on release to tell a quick gesture
     * from a long one.
     */
    long clickTime = 0;
    private ImageView iv_button;
    private RelativeLayout rl_button_container;
    /**
     * Built with this fragment as its view, so results return through showLeXiuData.
     */
    private BaseLeXiuPresenter baseLeXiuPresenter = new BaseLeXiuPresenter(this);
    private View mEmptyView;
    private RelativeLayout btn_start;
    /**
     * Total page count parsed from the first Parameter of the last full reload; it is 0 until a
     * reload supplies one.
     */
    private int page = 0;


    @Override
    public int getLayoutId() {
        return R.layout.lx_sdk_fragment_base_lexiu;
    }

    @Override
    public void initView() {
        if (getArguments()!=null)
        ChannelName = getArguments().getString("ChannelName");
        voideoList = new ArrayList<>();
        topicList = new ArrayList<>();
        advertimentList = new ArrayList<>();
        advertiments = new ArrayList<>();
        parameter = new ArrayList<>();
        swipeToLoadLayout = (SwipeToLoadLayout) getViewById(R.id.swipeToLoadLayout);
        recyclerView = (RecyclerViewEmptySupport) getViewById(R.id.swipe_target);
        iv_button = (ImageView) getViewById(R.id.base_lexiu_iv_button);
        rl_button_container = (RelativeLayout) getViewById(R.id.base_lexiu_rl_button_container);
        mEmptyView =  getViewById(R.id.errorView);
        btn_start=(RelativeLayout)getViewById(R.id.btn_start);
        // A click here reaches onClick, which reruns onRefresh.
        btn_start.setOnClickListener(this);
        adapter = new MyRecyclerAdapter(getContext(), ChannelName);
        recyclerView.setAdapter(adapter);
        recyclerView.setEmptyView(mEmptyView);
        // Paired with unregister in onDestroyView; EventBus throws if the same subscriber is
        // registered twice.
        EventBus.getDefault().register(this);
        Log.d("cxb", "onCreateView: ");
    }

    @Override
    public void setListener() {
        recyclerView.addItemDecoration(new DividerGridItemDecoration(getContext()));
        // Two vertical columns whose items may differ in height.
        StaggeredGridLayoutManager ss = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(ss);

        // onTouch handles dragging, and onClick handles the tap that opens the recorder.
        iv_button.setOnTouchListener(this);
        iv_button.setOnClickListener(this);

        swipeToLoadLayout.setOnRefreshListener(this);
        /**
         * 设置加载更多
         */
        swipeToLoadLayout.setOnLoadMoreListener(this);
        /**
         * 滚动获取剩余
         */
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // When scrolling stops and the list cannot move further down (direction 1), the
                // layout is put into load-more state; its load-more listener is this fragment.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (!ViewCompat.canScrollVertically(recyclerView, 1)) {
                        swipeToLoadLayout.setLoadingMore(true);
                    }
                }
            }
        });
        // Posted to the layout's queue so the first refresh starts after the current setup pass
        // rather than during it.
        swipeToLoadLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeToLoadLayout.setRefreshing(true);
            }
        });
    }


    /**
     * 上拉刷新
     */
    @Override
    public void onLoadMore() {
        // When offline it only shows a toast and stops the spinner; currentPage is left unchanged.
        if (!NetUtils.isNetworkAvailable(getContext())) {
            showToastShort("您的网络好像不太给力，请稍后再试");
            swipeToLoadLayout.setLoadingMore(false);
        } else {
            // Example: after a reload with page 3 and currentPage 1, the next load-more requests
            // 2, then 3, and after that currentPage equals page, so no request is sent.
            if (page != currentPage) {
                currentPage++;
                baseLeXiuPresenter.getLeXiuData(currentPage + "", "10", ChannelName, 2);
            } else {

                // The no-more-data toast appears only when the grid already has videos.
                if (voideoList.size() > 0) {
                    showToastShort("亲，已经没有数据了!");
                }
                swipeToLoadLayout.setLoadingMore(false);
            }
        }

    }

    @Override
    public void onRefresh() {
        // Restarts at page 1 with type 1, so the response replaces the lists; the page size is
        // sent as the string "10".
        currentPage = 1;
        baseLeXiuPresenter.getLeXiuData(currentPage + "", "10", ChannelName, 1);
    }


    /**
     * Expects the response in a fixed order: index 0 ads, 1 topics, 2 videos, 3 parameters. Type 1
     * reads all four and type 2 reads only index 2. A null or empty list only stops the spinners.
     */
    @Override
    public void showLeXiuData(int type, List<BaseLeXiu> list) {
        if (list != null && list.size() != 0) {
            if (type == 1) {
                // Cleared first so any section missing from the response shows as empty instead of
                // keeping the previous data.
                advertimentList.clear();
                topicList.clear();
                parameter.clear();
                voideoList.clear();
                advertiments.clear();
                if (list.get(0).getAdvertiment() != null && list.get(0).getAdvertiment().size() > 0) {
                    advertiments = list.get(0).getAdvertiment();
                    if (advertiments != null && advertiments.size() > 0) {
                        for (Advertiment a : advertiments) {
                            if (!a.isHD()) {
                                advertimentList.add(a);
                            }
                        }
                        // Example: ads numbered 3, 10 and 7 end up in the order 10, 7, 3.
                        Collections.sort(advertimentList, new CompareUnit());
                    }
                }
                if (list.get(1).getTopic() != null && list.get(1).getTopic().size() > 0) {
                    topicList = list.get(1).getTopic();
                }
                if (list.get(2).getVideoList() != null && list.get(2).getVideoList().size() > 0) {
                    voideoList = list.get(2).getVideoList();
                }
                if (list.get(3).getParameter() != null && list.get(3).getParameter().size() > 0) {
                    parameter = list.get(3).getParameter();
                    // countPage must be a decimal integer string; it becomes the limit that
                    // onLoadMore compares against.
                    page = Integer.parseInt(parameter.get(0).getCountPage());
                }
                // All four lists are handed over together so the adapter can rebuild every
                // section.
                adapter.setList(advertimentList, voideoList, topicList, parameter);
            } else if (type == 2) {
                if (list.get(2).getVideoList() != null && list.get(2).getVideoList().size() > 0) {
                    // Each video from the new page is added to the end of voideoList, so earlier
                    // pages are kept.
                    for (int i = 0; i < list.get(2).getVideoList().size(); i++) {
                        videoList = list.get(2).getVideoList().get(i);
                        voideoList.add(videoList);
                    }
                    adapter.append(voideoList);
                }
            }
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
            recyclerView.setLoadState(true);
        } else {
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
            //当第一次就没有数据的时候
            if (page == 0) {
                recyclerView.setLoadState(true);
                recyclerView.setAdapter(adapter);
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // A visitor is sent to login and returns at once; anyone else opens RecorderActivity.
        if (id == R.id.base_lexiu_iv_button) {
            if (LeXiuApplication.isVisitor) {
                LiveInitService.getInstance().jumpLego().jumpToLoginActivity(getContext());
                return;
            } else {
                startActivity(new Intent(getActivity(), RecorderActivity.class));
            }
        }
        if(id==R.id.btn_start)
        {
            onRefresh();
        }
    }
    
    /**
     * mStartX and mStartY are the last raw pointer position; dX and dY are the last move delta;
     * mIsOnTouchEvent becomes true once a move has dragged; mIsFirst lets the first slow move pass
     * through.
     */
    private float mStartX, mStartY;
    private int dX, dY;
    private boolean mIsOnTouchEvent, mIsFirst;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Every event is fed to the tracker before the view check; the tracker is recycled on
        // ACTION_UP.
        obtainVelocity(event);
        int id = view.getId();
        if (id == R.id.base_lexiu_iv_button) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    clickTime = System.currentTimeMillis();
                    float downX = event.getRawX();
                    float downY = event.getRawY();
                    mStartX = downX;
                    mStartY = downY;
                    mIsFirst = true;
                    mIsOnTouchEvent = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Stops parent views, such as the scrolling list, from taking the gesture over
                    // during a drag.
                    iv_button.getParent().requestDisallowInterceptTouchEvent(true);
                    // computeCurrentVelocity(1000) gives pixels per second. A first move slower
                    // than 100 on both axes returns false without dragging, so the first slow move
                    // after a press is ignored.
                    if (mIsFirst && Math.abs(getYVelocity()) < 100 && Math.abs(getXVelocity()) < 100) {
                        mIsFirst = false;
                        return false;
                    }
                    mIsOnTouchEvent = true;
                    float moveX = event.getRawX();
                    float moveY = event.getRawY();
                    // 0.5f作用是四舍五入，取整
                    dX = (int) (moveX - mStartX + 0.5f);
                    dY = (int) (moveY - mStartY + 0.5f);
                    mStartX = moveX;
                    mStartY = moveY;
                    // A positive scroll shifts content left or up, so the deltas are negated. A 20
                    // px move to the right gives scrollBy(-20, 0), which moves the button 20 px
                    // right.
                    rl_button_container.scrollBy(-dX, -dY);
                    break;
                case MotionEvent.ACTION_UP:
                    int[] location = new int[2];
                    int[] containerLocation = new int[2];
                    iv_button.getLocationInWindow(location);
                    rl_button_container.getLocationOnScreen(containerLocation);
                    // The lowest y the button's top can take while the whole button stays inside
                    // the container.
                    int bottomLimit = containerLocation[1] + rl_button_container.getMeasuredHeight() - iv_button.getMeasuredHeight();
                    int topLimit = containerLocation[1];
                    int screenWidth = DensityUtils.getScreenWidth(getActivity()) - iv_button.getMeasuredWidth();
                    int left = 0, right = 0;

                    // Three vertical bands: above topLimit, below bottomLimit, and between. In
                    // each band, scrollX minus half the button width is compared with half of
                    // (screen width minus button width), and x becomes either 0 or
                    // iv_button.getLeft(). Example: screen 1080 and button 120 give a threshold of
                    // 480; scrollX 700 gives 640, so x becomes getLeft(). When the two values are
                    // equal, no branch runs.
                    if (location[1] < topLimit) {
                        if (rl_button_container.getScrollX() - iv_button.getMeasuredWidth() / 2.0f < (screenWidth * 1.0f) / 2.0f) {
                            rl_button_container.scrollTo(left, iv_button.getTop());
                        } else if (rl_button_container.getScrollX() - iv_button.getMeasuredWidth() / 2.0f > (screenWidth * 1.0f) / 2.0f) {
                            rl_button_container.scrollTo(iv_button.getLeft(), iv_button.getTop());
                        }
                    } else if (location[1] > bottomLimit) {
                        if (rl_button_container.getScrollX() - iv_button.getMeasuredWidth() / 2.0f > (screenWidth * 1.0f) / 2.0f) {
                            // In the bottom band, y is set to the button's bottom minus the
                            // container height.
                            rl_button_container.scrollTo(iv_button.getLeft(), iv_button.getBottom() - rl_button_container.getMeasuredHeight());
                        } else if (rl_button_container.getScrollX() - iv_button.getMeasuredWidth() / 2.0f < (screenWidth * 1.0f) / 2.0f) {
                            rl_button_container.scrollTo(left, iv_button.getBottom() - rl_button_container.getMeasuredHeight());
                        }
                    } else {
                        if (rl_button_container.getScrollX() - iv_button.getMeasuredWidth() / 2.0f > (screenWidth * 1.0f) / 2.0f) {
                            rl_button_container.scrollTo(iv_button.getLeft(), rl_button_container.getScrollY());
                        } else if (rl_button_container.getScrollX() - iv_button.getMeasuredWidth() / 2.0f < (screenWidth * 1.0f) / 2.0f) {
                            rl_button_container.scrollTo(right, rl_button_container.getScrollY());
                        }
                    }
                    // Counts as a click only when released within 200 ms of the press, after a
                    // drag whose last move delta was at most 10 px on both axes; performClick then
                    // reaches onClick.
                    if (System.currentTimeMillis() - clickTime < 200) {
                        if (mIsOnTouchEvent && Math.abs(dX) <= 10 && Math.abs(dY) <= 10) {
                            iv_button.performClick();
                        }
                    }
                    // Recycled so the next gesture starts with a fresh tracker from
                    // obtainVelocity.
                    recycleVelocity();
                    break;
                default:
                    break;
            }
        }
        // Returning true after a drag consumes the events, so a drag does not also trigger the
        // button's own click. A plain tap is left to the view's own click, and a short drag is
        // delivered by performClick above.
        if (mIsOnTouchEvent) {
            return true;
        } else {
            return false;
        }
    }

    private VelocityTracker mVelocityTracker;

    /**
     * Uses units of 1000 for pixels per second. It is valid only while the tracker exists; onTouch
     * calls obtainVelocity first, so the tracker is present during ACTION_MOVE.
     */
    private int getYVelocity() {
        mVelocityTracker.computeCurrentVelocity(1000);
        return (int) mVelocityTracker.getYVelocity();
    }

    private int getXVelocity() {
        mVelocityTracker.computeCurrentVelocity(1000);
        return (int) mVelocityTracker.getXVelocity();
    }

    private void recycleVelocity() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    private void obtainVelocity(MotionEvent event) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
    }

    /**
     * Sorts ads by getNumber parsed as an int, largest first. Equal numbers compare as 0, so the
     * stable Collections.sort keeps their order. A non-integer number throws
     * NumberFormatException.
     */
    class CompareUnit implements Comparator<Advertiment> {
        @Override
        public int compare(Advertiment u1, Advertiment u2) {
            return Integer.parseInt(u1.getNumber()) > Integer.parseInt(u2.getNumber()) ? -1 : Integer.parseInt(u1.getNumber()) < Integer.parseInt(u2.getNumber()) ? 1 : 0;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    /**
     * Delivered on the main thread for any String posted to the default bus. Both "operatorId" and
     * "login_success" trigger a full reload from page 1, and other strings are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOperatorIdChange(String event) {
        Log.d("cxb", "BaseLeXiuFragment onOperatorIdChange: ");
        if ("operatorId".equals(event)) {
            {
                currentPage = 1;
                baseLeXiuPresenter.getLeXiuData(currentPage + "", "10", ChannelName, 1);
            }
        } else if ("login_success".equals(event)) {
            {
                currentPage = 1;
                baseLeXiuPresenter.getLeXiuData(currentPage + "", "10", ChannelName, 1);
            }
        }
    }

    /**
     * Unregisters to match the register call in initView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d("cxb", "onDestroyView: ");
        EventBus.getDefault().unregister(this);
    }
}
