/*
 * Hosts the goods category screen: search bar, supplier logo, a left menu of categories and a
 * goods list beside it. The first lazy load builds a centered loading overlay and requests the
 * category list. On success it puts a CategoryListFragment into the menu container and a
 * GoodsListFragment for the first category into the content container, and CategoryListFragment
 * later swaps that list through showGoodsList. EventBus events refresh the logo, reload the
 * categories once the first load has run, or fill the search hint and the hot-search list that is
 * handed to SearchActivity.
 */
package com.melnoro.leyaogo.ui.fragment.goodscategory;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldavio.convenientlog.CLog;
import com.taldavio.fragmentation.ControllerFragment;
import com.taldavio.statetypelayout.AnimationStateTypeLayout;
import com.taldavio.utils.EventManager;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.http.api.CategoryApi;
import com.melnoro.leyaogo.http.callback.LoadingViewCallback;
import com.melnoro.leyaogo.model.response.category.CategoryInfo;
import com.melnoro.leyaogo.ui.activity.search.SearchActivity;
import com.melnoro.leyaogo.ui.fragment.base.BaseOkHttpFragment;
import com.melnoro.leyaogo.utils.Utils;
import com.melnoro.marqueeview.MarqueeView;
import com.melnoro.okhttputils.request.BaseRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class GoodsCategoryFragment extends BaseOkHttpFragment {

    @BindView(R.id.fl_container)
    RelativeLayout mRlcontainer;
    @BindView(R.id.stateLayout)
    AnimationStateTypeLayout mStateLayout;
    @BindView(R.id.tv_hint_search)
    TextView mTvHintSearch;
    @BindView(R.id.iv_logo)
    ImageView mIvLogo;
    @BindView(R.id.search_bar)
    LinearLayout mRlSearchBar;

    /**
     * The overlay views are created together by initLoadingView, at most once per fragment
     * instance.
     */
    private LinearLayout mLoadingContainer;
    private LayoutInflater mInflater;
    private View mLoadingView;
    private ImageView mLoadingIcon;
    private AnimationDrawable mLoadingAnimation;
    private MarqueeView mLoadingMarquee;
    private RelativeLayout.LayoutParams mLoadingLayoutParams;
    /**
     * Set by the first lazy load. Event 312 reloads the categories only once this is true, so
     * events that arrive before the screen is first shown start no request.
     */
    private boolean mIsLoaded;
    /**
     * Passed to SearchActivity. Event 1605 replaces it with the list it carries.
     */
    private List<String> mHotSearchList = new ArrayList<>();

    public static GoodsCategoryFragment newInstance() {
        return new GoodsCategoryFragment();
    }

    @Override
    protected void initViews() {
        initToolbar();
        mTvHintSearch.setText("");
        Utils.loadSupplierLogo(mIvLogo, true, false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_category;
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {

    }

    private void loadCategories() {
        //加载分类数据
        CLog.log("getGoodsList=================================");
        // The callback is built with showLoading false. The overlay from showLoadingView is shown when
        // the request starts instead.
        CategoryApi.getClassifyList(mActivity, Utils.getSupplierId(), new LoadingViewCallback<List<CategoryInfo>>(mActivity, getView(), false) {

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);

                showLoadingView();
            }

            @Override
            public void onRetryClick(View view) {
                // Retry requests the categories again, resets the state layout to content and then
                // to loading, and posts event 3702 to other subscribers.
                loadCategories();
                mStateLayout.showContent();
                mStateLayout.showLoading();
                EventBus.getDefault().post(new EventManager<>(3702));
            }

            @Override
            public boolean isLoadingEnabled() {
                return false;
            }

            @Override
            public boolean isRetryable() {
                return true;
            }

            @Override
            public void onError(Call call, Response response, Exception ex) {
                super.onError(call, response, ex);
                // The overlay is hidden here on failure and in the empty branch below.
                hideLoadingView();
            }

            @Override
            public void onLoadSuccess(List<CategoryInfo> response, Response rawResponse, LoadingViewCallback callback) {
                //加载数据成功 加载一级分类
                CategoryListFragment fragment = CategoryListFragment.newInstance(response);
                // The menu fragment gets the whole list, even an empty one, before the content
                // side is decided.
                loadRootFragment(R.id.fl_menu_container, fragment);

                //显示商品列表
                if (response.size() != 0) {

                    // A first entry with type 1, classifyId 5 and activityId 9 tracks and opens id
                    // 9; with type 0 it would use 5.
                    int type = response.get(0).getType();// 0是普通分类   1是活动分类
                    int classifyId = response.get(0).getClassifyId();
                    int activityId = response.get(0).getActivityId();

                    Utils.trackEvent("viewGoodsCatalog", new String[]{"catalog_id"},
                            new String[]{(type == 0 ? classifyId : activityId) + ""});
                    GoodsListFragment fragment1 =
                            GoodsListFragment.newInstance(type, type != 0 ? activityId : classifyId);
                    replaceLoadRootFragment(R.id.fl_content_container, fragment1, false);
                } else {
                    hideLoadingView();
                    callback.showEmpty();
                }
            }
        });
    }

    /**
     * Builds the overlay on demand if onLazyLoad has not done so, then shows it. The marquee is
     * refreshed only when it is not already flipping, so repeated calls do not restart it.
     */
    public void showLoadingView() {
        CLog.info("showLoadingView");

        if(mLoadingContainer == null){
            initLoadingView();
        }

        if(mLoadingContainer != null && mLoadingContainer.getVisibility() == View.GONE){
            mLoadingContainer.setVisibility(View.VISIBLE);
        }

        if(mLoadingMarquee != null && !mLoadingMarquee.isFlipping()){
            mLoadingMarquee.refreshViews();
        }
    }

    public void hideLoadingView() {
        if(mLoadingContainer != null){
            mLoadingContainer.setVisibility(View.GONE);
        }

        if(mLoadingMarquee != null && mLoadingMarquee.isFlipping()){
            mLoadingMarquee.stopMarquee();
        }
    }

    /**
     * 显示商品列表
     */
    public void showGoodsList(GoodsListFragment fragment) {
        // Replaces the list only through an existing GoodsListFragment child. Before one has been
        // loaded, the call does nothing.
        ControllerFragment childFragment = findChildFragment(GoodsListFragment.class);
        if (childFragment != null) {
            childFragment.replaceFragment(fragment, false);
        }
    }


    @OnClick(R.id.search_bar)
    public void onClick() {
        Bundle bundle = new Bundle();
        // The hot-search list goes out as a Serializable extra under "hot_search_list".
        bundle.putSerializable("hot_search_list",(Serializable) mHotSearchList);
        Utils.openActivityWithBundle(mActivity, SearchActivity.class, bundle);
    }

    // 开启懒加载
    @Override
    protected boolean useLazyLoad() {
        return true;
    }

    @Override
    protected void onLazyLoad(Bundle savedInstanceState) {
        super.onLazyLoad(savedInstanceState);
        mIsLoaded = true;
        initLoadingView();
        loadCategories();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    protected void onEventReceived(EventManager manager) {
        super.onEventReceived(manager);
        // Event 312 reloads the logo and, after the first lazy load, the categories. Event 1605
        // carries a list of strings whose first entry becomes the search hint, so get(0) throws on
        // an empty list. Event 1371 reloads only the logo.
        if (manager.getType() == 312) {
            Utils.loadSupplierLogo(mIvLogo, true, false);
            if(mIsLoaded)
                loadCategories();
        } else if(manager.getType() == 1605){
            mHotSearchList = (List<String>) manager.getData();
            mTvHintSearch.setText(mHotSearchList.get(0));
        }else if(manager.getType() == 1371){
            Utils.loadSupplierLogo(mIvLogo, true, false);
        }
    }

    /**
     * Inflates the overlay only once, starts its frame animation, fills the marquee with four
     * strings and adds the container centered in mRlcontainer. mutate() keeps this drawable's
     * state apart from other users of the same resource. It needs a context and the bound
     * container, so it must run after the views are bound.
     */
    private void initLoadingView() {
        if(mLoadingContainer == null){
            mInflater = (LayoutInflater) (getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE));
            mLoadingView = mInflater.inflate(R.layout.view_loding_category, null);

            if (mLoadingView == null) {
                throw new NullPointerException("Loading view is null! Have you specified a loading view in your layout xml file?");
            } else {
                mLoadingContainer = (LinearLayout) mLoadingView.findViewById(R.id.loadingViewLinearLayout);
                mLoadingIcon = (ImageView) mLoadingView.findViewById(R.id.iv_loading);
                mLoadingIcon.setBackgroundResource(R.drawable.loading);
                mLoadingAnimation = (AnimationDrawable) mLoadingIcon.getBackground();
                mLoadingAnimation.mutate();
                mLoadingAnimation.start();
                mLoadingMarquee = (MarqueeView) mLoadingView.findViewById(R.id.loading_textView);
                List<String> infos = new ArrayList<>();
                infos.add(mActivity.getString(R.string.loading_1));
                infos.add(mActivity.getString(R.string.loading_2));
                infos.add(mActivity.getString(R.string.loading_3));
                infos.add(mActivity.getString(R.string.loading_4));
                mLoadingMarquee.setNotices(infos);

                mLoadingLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                mLoadingLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

                mRlcontainer.addView(mLoadingContainer, mLoadingLayoutParams);
            }
        }

        // The overlay always starts hidden. showLoadingView makes it visible.
        mLoadingContainer.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mLoadingAnimation != null) {
            mLoadingAnimation.stop();
            mLoadingAnimation = null;
        }
        if(mLoadingMarquee != null && mLoadingMarquee.isFlipping()){
            mLoadingMarquee.stopMarquee();
            mLoadingMarquee = null;
        }
    }


}
