/*
 * Shows a ranked list of users under a header with an ad banner and three period tabs, fetching
 * pages from Constant.LeXiu.POST_QIRANKING through RankingGsonPresenter. switchoverData binds this
 * fragment as refresh and load-more listener and posts a refresh. onRefresh then requests page 1
 * in replace mode, and onLoadMore requests the next page in append mode, both carrying the period
 * held in type. showRanking keeps the users and non-HD ads from the positional response,
 * setRanking feeds the adapter and setBanner rebuilds the banner from those lists. An EventBus
 * subscription from initView to onDestroyView reloads page 1 when "operatorId" or "login_success"
 * is posted.
 */
package com.bratelio.lxlibrary.ui.fragment.lexiu;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bumptech.glide.Glide;
import com.bratelio.lxlibrary.R;
import com.bratelio.lxlibrary.bean.base.Advertiment;
import com.bratelio.lxlibrary.bean.lexiu.Page;
import com.bratelio.lxlibrary.bean.lexiu.RankingGson;
import com.bratelio.lxlibrary.bean.lexiu.UserList;
import com.bratelio.lxlibrary.common.constant.CommonalityBL;
import com.bratelio.lxlibrary.common.constant.Constant;
import com.bratelio.lxlibrary.common.utils.CommonUtils;
import com.bratelio.lxlibrary.presenter.lexiu.RankingGsonPresenter;
import com.bratelio.lxlibrary.ui.adapter.LeXiuPopularityAdapter;
import com.bratelio.lxlibrary.ui.base.BaseFragment;
import com.bratelio.lxlibrary.view.IRankingGsonView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 人气榜
 */

public class LeXiuPopularityFragment extends BaseFragment  implements OnLoadMoreListener, OnRefreshListener, IRankingGsonView {

    private SwipeToLoadLayout swipeToLoadLayout;
    private ListView swipe_target;
    /**
     * Page of the most recent request. It is set back to 1 by onRefresh and the EventBus handler,
     * and raised by one before each load-more request.
     */
    private int currentPage = 1;
    private String url;
    /**
     * Users taken from the last non-empty response and handed to the adapter by setRanking.
     */
    private List<UserList> userList;
    private List<Page> page;
    /**
     * Ads kept after dropping those with isHD() true, in response order; banner click positions
     * are looked up here.
     */
    private List<Advertiment> advertimentList;
    private LinearLayout  hearderViewLayout;//头布局对象
    private BGABanner hot_banner;
    /**
     * Banner URLs built in advertimentList order, which keeps banner positions aligned with ads.
     */
    private List<String> bannerList;
    private LeXiuPopularityAdapter adapter;
    /**
     * Period sent with each request. It starts as "week", and the three tabs map to "week",
     * "month" and "year", not to their day, week and month names.
     */
    private String type  = "week";
    private ImageView iv_day,iv_week,iv_month;
    private TextView tv_day,tv_week,tv_month;



    /**
     * Created at field initialization with this fragment as its view, before initView runs.
     */
    private RankingGsonPresenter rankingGsonPresenter = new RankingGsonPresenter(this);

    @Override
    public int getLayoutId() {
        return R.layout.lx_sdk_fragment_popularity;
    }

    @Override
    public void initView() {
        url = Constant.LeXiu.POST_QIRANKING;
        userList = new ArrayList<>();
        advertimentList = new ArrayList<>();
        bannerList = new ArrayList<>();
        page = new ArrayList<>();
        swipeToLoadLayout = (SwipeToLoadLayout) getViewById(R.id.swipeToLoadLayout);
        swipe_target = (ListView) getViewById(R.id.swipe_target);
        // Inflated with the ListView as parent for correct layout params; attachToRoot is false
        // since addHeaderView adds it.
        hearderViewLayout= (LinearLayout)((LayoutInflater)getActivity().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE)).inflate(R.layout.lx_sdk_fragment_popularity_head,swipe_target,false);//将标题对象添加到头布局内
        // Added ahead of setAdapter, the order ListView needs on older platform versions.
        swipe_target.addHeaderView(hearderViewLayout);
        hot_banner = (BGABanner) hearderViewLayout.findViewById(R.id.hot_banner);

        iv_day = (ImageView) hearderViewLayout.findViewById(R.id.iv_day);
        iv_week = (ImageView) hearderViewLayout.findViewById(R.id.iv_week);
        iv_month = (ImageView) hearderViewLayout.findViewById(R.id.iv_month);
        tv_day = (TextView) hearderViewLayout.findViewById(R.id.tv_day);
        tv_week = (TextView) hearderViewLayout.findViewById(R.id.tv_week);
        tv_month = (TextView) hearderViewLayout.findViewById(R.id.tv_month);


        adapter = new LeXiuPopularityAdapter(getContext());
        swipe_target.setAdapter(adapter);
        // With no network at start nothing loads, and the refresh and load-more listeners stay
        // unbound until this fragment's switchoverData runs.
        if (CommonUtils.isNetWorkConnected(getContext())) {
            rankingGsonPresenter.switchoverData();
        }
        // Subscription lasts until onDestroyView unregisters it.
        EventBus.getDefault().register(this);
        Log.d("cxb", "onCreateView: ");
    }

    @Override
    public void setListener() {
        getViewById(R.id.fl_day).setOnClickListener(this);
        getViewById(R.id.fl_week).setOnClickListener(this);
        getViewById(R.id.fl_month).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();
        // The presenter is asked to clear every tab first; the matching branch then highlights one
        // tab and reloads. The values are shifted by one period: fl_day sends "week", fl_week
        // "month" and fl_month "year".
        rankingGsonPresenter.clearSelection();
        if (i == R.id.fl_day) {
            type = "week";
            iv_day.setImageResource(R.mipmap.lx_sdk_huati);
            tv_day.setTextColor(getResources().getColor(R.color.white));
            rankingGsonPresenter.switchoverData();
        }
        if (i == R.id.fl_week) {
            type = "month";
            iv_week.setImageResource(R.mipmap.lx_sdk_huati);
            tv_week.setTextColor(getResources().getColor(R.color.white));
            rankingGsonPresenter.switchoverData();
        }
        if (i == R.id.fl_month) {
            type = "year";
            iv_month.setImageResource(R.mipmap.lx_sdk_huati);
            tv_month.setTextColor(getResources().getColor(R.color.white));
            rankingGsonPresenter.switchoverData();
        }
    }

    /**
     *加载更多
     */
    @Override
    public void onLoadMore() {
        // The pre-increment sends the next page, e.g. "2" after page 1. Mode 2 appends, while mode
        // 1 in onRefresh replaces, as setRanking distinguishes.
        rankingGsonPresenter.getRankingData(url, ++currentPage + "", type, 2);
    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        // Starting again at page 1 means the next load-more asks for page 2.
        currentPage = 1;
        rankingGsonPresenter.getRankingData(url, currentPage + "", type, 1);

    }

    @Override
    public void showRanking(List<RankingGson> rankingGson) {
        // For a null or empty response only the spinners stop, and the earlier lists are kept.
        if (rankingGson == null || rankingGson.size() == 0) {
            //结束刷新和加载状态
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
            return;
        }
        // Clearing first means sections absent from this response end up empty instead of showing
        // stale data.
        userList.clear();
        page.clear();
        advertimentList.clear();

        // Element 0 holds users, element 1 pages and element 2 ads. An empty or null user list
        // keeps the cleared list.
        if(rankingGson.get(0).getUserList()!=null && !rankingGson.get(0).getUserList().isEmpty()){
            userList =rankingGson.get(0).getUserList();
        }
        // Size checks make elements 1 and 2 optional, so a two-element response leaves
        // advertimentList empty.
        if(rankingGson.size()>1&&rankingGson.get(1)!=null&&rankingGson.get(1).getPage()!=null && !rankingGson.get(1).getPage().isEmpty()){
            page =rankingGson.get(1).getPage();
        }

        List<Advertiment> advertisements = new ArrayList<>();
        if(rankingGson.size()>2&&rankingGson.get(2)!=null&&rankingGson.get(2).getAdvertimentList()!=null && !rankingGson.get(2).getAdvertimentList().isEmpty()){
             advertisements = rankingGson.get(2).getAdvertimentList();
        }
        /*过滤全屏广告*/
        if (advertisements!=null&&advertisements.size()>0){
            for (int i=0;i<advertisements.size();i++){
                if (!advertisements.get(i).isHD()){
                    advertimentList.add(advertisements.get(i));
                }
            }
        }
        //结束刷新和加载状态
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void setRanking(int code) {
        // 1 swaps the whole adapter list for the new users; other codes append them to the rows
        // already listed.
        if (code == 1 ){
            adapter.setList(userList);
        }else {
            adapter.append(userList);
        }
    }

    @Override
    public void setBanner() {
        //图片加载器
        hot_banner.setAdapter(new BGABanner.Adapter() {
            @Override
            public void fillBannerItem(BGABanner banner, View view, Object model, int position) {
                Glide.with(banner.getContext()) .load(model).placeholder(R.mipmap.lx_sdk_failure).error(R.mipmap.lx_sdk_failure).dontAnimate().thumbnail(0.1f)
                        .into((ImageView) view);
            }
        });
        // No ads hides the banner, and its earlier data is left untouched.
        if (advertimentList == null ||  advertimentList.size() == 0){
            hot_banner.setVisibility(View.GONE);
            return;
        }else{
            hot_banner.setVisibility(View.VISIBLE);
        }
        bannerList.clear();
        for (int i=0;i<advertimentList.size();i++){
            bannerList.add(advertimentList.get(i).getAdvertisementURL());
        }
        // One image stays still. Several auto-play at the first ad's getDisplayTime() in seconds
        // times 1000, so "4" gives 4000 ms; non-integer text makes parseInt throw.
        if (bannerList.size()==1){
            hot_banner.setAutoPlayAble(false);
        }else {
            hot_banner.setAutoPlayAble(true);
            hot_banner.setAutoPlayInterval(Integer.parseInt(advertimentList.get(0).getDisplayTime())*1000);
        }
        hot_banner.setData(bannerList, null);//若需要网络获取文字资源，modle为实体bean，在fillBannerItem中自己转换并赋值
        hot_banner.setDelegate(new BGABanner.Delegate() {
            @Override
            public void onBannerItemClick(BGABanner banner, View itemView, Object model, int position) {
                // The click position indexes advertimentList, which matches because bannerList
                // mirrors it.
                CommonalityBL.setItemBanner(getContext(),advertimentList, position);
            }
        });
    }

    /**
     * 绑定刷新监听并触发刷新
     */
    @Override
    public void switchoverData() {

        // Listeners are bound only here, so pull and load-more gestures have no effect before the
        // first call.
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // Posted so setRefreshing(true) runs once the layout is attached; the refresh it starts
        // calls onRefresh, which fetches page 1.
        swipeToLoadLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeToLoadLayout.setRefreshing(true);
            }
        });
    }

    @Override
    public void clearSelection(){
        // Resets all three period tabs to the unselected icon and color before onClick marks the
        // tapped one.
        iv_day.setImageResource(R.mipmap.lx_sdk_huati_2);
        iv_week.setImageResource(R.mipmap.lx_sdk_huati_2);
        iv_month.setImageResource(R.mipmap.lx_sdk_huati_2);
        tv_day.setTextColor(getResources().getColor(R.color.app_homepage));
        tv_week.setTextColor(getResources().getColor(R.color.app_homepage));
        tv_month.setTextColor(getResources().getColor(R.color.app_homepage));
    }

    @Override
    public void onStop() {
        super.onStop();
        // Ends any running spinner when the fragment stops, so none is left spinning on return.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }
    /**
     * Delivered on the main thread. "operatorId" and "login_success" both reload page 1 for the
     * current type in replace mode with no spinner, and other strings do nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOperatorIdChange(String msg){
        Log.d("cxb", "LeXiuPopularityFragment onOperatorIdChange: ");
        if ("operatorId".equals(msg)){
            currentPage = 1;
            rankingGsonPresenter.getRankingData(url, currentPage + "", type, 1);

        }else if ("login_success".equals(msg)){
            currentPage = 1;
            rankingGsonPresenter.getRankingData(url, currentPage + "", type, 1);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d("cxb", "onDestroyView: ");
        // Matches the register in initView; a second register without this would make EventBus
        // throw.
        EventBus.getDefault().unregister(this);
    }
}
